package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class WelderSyncHandler implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public WelderSyncHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        activity.progressDialog.dismiss();

        try {
            // A response that does not parse as a JSON array throws before clearTable, so the
            // existing welder rows stay.
            JSONArray jsonArray = new JSONArray(res);
            activity.dbHelper.clearTable("tbl_welding_welder_num");
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject obj = jsonArray.getJSONObject(k);
                ContentValues cValues = new ContentValues();
                // A missing WelderID or WelderName throws and ends the loop, keeping the rows
                // already inserted.
                cValues.put("WelderID", obj.getString("WelderID"));
                cValues.put("WelderName", obj.getString("WelderName"));
                activity.dbHelper.getWritableDatabase().insert("tbl_welding_welder_num", null, cValues);
            }
        } catch (Exception ignored) {
        }

        activity.progressDialog.dismiss();
    }
}
