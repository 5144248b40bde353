package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Replaces tbl_resource_manpower_radiography with the resource id and name pairs from the
 * response.
 */
public class ManpowerRadiographyResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerRadiographyResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        // A null response keeps the old rows.
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                // Cleared only after a successful parse. Each insert commits on its own, so if one
                // element is missing a key, the rows before it stay in the table.
                this.activity.dbHelper.clearTable("tbl_resource_manpower_radiography");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ResourceID", jSONObject.getString("ResourceID"));
                    contentValues.put("ResourceName", jSONObject.getString("ResourceName"));
                    this.activity.dbHelper.getWritableDatabase().insert("tbl_resource_manpower_radiography", null, contentValues);
                }
            } catch (Exception unused) {
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
