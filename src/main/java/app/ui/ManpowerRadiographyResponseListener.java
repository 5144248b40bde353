/*
 * Reads a JSON array of resources, each with ResourceID and ResourceName, builds one ContentValues
 * row per element and gives the rows to dbHelper.replaceTable for
 * tbl_resource_manpower_radiography. Parse errors are logged and swallowed, and the progress
 * dialog closes regardless.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerRadiographyResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ManpowerRadiographyResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        // When the reply is null, parsing is skipped and the table is not touched.
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                // Cleared only after every element has parsed, so if one element is missing a key,
                // the table keeps its old rows.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    // Values are read with getString, which coerces a number such as 3 to "3" and
                    // throws if the key is missing.
                    contentValues.put("ResourceID", jSONObject.getString("ResourceID"));
                    contentValues.put("ResourceName", jSONObject.getString("ResourceName"));
                    rows.add(contentValues);
                }
                // An empty array leads to replaceTable being called with zero rows.
                this.activity.dbHelper.replaceTable("tbl_resource_manpower_radiography", rows);
            } catch (Exception e) {
                Log.e("ManpowerRadiography", "Could not read resource list", e);
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
