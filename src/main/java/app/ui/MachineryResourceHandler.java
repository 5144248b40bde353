package app.ui;

import android.content.ContentValues;
import android.widget.Toast;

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
        // response must be a String; this cast is outside the try, so any other type throws before
        // the dialog closes.
        String machinaryNumberResponse = (String) response;
        /*success */
        activity.progressDialog.dismiss();
        try {
            // Parsing comes before clearTable, so malformed JSON keeps the old rows; a bad element
            // later leaves a partly filled table.
            JSONArray arr_machinaryNumber = new JSONArray(machinaryNumberResponse);

            ContentValues values;

            activity.dbHelper.clearTable("tbl_resource_machinery");
            for(int i=0;i<arr_machinaryNumber.length();i++)
            {
                JSONObject jsonmachinaryNumber = arr_machinaryNumber.getJSONObject(i);
                values = new ContentValues();

                values.put("ResourceID",     jsonmachinaryNumber.getString("ResourceID"));
                values.put("ResourceName", jsonmachinaryNumber.getString("ResourceName"));

                activity.dbHelper.getWritableDatabase().insert("tbl_resource_machinery",null,values);

            }

        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Exception Machinery Number: " +e,Toast.LENGTH_LONG).show();
        }

        activity.progressDialog.dismiss();
    }
}
