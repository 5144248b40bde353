/*
 * Volley listener for the document list. It parses a JSON array, reformats each element's Date and
 * builds a DocumentRecord from the element's fields. Each record is appended to the activity's
 * shared documents list. Finally the list view gets a new adapter over that list.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.EDMSActivity;

public class EdmsListResponseHandler implements com.android.volley.Response.Listener {
    public final EDMSActivity activity;

    public EdmsListResponseHandler(EDMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        Log.e("Response ", response);
        // The dialog is closed before parsing, so it closes even when the body is not a JSON
        // array.
        this.activity.progressHelper.dialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            Log.e("jsonArray", jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.e("innerjson_obj", jsonObject.toString());
                // The date is converted from sourceDateFormat to date_format. An unparsable
                // date is kept as received, and the loop goes on.
                String date = jsonObject.optString("Date");
                try {
                    date = this.activity.date_format.format(this.activity.sourceDateFormat.parse(date));
                } catch (Exception e) {
                    Log.e("edmsDateParse", date, e);
                }
                // optString turns any missing field into an empty string, so one incomplete
                // element still yields a record.
                DocumentRecord record = new DocumentRecord(jsonObject.optString("Doc_No"), jsonObject.optString("Rev_No"), jsonObject.optString("docsub_type"), date, jsonObject.optString("doc_type"), jsonObject.optString("Hyperlink"));
                Log.e("edmsDetailafter", record.getDate());
                // Records are appended; nothing here empties documents, so the list keeps whatever
                // it held before this response.
                this.activity.documents.add(record);
            }
        } catch (Exception e) {
            // A malformed array stops the loop here, and the elements added before the failure
            // remain in documents.
            Log.e("EdmsListResponseHandler", "Could not read the document list", e);
            Toast.makeText(this.activity.context, "Could not read the document list", Toast.LENGTH_LONG).show();
        }
        Log.e("EDMSDetailsArrayList", this.activity.documents.toString());
        EDMSActivity edmsActivity = this.activity;
        // The adapter is set even after a parse failure, so the list shows whatever was collected.
        edmsActivity.listViewHome.setAdapter(edmsActivity.new EdmsListAdapter(edmsActivity.context, this.activity.documents));
    }
}
