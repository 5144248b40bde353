package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Replaces tbl_resource_machinery_backfilling with ResourceID and ResourceName pairs from a JSON
 * array string.
 */
public class BackfillingResponse implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public BackfillingResponse(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        activity.progressDialog.dismiss();
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);

                // Cleared only after parsing succeeds. If an element lacks a key, rows inserted
                // before it stay and the rest are skipped.
                activity.dbHelper.clearTable("tbl_resource_machinery_backfilling");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("ResourceID", json_data.getString("ResourceID"));
                    values.put("ResourceName", json_data.getString("ResourceName"));
                    activity.dbHelper.getWritableDatabase().insert(
                            "tbl_resource_machinery_backfilling",
                            null, values);
                }
            } catch (Exception ignored) {
            }
        }
        activity.progressDialog.dismiss();
    }
}
