/*
 * Lets a QC reviewer pick one submitted station-activity report from a spinner, view its details
 * and image, and approve or reject it. onCreate maps the user's group type and the intent's
 * activity type id to the status_type and activity_type values sent with each request, then asks
 * for the report list. onResult branches on the request name: the list response goes to
 * StationDetailsTask, which parses it off the UI thread and appends to reportList and reportNos.
 * Those two lists stay index-aligned with the spinner, with slot 0 a placeholder, so a spinner
 * position picks the matching report map. After a successful review is confirmed, that entry is
 * removed from both lists and the spinner is rebound.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.ui.StationQCCloseListener;
import app.listener.JsonResultListener;
import app.util2.AppHelpers;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class StationQCActivity extends AppCompatActivity implements JsonResultListener {
    public ImageView imageView;
    /**
     * Status sent on submit: "1" after approve and "2" after reject. It starts at "2", so a submit
     * with neither radio button checked is handled as a rejection and needs a remark.
     */
    public String statusCode = "2";
    public String statusType, activityTypeId, activityTypeName, userId, sectionId, userRole;
    public Context context;
    public RadioGroup statusRadioGroup;
    public EditText remarkEditText;
    public Spinner reportNoSpinner;
    public TextView emptyListView, submitButton, chainageFromView, chainageToView, quantityView, reportDateView, remarksView;
    public LinearLayout detailsLayout;
    /**
     * Spinner labels, kept index-aligned with reportList; index 0 holds the "Select Report No."
     * prompt.
     */
    public ArrayList<String> reportNos;
    /**
     * One map per report, keyed by the JSON field names; index 0 is an empty map paired with the
     * prompt, so a spinner position indexes both lists directly.
     */
    public ArrayList<HashMap<String, String>> reportList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qc_station);

        ImageView backImage = findViewById(R.id.imgBack);
        ImageView logoutImage = findViewById(R.id.imgLogout);
        TextView appNameView = findViewById(R.id.txtAppName);
        backImage.setVisibility(View.VISIBLE);
        logoutImage.setVisibility(View.GONE);
        appNameView.setText("QC Activity");
        backImage.setOnClickListener(new StationQCCloseListener(this));

        reportNoSpinner = findViewById(R.id.spinner_reportno);
        statusRadioGroup = findViewById(R.id.radioGroup);
        remarkEditText = findViewById(R.id.edit_remark);
        emptyListView = findViewById(R.id.txtEmptyList);
        submitButton = findViewById(R.id.btn_submit);
        LinearLayout remarksLayout = findViewById(R.id.layoutRemark);
        detailsLayout = findViewById(R.id.layoutDetails);
        chainageFromView = findViewById(R.id.txtChainageFrom);
        chainageToView = findViewById(R.id.txtChainageTo);
        quantityView = findViewById(R.id.Qty);
        reportDateView = findViewById(R.id.createdDate);
        remarksView = findViewById(R.id.txtRemark);
        imageView = findViewById(R.id.imageView);

        context = this;
        activityTypeId = getIntent().getStringExtra("Id");
        userRole = AppUtils.getGroupType(context);
        sectionId = AppUtils.getUserSections(context);
        userId = AppUtils.getUserId(context);

        reportList = new ArrayList<>();
        reportNos = new ArrayList<>();

        // Seeds both lists with the placeholder pair before any data arrives and binds the spinner
        // so the prompt shows at once; refreshReportList then shows the details area, because
        // reportList already holds one entry.
        HashMap<String, String> reportData = new HashMap<>();
        reportNos.add("Select Report No.");
        reportList.add(reportData);
        refreshReportList();

        reportNoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the prompt, whose map is empty, so details are filled in only for
                // a real report; choosing the prompt hides them again and shows the empty-list
                // text.
                if (position > 0) {
                    HashMap<String, String> reportData = reportList.get(position);
                    String remarks = reportData.get("Remarks");

                    // chainageFromView receives activity_type_name and chainageToView receives
                    // activity_name, each prefixed with ": ", for example ": Civil Works".
                    chainageFromView.setText(AppHelpers.newBuilder(": ").append(reportData.get("activity_type_name")).toString());
                    chainageToView.setText(AppHelpers.newBuilder(": ").append(reportData.get("activity_name")).toString());
                    quantityView.setText(AppHelpers.newBuilder(": ").append(reportData.get("Quantity")).toString());
                    reportDateView.setText(AppHelpers.newBuilder(": ").append(reportData.get("ReportDate")).toString());

                    // An empty Remarks value shows ": N/A" instead of a bare colon.
                    if (!remarks.equals(""))
                        remarksView.setText(AppHelpers.newBuilder(": ").append(reportData.get("Remarks")).toString());
                    else
                        remarksView.setText(": N/A");

                    String img_path = reportData.get("ImageData");
                    // An empty ImageData path hides the image view instead of starting a load.
                    if (!img_path.equals("")) {
                        imageView.setVisibility(View.VISIBLE);
                        // load the report image into the preview, sized 400x400
                        RequestCreator request = Picasso.get().load(img_path);
                        request.placeholder(R.drawable.clip);
                        // In Picasso, centerCrop needs a target size set first; together they fill
                        // the 400x400 box, cropping the longer side instead of stretching the
                        // image, and rotate(0) leaves the orientation as it is.
                        request.resize(400, 400);
                        request.centerCrop();
                        request.rotate(0.0F);
                        // No callback is passed, so a failed load is not reported here and the
                        // placeholder stays shown.
                        request.into(imageView, null);
                    } else
                        imageView.setVisibility(View.GONE);

                    emptyListView.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyListView.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Maps the group type to the status_type sent with both requests; any other group type
        // leaves statusType null.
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

        // Maps the intent's activity type id to the name sent as activity_type; ids not listed
        // here leave activityTypeName null.
        switch (activityTypeId) {
            case "68":
                activityTypeName = "Mechanical Works";
                break;

            case "1":
                activityTypeName = "Civil Works";
                break;

            case "97":
                activityTypeName = "Electrical Works";
                break;

            case "116":
                activityTypeName = "Instrumentation Works";
                break;
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approving clears the remark box before it is read, so an approval is always sent
                // with an empty remark; rejecting keeps whatever was typed.
                switch (statusRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.chb_approve:
                        remarkEditText.getText().clear();
                        statusCode = "1";
                        break;

                    case R.id.chb_reject:
                        statusCode = "2";
                        break;
                }

                String remark = AppHelpers.getTrimmedText(remarkEditText);
                HashMap<String, String> data = new HashMap<>();
                data.put("UserID", userId);
                data.put("type", "UpdateQcStatusStationActivity");
                // The selected spinner position indexes reportList directly. At position 0 this
                // reads the empty placeholder map and gets null, but the selection check below
                // stops that submit before anything is sent.
                data.put("ActivityStationID", reportList.get(reportNoSpinner.getSelectedItemPosition()).get("ActivityStationID"));

                data.put("status_type", statusType);
                data.put("activity_type", activityTypeName);
                data.put("activity_type_id", activityTypeId);
                data.put("ReportNo", reportNoSpinner.getSelectedItem().toString());
                data.put("Remarks", remark);
                data.put("Status", statusCode);

                // Checks run in this order: a rejection without a remark is refused before the
                // connectivity and selection checks. So with the prompt selected and no remark,
                // the user sees the comment prompt first and only then the "Select Report No."
                // message.
                if (statusCode.equals("2") && remark.equals("")) {
                    Toast.makeText(context, "Enter some comment!", Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.e("Devlin", "" + data);

                if (!AppUtils.checkInternetConnection(context))
                    return;

                // Refuses both the prompt entry and a blank label.
                if (AppHelpers.spinnerEquals(reportNoSpinner, "Select Report No.") || AppHelpers.spinnerEquals(reportNoSpinner, ""))
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                else {
                    // The request name "UpdateQcStatus" is the one onResult matches on. The button
                    // stays disabled until onResult runs, which blocks a second submit of the same
                    // report.
                    AppUtils.fetchStationActivities(context, "UpdateQcStatus", true, data);
                    submitButton.setEnabled(false);
                }
            }
        });

        // Initial load asks for this section's reports of the chosen activity type, filtered by
        // the role's status_type; the response comes back to onResult under the name
        // "station_activity_restapi.php".
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "GetStationActivityByID");
        data.put("SectionID", sectionId);
        data.put("activity_type_id", activityTypeId);
        data.put("status_type", statusType);
        data.put("activity_type", activityTypeName);

        if (AppUtils.checkInternetConnection(context))
            AppUtils.fetchStationActivities(context, "station_activity_restapi.php", true, data);
        else
            AppUtils.showToast("No Internet Connection.", context);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResult(JSONObject result, String requestName) {
        // Re-enabled first, for any request name and before any parsing that might throw, so a
        // failed update still leaves the button usable.
        submitButton.setEnabled(true);
        try {
            // The list response is parsed on a background thread; the task does not keep the
            // context argument passed to it.
            if (requestName.equals("station_activity_restapi.php"))
                new StationDetailsTask(context, result).execute();

            else if (requestName.equals("UpdateQcStatus")) {
                // Only code "200" counts as success. In both branches the result field holds a
                // JSON string that has to be parsed a second time.
                if (result.getString("code").equals("200")) {
                    JSONObject resultObject = new JSONObject(result.getString("result"));
                    String msg = resultObject.getString("msg");
                    String station_activity_msg = resultObject.getString("station_activity_msg");

                    // show the result; confirming drops the reviewed report from the list
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(msg);
                    builder.setMessage(station_activity_msg);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the entry at the spinner's current position from both lists,
                            // so they stay aligned, then rebinds a new adapter over the shortened
                            // labels.
                            reportList.remove(reportNoSpinner.getSelectedItemPosition());
                            reportNos.remove(reportNoSpinner.getSelectedItemPosition());
                            refreshReportList();
                        }
                    };
                    builder.setPositiveButton("OK", okListener);
                    builder.show();
                } else {
                    JSONObject resultObject = new JSONObject(result.getString("result"));
                    String response = resultObject.getString("response");
                    String msg = resultObject.getString("msg");

                    // On failure the server's msg is shown as a toast, and the spinner and lists
                    // are left unchanged.
                    AppUtils.showToast(msg, context);
                }
            }
        } catch (Exception e1) {

            // Any JSON error or missing key in either branch is only printed, so the user gets no
            // message for it.
            e1.printStackTrace();
        }
    }

    /**
     * Inner task that reads and writes the activity's fields; the lint suppression covers the
     * reference it holds to the activity while running.
     */
    @SuppressLint("StaticFieldLeak")
    public class StationDetailsTask extends AsyncTask<String, String, String> {
        public JSONObject stationJson;
        /**
         * Parsed rows are collected in task-local lists and appended to the shared lists only in
         * onPostExecute, so the spinner's backing lists change only on the UI thread.
         */
        private final ArrayList<HashMap<String, String>> parsedReports = new ArrayList<>();
        private final ArrayList<String> parsedReportNos = new ArrayList<>();

        /**
         * The context argument is not stored; the task uses the outer activity's fields.
         */
        public StationDetailsTask(Context context, JSONObject json) {
            stationJson = json;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... args) {
            try {
                // The result value is a nested JSON string. Each station_details entry must carry
                // every key read below, or getString throws and the loop stops; the reports parsed
                // before that point are still added.
                JSONObject resultJson = new JSONObject(stationJson.getString("result"));
                JSONArray stationDetailsArray = resultJson.getJSONArray("station_details");
                for (int i = 0; i < stationDetailsArray.length(); i++) {
                    JSONObject jsonObject = stationDetailsArray.getJSONObject(i);
                    String id = jsonObject.getString("ActivityStationID");
                    String activity_type_name = jsonObject.getString("activity_type_name");
                    String activity_type_id = jsonObject.getString("activity_type_id");
                    String activity_name = jsonObject.getString("activity_name");
                    String activity_subtype_name = jsonObject.getString("activity_Subtype_name");
                    String activity_subtype_id = jsonObject.getString("activity_Subtype_id");
                    String activity_id = jsonObject.getString("activity_id");
                    String planning_id = jsonObject.getString("PlanningID");
                    String task_id = jsonObject.getString("TaskID");
                    String quantity = jsonObject.getString("Quantity");
                    String img_path = jsonObject.getString("ImageData");
                    String remarks = jsonObject.getString("Remarks");
                    String report_date = jsonObject.getString("ReportDate");
                    String report_no = jsonObject.getString("ReportNo");

                    // The activity later reads ActivityStationID, the two names, Quantity,
                    // ReportDate, Remarks and ImageData from this map; the other keys are stored
                    // with them.
                    HashMap<String, String> stationData = new HashMap<>();
                    stationData.put("ActivityStationID", id);
                    stationData.put("activity_type_name", activity_type_name);
                    stationData.put("activity_type_id", activity_type_id);
                    stationData.put("activity_name", activity_name);
                    stationData.put("activity_Subtype_name", activity_subtype_name);
                    stationData.put("activity_Subtype_id", activity_subtype_id);
                    stationData.put("activity_id", activity_id);
                    stationData.put("PlanningID", planning_id);
                    stationData.put("TaskID", task_id);
                    stationData.put("Quantity", quantity);
                    stationData.put("ImageData", img_path);
                    stationData.put("ReportDate", report_date);
                    stationData.put("ReportNo", report_no);
                    stationData.put("Remarks", remarks);

                    parsedReports.add(stationData);
                    parsedReportNos.add(report_no);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Appends after the placeholder, which keeps the indexes aligned: with two reports R1
            // and R2, reportNos becomes [prompt, R1, R2] and spinner position 2 maps to
            // reportList.get(2).
            reportList.addAll(parsedReports);
            reportNos.addAll(parsedReportNos);

            // Swaps the adapter on the UI thread only after the parsed reports have been appended
            // to both lists.
            if (reportNos.size() == 0) {
                emptyListView.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
            } else {
                emptyListView.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.VISIBLE);
                ArrayAdapter<String> dataAdapter;
                // The adapter is built directly over reportNos, the same list that the review
                // dialog later shortens.
                dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNos);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                reportNoSpinner.setAdapter(dataAdapter);
            }
        }
    }

    /**
     * Shows or hides the details area depending on whether reportList has any entry, then always
     * binds a fresh adapter over reportNos. It runs at start with only the placeholder and again
     * after each confirmed review.
     */
    public final void refreshReportList() {
        if (reportList.size() == 0) {
            emptyListView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        } else {
            emptyListView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
        }

        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNos);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reportNoSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void onArrayResult(JSONArray result, String requestName) {

    }
}
