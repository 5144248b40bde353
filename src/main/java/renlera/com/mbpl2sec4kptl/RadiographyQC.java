/*
 * Runs a radiography QC approval screen. On start it fetches the report numbers for the user's
 * sections into a spinner, picking the endpoint by group type. Choosing a report loads its weld
 * test rows into a list, and submit posts that report with the remark and an approve or reject
 * code. The three requests share one progress dialog and the qcItems and reportNos lists. A
 * successful submit hides the rows and reloads the report numbers. Spinner positions arrive
 * through the view binding, which calls onControlRoomSelected.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.ui.RadiographyDialogListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

public class RadiographyQC extends AppCompatActivity {
    public ImageView backArrow;
    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;
    public Spinner spinnerReportno;

    public ListView QcList;
    public TextView btn_submit;
    public TextView txtEmptyList;
    public LinearLayout layoutRemark;

    public ProgressDialog progressDialog;
    /**
     * Decision code sent as approveconstruct: "1" for approve, "2" for reject. It starts at "1" to
     * match the approve button checked in onCreate.
     */
    public String approveStatus = "1";
    /**
     * Rows for the selected report, one map per weld test with the keys WeldTestID, WeldTestDate,
     * JointID, ReportNo and Remarks. The list adapter holds this same list, so clearing it also
     * empties what is shown.
     */
    public ArrayList<HashMap<String, String>> qcItems;
    /**
     * Spinner entries. Index 0 is always the "Select Report No." placeholder, so a spinner
     * position indexes this list directly.
     */
    public ArrayList reportNos;
    public ArrayList pendingList;

    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radiography_qc);
        context = this;
        // Fills the public view fields through RadiographyQC_ViewBinding, so it has to follow
        // setContentView and come before any listener below touches those fields; it also hooks
        // the spinner to onControlRoomSelected.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);

        qcItems = new ArrayList<>();
        reportNos = new ArrayList<>();
        pendingList = new ArrayList<>();

        // This runs before the change listeners are attached, so no listener fires here;
        // approveStatus already holds "1" from its initializer.
        checkBoxApprove.setChecked(true);

        // The row list stays hidden until a real report number is chosen.
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Endpoint type by group: contractor by default, PMC if the group type contains
                // QCPMC, client if it contains QCClient. The client test runs last, so a group
                // type containing both yields radioclientupdate.
                String type = "radiocontractorupdate";

                if (AppUtils.getGroupType(context).contains("QCPMC")) {
                    type = "radiopmcupdate";
                }
                if (AppUtils.getGroupType(context).contains("QCClient")) {
                    type = "radioclientupdate";
                }
                // This is null while the spinner has no adapter, which holds until the first
                // report-number response arrives.
                if (spinnerReportno.getSelectedItem() == null) {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                    return;
                }
                final Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));
                params.put("ReportNo", spinnerReportno.getSelectedItem().toString());
                params.put("Uremarks", editComment.getText().toString());
                params.put("approveconstruct", approveStatus);


                // Position 0 holds the placeholder text, so this check blocks a submit without a
                // real report.
                if (!spinnerReportno.getSelectedItem().toString().equals("Select Report No.")) {

                    submitQc(context, params);
                    // The button stays disabled until the request answers or fails, and both paths
                    // re-enable it; this keeps a second tap from posting again while the request
                    // is open.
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
                // Only checking a button sets the code. Unchecking does nothing, because checking
                // the other button sets its own value.
                if (isChecked) {
                    approveStatus = "1";
                }
            }
        });
        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    approveStatus = "2";
                }
            }
        });
        loadReportNumbers();
    }

    /**
     * A named listener type, so the anonymous success handler in submitQc can pass itself, as
     * this, to RadiographyDialogListener.
     */
    public interface DialogHandler extends Response.Listener<String> {}

    /**
     * Posts the decision parameters as a form body. On success it reloads the report numbers,
     * hides the row list and shows the server's msg in an alert; a reply that is not JSON with a
     * msg field gives a toast instead. An error dismisses the dialog, re-enables submit and toasts
     * the error text.
     */
    public void submitQc(final Context context, final Map<String, String> params) {
        progressDialog.show();
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        String url = "https://qc-portal.example/API_NEW/mobile_api.php";
        // Request a string response from the provided URL.
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new DialogHandler() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", "3 " + response);
                        progressDialog.dismiss();

                        // Reloading replaces the spinner adapter, so the selection returns to the
                        // placeholder; the list is hidden here to match.
                        loadReportNumbers();
                        btn_submit.setEnabled(true);
                        QcList.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);

                        try {
                            JSONObject obj = new JSONObject(response);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(obj.getString("msg"))
                                    .setPositiveButton("OK", new RadiographyDialogListener(this)).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Unable to read server response", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btn_submit.setEnabled(true);
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends these entries as the URL-encoded POST body.
                return params;
            }
        };

        // Sets a 600000 ms (ten-minute) timeout with one retry. With multiplier 1, Volley doubles
        // the timeout for the retry, to 1200000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1));

        requestQueue.add(strReq);

    }

    /**
     * Rebuilds reportNos as the placeholder followed by each ReportNo from the server's JSON
     * array, then sets a new spinner adapter over that list. The placeholder is added before the
     * request, so a reply that is not an array leaves the spinner with only the placeholder.
     */
    public void loadReportNumbers() {
        reportNos.clear();
        reportNos.add("Select Report No.");
        progressDialog.show();

        RequestQueue requestQueue = AppUtils.newRequestQueue(context);

        // Same group-type rule as the submit handler, using the listing endpoint names.
        String type = "radiographycontractor";
        if (AppUtils.getGroupType(context).contains("QCPMC")) {
            type = "radiographypmc";
        }
        if (AppUtils.getGroupType(context).contains("QCClient")) {
            type = "radiographyclient";
        }
        // Example: a contractor whose sections value is S requests
        // ...mobile_api.php?type=radiographycontractor&SectionID=S.
        String url = "https://qc-portal.example/API_NEW/mobile_api.php?type=" + type + "&SectionID=";
        url = url + AppUtils.getUserSections(context);

        // Request a string response from the provided URL.
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", "1 " + response);
                        try {
                            // Each array element must carry a ReportNo. A missing one ends the
                            // loop, and the entries already added are kept.
                            JSONArray obj = new JSONArray(response);
                            for (int i = 0; i < obj.length(); i++) {
                                reportNos.add(obj.getJSONObject(i).getString("ReportNo"));
                            }
                        } catch (JSONException e) {
                            // not a json array
                        }
                        // A fresh adapter is built on every load and wraps reportNos itself, so
                        // spinner positions index that list.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                android.R.layout.simple_spinner_dropdown_item, reportNos);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerReportno.setAdapter(arrayAdapter);
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                progressDialog.dismiss();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Timeout in ms, number of retries and backoff multiplier
        strReq.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1));

        // Add the request to the RequestQueue.
        requestQueue.add(strReq);
    }

    /**
     * Empties the current rows at once, then fetches the weld tests for reportNo and the user's
     * sections and shows them through a new QcListAdapter over qcItems. An element missing any of
     * the five keys throws, which skips the adapter swap and toasts the exception message.
     */
    public void loadQcList(final String reportNo) {
        qcItems.clear();
        pendingList.clear();
        // The existing adapter wraps qcItems, so this notify after the clear makes the list show
        // empty while the request runs.
        if (QcList.getAdapter() != null) {
            ((BaseAdapter) QcList.getAdapter()).notifyDataSetChanged();
        }

        // The dialog may already be up from loadReportNumbers, so it is shown only when it is not.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        String type = "radiographycontractorview";
        if (AppUtils.getGroupType(context).contains("QCPMC")) {
            type = "radiographypmcview";
        }
        if (AppUtils.getGroupType(context).contains("QCClient")) {
            type = "radiographyclientview";
        }

        RequestQueue requestQueue = AppUtils.newRequestQueue(context);

        // The report number is URL-encoded; for example "R 12/A" is sent as R%2012%2FA.
        String url = "https://qc-portal.example/API_NEW/mobile_api.php?type=" + type + "&ReportNo=" + Uri.encode(reportNo) + "&SectionID=";
        url = url + AppUtils.getUserSections(context);

        // Request a string response from the provided URL.
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", "2" + response);
                        try {
                            JSONArray obj = new JSONArray(response);
                            for (int i = 0; i < obj.length(); i++) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("WeldTestID", obj.getJSONObject(i).getString("WeldTestID"));
                                map.put("WeldTestDate", obj.getJSONObject(i).getString("WeldTestDate"));
                                map.put("JointID", obj.getJSONObject(i).getString("JointID"));
                                map.put("ReportNo", obj.getJSONObject(i).getString("ReportNo"));
                                map.put("Remarks", obj.getJSONObject(i).getString("Remarks"));
                                qcItems.add(map);
                            }

                            QcListAdapter adapter = new QcListAdapter(context, qcItems);

                            adapter.notifyDataSetChanged();
                            QcList.setAdapter(adapter);
                        } catch (JSONException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Add the request to the RequestQueue.
        requestQueue.add(strReq);
    }

    /**
     * Called with the spinner position by the binding's item-selected listener. Position 0 is the
     * placeholder and only hides the list. For example, position 2 loads the rows for
     * reportNos.get(2), the second report the server returned.
     */
    public void onControlRoomSelected(int position) {


        if (position > 0) {
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo", reportNos.get(position).toString());
            loadQcList(reportNos.get(position).toString());
        } else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders each qcItems map as a qc_list_item row labelled Date, Joint ID and Remarks, hiding
     * the fourth label and the length field. It keeps the list it is given, so later changes to
     * that list show after a notify.
     */
    public class QcListAdapter extends BaseAdapter {
        public final ArrayList<HashMap<String, String>> items;


        public QcListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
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
            View row;
            row = getLayoutInflater().inflate(R.layout.qc_list_item, null, true);


            LinearLayout layoutListItem = (LinearLayout) row.findViewById(R.id.layoutListItem);

            // Value fields match the labels set below by position, not by their id names: the
            // first holds the date, the second the joint ID and the third the remarks.
            TextView txtDate = (TextView) row.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtJoint = (TextView) row.findViewById(R.id.txtChainageFrom);
            TextView txtRemarks = (TextView) row.findViewById(R.id.txtChainageTo);
            TextView txtLength = (TextView) row.findViewById(R.id.txtLength);
            TextView txtView1 = (TextView) row.findViewById(R.id.txtView1);
            TextView txtView2 = (TextView) row.findViewById(R.id.txtView2);
            TextView txtView3 = (TextView) row.findViewById(R.id.txtView3);
            TextView txtView4 = (TextView) row.findViewById(R.id.txtView4);

            final HashMap<String, String> item = items.get(position);

            layoutListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            txtView1.setText("Date");
            txtView2.setText("Joint ID");
            txtView3.setText("Remarks");
            txtView4.setText("");

            txtDate.setText(item.get("WeldTestDate"));
            txtJoint.setText(item.get("JointID"));

            // A JSON null read with getString comes back as the text "null", so such remarks show
            // in red as Not Available.
            if (item.get("Remarks").equals("null")) {
                txtRemarks.setText("Not Available");
                txtRemarks.setTextColor(Color.RED);
            } else {
                txtRemarks.setText(item.get("Remarks"));
            }
            txtLength.setVisibility(View.GONE);
            txtView4.setVisibility(View.GONE);

            return row;
        }
    }
}
