/*
 * Lets a QC user pick a report number, view that report's weld test rows and post an approve or
 * reject decision with a remark to the server. onCreate wires the views and listeners, then calls
 * loadReportNumbers to fill the spinner. The spinner binding sends each selection to
 * onControlRoomSelected, which loads rows through loadQcList and shows them with QcListAdapter.
 * submitQc posts the form built by the submit button, then reloads the report numbers and hides
 * the list. The shared progress dialog and approveStatus tie these steps together.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AlertDialog;
import app.util.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util2.AppHelpers;
import app.ui.UTQcDialogListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UT_QCActivity extends AppCompatActivity {

    /**
     * These fields are assigned by the generated view binding during ButterKnife.bind in onCreate,
     * so they are null before that call.
     */
    public ImageView backArrow;
    public Spinner spinnerReportno;
    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;
    public ListView QcList;
    public TextView btn_submit;
    public TextView txtEmptyList;
    public LinearLayout layoutRemark;

    /**
     * Each map holds WeldTestID, WeldTestDate, JointID, ReportNo and Remarks. loadQcList replaces
     * the list object instead of clearing it, so an adapter built earlier keeps its own list.
     */
    public ArrayList<HashMap<String, String>> resultList;
    /**
     * Index 0 is always the "Select Report No." placeholder, so a spinner position is also an
     * index into this list, and position 0 means no report is chosen.
     */
    public ArrayList reportNoList;
    public ProgressDialog progressDialog;
    public Context context;
    /**
     * This value is sent as approveconstruct: "1" for approve and "2" for reject. It starts as "1"
     * to match the approve button that onCreate checks.
     */
    public String approveStatus = "1";
    /**
     * This list is cleared at the start of each loadQcList.
     */
    public ArrayList pendingList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ut__qc);

        context = UT_QCActivity.this;

        // Binding must run before the listener setup below because it assigns backArrow, the
        // spinner and the other view fields, and it hooks the spinner's selection to
        // onControlRoomSelected.
        ButterKnife.bind(this);

        // One dialog is shared by all three requests. It cannot be cancelled, so the user waits
        // for each reply or error.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);

        resultList = new ArrayList<>();
        reportNoList = new ArrayList();
        pendingList = new ArrayList();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The screen starts with approve chosen and no rows shown, which matches approveStatus "1"
        // and the placeholder spinner entry.
        checkBoxApprove.setChecked(true);
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);



        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The request type comes from the group type: QCPMC gives manualpmcupdate, and
                // anything else gives manualcontractorupdate. The next line overrides both with
                // manualclientupdate when the group type contains QCClient. For example, a group
                // type containing both QCPMC and QCClient ends as manualclientupdate, and one
                // containing neither ends as manualcontractorupdate.
                String type = AppUtils.getGroupType(context).contains("QCPMC") ? "manualpmcupdate" : "manualcontractorupdate";
                  type = AppUtils.getGroupType(context).contains("QCClient") ? "manualclientupdate" : type ;

                HashMap<String, String> map = AppHelpers.newSingleEntryMap("type", type);
                map.put("GroupType", AppUtils.getGroupType(context));
                map.put("UserID", AppUtils.getUserId(context));
                map.put("SectionID", AppUtils.getUserSections(context));

                // AppHelpers adds the spinner selection under ReportNo and the trimmed remark
                // under Uremarks.
                AppHelpers.putSpinnerSelection(spinnerReportno,map, "ReportNo");
                AppHelpers.putTrimmedText(editComment, map, "Uremarks");

                map.put("approveconstruct", approveStatus);

                // The form is posted only when a real report is selected. The button is disabled
                // after submitQc queues the request and is enabled again in both of its listeners,
                // so a second tap cannot post while the first request is pending.
                if (!AppHelpers.spinnerEquals(spinnerReportno, "Select Report No."))
                {
                    submitQc(context, map);

                    btn_submit.setEnabled(false);
                }
                else {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }
            }
        });



        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Only a check changes approveStatus and an uncheck leaves it alone, so the value
                 // follows whichever button was checked last.
                 if(isChecked)
                 {
                     approveStatus = "1";
                 }
            }
        });

        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    approveStatus = "2";
                }
            }
        });

        // This runs last so every view and listener is ready before the spinner gets its adapter.
        loadReportNumbers();


    }

    /**
     * Rebuilds the spinner from a GET request. The placeholder goes back first, then each ReportNo
     * in the reply's JSON array is appended in order, and a new adapter is set. For example, a
     * reply holding R1 then R2 gives the items placeholder, R1, R2. The dialog shown here is
     * dismissed in both listeners.
     */
    public void loadReportNumbers()
    {
        reportNoList.clear();
        reportNoList.add("Select Report No.");

        progressDialog.show();

        RequestQueue requestQueue = AppUtils.newRequestQueue(context);



        // This uses the same group-type rule as the submit form, but with the list types
        // manualpmc, manualcontractor and manualclient.
        String type = AppUtils.getGroupType(context).contains("QCPMC") ? "manualpmc" : "manualcontractor";
          type = AppUtils.getGroupType(context).contains("QCClient") ? "manualclient" : type ;

        StringBuilder urlBuilder = AppHelpers.buildThree("https://pipeline.example/api/mobile_api.php?type=", type, "&SectionID=");

        // AppHelpers.appendLibraryInfo finishes the URL from the context and this builder.
        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppHelpers.logTwo("1 ", response, "response");

                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                reportNoList.add(jsonArray.getJSONObject(i).getString("ReportNo"));

                            }
                        } catch (JSONException e) {
                            // a malformed reply leaves only the placeholder entry
                        }

                        // The adapter reads reportNoList directly, so spinner positions match the
                        // list indexes used in onControlRoomSelected.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(),
                                android.R.layout.simple_spinner_dropdown_item, reportNoList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerReportno.setAdapter(arrayAdapter);


                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String body = error.getMessage();
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        });
        // The first attempt times out after 100 s. With a multiplier of 1.0, Volley doubles the
        // timeout on each of the 2 retries, to 200 s and then 400 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,2, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the rows of one report with a GET request and shows them in QcList. Each element of
     * the reply's JSON array becomes one map in resultList, and a new QcListAdapter is set on that
     * list.
     */
    public void loadQcList(String reportno)
    {
        // A new list object is used so the adapter from an earlier report keeps its own data until
        // it is replaced.
        resultList = new ArrayList<>();
        pendingList.clear();
        // The check skips calling show again when another request has already put the dialog up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        String type = AppUtils.getGroupType(context).contains("QCPMC") ? "manualpmcview" : "manualcontractorview";
          type = AppUtils.getGroupType(context).contains("QCClient") ? "manualclientview" : type ;


        RequestQueue requestQueue = AppUtils.newRequestQueue(context);

        // The report number is encoded before it goes into the query. For example, "R 1/2" becomes
        // "R%201%2F2", so spaces and slashes do not break the URL.
        StringBuilder urlBuilder = AppHelpers.buildFiveStrings("https://pipeline.example/api/mobile_api.php?type=", type, "&ReportNo=", Uri.encode(reportno), "&SectionID=");

        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        AppHelpers.logTwo("2", response, "response");

                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                JSONObject qcJson = jsonArray.getJSONObject(i);

                                // getString throws if any of these five keys is missing, which
                                // abandons the whole list: no adapter is set and a JSON error
                                // toast is shown. A JSON null is returned as the string "null",
                                // which the adapter checks for Remarks.
                                hashMap.put("WeldTestID", qcJson.getString("WeldTestID"));
                                hashMap.put("WeldTestDate", qcJson.getString("WeldTestDate"));
                                hashMap.put("JointID", qcJson.getString("JointID"));
                                hashMap.put("ReportNo", qcJson.getString("ReportNo"));
                                hashMap.put("Remarks", qcJson.getString("Remarks"));

                                resultList.add(hashMap);


                            }

                            // The adapter holds a reference to resultList itself, not a copy.
                            QcListAdapter qcListAdapter = new QcListAdapter(context, resultList);


                            qcListAdapter.notifyDataSetChanged();

                            QcList.setAdapter(qcListAdapter);

                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }

                        // The dialog is dismissed after both a parsed reply and a parse failure.
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();

                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);

            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,2, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Position 0 is the placeholder, so it hides the list and shows the empty text. Any higher
     * position loads that report's rows. For example, position 2 with items placeholder, R1, R2
     * loads R2.
     */
    public void onControlRoomSelected(int position){
        if (position > 0){
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);


            Log.e("reportNameNo",reportNoList.get(position).toString());

            loadQcList(reportNoList.get(position).toString());

        }else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows one row per map in listData. It reuses a generic row layout whose fields are
     * relabelled for date, joint ID and remarks.
     */
    public class QcListAdapter extends BaseAdapter {

        public final ArrayList<HashMap<String, String>> listData;

        public QcListAdapter(Context applicationContext, ArrayList<HashMap<String, String>> result){
            listData = result;
        }

        @Override
        public int getCount() {
            // The row count equals the number of maps passed in, so an empty reply gives an empty
            // list.
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call.
            View view = getLayoutInflater().inflate(R.layout.qc_list_item, null, true);

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layoutListItem);

            TextView sheetNo = (TextView) view.findViewById(R.id.txtAlignment_SheetNo);
            TextView chainFrom = (TextView) view.findViewById(R.id.txtChainageFrom);
            TextView chainTo = (TextView) view.findViewById(R.id.txtChainageTo);
            TextView length = (TextView) view.findViewById(R.id.txtLength);

            TextView view1 = (TextView) view.findViewById(R.id.txtView1);
            TextView view2 = (TextView) view.findViewById(R.id.txtView2);
            TextView view3 = (TextView) view.findViewById(R.id.txtView3);
            TextView view4 = (TextView) view.findViewById(R.id.txtView4);


            HashMap map = listData.get(position);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The row layout's generic captions are replaced with labels for the three values
            // shown, and the fourth caption is blanked.
            view1.setText("Date");
            view2.setText("Joint ID");
            view3.setText("Remarks");
            view4.setText("");


            sheetNo.setText((String)map.get("WeldTestDate"));
            chainFrom.setText((String)map.get("JointID"));
            // org.json turns a JSON null into the string "null", so a missing remark shows "Not
            // Available" in red instead of the literal text.
            if (map.get("Remarks").equals("null")){
                chainTo.setText("Not Available");
                chainTo.setTextColor( Color.RED);
            }else chainTo.setText((String)map.get("Remarks"));

            // The fourth value and its caption are hidden, so each row shows only three pairs.
            length.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);



            return view;
        }
    }

    /**
     * This interface is used as the response listener's type, so `this` inside onResponse is a
     * DialogTask when it is handed to UTQcDialogListener.
     */
    public interface DialogTask extends Response.Listener<String> {}

    /**
     * Posts the approval form to the API. On a reply, it resets the screen and shows either the
     * server's msg in a dialog or a toast. On an error, it re-enables the submit button and shows
     * a toast built from the error.
     */
    public void submitQc(final Context context, final Map<String,String> params) {

        progressDialog.show();

        // The context must be an Activity or this cast throws. The activity passes itself from the
        // submit listener.
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);

        String url = "https://pipeline.example/api/mobile_api.php";

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new DialogTask() {
            @Override
            public void onResponse(String response) {

                AppHelpers.logTwo("3 ", response, "response");
                progressDialog.dismiss();
                // Reloading shows the progress dialog again and rebuilds the spinner from the
                // placeholder, so the user picks a report afresh.
                loadReportNumbers();
                btn_submit.setEnabled(true);
                QcList.setVisibility(View.GONE);
                txtEmptyList.setVisibility(View.VISIBLE);

                try {

                     // A JSON object reply with a msg key is shown in a dialog with an OK button.
                     JSONObject jsonObject = new JSONObject(response);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(jsonObject.getString("msg"));
                    UTQcDialogListener listener = new UTQcDialogListener(this);
                    builder.setPositiveButton("OK", listener);
                    builder.show();

                } catch (Exception e) {
                    e.printStackTrace();

                    // Any failure above, such as a plain-text reply or a missing msg, falls back
                    // to a toast. A reply of "0" shows "Updated Successfully!", and any other
                    // reply is shown as received.
                    Toast messageAlert = response.equalsIgnoreCase("0") ? Toast.makeText(context,"Updated Successfully!",Toast.LENGTH_SHORT): Toast.makeText(context,response,Toast.LENGTH_SHORT);

                    messageAlert.show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btn_submit.setEnabled(true);
                AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends these entries as the form body of the POST.
                return params;
            }
        };
        // The first attempt times out after 600 s. With one retry and a multiplier of 1.0, the
        // second attempt waits up to 1200 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000,1, 1.0f));
        requestQueue.add(stringRequest);
    }

}
