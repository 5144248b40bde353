/*
 * Volley response handler that parses a JSON array of resources and replaces the rows of
 * tbl_resource_machinery_restoration in the activity's database with them. The activity's progress
 * dialog is dismissed both before and after parsing, and a null response goes straight to the
 * second dismissal. On any exception the user sees a short "Could not load resources" toast.
 */
package app.ui;

import android.content.ContentValues;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class RestorationResourceLoadListener implements Response.Listener<String> {


    public final TaskActivity activity;
    public RestorationResourceLoadListener(TaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        activity.progressDialog.dismiss();

        if (response != null) {
            try {
                // The reply must be a top-level JSON array; an object or plain text throws
                // JSONException into the catch. getString coerces values, so a numeric ResourceID
                // 7 is stored as "7".
                JSONArray resArray = new JSONArray(response);

                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < resArray.length(); i++) {
                    JSONObject obj = resArray.getJSONObject(i);
                    ContentValues cv = new ContentValues();
                    // A missing ResourceID or ResourceName throws before the table is touched.
                    cv.put("ResourceID", obj.getString("ResourceID"));
                    cv.put("ResourceName", obj.getString("ResourceName"));
                    rows.add(cv);
                }

                // The table is cleared only after the whole reply parses, so a bad
                // reply keeps the old rows.
                activity.dbHelper.replaceTable("tbl_resource_machinery_restoration", rows);

            } catch (Exception e) {
                // Unlike the machinery loader, this one reports a failure to the user but does not
                // log it.
                Toast.makeText(activity, "Could not load resources", Toast.LENGTH_SHORT).show();
            }
        }

        activity.progressDialog.dismiss();

    }


}
