package app.ui;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Replaces the lowering machinery table with the ResourceID and ResourceName pairs from a JSON
 * array response.
 */
public class ResourceSyncResponseListener implements Response.Listener {
        public final TaskActivity activity;

        public ResourceSyncResponseListener(TaskActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object ob) {
            String response = (String) ob;

            // The dialog is closed first, so it goes away even if parsing fails.
            activity.progressDialog.dismiss();

            if(response != null) {
                try {
                    JSONArray jarray = new JSONArray(response);

                    // The table is cleared only after the array has parsed, so unparsable text
                    // keeps the old rows. An error part-way through the loop keeps the rows
                    // inserted so far.
                    activity.dbHelper.clearTable("tbl_resource_machinery_lowering");

                    int count = jarray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("ResourceID", object.getString("ResourceID"));
                        contentValues.put("ResourceName", object.getString("ResourceName"));

                        activity.dbHelper.getWritableDatabase().insert("tbl_resource_machinery_lowering", null, contentValues);

                    }

                }catch (Exception e){
                }
            }

            activity.progressDialog.dismiss();
        }

    }
