/*
 * Drives a quality-check screen for NOC reports. It loads the report numbers for the signed-in
 * user's group, lists the rows of the report picked in the spinner, and posts an approve or reject
 * decision with a remark. The endpoint type in every request comes from the stored group type:
 * QCClient takes precedence over QCPMC, and any other group is treated as contractor. Fields hold
 * the state shared across the network callbacks: reportNoList feeds the spinner, qcRows feeds the
 * list adapter, approveValue follows the radio buttons, and one progress dialog covers all three
 * requests.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

public class NocQCActivity extends AppCompatActivity {
    public ImageView backArrow;
    public Spinner spinnerReportno;
    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;
    public ListView QcList;
    public TextView btn_submit;
    public TextView txtEmptyList;
    public LinearLayout layoutRemark;
    public Context context;
    /**
     * Always starts with the placeholder "Select Report No." at index 0, so spinner position 0
     * means no report is chosen; loadReportNos rebuilds it in that order.
     */
    public ArrayList reportNoList;
    public ProgressDialog progressDialog;
    /**
     * Replaced by a new list on every loadQcRows call, so an adapter built earlier keeps its own
     * rows.
     */
    public ArrayList<HashMap<String, String>> qcRows;
    public ArrayList tempList;
    /**
     * Holds "1" while approve is the last radio checked and "2" after reject is checked; it starts
     * at "1" to match approve being checked in onCreate.
     */
    public String approveValue = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noc_qc);
        context = this;
        // Binding has to come before the listener setup below, since those calls dereference the
        // bound fields.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        // Not cancellable, so the user cannot dismiss it while a request runs; each request
        // dismisses it in both its success and error callbacks.
        progressDialog.setCancelable(false);
        qcRows = new ArrayList<>();
        reportNoList = new ArrayList<>();
        tempList = new ArrayList<>();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This runs before the listener is attached, so it fires no onCheckedChanged;
        // approveValue's initializer already supplies the matching "1".
        checkBoxApprove.setChecked(true);
        // The list stays hidden behind the empty-list text until a real report is selected.
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update type is picked in two steps: QCPMC gives nocpmcupdate and anything
                // else gives noccontractorupdate, then QCClient overrides both with
                // nocclientupdate. A group type containing both QCPMC and QCClient therefore sends
                // nocclientupdate.
                String pmcOrContractorType = AppUtils.getGroupType(context).contains("QCPMC") ? "nocpmcupdate" : "noccontractorupdate";
                HashMap params = AppHelpers.newSingleEntryMap("type",
                        AppUtils.getGroupType(context).contains("QCClient") ? "nocclientupdate" : pmcOrContractorType);
                params.put("GroupType",AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID",AppUtils.getUserSections(context));
                // params are filled before the placeholder check below, so an early return simply
                // discards them without sending anything.
                AppHelpers.putSpinnerSelection(NocQCActivity.this.spinnerReportno, params, "ReportNo");
                AppHelpers.putTrimmedText(NocQCActivity.this.editComment, params, "Uremarks");
                params.put("approveconstruct", approveValue);
                if (AppHelpers.spinnerEquals(spinnerReportno, "Select Report No.")) {
                    Toast.makeText(NocQCActivity.this.context, "Select Report No.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled once the request is queued, and both callbacks in
                // submitUpdate enable it again, so no second submit can start while one is in
                // flight.
                NocQCActivity.this.submitUpdate(NocQCActivity.this.context, params);
                NocQCActivity.this.btn_submit.setEnabled(false);
            }
        });
        // Only checking writes a value and unchecking is ignored, so approveValue keeps whichever
        // of the two was checked last.
        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) approveValue = "1";
            }
        });
        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) approveValue = "2";
            }
        });
        loadReportNos();
    }

    /**
     * Posts params as form fields and, on a successful response, refreshes the report numbers and
     * hides the row list. The cast to Activity means context must be an Activity; onCreate passes
     * the activity itself.
     */
    public void submitUpdate(final Context context, final Map<String, String> params) {
        this.progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue((Activity) context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://pipeline.example/API_NEW/mobile_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        AppHelpers.logTwo("3 ", result, "response");
                        NocQCActivity.this.progressDialog.dismiss();
                        // Reloading shows the progress dialog again right after it was dismissed
                        // and resets the spinner to a fresh list that starts with the placeholder.
                        NocQCActivity.this.loadReportNos();
                        NocQCActivity.this.btn_submit.setEnabled(true);
                        QcList.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);

                        // A reply that is not JSON or lacks msg only prints a stack trace; the UI
                        // reset above has already happened by then.
                        try {
                            Toast.makeText(context, new JSONObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("API_ERROR", error.toString());
                        NocQCActivity.this.btn_submit.setEnabled(true);
                        NocQCActivity.this.progressDialog.dismiss();
                        AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
                    }
                }) {
            // Volley calls getParams to build the POST body, so the map passed in is read when the
            // request is dispatched.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // Timeout of 600000 ms with one retry; with a backoff multiplier of 1.0, Volley doubles
        // the timeout for the retry, to 1200000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
        queue.add(request);
    }

    /**
     * Rebuilds the report-number spinner from the server. The list is cleared and the placeholder
     * re-added at once, before the request, and the fetched numbers are appended in the response
     * callback.
     */
    public void loadReportNos() {
        this.reportNoList.clear();
        this.reportNoList.add("Select Report No.");
        this.progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(context);

        String groupTypeAPI;
        String GroupType = AppUtils.getGroupType(context);
        // Same precedence as the submit path: QCPMC selects nocpmc, any other group selects
        // noccontractor, and QCClient overrides either to nocclient.
        if (!GroupType.contains("QCPMC")) {
            groupTypeAPI="noccontractor";
        }else{
            groupTypeAPI="nocpmc";
        }
        if (GroupType.contains("QCClient")) {
            groupTypeAPI="nocclient";
        }
        // The URL ends in "&SectionID=" here and is passed through appendLibraryInfo before use.
        StringBuilder apiUrl = AppHelpers.buildThree("https://pipeline.example/API_NEW/mobile_api.php?type=", groupTypeAPI, "&SectionID=");
        String urlWithLibraryInfo = AppHelpers.appendLibraryInfo(context, apiUrl);

        StringRequest request = new StringRequest(Request.Method.GET, urlWithLibraryInfo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        AppHelpers.logTwo("1 ", result, "response");
                        try {
                            // Each element must be an object with a ReportNo string; a malformed
                            // element stops the loop, but the entries read before it are kept.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NocQCActivity.this.reportNoList.add(jsonArray.getJSONObject(i).getString("ReportNo"));
                            }
                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }
                        // The adapter is built even after a parse error, so the spinner then shows
                        // the placeholder plus whatever was parsed.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(NocQCActivity.this.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, NocQCActivity.this.reportNoList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        NocQCActivity.this.spinnerReportno.setAdapter(arrayAdapter);
                        NocQCActivity.this.progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        NocQCActivity.this.progressDialog.dismiss();
                        AppHelpers.showMessageToast(error, NocQCActivity.this.context, Toast.LENGTH_SHORT);
                    }
                });
        // 100000 ms timeout with two retries; the multiplier of 1.0 doubles the timeout on each
        // retry, so the attempts wait 100000, 200000 and 400000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        queue.add(request);
    }

    /**
     * Called from the spinner's item-selected listener. Position 0 is the placeholder, so only
     * positions above 0 show the list and fetch the rows for the chosen report number.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);

            Log.e("reportNameNo",reportNoList.get(position).toString());
            NocQCActivity.this.loadQcRows(reportNoList.get(position).toString());
        } else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches and shows the rows of one report. The isShowing check avoids calling show on a
     * dialog that is already open, for example when loadReportNos has just shown it.
     */
    public void loadQcRows(String Value) {
        qcRows = new ArrayList<>();
        tempList.clear();
        String value=Value;
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }

        String groupTypeAPI;
        String GroupType = AppUtils.getGroupType(context);
        if (!GroupType.contains("QCPMC")) {
            groupTypeAPI="noccontractorview";
        }else{
            groupTypeAPI="nocpmcview";
        }
        if (GroupType.contains("QCClient")) {
            groupTypeAPI="nocclientview";
        }

        RequestQueue queue = AppUtils.newRequestQueue(context);
        // The report number is encoded with Uri.encode, so a value like "R 1/2" goes into the
        // query as "R%201%2F2".
        StringBuilder apiUrl = AppHelpers.buildFiveStrings("https://pipeline.example/API_NEW/mobile_api.php?type=", groupTypeAPI, "&ReportNo=", Uri.encode(value), "&SectionID=");
        String urlWithLibraryInfo = AppHelpers.appendLibraryInfo(context, apiUrl);
        // No retry policy is set on this request, so Volley's default applies.
        StringRequest request = new StringRequest(Request.Method.GET, urlWithLibraryInfo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        AppHelpers.logTwo("2", result, "response");
                        try {
                            // Every element needs all five keys. A missing key throws
                            // JSONException, which skips setting the adapter, so the list keeps
                            // whatever adapter it had before.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HashMap<String, String> temp = new HashMap<>();
                                temp.put("ReportDate", jsonArray.getJSONObject(i).getString("ReportDate"));
                                temp.put("ChainageFrom", jsonArray.getJSONObject(i).getString("ChainageFrom"));
                                temp.put("ChainageTo", jsonArray.getJSONObject(i).getString("ChainageTo"));
                                temp.put("ReportNo", jsonArray.getJSONObject(i).getString("ReportNo"));
                                temp.put("Remarks", jsonArray.getJSONObject(i).getString("Remarks"));
                                qcRows.add(temp);
                            }
                            QcListAdapter adapter = new QcListAdapter(context, qcRows);
                            adapter.notifyDataSetChanged();
                            QcList.setAdapter(adapter);
                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }
                        NocQCActivity.this.progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NocQCActivity.this.progressDialog.dismiss();
                        AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
                    }
                });
        queue.add(request);
    }

    /**
     * Renders each QC row with three visible values: the report date, then chainage from and
     * chainage to. ReportNo and Remarks are stored in the row maps but not shown here.
     */
    public class QcListAdapter extends BaseAdapter {
        public final ArrayList<HashMap<String, String>> qcrows;

        public QcListAdapter(Context context1, ArrayList<HashMap<String, String>> qcrows1) {
            this.qcrows = qcrows1;
        }

        @Override
        public int getCount() {
            return this.qcrows.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated for every position; the view argument passed in is not
            // reused.
            View row = NocQCActivity.this.getLayoutInflater().inflate(R.layout.qc_list_item, null, true);
            LinearLayout list=(LinearLayout)row.findViewById(R.id.layoutListItem);
            TextView txtAlignmentSheetNo = (TextView) row.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtChainageFrom = (TextView) row.findViewById(R.id.txtChainageFrom);
            TextView txtChainageTo = (TextView) row.findViewById(R.id.txtChainageTo);
            TextView txtSectionLength = (TextView) row.findViewById(R.id.txtLength);
            TextView txtprevView1 = (TextView) row.findViewById(R.id.txtView1);
            TextView txtprevView2 = (TextView) row.findViewById(R.id.txtView2);
            TextView txtprevView3 = (TextView) row.findViewById(R.id.txtView3);
            TextView txtprevView4 = (TextView) row.findViewById(R.id.txtView4);


            final HashMap<String, String> temp = this.qcrows.get(i);
            list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The label views are rewritten for each row; the fourth label is blanked and hidden
            // along with the length field, leaving three label and value pairs.
            txtprevView1.setText("Date");
            txtprevView2.setText("ChainageFrom");
            txtprevView3.setText("ChainageTo");
            txtprevView4.setText("");

            // txtAlignmentSheetNo shows the report date here, since the row maps hold no sheet
            // number key.
            txtAlignmentSheetNo.setText(temp.get("ReportDate"));
            txtChainageFrom.setText(temp.get("ChainageFrom"));
            txtChainageTo.setText(temp.get("ChainageTo"));
            txtSectionLength.setVisibility(View.GONE);
            txtprevView4.setVisibility(View.GONE);
            return row;

        }
    }
}
