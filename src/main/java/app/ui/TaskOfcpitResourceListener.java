/*
 * Parses a JSON array reply of objects with ResourceID and ResourceName into ContentValues rows
 * and passes them to dbHelper.replaceTable for tbl_resource_machinery_ofcpit. Unlike its sibling
 * listeners it logs failures at warning level. The progress dialog closes in every case.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskOfcpitResourceListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public TaskOfcpitResourceListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        // A null reply skips all parsing, so the table call never happens.
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                // The clear runs only after every element has been read. If an element lacks
                // ResourceID or ResourceName, the table is left untouched.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    // getString coerces a numeric value such as 9 into "9" and throws on a missing
                    // key, which ends the loop.
                    contentValues.put("ResourceID", jSONObject.getString("ResourceID"));
                    contentValues.put("ResourceName", jSONObject.getString("ResourceName"));
                    rows.add(contentValues);
                }
                // The reply "[]" yields an empty row list for this call.
                this.activity.dbHelper.replaceTable("tbl_resource_machinery_ofcpit", rows);
            } catch (Exception unused) {
                Log.w("TaskOfcpitResourceListener", "Could not read resource list", unused);
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
