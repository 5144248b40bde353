/*
 * Parses the link manpower reply, a JSON array of objects, into ContentValues rows of ResourceID
 * and ResourceName. It writes them with one dbHelper.replaceTable call on
 * tbl_resource_manpower_link. The progressDialog is dismissed on arrival and again at the end,
 * covering a null body and parse failures.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerLinkResponse implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerLinkResponse(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        activity.progressDialog.dismiss();
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);

                // Rows are collected first; a JSONException from a missing key leaves the loop
                // before replaceTable runs.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("ResourceID", json_data.getString("ResourceID"));
                    values.put("ResourceName", json_data.getString("ResourceName"));
                    rows.add(values);
                }
                activity.dbHelper.replaceTable("tbl_resource_manpower_link", rows);
            } catch (Exception e) {
                // Only logged, with no message to the user.
                Log.e("ManpowerLinkResponse", "Could not load link manpower resources", e);
            }
        }
        activity.progressDialog.dismiss();
    }
}
