package app.ui;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryBendingResponse implements Response.Listener<String> {
    public final TaskActivity activity;

    public MachineryBendingResponse(TaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed first, so it goes away whatever the reply holds. A null reply
        // leaves the table untouched.
        activity.progressDialog.dismiss();
        if (response != null) {

            try {
                // Parsing runs before the clear, so text that is not a JSON array keeps the old
                // rows. An empty array leaves the table empty.
                JSONArray jsonObject = new JSONArray(response);
                activity.dbHelper.clearTable("tbl_resource_machinery_bending");
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject obj = jsonObject.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    // A missing key throws, which ends the loop with the earlier rows already
                    // inserted.
                    values.put("ResourceID", obj.getString("ResourceID"));
                    values.put("ResourceName", obj.getString("ResourceName"));
                    activity.dbHelper
                            .getWritableDatabase()
                            .insert("tbl_resource_machinery_bending", null, values);
                }

            } catch (Exception e) {
                Log.e("MachineryBendingResponse", "Could not load bending resources", e);
            }
        }
        activity.progressDialog.dismiss();
    }
}
