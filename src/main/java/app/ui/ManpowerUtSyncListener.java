/*
 * Volley success handler that stores the UT manpower list from the server in
 * tbl_resource_manpower_ut. The body is parsed as a JSON array, each element's ResourceID and
 * ResourceName become one ContentValues row, and the task activity's dbHelper receives all rows in
 * a single replaceTable call. The progress dialog is dismissed up front, and failures are logged
 * without being rethrown.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerUtSyncListener implements Response.Listener {
    public final TaskActivity activity;

    public ManpowerUtSyncListener(TaskActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the String body a StringRequest delivers; it sits outside the try, so
        // the catch below does not cover it.
        String responseText = (String) response;
        activity.progressDialog.dismiss();
        if (responseText != null) {
            try {
                // Save with sqllite
                JSONArray arr = new JSONArray(responseText);
                List<ContentValues> rows = new ArrayList<>();
                // Example:
                // [{"ResourceID":"1","ResourceName":"A"},{"ResourceID":"2","ResourceName":"B"}]
                // gives two rows, in array order.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject objectJO = arr.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("ResourceID", objectJO.getString("ResourceID"));
                    values.put("ResourceName", objectJO.getString("ResourceName"));
                    rows.add(values);
                }
                // The table is cleared only after every entry parses, so unparsable text
                // keeps the old rows.
                activity.dbHelper.replaceTable("tbl_resource_manpower_ut", rows);
            } catch (Exception exception) {
                Log.e("ManpowerUtSyncListener", "Failed to store resource list", exception);
            }
        }
        activity.progressDialog.dismiss();
    }
}
