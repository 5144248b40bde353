/*
 * Lets a QC user review route markers of one type and approve or reject them one at a time.
 * onCreate requests the section's markers, and MarkerDetailsTask parses the reply off the main
 * thread. It appends each marker map to markers and its report number to reportNos; the two lists
 * stay index-aligned behind a shared prompt entry at index 0. Picking a spinner entry fills the
 * detail views from the matching map, and submit sends the decision with that entry's MarkerID.
 * After a 200 reply, onResult removes the entry from both lists once the dialog is confirmed, and
 * it tells the two replies apart by the flag passed to AppUtils.fetchStationActivities.
 */
package renlera.com.mbpl2sec4kptl.marker;

import app.util.AppUtils;
import app.listener.JsonResultListener;
import app.marker.QCMarkerBackClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class QCMarkerActivity extends AppCompatActivity implements JsonResultListener {
    /**
     * status is the decision sent to the server: "1" for approve, "2" for reject. It starts as "2"
     * and keeps its last value between submits, so a submit with neither radio button checked
     * reuses it. statusType is set from userRole in onCreate and stays null for any role other
     * than the three handled there.
     */
    public String status = "2", userId, sectionId, userRole, markerType, statusType;
    public Spinner reportSpinner;
    public TextView
            chainageFromView, chainageToView, quantityView, remarkView, emptyText, dateView, submitButton;
    public ImageView photoView;
    public ArrayList<String> reportNos;
    /**
     * One map per marker, keyed by the JSON field names; index i here matches index i in
     * reportNos, which is what lets a spinner position pick its marker.
     */
    public ArrayList<HashMap<String, String>> markers;
    public LinearLayout detailsLayout;
    public EditText remarkEdit;
    public RadioGroup statusGroup;
    public Context context;
    /**
     * Index of the entry last submitted; onResult removes this index rather than the current
     * selection, since the spinner can be moved while the request is pending.
     */
    private int submittedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_qc);

        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        ImageView imgLogout = (ImageView) findViewById(R.id.imgLogout);
        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);

        imgBack.setVisibility(View.VISIBLE);
        imgLogout.setVisibility(View.GONE);
        txtAppName.setText("QC Activity");
        imgBack.setOnClickListener(new QCMarkerBackClickListener(this));

        reportSpinner = (Spinner) findViewById(R.id.spinner_reportno);
        statusGroup = (RadioGroup) findViewById(R.id.radioGroup);
        remarkEdit = (EditText) findViewById(R.id.edit_remark);
        emptyText = (TextView) findViewById(R.id.txtEmptyList);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        LinearLayout remarkLayout = (LinearLayout) findViewById(R.id.layoutRemark);
        detailsLayout = (LinearLayout) findViewById(R.id.layoutDetails);

        chainageFromView = (TextView) findViewById(R.id.txtChainageFrom);
        chainageToView = (TextView) findViewById(R.id.txtChainageTo);
        quantityView = (TextView) findViewById(R.id.Qty);
        dateView = (TextView) findViewById(R.id.createdDate);
        remarkView = (TextView) findViewById(R.id.txtRemark);
        photoView = (ImageView) findViewById(R.id.imageView);

        context = this;

        Intent intent = getIntent();
        markerType = intent.getStringExtra("ActivityName");
        getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        userRole = AppUtils.getGroupType(context);
        sectionId = AppUtils.getUserSections(this);
        userId = AppUtils.getUserId(this);
        markers = new ArrayList<>();
        reportNos = new ArrayList<>();
        // This empty map and the prompt text fill index 0 of both lists, so server entries start
        // at index 1 in each; lookups on the empty map return null.
        HashMap<String, String> hashMap = new HashMap<>();

        reportNos.add("Select Report No.");
        markers.add(hashMap);
        refreshReportSpinner();

        reportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so only later positions carry marker data.
                if (position > 0) {
                    // Showing layout details, and filling details.
                    HashMap<String, String> selectedMarker = markers.get(position);
                    String remarks = selectedMarker.get("Remarks");
                    // The four detail views show MarkerType, PlanningID, Chainage and MarkersDate
                    // in that order, each prefixed with ": ".
                    chainageFromView.setText(": " + selectedMarker.get("MarkerType"));
                    chainageToView.setText(": " + selectedMarker.get("PlanningID"));
                    quantityView.setText(": " + selectedMarker.get("Chainage"));
                    dateView.setText(": " + selectedMarker.get("MarkersDate"));
                    // The "null" check covers a JSON null, which org.json's getString returns as
                    // the text "null"; for example "Remarks": null shows ": N/A".
                    if (remarks.equals("") || remarks.equals("null"))
                        remarkView.setText(": N/A");
                    else
                        remarkView.setText(": " + selectedMarker.get("Remarks"));

                    String imageData = selectedMarker.get("ImageData");
                    // An empty ImageData hides the preview; any other value is handed to
                    // Picasso.load as the image path.
                    if (!imageData.equals("")) {
                        photoView.setVisibility(View.VISIBLE);
                        // Loading the marker image into the preview.
                        RequestCreator image = Picasso.get().load(imageData);
                        image.placeholder(R.drawable.clip);
                        // The image is scaled to 400 by 400 pixels, with centerCrop filling that
                        // box and trimming the overflow; the clip drawable shows until loading
                        // finishes.
                        image.resize(400, 400);
                        image.centerCrop();
                        image.rotate(0f);
                        image.into(photoView, null);
                    } else
                        photoView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Maps the logged-in group to the status_type sent with both requests, for example "QCPMC"
        // sends "PMC".
        switch (userRole) {
            case "QCContractor":
                statusType = "QC";
                break;
            case "QCPMC":
                statusType = "PMC";
                break;
            case "QCClient":
                statusType = "Client";
                break;

        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = statusGroup.getCheckedRadioButtonId();
                // Approving clears the remark box, so an approval always goes out with an empty
                // Remarks value.
                if (checkedId == R.id.chb_approve) {
                    remarkEdit.getText().clear();
                    status = "1";
                } else if (checkedId == R.id.chb_reject) {
                    status = "2";
                }
                String remark = remarkEdit.getText().toString().trim();
                HashMap<String, String> params = new HashMap<>();
                params.put("UserID", userId);
                params.put("type", "UpdateRouteMarkerQcStatus");
                params.put("ReportNo", reportSpinner.getSelectedItem().toString());
                params.put("status_type", statusType);
                params.put("MarkerType", markerType);
                params.put("MarkerID", markers.get(reportSpinner.getSelectedItemPosition()).get("MarkerID"));
                params.put("Remarks", remark);
                params.put("Status", status);
                // Runs after params are built but before anything is sent: a rejection needs a
                // non-empty trimmed remark, so a remark of "  " counts as empty.
                if (status.equals("2") && remark.equals("")) {
                    Toast.makeText(context, "Enter some comment!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("Tester", params.toString());
                // When AppUtils.checkInternetConnection returns false, nothing is sent and no message is shown.
                if (AppUtils.checkInternetConnection(context)) {
                    // Compares the selected text, not the position, with the prompt; only when it
                    // passes is submittedPosition recorded and the button disabled until onResult
                    // enables it again.
                    if (!reportSpinner.getSelectedItem().toString().equals("Select Report No.") &&
                            !reportSpinner.getSelectedItem().toString().equals("")) {
                        submittedPosition = reportSpinner.getSelectedItemPosition();
                        AppUtils.fetchStationActivities(context, "UpdateQcStatus",
                                true, params);
                        submitButton.setEnabled(false);
                    } else
                        Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Initial load; the reply returns to onResult with this endpoint name as its flag, which
        // routes it to MarkerDetailsTask.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetRouteMarkerbyType");
        params.put("SectionID", sectionId);
        params.put("status_type", statusType);
        params.put("MarkerType", markerType);
        Log.e("Tester", params.toString());
        if (AppUtils.checkInternetConnection(context))
            AppUtils.fetchStationActivities(context, "station_activity_restapi.php",
                    true, params);
        else
            AppUtils.showToast("No Internet Connection.", context);

    }

    /**
     * Rebuilds the adapter over reportNos after the lists change; setting a new adapter resets the
     * spinner to index 0, the prompt. Visibility follows markers.size(), which counts the
     * placeholder map too.
     */
    public final void refreshReportSpinner() {
        if (markers.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
        }
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, reportNos);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reportSpinner.setAdapter(mAdapter);
    }

    @Override
    public void onArrayResult(JSONArray result, String flag) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onResult(JSONObject result, String flag) {
        // Re-enabled on every reply whatever its flag, including the initial load.
        submitButton.setEnabled(true);
        try {
            if (flag.equals("station_activity_restapi.php")) {
                new MarkerDetailsTask(context, result).execute();
            } else if (flag.equals("UpdateQcStatus")) {
                // Code "200" is success; the result field holds a JSON string that is parsed again
                // to read msg and markers_details for the dialog. A parse error or missing key
                // falls to the catch below, which only prints the stack trace.
                if (result.getString("code").equals("200")) {
                    JSONObject resultObject = new JSONObject(result.getString("result"));
                    String msg = resultObject.getString("msg");
                    String markerText = resultObject.getString("markers_details");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(msg).setMessage(markerText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both removals use the position that was submitted.
                                    // refreshReportSpinner then rebuilds the adapter over the
                                    // shortened list.
                                    markers.remove(submittedPosition);
                                    reportNos.remove(submittedPosition);
                                    refreshReportSpinner();
                                }
                            });
                    builder.show();
                } else {
                    // For any other code, the msg from the nested result is shown as a toast.
                    JSONObject resultObject = new JSONObject(result.getString("result"));
                    resultObject.getString("response");
                    String msg = resultObject.getString("msg");
                    AppUtils.showToast(msg, context);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MarkerDetailsTask extends AsyncTask<String, JSONObject, String> {
        public JSONObject rawData;
        /**
         * The task fills its own lists off the main thread and copies them into markers and
         * reportNos only in onPostExecute, so the activity's lists change on the main thread
         * alone.
         */
        private final ArrayList<HashMap<String, String>> loadedMarkers = new ArrayList<>();
        private final ArrayList<String> loadedReportNos = new ArrayList<>();

        public MarkerDetailsTask(Context context, JSONObject result) {
            rawData = result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The reply's result field is itself a JSON string holding the markers_details
                // array. A missing key in any element ends the loop, and markers parsed before it
                // are still added.
                JSONObject complete = new JSONObject(rawData.getString("result"));
                JSONArray jsonarray = complete.getJSONArray("markers_details");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String markerId = jsonobject.getString("MarkerID");
                    String markerType = jsonobject.getString("MarkerType");
                    String planningId = jsonobject.getString("PlanningID");
                    String taskId = jsonobject.getString("TaskID");
                    String coordinate = jsonobject.getString("Coordinate");
                    String chainage = jsonobject.getString("Chainage");
                    String imageData = jsonobject.getString("ImageData");
                    String remarks = jsonobject.getString("Remarks");
                    String markersDate = jsonobject.getString("MarkersDate");
                    String reportNo = jsonobject.getString("ReportNo");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("MarkerID", markerId);
                    map.put("MarkerType", markerType);
                    map.put("PlanningID", planningId);
                    map.put("TaskID", taskId);
                    map.put("Coordinate", coordinate);
                    map.put("Chainage", chainage);
                    map.put("ImageData", imageData);
                    map.put("MarkersDate", markersDate);
                    map.put("ReportNo", reportNo);
                    map.put("Remarks", remarks);
                    loadedMarkers.add(map);
                    loadedReportNos.add(reportNo);
                }
            } catch (JSONException e) {
                // Exception in response.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends after the prompt, so new entries take positions 1, 2 and so on in both
            // lists; two markers give a reportNos of size 3. Because reportNos already holds the
            // prompt after onCreate, it is non-empty even when the reply has no markers, and the
            // adapter is then rebuilt with just the prompt.
            markers.addAll(loadedMarkers);
            reportNos.addAll(loadedReportNos);
            if (reportNos.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.VISIBLE);
                ArrayAdapter<String> mAdapter = new ArrayAdapter<>(getApplicationContext(),
                        android.R.layout.simple_spinner_dropdown_item, reportNos);
                mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                reportSpinner.setAdapter(mAdapter);
            }
        }
    }
}
