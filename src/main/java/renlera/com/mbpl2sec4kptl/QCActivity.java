/*
 * Shows the crossings of one activity that await quality-control review, and posts an approve or
 * reject decision for the crossing chosen in a spinner. onCreate builds the views, seeds two
 * parallel lists with a placeholder at index 0, and posts a GetCrossingByActivityID request. That
 * reply reaches onResult, which hands it to CrossingsTask to parse off the main thread and then
 * append to the lists on the main thread. Picking a spinner entry fills the detail fields from the
 * matching crossing map. Submit posts UpdateQcStatus with the chosen crossing, remark and status,
 * and on a 200 reply the confirmed crossing is removed from both lists.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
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

import app.util2.AppHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.listener.JsonResultListener;
import app.network.HeaderMapRequest;
import app.network.HeaderMapRequest2;
import app.network.ProgressErrorAuthListener;
import app.network.ProgressErrorHandlerListener;
import app.network.ProgressJsonMsgResponseListener;
import app.network.ProgressJsonReplyResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

/**
 * Both server replies come back through onResult, the JsonResultListener callback, which routes
 * them by their tag string.
 */
public class QCActivity extends AppCompatActivity implements JsonResultListener {

    public Spinner spinner_reportno;
    public RadioGroup radioGroup;
    public EditText edit_remark;
    public TextView submit;
    public String activityId;
    public String userType;
    /**
     * Set by the user-type switch near the end of onCreate and sent with the fetch; for any other
     * user type it stays null.
     */
    public String status_type;
    public TextView txtReportNo;
    public TextView txtChainageFrom;
    public TextView txtChainageTo;
    public TextView Qty;
    public TextView createdDate;
    public TextView txtRemark;
    public ImageView imageView;
    public TextView txtempty;
    public LinearLayout layoutDetails;
    public Context context;
    public String userId;
    /**
     * Status sent with a decision: "1" for approve and "2" for reject. It starts at "2" and keeps
     * its last value when no radio button is checked at submit.
     */
    public String status = "2";
    public ProgressDialog localProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qc);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spinner_reportno = (Spinner) findViewById(R.id.spinner_reportno);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        edit_remark = (EditText) findViewById(R.id.edit_remark);
        txtempty = (TextView) findViewById(R.id.txtEmptyList);
        submit = (TextView) findViewById(R.id.btn_submit);
        LinearLayout layoutRemark = (LinearLayout) findViewById(R.id.layoutRemark);
        layoutDetails = (LinearLayout) findViewById(R.id.layoutDetails);

        context = this;

        getIntent().getStringExtra("ActivityName");
        // The activity_id sent by both requests comes from the launching intent's ActivityID
        // extra.
        activityId = getIntent().getStringExtra("ActivityID");

        getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
        // The group type decides status_type: QCContractor gives QC, QCPMC gives PMC and QCClient
        // gives Client.
        userType = AppUtils.getGroupType(context);
        AppUtils.getUserSections(context);
        userId = AppUtils.getUserId(context);

        localProgressDialog=new ProgressDialog(this);
        localProgressDialog.setMessage("Please wait..");
        localProgressDialog.setCancelable(false);

        layoutDetails.setVisibility(View.GONE);
        txtempty.setVisibility(View.VISIBLE);

        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // Both lists must exist before updateReportSpinner runs, and they must stay the same
        // length with matching indexes, because spinner position i reads crossings.get(i).
        reportNos = new ArrayList<>();
        crossings = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();

        // index 0 of both lists is the "Select Report No." placeholder
        reportNos.add("Select Report No.");
        // The placeholder map is empty, so any lookup on it, such as CrossingID, gives null.
        crossings.add(map);
        // With only the placeholder present, this shows the empty-list text and hides the details
        // until the fetch adds crossings.
        updateReportSpinner();

        txtReportNo = (TextView) findViewById(R.id.txtReportNo);
        txtChainageFrom = (TextView) findViewById(R.id.txtChainageFrom);
        txtChainageTo = (TextView) findViewById(R.id.txtChainageTo);
        Qty = (TextView) findViewById(R.id.Qty);
        createdDate = (TextView) findViewById(R.id.createdDate);
        txtRemark = (TextView) findViewById(R.id.txtRemark);
        imageView = (ImageView) findViewById(R.id.imageView);
        txtReportNo.setVisibility(View.GONE);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local value that shadows the field of the same name; an unknown user type
                // gives an empty string here rather than null.
                String status_type;

                // get status type here
                switch (userType) {
                    case "QCContractor":
                        status_type = "QC";
                        break;

                    case "QCPMC":
                        status_type = "PMC";
                        break;

                    case "QCClient":
                        status_type = "Client";
                        break;

                    default:
                        status_type = "";
                }

                // getCheckedRadioButtonId returns -1 when nothing is checked, which matches
                // neither case and leaves status as it was.
                int checkedId = radioGroup.getCheckedRadioButtonId();

                switch (checkedId) {
                    case R.id.chb_approve:
                        // Approving clears the remark box first, so the Remarks value read below
                        // comes from an empty box.
                        edit_remark.getText().clear();
                        status = "1";
                        break;

                    case R.id.chb_reject:
                        status = "2";
                }

               Map<String, String> paramMap = new HashMap<>();
                paramMap.put("UserID", userId);
                paramMap.put("type", "UpdateQcStatus");
                paramMap.put("status_type", status_type);
                paramMap.put("activity_id", activityId);
                // The spinner position indexes the parallel crossings list. At the placeholder
                // position this gives null, but the request is sent only when a real report is
                // selected.
                paramMap.put("CrossingID", crossings.get(spinner_reportno.getSelectedItemPosition()).get("CrossingID"));
                AppHelpers.putSpinnerSelection(spinner_reportno, paramMap, "ReportNo");
                AppHelpers.putTrimmedText(edit_remark, paramMap, "Remarks");
                paramMap.put("Status", status);
                Log.e("QCDebug",paramMap.toString());
                if (isNetworkAvailable()) {
                    // The placeholder entry cannot be submitted; choosing it only shows a toast.
                    if (!AppHelpers.spinnerEquals(spinner_reportno, "Select Report No.")) {
                        // The button stays disabled until onResult re-enables it, which blocks a
                        // second submit while this request is in flight.
                        submit.setEnabled(false);
                        final Context context = QCActivity.this.context;
                        // A new dialog is made for this request and handed to both listeners; it
                        // shadows the field of the same name.
                        ProgressDialog localProgressDialog = new ProgressDialog(context);
                        localProgressDialog.setCancelable(false);
                        localProgressDialog.setMessage("Loading..");
                        localProgressDialog.show();

                        String str = "https://api.example/API_NEW/" + "crossing_activity_restapi.php";
                        RequestQueue l = MyApplicationController.getInstance().getRequestQueue();
                        // The tag "UpdateQcStatus" given to the reply listener is the string
                        // onResult checks to route this reply.
                        HeaderMapRequest2 r = new HeaderMapRequest2(Request.Method.POST, str
                                , new ProgressJsonReplyResponseListener("UpdateQcStatus", true,  localProgressDialog, context)
                                , new ProgressErrorHandlerListener(true, localProgressDialog, context)
                                , paramMap);
                        RetryPolicy policy = null;
                        // The timeout is 5 * 100000 = 500000 ms (500 seconds), with one retry and
                        // a backoff multiplier of 1, so Volley doubles the timeout to 1000000 ms
                        // for the retry.
                        policy = new DefaultRetryPolicy(5 * 100000,
                                1,
                                (float) 1);
                        r.setRetryPolicy(policy);
                        l.add(r);

                    }
                    else {
                        Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.showToast("No Internet Connection.", context);
                }
            }
        });

        spinner_reportno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and is skipped, so the fields keep their previous
                // text when it is chosen.
                if (i > 0) {
                    HashMap<String, String> map = crossings.get(i);
                    txtReportNo.setText("Report No. - \t" + map.get("ReportNo"));
                    txtChainageFrom.setText(" : " + map.get("ChForm"));
                    txtChainageTo.setText(" : " + map.get("ChTo"));
                    // Quantity is ChTo minus ChForm as integers; for ChForm "120" and ChTo "350"
                    // it shows " : 230". A non-numeric value throws NumberFormatException here.
                    Qty.setText(" : " + ((Integer.parseInt(map.get("ChTo"))) - Integer.parseInt(map.get("ChForm"))));
                    createdDate.setText(" : " + map.get("DateAdded"));
                    txtRemark.setText(" : " + map.get("Remarks"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // get status type here
        switch (userType) {
            case "QCContractor":
                status_type = "QC";
                break;

            case "QCPMC":
                status_type = "PMC";
                break;

            case "QCClient":
                status_type = "Client";
                break;
        }

        // The user's section, this activity and the status type derived above select which
        // crossings come back.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "GetCrossingByActivityID");
        paramMap.put("SectionID", AppUtils.getUserSections(context));
        paramMap.put("activity_id", activityId);
        paramMap.put("status_type", status_type);

        if (AppUtils.checkInternetConnection(context)) {
            final Context context = QCActivity.this.context;

            ProgressDialog localProgressDialog = new ProgressDialog(context);
            localProgressDialog.setCancelable(false);
            localProgressDialog.setMessage("Loading..");
            localProgressDialog.show();

            String str = "https://api.example/API_NEW/" + "crossing_activity_restapi.php";
            RequestQueue l = MyApplicationController.getInstance().getRequestQueue();
            // The listener tag "crossing_activity_restapi.php" is the string onResult matches to
            // start CrossingsTask. This request uses HeaderMapRequest and
            // ProgressErrorAuthListener, unlike the submit path.
            HeaderMapRequest r = new HeaderMapRequest(Request.Method.POST, str
                    , new ProgressJsonMsgResponseListener("crossing_activity_restapi.php", true,  localProgressDialog, context)
                    , new ProgressErrorAuthListener(true, localProgressDialog, context)
                    , paramMap);
            RetryPolicy policy = null;
            policy = new DefaultRetryPolicy(5 * 100000,
                    1,
                    (float) 1);
            r.setRetryPolicy(policy);
            l.add(r);
        }
        else {
            AppUtils.showToast("No Internet Connection.", context);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action-bar up arrow enabled in onCreate closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // update crossing spinner
    public final void updateReportSpinner() {
        // A size of 1 means only the placeholder is left, for example after the last crossing has
        // been approved and removed.
        if (crossings.size() == 1) {
            txtempty.setVisibility(View.VISIBLE);
            layoutDetails.setVisibility(View.GONE);
        } else {
            txtempty.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);
        }

        // A fresh adapter over reportNos makes the spinner show the current list after entries are
        // removed.
        ArrayAdapter<String> reportAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNos);
        // Specify the layout to use when the list of choices appears
        reportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner_reportno.setAdapter(reportAdapter);
    }

    @Override
    public void onArrayResult(JSONArray array, String tag) {
    }

    /**
     * Report numbers shown by the spinner, parallel to crossings. Index 0 holds the placeholder
     * text that the submit check compares against.
     */
    public ArrayList<String> reportNos;
    /**
     * One string map per crossing, with the keys set in CrossingsTask including CrossingID; index
     * 0 is an empty map.
     */
    public ArrayList<HashMap<String, String>> crossings;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true while a connection exists or is being set up. Only the submit handler uses
        // it; onCreate uses AppUtils.checkInternetConnection.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onResult(JSONObject response, String tag) {
        // The button is re-enabled on every reply, whatever tag it carries.
        submit.setEnabled(true);
        try {
            // The tags are the strings passed to the response listeners: the fetch uses the
            // endpoint file name and submit uses UpdateQcStatus.
            if (tag.equals("crossing_activity_restapi.php")) {
                new QCActivity.CrossingsTask(this.context, response).execute();
            } else if (tag.equals("UpdateQcStatus")) {

                // code is compared as a string, so only "200" counts as success. result is itself
                // a JSON string and is parsed a second time.
                if(response.getString("code").equals("200")){

                    JSONObject result = new JSONObject(response.getString("result"));
                    // Here crossing_details is read as a string and shown as the dialog text under
                    // the server's msg title.
                    String crossingDetails = result.getString("crossing_details");
                    String message = result.getString("msg");

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(message)
                            .setMessage(crossingDetails)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // drop the updated crossing from the spinner
                                            crossings.remove(spinner_reportno.getSelectedItemPosition());
                                            // Both removals read the same selected position, which
                                            // has not changed yet because the adapter is replaced
                                            // only afterwards; this keeps the two lists aligned.
                                            reportNos.remove(spinner_reportno.getSelectedItemPosition());
                                            updateReportSpinner();
                                        }
                                    }).show();

                }
                else{
                    JSONObject result = new JSONObject(response.getString("result"));
                    result.getString("response");
                    String responseMessage = result.getString("msg");
                    // Any other code shows the server's msg as a toast and leaves the lists as
                    // they are.
                    AppUtils.showToast(responseMessage, this.context);
                }
            }
            else if (tag.equals("GetDetails"))
            {
                JSONObject jsonObject = null;
                // Each crossing in this branch overwrites the same views, so the last one in the
                // array is what stays shown.
                if(response.getString("code").equals("200")){

                    JSONObject result = new JSONObject(response.getString("result"));
                    JSONArray jsonArray = result.getJSONArray("crossing_details");

                    // show the details and image of each returned crossing
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        String activityName = jsonObject.getString("activity_name");
                        String activityId = jsonObject.getString("activity_id");
                        String planningId = jsonObject.getString("PlanningID");
                        String taskId = jsonObject.getString("TaskID");

                        String reportNo = jsonObject.getString("ReportNo");
                        String chainageFrom = jsonObject.getString("ChForm");
                        String chainageTo = jsonObject.getString("ChTo");
                        String imageData = jsonObject.getString("ImageData");

                        HashMap<String, String> map;
                        // A missing QCStatus, Remarks or DateAdded key ends onResult at once,
                        // leaving the views that earlier crossings filled in place.
                        try {
                            String qcStatus = jsonObject.getString("QCStatus");
                            String remarks = jsonObject.getString("Remarks");
                            String dateAdded = jsonObject.getString("DateAdded");
                            map = new HashMap<>();
                            map.put("activity_name", activityName);
                            map.put("activity_id", activityId);
                            map.put("PlanningID", planningId);
                            map.put("TaskID", taskId);
                            map.put("ReportNo", reportNo);
                            map.put("ChForm", chainageFrom);
                            map.put("ChTo", chainageTo);
                            map.put("QCStatus", qcStatus);
                            map.put("Remarks", remarks);
                            map.put("DateAdded", dateAdded);
                            map.put("ImageData", imageData);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return;
                        }

                        txtReportNo.setText("Report No. - \t" + map.get("ReportNo"));
                        txtChainageFrom.setText(" : " + map.get("ChForm"));
                        txtChainageTo.setText(" : " + map.get("ChTo"));
                        Qty.setText(" : " + ((Integer.parseInt(map.get("ChTo"))) - Integer.parseInt(map.get("ChForm"))));
                        createdDate.setText(" : " + map.get("DateAdded"));
                        txtRemark.setText(" : " + map.get("Remarks"));
                        if(imageData.equals("")){
                            imageView.setVisibility(View.VISIBLE);
                        }
                        // Picasso loads the image asynchronously and shows the launcher icon until
                        // it arrives, scaled and centre-cropped to 400 by 400 pixels.
                        RequestCreator imageRequest = Picasso.get().load(imageData);
                        imageRequest.placeholder(R.mipmap.ic_launcher);
                        imageRequest.resize(400, 400);
                        imageRequest.centerCrop();
                        imageRequest.rotate(0.0F);
                        imageRequest.into(imageView, null);
                    }
                }
                else{
                    JSONObject result = new JSONObject(response.getString("result"));
                    result.getString("response");
                    String responseMessage = result.getString("msg");
                    AppUtils.showToast(responseMessage, this.context);
                }

            }
        } catch (Exception e) {
            // A JSON error in any branch is only logged, and the screen keeps its current state.
            e.printStackTrace();
        }
    }

    /**
     * Parses the fetch reply off the main thread. As an inner class it writes straight into the
     * activity's lists and views in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class CrossingsTask extends AsyncTask<String, String, String> {

        public JSONObject response;
        /**
         * A buffer for this task filled in the background; the shared lists are touched only in
         * onPostExecute, on the main thread.
         */
        public ArrayList<HashMap<String, String>> crossingList = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            crossingList.clear();
        }

        public CrossingsTask(Context context, JSONObject response) {
            this.response = response;
        }

        /**
         * Reads the crossings of the response into the report spinner lists.
         */
        @Override
        public String doInBackground(String... args) {
            try {
                JSONArray jsonArray = null;
                // result is a JSON string nested in the reply and is parsed on its own.
                JSONObject jsonObject = new JSONObject(this.response.getString("result"));
                jsonArray = jsonObject.getJSONArray("crossing_details");

                // add each crossing and its report number
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    String activityName = jsonObject.getString("activity_name");
                    String activityId = jsonObject.getString("activity_id");
                    String planningId = jsonObject.getString("PlanningID");
                    String taskId = jsonObject.getString("TaskID");

                    String reportNo = jsonObject.getString("ReportNo");
                    String chainageFrom = jsonObject.getString("ChForm");
                    String chainageTo = jsonObject.getString("ChTo");
                    String qcStatus = jsonObject.getString("QCStatus");
                    String remarks = jsonObject.getString("Remarks");
                    String dateAdded = jsonObject.getString("DateAdded");
                    // CrossingID is read only here; the submit handler sends it back to identify
                    // the crossing.
                    String crossingId = jsonObject.getString("CrossingID");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("activity_name", activityName);
                    map.put("activity_id", activityId);
                    map.put("PlanningID", planningId);
                    map.put("TaskID", taskId);
                    map.put("ReportNo", reportNo);
                    map.put("ChForm", chainageFrom);
                    map.put("ChTo", chainageTo);
                    map.put("QCStatus", qcStatus);
                    map.put("Remarks", remarks);
                    map.put("DateAdded", dateAdded);
                    map.put("CrossingID", crossingId);
                    Log.e("QCDebug",reportNo);
                    crossingList.add(map);
                }

            } catch (JSONException e) {
                // A missing key stops the loop, but crossings parsed before it stay in
                // crossingList and are still added.
                e.printStackTrace();
                Log.e("QCDebug",e.toString());
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Update crossings spinner
            super.onPostExecute(result);

            // The loop appends after the placeholder without clearing, so index i of crossings and
            // reportNos keeps naming the same crossing.
            for (HashMap<String, String> map : crossingList) {
                crossings.add(map);
                reportNos.add(map.get("ReportNo"));
            }

            // only the placeholder entry means no crossings were returned
            if (reportNos.size() == 1) {
                // In this branch the adapter is not rebuilt, so the spinner keeps the
                // placeholder-only adapter set in onCreate.
                txtempty.setVisibility(View.VISIBLE);
                layoutDetails.setVisibility(View.GONE);
            } else {
                txtempty.setVisibility(View.GONE);
                layoutDetails.setVisibility(View.VISIBLE);

                // Rebuilding the adapter makes the spinner pick up the appended entries, since the
                // earlier adapter is never notified of the change.
                ArrayAdapter<String> reportAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNos);
                // Specify the layout to use when the list of choices appears
                reportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spinner_reportno.setAdapter(reportAdapter);
            }
        }
    }
}
