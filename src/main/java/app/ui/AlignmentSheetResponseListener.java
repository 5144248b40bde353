package app.ui;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class AlignmentSheetResponseListener implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public AlignmentSheetResponseListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object _response) {
        String response = ((String) _response);
        Log.e("Response", response);
        try {
            JSONArray alignmentSheets = new JSONArray(response);

            // Clearing happens only after the text parses as a JSON array. An error inside the
            // loop is swallowed and keeps the rows inserted so far.
            activity.dbHelper.clearTable("tbl_alignment_sheet");

            for (int i = 0; i < alignmentSheets.length(); i++) {
                JSONObject alignmentSheet = alignmentSheets.getJSONObject(i);

                ContentValues values = new ContentValues();
                values.put("AlignmentID", alignmentSheet.getString("AlignmentID"));
                values.put("AlignmentName", alignmentSheet.getString("AlignmentName"));
                Log.e("AlignmentName", alignmentSheet.getString("AlignmentName"));

                activity.dbHelper.getWritableDatabase().insert("tbl_alignment_sheet", null, values);
            }
        }
        catch (Exception e) {
        }
        // The dismiss runs after the try, so the dialog closes even when parsing fails.
        activity.progressDialog.dismiss();
    }
}
