/*
 * Volley response listener that replaces the lowering machinery resource table with rows from a
 * JSON array response. It dismisses the activity's progress dialog and turns each element's
 * ResourceID and ResourceName into ContentValues. It then passes all rows to dbHelper.replaceTable
 * in one call. A null response skips parsing.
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

public class ResourceSyncResponseListener implements Response.Listener {
        public final TaskActivity activity;

        public ResourceSyncResponseListener(TaskActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object ob) {
            // The cast expects a String, as a StringRequest delivers. Any other type throws
            // ClassCastException before the dialog is dismissed.
            String response = (String) ob;

            activity.progressDialog.dismiss();

            if(response != null) {
                try {
                    // Text that is not a JSON array, such as an object or a plain message, throws
                    // JSONException, which is logged.
                    JSONArray jarray = new JSONArray(response);

                    // The table is cleared only after every element has parsed, so unparsable text
                    // or an error part-way through the loop keeps the old rows.
                    List<ContentValues> rows = new ArrayList<>();

                    int count = jarray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        ContentValues contentValues = new ContentValues();
                        // getString throws if either key is missing, which abandons the whole
                        // batch. An empty array passes an empty list to replaceTable.
                        contentValues.put("ResourceID", object.getString("ResourceID"));
                        contentValues.put("ResourceName", object.getString("ResourceName"));

                        rows.add(contentValues);

                    }
                    activity.dbHelper.replaceTable("tbl_resource_machinery_lowering", rows);

                }catch (Exception e){
                    Log.e("ResourceSyncResponse", "Could not load lowering machinery resources", e);
                }
            }

            activity.progressDialog.dismiss();
        }

    }
