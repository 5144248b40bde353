package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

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
            // because the clear comes after every element has parsed, including an element
            // missing a key.
            List<ContentValues> rows = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("ActivityID", jSONObject.getString("ActivityID"));
                contentValues.put("ActivityName", jSONObject.getString("ActivityName"));
                rows.add(contentValues);
            }
            this.activity.dbHelper.replaceTable("tbl_station", rows);
        } catch (Exception e) {
            Log.e("StationResponse", "Could not load stations", e);
        }
        this.activity.progressDialog.dismiss();
    }
}
