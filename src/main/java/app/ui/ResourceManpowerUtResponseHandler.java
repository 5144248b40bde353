/*
 * Volley listener that refreshes the tbl_resource_manpower_lpt table from a JSON array. Each array
 * element is copied as one row holding its ResourceID and ResourceName as strings. The progress
 * dialog is closed before parsing and once more at the end.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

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
        // A null body only closes the dialog, and no table call is made.
        if (response == null) {
            this.activity.progressDialog.dismiss();
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            List<ContentValues> rows = new ArrayList<>();
            // An element missing ResourceID or ResourceName throws before the table is cleared,
            // so the old rows stay.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                // getString turns a numeric id such as 7 into "7", so the column always receives
                // text. Other keys in each element are skipped.
                contentValues.put("ResourceID", jsonObject.getString("ResourceID"));
                contentValues.put("ResourceName", jsonObject.getString("ResourceName"));
                rows.add(contentValues);
            }
            // Rows are collected in full before this single call, and an empty array passes an
            // empty list.
            this.activity.dbHelper.replaceTable("tbl_resource_manpower_lpt", rows);
        } catch (Exception e) {
            // JSON that fails to parse is only logged, so the table keeps what it held.
            Log.e("ManpowerLptResponse", "Could not load LPT manpower resources", e);
        }
        this.activity.progressDialog.dismiss();
    }
}
