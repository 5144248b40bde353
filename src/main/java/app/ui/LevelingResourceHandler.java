/*
 * Handles a Volley success response carrying a JSON array of leveling machinery resources, turns
 * each element's ResourceID and ResourceName into a row, and hands the full list to the activity's
 * database helper to replace tbl_resource_machinery_leveling. The activity's progress dialog is
 * dismissed before parsing and again at the end.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class LevelingResourceHandler implements Response.Listener {

    public final TaskActivity activity;

    public LevelingResourceHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // The cast expects the paired request to deliver a String, as Volley's StringRequest does.
        String machinaryResponseLevelingCranes = (String) response;
        /*success */
        activity.progressDialog.dismiss();
        // A null body skips parsing and leaves the table untouched.
        if(machinaryResponseLevelingCranes!=null) {
            try {
                // Any parse or insert failure here is logged and reported with a toast.
                JSONArray arr_machinaryResourceLevelingCrane = new JSONArray(machinaryResponseLevelingCranes);

                ContentValues values;

                // Refilled only after every element has been read; a missing key keeps the old
                // rows.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < arr_machinaryResourceLevelingCrane.length(); i++) {
                    // Each element must be a JSON object; anything else throws JSONException into
                    // the catch below.
                    JSONObject jsonResourceLevelingCraneQty = arr_machinaryResourceLevelingCrane.getJSONObject(i);
                    values = new ContentValues();

                    values.put("ResourceID", jsonResourceLevelingCraneQty.getString("ResourceID"));
                    values.put("ResourceName", jsonResourceLevelingCraneQty.getString("ResourceName"));

                    rows.add(values);
                }
                activity.dbHelper.replaceTable("tbl_resource_machinery_leveling", rows);
            } catch (Exception e) {
                Log.e("LevelingResourceHandler", "Failed to load leveling machinery resources", e);
                Toast.makeText(activity, "Failed to load leveling machinery resources", Toast.LENGTH_LONG).show();
            }
        }
        // Runs on every path, including the null and failure cases.
        activity.progressDialog.dismiss();
    }
}
