/*
 * Parses the manpower reply, a JSON array, into ContentValues rows of ResourceID and ResourceName.
 * It stores them with one dbHelper.replaceTable call on tbl_resource_manpower. Unlike the log-only
 * handlers, a failure here raises a long toast. The progressDialog is dismissed on arrival and
 * again at the end.
 */
package app.ui;

import android.content.ContentValues;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerResponse implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerResponse(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The cast expects the String body that a Volley StringRequest delivers.
        String response = (String) result;
        activity.progressDialog.dismiss();

        try {
            JSONArray jArray = new JSONArray(response);
            List<ContentValues> rows = new ArrayList<>();

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("ResourceID", json_data.getString("ResourceID"));
                values.put("ResourceName", json_data.getString("ResourceName"));
                rows.add(values);
            }
            activity.dbHelper.replaceTable("tbl_resource_manpower", rows);
        } catch (Exception e) {
            // The toast includes the exception text. The table is cleared only after every
            // element has parsed, so a failing element leaves the old rows in place.
            Toast.makeText(activity.
                    getApplicationContext(), "Exception Manpower Number: " + e, Toast.LENGTH_LONG).show();
        }
        activity.progressDialog.dismiss();
    }
}
