package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ResourceManpowerRouteHandler implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ResourceManpowerRouteHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        activity.progressDialog.dismiss();
        if (res != null) {
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Cleared only after the body parses as a JSON array, so a null or malformed
                // response keeps the old rows.
                activity.dbHelper.clearTable("tbl_resource_manpower_route_handover");
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject obj = jsonArray.getJSONObject(k);
                    ContentValues cValues = new ContentValues();
                    // getString throws when either key is missing, which ends the loop; rows
                    // inserted before that entry stay.
                    cValues.put("ResourceID", obj.getString("ResourceID"));
                    cValues.put("ResourceName", obj.getString("ResourceName"));
                    activity.dbHelper.getWritableDatabase().insert("tbl_resource_manpower_route_handover", null, cValues);
                }
            } catch (Exception ignored) {
            }
        }
        activity.progressDialog.dismiss();
    }
}
