package app.ui;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class LevelingResourceHandler implements Response.Listener {

    public final TaskActivity activity;

    public LevelingResourceHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String machinaryResponseLevelingCranes = (String) response;
        /*success */
        activity.progressDialog.dismiss();
        // A null response skips the refresh entirely and keeps the existing rows.
        if(machinaryResponseLevelingCranes!=null) {
            try {
                // Any parse or insert failure here is logged and reported with a toast.
                JSONArray arr_machinaryResourceLevelingCrane = new JSONArray(machinaryResponseLevelingCranes);

                ContentValues values;

                // Cleared only after the array parses; a missing key in a later element leaves a
                // partial table.
                activity.dbHelper.clearTable("tbl_resource_machinery_leveling");
                for (int i = 0; i < arr_machinaryResourceLevelingCrane.length(); i++) {
                    JSONObject jsonResourceLevelingCraneQty = arr_machinaryResourceLevelingCrane.getJSONObject(i);
                    values = new ContentValues();

                    values.put("ResourceID", jsonResourceLevelingCraneQty.getString("ResourceID"));
                    values.put("ResourceName", jsonResourceLevelingCraneQty.getString("ResourceName"));

                    activity.dbHelper.getWritableDatabase().insert("tbl_resource_machinery_leveling", null, values);
                }
            } catch (Exception e) {
                Log.e("LevelingResourceHandler", "Failed to load leveling machinery resources", e);
                Toast.makeText(activity, "Failed to load leveling machinery resources", Toast.LENGTH_LONG).show();
            }
        }
        activity.progressDialog.dismiss();
    }
}
