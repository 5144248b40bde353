/*
 * Stores the manpower resources returned for trenching. A JSON array string becomes
 * ResourceID/ResourceName rows for tbl_resource_manpower_trenching. A parse failure is logged and
 * reported to the user with a long toast.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTrenchingResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerTrenchingResponseListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object _response) {
        String response = ((String) _response);
        // The dialog is dismissed here and again at the end. A null response skips parsing but
        // still passes both dismissals.
        activity.progressDialog.dismiss();

        if (response != null) {
            try {
                JSONArray resources = new JSONArray(response);

                // The table is refilled only after every element has been read, so invalid JSON
                // or an element without a key keeps the old rows.
                List<ContentValues> rows = new ArrayList<>();

                for (int i = 0; i < resources.length(); i++) {

                    JSONObject resource = resources.getJSONObject(i);

                    ContentValues values = new ContentValues();
                    // org.json's getString also turns numbers into text, so a numeric ResourceID
                    // is stored as its string form.
                    values.put("ResourceID", resource.getString("ResourceID"));
                    values.put("ResourceName", resource.getString("ResourceName"));

                    rows.add(values);
                }
                activity.dbHelper.replaceTable("tbl_resource_manpower_trenching", rows);
            } catch (Exception e) {
                Log.e("ManpowerTrenching", "Failed to parse manpower trenching resources", e);
                // Volley delivers listener callbacks on the main thread by default, which is where
                // a Toast can be shown.
                Toast.makeText(activity, "Failed to load manpower resources", Toast.LENGTH_LONG).show();
            }
        }
        activity.progressDialog.dismiss();
    }
}
