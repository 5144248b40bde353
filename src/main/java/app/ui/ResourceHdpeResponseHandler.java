/*
 * Volley listener that refreshes the tbl_resource_machinery_hdpe table from a JSON array of
 * resources. Each element gives one row holding its ResourceID and ResourceName as strings. The
 * progress dialog is dismissed first and again at the end.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ResourceHdpeResponseHandler implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public ResourceHdpeResponseHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        this.activity.progressDialog.dismiss();
        // A null body only closes the dialog, and the table stays untouched.
        if (response == null) {
            this.activity.progressDialog.dismiss();
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            List<ContentValues> rows = new ArrayList<>();
            // An element missing ResourceID or ResourceName throws before the table is cleared,
            // so the old rows stay.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                // getString turns a numeric id such as 7 into "7", so the column always receives
                // text. Keys other than these two are ignored.
                contentValues.put("ResourceID", jsonObject.getString("ResourceID"));
                contentValues.put("ResourceName", jsonObject.getString("ResourceName"));
                rows.add(contentValues);
            }
            // An empty array reaches replaceTable with an empty row list.
            this.activity.dbHelper.replaceTable("tbl_resource_machinery_hdpe", rows);
        } catch (Exception e) {
            // Malformed JSON is only logged, so the table keeps its earlier rows.
            Log.e("ResourceHdpeResponse", "Could not load HDPE machinery resources", e);
        }
        this.activity.progressDialog.dismiss();
    }
}
