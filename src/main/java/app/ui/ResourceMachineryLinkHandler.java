/*
 * Volley success handler that turns a JSON array of link machinery resources into rows and hands
 * them to the task screen's database helper. Each array entry becomes one row with its ResourceID
 * and ResourceName. The progress dialog is closed whether or not parsing succeeds.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ResourceMachineryLinkHandler implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ResourceMachineryLinkHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        activity.progressDialog.dismiss();
        // A null body skips parsing and leaves the table untouched. The dialog is still dismissed
        // below.
        if (res != null) {
            try {
                JSONArray jsonArray = new JSONArray(res);
                List<ContentValues> rows = new ArrayList<>();
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject obj = jsonArray.getJSONObject(k);
                    ContentValues cValues = new ContentValues();
                    // getString throws when either key is missing, before the table is cleared, so
                    // the old rows stay.
                    cValues.put("ResourceID", obj.getString("ResourceID"));
                    cValues.put("ResourceName", obj.getString("ResourceName"));
                    rows.add(cValues);
                }
                // The write happens only after every entry parsed. getString stores numbers as
                // text, so {"ResourceID":7,"ResourceName":"A"} gives the row 7, A. An empty array
                // [] passes zero rows.
                activity.dbHelper.replaceTable("tbl_resource_machinery_link", rows);
            } catch (Exception e) {
                Log.e("ResourceMachineryLink", "Could not load link machinery resources", e);
            }
        }
        activity.progressDialog.dismiss();
    }
}
