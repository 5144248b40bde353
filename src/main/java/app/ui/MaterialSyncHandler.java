/*
 * Volley success handler that parses a JSON array of materials into rows and hands them to the
 * material screen's database helper for tbl_material. Each entry supplies MaterialID,
 * MaterialCode, MaterialDescription, UOM and MaterialReferenceID. The progress dialog is closed
 * both before parsing and after it finishes or fails.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

public class MaterialSyncHandler implements com.android.volley.Response.Listener {
    public final MaterialActivity activity;

    public MaterialSyncHandler(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        activity.progressDialog.dismiss();

        // A body that is not a JSON array throws here, is logged by the catch, and no table write
        // happens.
        try {
            JSONArray jsonArray = new JSONArray(res);
            List<ContentValues> rows = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject obj = jsonArray.getJSONObject(k);
                ContentValues cValues = new ContentValues();
                // Every entry must carry all five keys; a missing one throws before clearTable,
                // keeping the existing rows.
                cValues.put("MaterialID", obj.getString("MaterialID"));
                cValues.put("MaterialCode", obj.getString("MaterialCode"));
                cValues.put("MaterialDescription", obj.getString("MaterialDescription"));
                cValues.put("UOM", obj.getString("UOM"));
                cValues.put("MaterialReferenceID", obj.getString("MaterialReferenceID"));
                rows.add(cValues);
            }
            // getString stores numeric values as text, so a MaterialID of 12 becomes "12". An
            // empty array [] still calls replaceTable, with zero rows.
            activity.dbHelper.replaceTable("tbl_material", rows);
        } catch (Exception e) {
            Log.e("MaterialSyncHandler", "Could not load materials", e);
        }

        activity.progressDialog.dismiss();

    }
}
