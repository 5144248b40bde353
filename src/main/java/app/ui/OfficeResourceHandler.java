/*
 * Handles the Volley response for OFC machinery resources: the JSON array text is parsed, each
 * element's ResourceID and ResourceName become one row, and the rows replace
 * tbl_resource_machinery_ofc through the activity's database helper. The activity's progress
 * dialog is dismissed at the start and again at the end.
 */
package app.ui;

import android.content.ContentValues;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class OfficeResourceHandler implements Response.Listener {
    public final TaskActivity activity;

    public OfficeResourceHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // The response is cast to String, so the request feeding this listener must deliver text,
        // as a StringRequest does.
        String machinaryResponseOffices = (String) response;
        /*success */
        activity.progressDialog.dismiss();
        // A null body skips the table update and shows no message.
        if(machinaryResponseOffices !=null) {
            try {
                // A parse failure here keeps the old rows and shows a message.
                JSONArray arr_machinaryResourceOffice = new JSONArray(machinaryResponseOffices);

                ContentValues values;

                // Cleared only after every element has been read; a bad element keeps the previous
                // table.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < arr_machinaryResourceOffice.length(); i++) {
                    JSONObject jsonResourceOfficeQty = arr_machinaryResourceOffice.getJSONObject(i);
                    values = new ContentValues();

                    values.put("ResourceID", jsonResourceOfficeQty.getString("ResourceID"));
                    values.put("ResourceName", jsonResourceOfficeQty.getString("ResourceName"));

                    rows.add(values);
                }
                activity.dbHelper.replaceTable("tbl_resource_machinery_ofc", rows);
            } catch (Exception e) {
                // The short toast carries a fixed message; the exception itself is not logged.
                Toast.makeText(activity, "Failed to refresh OFC machinery resources", Toast.LENGTH_SHORT).show();
            }
        }
        activity.progressDialog.dismiss();
    }
}
