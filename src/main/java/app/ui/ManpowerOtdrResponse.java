/*
 * Volley success callback that refreshes the local OTDR manpower table. It parses a JSON array of
 * resources into ResourceID and ResourceName rows and hands them to the activity's database
 * helper. The progress dialog is dismissed both before parsing and at the end.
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

public class ManpowerOtdrResponse implements Response.Listener<String> {
    public final TaskActivity activity;

    public ManpowerOtdrResponse(TaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        // A null response stores nothing, but control still reaches the final dismiss.
        if (response != null) {

            try {
                // Text that is not a JSON array throws here and goes to the catch, which only
                // logs, so the user sees no message.
                JSONArray jsonObject = new JSONArray(response);
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject obj = jsonObject.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    // A missing key throws before the clear, so the old rows are kept.
                    values.put("ResourceID", obj.getString("ResourceID"));
                    values.put("ResourceName", obj.getString("ResourceName"));
                    rows.add(values);
                }
                // This is reached only after every element has parsed, so an empty array passes an
                // empty list.
                activity.dbHelper.replaceTable("tbl_resource_manpower_otdr", rows);

            } catch (Exception e) {
                Log.e("ManpowerOtdrResponse", "Could not load OTDR manpower resources", e);
            }
        }
        // Dialog.dismiss does nothing on a dialog that is already closed, so the second call is
        // harmless.
        activity.progressDialog.dismiss();
    }
}
