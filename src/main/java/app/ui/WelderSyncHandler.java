/*
 * Volley success handler that parses a JSON array of welders into rows of WelderID and WelderName.
 * It hands those rows to the task screen's database helper for tbl_welding_welder_num. The
 * progress dialog is closed before parsing and again after it finishes or fails.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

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

        // A body that is not a JSON array throws here, is logged by the catch, and no table write
        // happens.
        try {
            JSONArray jsonArray = new JSONArray(res);
            List<ContentValues> rows = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject obj = jsonArray.getJSONObject(k);
                ContentValues cValues = new ContentValues();
                // A missing WelderID or WelderName throws before clearTable, keeping the existing
                // rows.
                cValues.put("WelderID", obj.getString("WelderID"));
                cValues.put("WelderName", obj.getString("WelderName"));
                rows.add(cValues);
            }
            // getString stores numbers as text, so {"WelderID":5,"WelderName":"B"} gives the row
            // 5, B. An empty array [] still calls replaceTable, with zero rows.
            activity.dbHelper.replaceTable("tbl_welding_welder_num", rows);
        } catch (Exception e) {
            Log.e("WelderSyncHandler", "Could not load welders", e);
        }

        activity.progressDialog.dismiss();
    }
}
