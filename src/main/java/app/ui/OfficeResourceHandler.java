package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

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
                // Parse or insert failures here roll back the refresh and show a message.
                JSONArray arr_machinaryResourceOffice = new JSONArray(machinaryResponseOffices);

                ContentValues values;

                // Cleared and refilled in one transaction; a bad later element restores the previous
                // table.
                SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                activity.dbHelper.clearTable("tbl_resource_machinery_ofc");
                for (int i = 0; i < arr_machinaryResourceOffice.length(); i++) {
                    JSONObject jsonResourceOfficeQty = arr_machinaryResourceOffice.getJSONObject(i);
                    values = new ContentValues();

                    values.put("ResourceID", jsonResourceOfficeQty.getString("ResourceID"));
                    values.put("ResourceName", jsonResourceOfficeQty.getString("ResourceName"));

                    activity.dbHelper.getWritableDatabase().insert("tbl_resource_machinery_ofc", null, values);
                }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                Toast.makeText(activity, "Failed to refresh office resources", Toast.LENGTH_SHORT).show();
            }
        }
        activity.progressDialog.dismiss();
    }
}
