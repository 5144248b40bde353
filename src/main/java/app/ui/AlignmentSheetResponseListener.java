/*
 * Handles a Volley string response holding a JSON array of alignment sheets. Each element's
 * AlignmentID and AlignmentName become one row, and all rows go to the activity's dbHelper for
 * tbl_alignment_sheet. The progress dialog closes at the end.
 */
package app.ui;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

            // Clearing happens only after every element has been read. An error is logged and
            // leaves the stored rows untouched.
            List<ContentValues> rows = new ArrayList<>();

            for (int i = 0; i < alignmentSheets.length(); i++) {
                // getJSONObject and getString throw when an element is not an object or lacks
                // either key. Control then jumps to the catch before replaceTable is reached.
                JSONObject alignmentSheet = alignmentSheets.getJSONObject(i);

                ContentValues values = new ContentValues();
                values.put("AlignmentID", alignmentSheet.getString("AlignmentID"));
                values.put("AlignmentName", alignmentSheet.getString("AlignmentName"));
                Log.e("AlignmentName", alignmentSheet.getString("AlignmentName"));

                rows.add(values);
            }

            activity.dbHelper.replaceTable("tbl_alignment_sheet", rows);
        }
        catch (Exception e) {
            Log.e("AlignmentSheet", "Failed to load alignment sheets", e);
        }
        // Dismissal sits after the try/catch, so the dialog closes whether parsing succeeded or
        // failed.
        activity.progressDialog.dismiss();
    }
}
