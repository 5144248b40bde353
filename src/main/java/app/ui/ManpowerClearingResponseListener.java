/*
 * Converts a JSON array reply, where each object has ResourceID and ResourceName, into rows for
 * tbl_resource_manpower_clearing through the activity's dbHelper.replaceTable. Errors are logged
 * and then dropped. The activity's progress dialog is dismissed whatever the outcome.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerClearingResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerClearingResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        // A null reply bypasses parsing, so no table call happens and only the dialog closes.
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                // The clear waits until every element has been read, so malformed text or an
                // element missing ResourceID or ResourceName changes nothing.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    // Android's getString coerces numbers to text, so 7 is stored as "7". An
                    // absent key throws into the catch.
                    contentValues.put("ResourceID", jSONObject.getString("ResourceID"));
                    contentValues.put("ResourceName", jSONObject.getString("ResourceName"));
                    rows.add(contentValues);
                }
                // For "[]" the loop runs zero times and replaceTable receives an empty list.
                this.activity.dbHelper.replaceTable("tbl_resource_manpower_clearing", rows);
            } catch (Exception e) {
                Log.e("ManpowerClearing", "Could not read resource list", e);
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
