/*
 * Parses a JSON array of objects with WpsID and WPSName and hands the rows to
 * dbHelper.replaceTable for tbl_welding_wps_num. The progress dialog is closed before parsing and
 * again after it.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class WpsNumberResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public WpsNumberResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        this.activity.progressDialog.dismiss();
        try {
            // The cast sits inside the try, so a reply that is not a String is logged instead of
            // thrown out of the listener.
            JSONArray jSONArray = new JSONArray((String) obj);
            // Cleared only after every element has parsed, so text that is not a JSON array or an
            // element without WpsID or WPSName keeps the old rows.
            List<ContentValues> rows = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                // Both keys are read and stored with exactly this casing, WpsID and WPSName; a
                // differently cased key throws into the catch.
                contentValues.put("WpsID", jSONObject.getString("WpsID"));
                contentValues.put("WPSName", jSONObject.getString("WPSName"));
                rows.add(contentValues);
            }
            this.activity.dbHelper.replaceTable("tbl_welding_wps_num", rows);
        } catch (Exception e) {
            Log.e("WpsNumberResponse", "Could not load WPS numbers", e);
        }
        this.activity.progressDialog.dismiss();
    }
}
