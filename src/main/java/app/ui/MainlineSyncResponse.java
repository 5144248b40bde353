/*
 * Parses the mainline activity reply, a JSON array, into ContentValues rows. It passes them in one
 * dbHelper.replaceTable call for tbl_mainline. The progressDialog on MaterialActivity is dismissed
 * when the reply arrives and again at the end, so it closes after a parse failure too.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

public class MainlineSyncResponse implements com.android.volley.Response.Listener {
    public final MaterialActivity materialActivity;

    public MainlineSyncResponse(MaterialActivity materialActivity) {
        this.materialActivity = materialActivity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        materialActivity.progressDialog.dismiss();

        try {
            JSONArray jArray = new JSONArray(response);
            // replaceTable runs only once the whole array has parsed, so a missing key skips the
            // write for this reply.
            List<ContentValues> rows = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                ContentValues values = new ContentValues();
                // The server key ActivityMastID fills the ActivityID column, so the two names
                // differ between the reply and the table.
                values.put("ActivityID", json_data.getString("ActivityMastID"));
                values.put("ActivityName", json_data.getString("ActivityName"));
                rows.add(values);
            }
            materialActivity.dbHelper.replaceTable("tbl_mainline", rows);
        } catch (Exception e) {
            // Failures are logged only; the user sees no message.
            Log.e("MainlineSyncResponse", "Could not load mainline activities", e);
        }
        materialActivity.progressDialog.dismiss();
    }
}
