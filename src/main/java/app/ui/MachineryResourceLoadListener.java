/*
 * Volley response handler that parses a JSON array of machinery resources and replaces the rows of
 * tbl_resource_machinery_lpt in the activity's database with them. The activity's progress dialog
 * is dismissed both before and after parsing, and a null response goes straight to the second
 * dismissal. Any parsing or database exception is logged and goes no further.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryResourceLoadListener implements Response.Listener<String> {


    public final TaskActivity activity;
    public MachineryResourceLoadListener(TaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        activity.progressDialog.dismiss();

        if (response != null) {
            try {
                // The reply must be a top-level JSON array; an object or plain text throws
                // JSONException into the catch. getString coerces values, so a numeric ResourceID
                // 7 is stored as "7".
                JSONArray resArray = new JSONArray(response);

                // The table is cleared only after every element has been read, so a malformed
                // reply keeps the old rows.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < resArray.length(); i++) {
                    JSONObject obj = resArray.getJSONObject(i);
                    ContentValues cv = new ContentValues();
                    // A missing ResourceID or ResourceName throws before anything is cleared.
                    cv.put("ResourceID", obj.getString("ResourceID"));
                    cv.put("ResourceName", obj.getString("ResourceName"));
                    rows.add(cv);
                }
                activity.dbHelper.replaceTable("tbl_resource_machinery_lpt", rows);

            } catch (Exception e) {
                // Failures are only logged, and the user sees no message.
                Log.e("MachineryResourceLoad", "Failed to load machinery resources", e);
            }
        }

        activity.progressDialog.dismiss();

    }


}
