/*
 * Receives a JSON array of objects carrying ResourceID and ResourceName and turns each object into
 * a ContentValues row. The rows are passed to dbHelper.replaceTable for
 * tbl_resource_manpower_backfilling. Failures are logged, and the progress dialog is closed in
 * every case.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerBackfillingResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerBackfillingResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        // With a null reply nothing is parsed or stored; only the dialog is closed.
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                // The clear runs only after every element has been read. If an element lacks
                // ResourceID or ResourceName, the table keeps its previous rows.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    // getString turns a non-string value into text, so ResourceID 12 becomes "12".
                    // It throws when the key is absent.
                    contentValues.put("ResourceID", jSONObject.getString("ResourceID"));
                    contentValues.put("ResourceName", jSONObject.getString("ResourceName"));
                    rows.add(contentValues);
                }
                // An empty array still calls replaceTable, with no rows.
                this.activity.dbHelper.replaceTable("tbl_resource_manpower_backfilling", rows);
            } catch (Exception e) {
                Log.e("ManpowerBackfilling", "Could not read resource list", e);
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
