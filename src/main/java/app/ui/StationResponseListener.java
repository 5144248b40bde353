package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

/**
 * Replaces tbl_station with the ActivityID and ActivityName pairs in the response.
 */
public class StationResponseListener implements com.android.volley.Response.Listener {
    public final MaterialActivity activity;

    public StationResponseListener(MaterialActivity materialActivity) {
        this.activity = materialActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        try {
            JSONArray jSONArray = new JSONArray(str);
            // There is no null check here. Any response that fails to parse keeps the old rows,
            // because the clear comes after parsing. An element missing a key stops the loop part
            // way through.
            this.activity.dbHelper.clearTable("tbl_station");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("ActivityID", jSONObject.getString("ActivityID"));
                contentValues.put("ActivityName", jSONObject.getString("ActivityName"));
                this.activity.dbHelper.getWritableDatabase().insert("tbl_station", null, contentValues);
            }
        } catch (Exception unused) {
        }
        this.activity.progressDialog.dismiss();
    }
}
