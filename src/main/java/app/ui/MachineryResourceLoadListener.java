package app.ui;

import android.content.ContentValues;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryResourceLoadListener implements Response.Listener<String> {


    public final TaskActivity activity;
    public MachineryResourceLoadListener(TaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // Closed first so the dialog goes away even if parsing throws.
        activity.progressDialog.dismiss();

        if (response != null) {
            try {
                JSONArray resArray = new JSONArray(response);

                // The table is cleared only after the reply parses as an array, so a non-array
                // reply keeps the old rows.
                activity.dbHelper.clearTable("tbl_resource_machinery_lpt");
                for (int i = 0; i < resArray.length(); i++) {
                    JSONObject obj = resArray.getJSONObject(i);
                    ContentValues cv = new ContentValues();
                    // A missing ResourceID or ResourceName throws, which stops the loop and leaves
                    // only the rows inserted so far.
                    cv.put("ResourceID", obj.getString("ResourceID"));
                    cv.put("ResourceName", obj.getString("ResourceName"));
                    activity.dbHelper.getWritableDatabase().insert("tbl_resource_machinery_lpt", null, cv);
                }

            } catch (Exception e) {

            }
        }

        activity.progressDialog.dismiss();

    }


}
