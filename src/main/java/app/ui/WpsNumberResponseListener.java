package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Replaces tbl_welding_wps_num with the WPS id and name pairs from the response.
 */
public class WpsNumberResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public WpsNumberResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        this.activity.progressDialog.dismiss();
        try {
            JSONArray jSONArray = new JSONArray((String) obj);
            // Cleared only after parsing succeeds, so text that is not a JSON array keeps the old
            // rows. An element without WpsID or WPSName ends the loop part way through.
            this.activity.dbHelper.clearTable("tbl_welding_wps_num");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("WpsID", jSONObject.getString("WpsID"));
                contentValues.put("WPSName", jSONObject.getString("WPSName"));
                this.activity.dbHelper.getWritableDatabase().insert("tbl_welding_wps_num", null, contentValues);
            }
        } catch (Exception unused) {
        }
        this.activity.progressDialog.dismiss();
    }
}
