package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class OfficeResourceHandler implements Response.Listener {
    public final TaskActivity activity;

    public OfficeResourceHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String machinaryResponseOffices = (String) response;
        /*success */
        activity.progressDialog.dismiss();
        // A null response skips the refresh and keeps the existing rows.
        if(machinaryResponseOffices !=null) {
            try {
                // Parse or insert failures here are swallowed with no message.
                JSONArray arr_machinaryResourceOffice = new JSONArray(machinaryResponseOffices);

                ContentValues values;

                // Cleared only after the whole array parses; a bad later element leaves a partial
                // table.
                activity.dbHelper.clearTable("tbl_resource_machinery_ofc");
                for (int i = 0; i < arr_machinaryResourceOffice.length(); i++) {
                    JSONObject jsonResourceOfficeQty = arr_machinaryResourceOffice.getJSONObject(i);
                    values = new ContentValues();

                    values.put("ResourceID", jsonResourceOfficeQty.getString("ResourceID"));
                    values.put("ResourceName", jsonResourceOfficeQty.getString("ResourceName"));

                    activity.dbHelper.getWritableDatabase().insert("tbl_resource_machinery_ofc", null, values);
                }
            } catch (Exception e) {
            }
        }
        activity.progressDialog.dismiss();
    }
}
