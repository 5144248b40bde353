package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Loads the LPT manpower resource rows (tbl_resource_manpower_lpt) from a JSON array response.
 */
public class ResourceManpowerUtResponseHandler implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ResourceManpowerUtResponseHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        this.activity.progressDialog.dismiss();
        // A null response returns before any table is touched.
        if (response == null) {
            this.activity.progressDialog.dismiss();
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            this.activity.dbHelper.clearTable("tbl_resource_manpower_lpt");
            // The first element missing ResourceID or ResourceName ends the loop; rows inserted
            // before it stay.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("ResourceID", jsonObject.getString("ResourceID"));
                contentValues.put("ResourceName", jsonObject.getString("ResourceName"));
                this.activity.dbHelper.getWritableDatabase().insert("tbl_resource_manpower_lpt", null, contentValues);
            }
        } catch (Exception ignored) {
        }
        this.activity.progressDialog.dismiss();
    }
}
