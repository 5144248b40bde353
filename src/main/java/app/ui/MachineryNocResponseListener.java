/*
 * Parses a server reply, a JSON array of objects with ResourceID and ResourceName, into
 * ContentValues rows and hands them to the activity's dbHelper.replaceTable for
 * tbl_resource_machinery_noc. Any failure is logged and otherwise ignored. The progress dialog is
 * closed either way.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryNocResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public MachineryNocResponseListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        this.activity.progressDialog.dismiss();
        // A null reply skips parsing entirely, leaving the table unchanged and only closing the
        // dialog.
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                // The clear happens only once every element has been read. If an element lacks a key,
                // the stored rows are left as they were.
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    // Android's getString coerces non-string values, so a numeric ResourceID of 5
                    // is stored as the text "5". A missing key throws and ends the loop.
                    contentValues.put("ResourceID", jSONObject.getString("ResourceID"));
                    contentValues.put("ResourceName", jSONObject.getString("ResourceName"));
                    rows.add(contentValues);
                }
                // An empty array "[]" reaches this call with an empty row list.
                this.activity.dbHelper.replaceTable("tbl_resource_machinery_noc", rows);
            } catch (Exception e) {
                Log.e("MachineryNocResponse", "Could not read machinery NOC response", e);
            }
        }
        this.activity.progressDialog.dismiss();
    }
}
