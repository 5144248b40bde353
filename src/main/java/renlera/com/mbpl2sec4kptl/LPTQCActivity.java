/*
 * Shows a quality-check review screen that fetches report numbers from a web API into a spinner,
 * fetches the rows of the chosen report into a list, and posts an approve or reject decision with
 * a remark. The user's group type picks the API "type" for all three calls: PMC, contractor, or
 * client, with client winning. Position 0 of reportNoList is a placeholder, so spinner positions
 * match list indexes and only positions above 0 are real reports. The radio buttons write
 * approveConstruct, and the submit handler reads it. A successful submit reloads the report
 * numbers and hides the list.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import app.util2.AppHelpers;
import app.ui.NoOpDialogListener2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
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

public class LPTQCActivity extends AppCompatActivity {

    /**
     * Rows for the chosen report, one map per JSON object. The same list object is handed to
     * QcListAdapter, so clearing it here empties the adapter that is shown.
     */
    public ArrayList<HashMap<String, String>> qcItems;
    public ArrayList reportNoList;
    public ProgressDialog progressDialog;
    public Context context;
    public ArrayList items;
    /**
     * "1" means approve and "2" means reject. It starts as "1" to match the approve button that
     * onCreate checks.
     */
    public String approveConstruct = "1";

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
     * Shows the rows of one report. It clears the old rows first, then replaces the adapter only
     * when the GET reply parses fully.
     */
    public void loadQcItems(String ReportNo) {
        qcItems.clear();
        // The adapter shares qcItems, so after the clear above the ListView must be told at once,
        // or its cached row count would no longer match the adapter.
        if (QcList.getAdapter() instanceof QcListAdapter) {
            ((QcListAdapter) QcList.getAdapter()).notifyDataSetChanged();
        }
        items.clear();
        // The dialog may already be up from another call, so it is only shown when hidden.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        String qctype ="";
        // The client check below runs last and overrides, so a group type containing both "QCPMC"
        // and "QCClient" sends "lptclientview".
        if(AppUtils.getGroupType(context).contains("QCPMC")){
            qctype = "lptpmcview";
        }else{
            qctype = "lptcontractorview";
        }

        if(AppUtils.getGroupType(context).contains("QCClient")){
            qctype = "lptclientview";
        }


        RequestQueue requestQueue = AppUtils.newRequestQueue(context);
        StringBuilder reqBuilder = new StringBuilder("https://qc-portal.example/API_NEW/mobile_api.php");
        reqBuilder.append("?type=").append(qctype)
                .append("&ReportNo=").append(Uri.encode(ReportNo))
                .append("&SectionID=");
        String url = AppHelpers.appendLibraryInfo(context, reqBuilder);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        AppHelpers.logTwo("2", response, "response");
                        try {
                            JSONArray reportNoRes = new JSONArray(response);

                            for (int i = 0; i < reportNoRes.length(); i++) {

                                HashMap<String, String> qcItemsHashMap = new HashMap<>();

                                // getString throws JSONException when any of these four keys is
                                // missing. Rows added before the bad one stay in qcItems, but the
                                // catch skips setAdapter.
                                qcItemsHashMap.put("ReportDate", reportNoRes.getJSONObject(i).getString("ReportDate"));
                                qcItemsHashMap.put("Joint", reportNoRes.getJSONObject(i).getString("Joint"));
                                qcItemsHashMap.put("ReportNo", reportNoRes.getJSONObject(i).getString("ReportNo"));
                                qcItemsHashMap.put("Remarks", reportNoRes.getJSONObject(i).getString("Remarks"));
                                qcItems.add(qcItemsHashMap);
                            }
                            QcListAdapter adapter = new QcListAdapter(context, qcItems);

                            adapter.notifyDataSetChanged();


                            // A new adapter is set on each successful load. It wraps qcItems
                            // itself, not a copy.
                            QcList.setAdapter(adapter);

                        } catch (JSONException exp) {
                            AppHelpers.showJsonErrorToast(exp, context, Toast.LENGTH_SHORT);
                        }
                        // This runs after both the success path and the JSON-error path, so the
                        // dialog always closes once a reply arrives.
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        });
        // Volley adds the current timeout times the multiplier on each retry. With 1.0 the timeout
        // doubles: 100 s, then 200 s, then 400 s, over up to three attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the spinner entries, with the placeholder always first, then every "ReportNo" the
     * API returns for the user's group. It is called from onCreate and after each successful
     * submit.
     */
    public void loadReportNumbers() {
        reportNoList.clear();
        // This placeholder at index 0 is what the position > 0 check in onControlRoomSelected and
        // the spinnerEquals check in the submit handler rely on.
        reportNoList.add("Select Report No.");
        progressDialog.show();



        RequestQueue requestQueue = AppUtils.newRequestQueue(context);

        String qctype ="";
        if(AppUtils.getGroupType(context).contains("QCPMC")){
            qctype = "lptpmc";
        }else{
            qctype = "lptcontractor";
        }

        if(AppUtils.getGroupType(context).contains("QCClient")){
            qctype = "lptclient";
        }

        StringBuilder reqBuilder = new StringBuilder("https://qc-portal.example/API_NEW/mobile_api.php");
        reqBuilder.append("?type=").append(qctype)
                .append("&SectionID=");
        String url = AppHelpers.appendLibraryInfo(context, reqBuilder);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        AppHelpers.logTwo("1 ", response, "response");
                        try {
                            JSONArray reportNoRes = new JSONArray(response);

                            for (int i = 0; i < reportNoRes.length(); i++) {
                                reportNoList.add(reportNoRes.getJSONObject(i).getString("ReportNo"));
                            }
                        } catch (JSONException exp) {
                            // ignored: the spinner keeps whatever was parsed so far
                        }
                        // The adapter is built even after a parse error, so the spinner shows the
                        // placeholder plus any numbers read before the failure.
                        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(
                                getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNoList);

                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerReportno.setAdapter(spinnerArrayAdapter);
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = error.getMessage();

                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);

            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));

        requestQueue.add(stringRequest);

    }

    /**
     * Posts the decision fields in reportParams and reports the server's "msg" in a dialog. Both
     * callbacks re-enable btn_submit, which the submit handler disables.
     */
    public void submitApproval(final Context context, final Map<String, String> reportParams) {
        progressDialog.show();

        // The cast requires the caller to pass an Activity. onCreate's handler passes the activity
        // itself.
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://qc-portal.example/API_NEW/mobile_api.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                AppHelpers.logTwo("3 ", response, "response");
                progressDialog.dismiss();
                // Reloading puts the placeholder back in the spinner, and the list is hidden below
                // to match.
                loadReportNumbers();
                btn_submit.setEnabled(true);
                QcList.setVisibility(View.GONE);
                txtEmptyList.setVisibility(View.VISIBLE);
                try {

                    JSONObject respObject = new JSONObject(response);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(respObject.getString("msg"));
                    builder.setPositiveButton("OK", new NoOpDialogListener2());

                    builder.show();
                } catch (Exception exp) {
                    exp.printStackTrace();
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
        }
        ) {
            // Volley calls getParams to form-encode the POST body, so the caller's map is sent as
            // given.
            @Override
            public Map<String, String> getParams() {
                return reportParams;
            }
        };
        // DEFAULT_MAX_RETRIES is 1 in Volley, so with the doubling rule this allows a 600 s
        // attempt and then a 1200 s one.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f));

        requestQueue.add(strRequest);

    }

    /**
     * Called by the spinner's selection listener. The position indexes reportNoList directly,
     * because that list backs the spinner adapter.
     */
    public void onControlRoomSelected(int position) {

        if (position > 0) {

            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo", reportNoList.get(position).toString());
            loadQcItems(reportNoList.get(position).toString());

        } else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpt_qc);
        // context must be set before anything uses it. ButterKnife.bind then fills the view fields
        // and attaches the spinner listener.
        context = this;
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(LPTQCActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        qcItems = new ArrayList<>();
        reportNoList = new ArrayList();
        items = new ArrayList();


        backArrow.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             finish();
                                         }
                                     }
        );

        // This matches the initial approveConstruct of "1", so an untouched form submits an
        // approval.
        checkBoxApprove.setChecked(true);
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String qctype ="";
                // The same order of group checks as in the load methods, with client last so it
                // overrides.
                if(AppUtils.getGroupType(context).contains("QCPMC")){
                    qctype = "lptpmcupdate";
                }else{
                    qctype = "lptcontractorupdate";
                }

                if(AppUtils.getGroupType(context).contains("QCClient")){
                    qctype = "lptclientupdate";
                }

                Map<String, String> reportParams = AppHelpers.newSingleEntryMap("type", qctype);
                reportParams.put("GroupType", AppUtils.getGroupType(context));
                reportParams.put("UserID", AppUtils.getUserId(context));
                reportParams.put("SectionID", AppUtils.getUserSections(context));
                AppHelpers.putSpinnerSelection(spinnerReportno, reportParams, "ReportNo");
                AppHelpers.putTrimmedText(editComment, reportParams, "Uremarks");
                reportParams.put("approveconstruct", approveConstruct);
                // Nothing is sent while the placeholder is selected. The button stays disabled
                // until submitApproval's success or error callback enables it again, which blocks
                // double submits.
                if (!AppHelpers.spinnerEquals(spinnerReportno, "Select Report No.")) {

                    submitApproval(context, reportParams);
                    btn_submit.setEnabled(false);
                } else {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button writes the value. Without this check, the
                // unchecking of the other button would overwrite it.
                if (isChecked) {
                    approveConstruct = "1";
                }
            }
        });
        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    approveConstruct = "2";
                }
            }
        });
        loadReportNumbers();

    }

    /**
     * Shows each qcItems map as one row with a date, joint and remark. The fourth field pair is
     * hidden.
     */
    public class QcListAdapter extends BaseAdapter {
        public final ArrayList<HashMap<String, String>> items;

        public QcListAdapter(Context c, ArrayList<HashMap<String, String>> itms) {
            super();
            items = itms;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call, and convertView is ignored.
            LayoutInflater mInflater = getLayoutInflater();
            View view = mInflater.inflate(R.layout.qc_list_item,
                    null, true);


            LinearLayout layoutItem = view.findViewById(R.id.layoutListItem);
            // The view IDs are reused from another layout, and the labels set below give them
            // their meaning here.
            TextView dateView = view.findViewById(R.id.txtAlignment_SheetNo);
            TextView jointView = view.findViewById(R.id.txtChainageFrom);
            TextView remarkView = view.findViewById(R.id.txtChainageTo);
            TextView reportView = view.findViewById(R.id.txtLength);
            TextView txtView1 = view.findViewById(R.id.txtView1);
            TextView txtView2 = view.findViewById(R.id.txtView2);
            TextView txtView3 = view.findViewById(R.id.txtView3);
            TextView txtView4 = view.findViewById(R.id.txtView4);


            HashMap<String, String> tempList = items.get(position);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            txtView1.setText("Date");
            txtView2.setText("Joint ID");
            txtView3.setText("Remarks");
            txtView4.setText("");
            dateView.setText(tempList.get("ReportDate"));
            jointView.setText(tempList.get("Joint"));

            // Android's org.json returns the text "null" from getString for a JSON null, so this
            // shows a red "Not Available" instead. A missing "Remarks" key never reaches this
            // point, because parsing fails first.
            if (tempList.get("Remarks").equals("null")) {
                remarkView.setText("Not Available");
                remarkView.setTextColor(Color.RED);
            } else {
                remarkView.setText(tempList.get("Remarks"));
            }
            reportView.setVisibility(View.GONE);
            txtView4.setVisibility(View.GONE);
            return view;
        }
    }
}
