/*
 * Stores the TLP machinery resources from a Volley response. A JSON array string becomes
 * ResourceID/ResourceName rows for tbl_resource_machinery_tlp, with the progress dialog dismissed
 * before and after parsing.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ResourceMachineryResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ResourceMachineryResponseListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object _response) {
        String response = ((String) _response);
        // Dismissal happens before parsing and again at the end, so even a null response closes
        // the dialog.
        activity.progressDialog.dismiss();

        if (response != null) {
            try {
                JSONArray resources = new JSONArray(response);

                // The table is cleared only after every element has parsed, so invalid JSON or a
                // failure partway through the loop keeps the old rows.
                List<ContentValues> rows = new ArrayList<>();

                for (int i = 0; i < resources.length(); i++) {

                    JSONObject resource = resources.getJSONObject(i);

                    ContentValues values = new ContentValues();
                    // getString throws if either key is missing, and it turns numeric values into
                    // text, so a numeric id is stored as its string form.
                    values.put("ResourceID", resource.getString("ResourceID"));
                    values.put("ResourceName", resource.getString("ResourceName"));

                    rows.add(values);
                }
                activity.dbHelper.replaceTable("tbl_resource_machinery_tlp", rows);
            } catch (Exception e) {
                // The failure is only logged, and the user sees no message.
                Log.e("ResourceMachinery", "Could not load TLP machinery resources", e);
            }
        }
        activity.progressDialog.dismiss();
    }
}
