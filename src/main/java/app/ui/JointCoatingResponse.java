package app.ui;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Response;
import renlera.com.mbpl2sec4kptl.TaskActivity;

public class JointCoatingResponse implements Response.Listener<String> {
    public final TaskActivity activity;

    public JointCoatingResponse(TaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed first, so it goes away whatever the reply holds. A null reply
        // leaves the table untouched.
        activity.progressDialog.dismiss();
        if (response != null) {

            try {
                // Every element is read before the table is refilled, so text that is not a JSON
                // array or an element without a key keeps the old rows. An empty array leaves the
                // table empty.
                JSONArray jsonObject = new JSONArray(response);
                List<ContentValues> rows = new ArrayList<>();
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject obj = jsonObject.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("ResourceID", obj.getString("ResourceID"));
                    values.put("ResourceName", obj.getString("ResourceName"));
                    rows.add(values);
                }
                activity.dbHelper.replaceTable("tbl_resource_machinery_jointcoating", rows);

            } catch (Exception e) {
                Log.e("JointCoatingResponse", "Could not store joint coating machinery", e);
                Toast.makeText(activity, "Joint coating machinery list could not be loaded",
                        Toast.LENGTH_LONG).show();
            }
        }
        activity.progressDialog.dismiss();
    }
}
