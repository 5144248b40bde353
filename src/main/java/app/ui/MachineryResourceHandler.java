/*
 * Parses a Volley string response as a JSON array of machinery resources and replaces
 * tbl_resource_machinery through the activity's database helper, one ResourceID/ResourceName row
 * per element. The progress dialog is dismissed before parsing and again afterwards; any exception
 * is shown in a long toast that includes the exception's text.
 */
package app.ui;

import android.content.ContentValues;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryResourceHandler implements Response.Listener {

    public final TaskActivity activity;

    public MachineryResourceHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String machinaryNumberResponse = (String) response;
        /*success */
        activity.progressDialog.dismiss();
        try {
            // Every element is parsed before clearTable, so malformed JSON or a bad element keeps
            // the old rows.
            JSONArray arr_machinaryNumber = new JSONArray(machinaryNumberResponse);

            ContentValues values;

            List<ContentValues> rows = new ArrayList<>();
            for(int i=0;i<arr_machinaryNumber.length();i++)
            {
                JSONObject jsonmachinaryNumber = arr_machinaryNumber.getJSONObject(i);
                values = new ContentValues();

                values.put("ResourceID",     jsonmachinaryNumber.getString("ResourceID"));
                values.put("ResourceName", jsonmachinaryNumber.getString("ResourceName"));

                rows.add(values);

            }
            activity.dbHelper.replaceTable("tbl_resource_machinery", rows);

        } catch (Exception e) {
            // Uses the application context, so the toast does not depend on the activity window.
            Toast.makeText(activity.getApplicationContext(), "Exception Machinery Number: " +e,Toast.LENGTH_LONG).show();
        }

        // Reached after both success and failure, since the catch does not return.
        activity.progressDialog.dismiss();
    }
}
