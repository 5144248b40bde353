/*
 * Lets a QC user pick a bending report, view its rows and send an approve or reject decision with
 * a remark. loadReportNos fills the report spinner from a GET request, and onControlRoomSelected
 * passes the chosen number to loadReport. loadReport fills qcItems, which QcListAdapter reads
 * directly. The submit button posts the decision through submitUpdate, and BendingQcDialogHandler
 * then resets the screen and reloads the report numbers. The request type in each of the three
 * calls is picked the same way, from the user's group type.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import app.ui.BendingQcClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

public class BendingQC extends AppCompatActivity {
    public ImageView backArrow;
    public Spinner spinnerReportno;
    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;
    public ListView bendigQcList;
    public TextView btn_submit;
    public TextView txtEmptyList;
    public LinearLayout layoutRemark;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Spinner data. loadReportNos always puts the "Select Report No." placeholder at index 0, so a
     * spinner position indexes this list directly.
     */
    public ArrayList<String> reportNos;
    /**
     * Rows of the open report, one map per JSON object with the keys BendingDate, Chainage,
     * PipeNo, BendDegree and Remarks. QcListAdapter reads this list each time instead of holding a
     * copy.
     */
    public ArrayList<HashMap<String, String>> qcItems;
    /**
     * Sent as approveconstruct: "1" while Approve is checked and "2" once Reject is checked.
     */
    public String approveState = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bending_qc);
        context = this;
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        reportNos = new ArrayList<>();
        qcItems = new ArrayList<>();

        // Matches the initial "1" in approveState, so a submit without touching the radios sends
        // an approval.
        checkBoxApprove.setChecked(true);
        // No report is chosen yet, so the empty-list text is shown in place of the list.
        bendigQcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItem is null while the spinner has no adapter, that is, until the
                // first report-number response has been handled.
                if (spinnerReportno.getSelectedItem() == null) {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String type = "bendingcontractorupdate";
                // The QCClient check runs second, so a group type containing both "QCPMC" and
                // "QCClient" posts bendingclientupdate. Any other group keeps the contractor type.
                // loadReportNos and loadReport pick their types by the same rule.
                if (AppUtils.getGroupType(context).contains("QCPMC")) {
                    type = "bendingpmcupdate";
                }
                if (AppUtils.getGroupType(context).contains("QCClient")) {
                    type = "bendingclientupdate";
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));
                params.put("ReportNo", spinnerReportno.getSelectedItem().toString());
                params.put("Uremarks", editComment.getText().toString().trim());
                params.put("approveconstruct", approveState);

                // The placeholder at index 0 is a real spinner item, so it passes the null check
                // above and has to be rejected here.
                if (!spinnerReportno.getSelectedItem().toString().equals("Select Report No.")) {
                    submitUpdate(params);
                    // Stays disabled until the response or error handler re-enables it, so
                    // repeated taps cannot post the same decision again while the request runs.
                    btn_submit.setEnabled(false);
                } else {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each radio listener acts only on becoming checked; the false callback of the button
        // being unchecked changes nothing.
        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    approveState = "1";
                }
            }
        });
        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    approveState = "2";
                }
            }
        });

        loadReportNos();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadReportNos() {
        // The list is rebuilt on every call, including after each submit, so no number from an
        // earlier load remains and the placeholder stays at index 0.
        reportNos.clear();
        reportNos.add("Select Report No.");
        progressDialog.show();

        String type = "bendingcontractor";
        if (AppUtils.getGroupType(context).contains("QCPMC")) {
            type = "bendingpmc";
        }
        if (AppUtils.getGroupType(context).contains("QCClient")) {
            type = "bendingclient";
        }
        // SectionID limits the list to the user's sections; the type follows the same group rule
        // as in the submit handler.
        String url = "https://plant-qc.example/API_NEW/mobile_api.php?type=" + type + "&SectionID=" + AppUtils.getUserSections(context);

        RequestQueue queue = AppUtils.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Expects a JSON array of objects, each with a ReportNo string. On a parse error,
                // the numbers read before the failing element stay in the list and are still
                // shown.
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        reportNos.add(array.getJSONObject(i).getString("ReportNo"));
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // A new adapter over reportNos is set on every load, which puts the spinner back
                // on the placeholder at position 0.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNos);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerReportno.setAdapter(adapter);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Each attempt has a 100000 ms timeout and there are 2 retries. The backoff multiplier of
        // 1.0 keeps the same timeout on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        queue.add(request);
    }

    public void loadReport(String reportNo) {
        // The old rows are cleared and the current adapter is told at once, so the previous report
        // is not shown while the new one loads.
        qcItems.clear();
        if (bendigQcList.getAdapter() != null) {
            ((BaseAdapter) bendigQcList.getAdapter()).notifyDataSetChanged();
        }
        // The dialog is shown only when it is not already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        String type = "bendingcontractorview";
        if (AppUtils.getGroupType(context).contains("QCPMC")) {
            type = "bendingpmcview";
        }
        if (AppUtils.getGroupType(context).contains("QCClient")) {
            type = "bendingclientview";
        }
        // Uri.encode escapes characters in the report number, such as spaces or slashes, so they
        // stay inside the ReportNo parameter.
        String url = "https://plant-qc.example/API_NEW/mobile_api.php?type=" + type + "&ReportNo=" + Uri.encode(reportNo) + "&SectionID=" + AppUtils.getUserSections(context);

        RequestQueue queue = AppUtils.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("BendingDate", object.getString("BendingDate"));
                        map.put("Chainage", object.getString("Chainage"));
                        map.put("PipeNo", object.getString("PipeNo"));
                        map.put("BendDegree", object.getString("BendDegree"));
                        map.put("Remarks", object.getString("Remarks"));
                        qcItems.add(map);
                    }
                    // The adapter is set only after every row has parsed. On a parse error no new
                    // adapter is set, but the rows parsed so far remain in qcItems.
                    QcListAdapter adapter = new QcListAdapter();
                    adapter.notifyDataSetChanged();
                    bendigQcList.setAdapter(adapter);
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
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        queue.add(request);
    }

    /**
     * position indexes reportNos directly, and 0 is the placeholder, which hides the list and
     * loads nothing. For example, position 2 loads reportNos.get(2), the second number from the
     * server.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            bendigQcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            loadReport(reportNos.get(position));
        } else {
            bendigQcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * params already carries the type and the decision. getParams hands it to Volley, which sends
     * it as a form-encoded POST body. Each attempt has a 600000 ms timeout, with 1 retry.
     */
    public void submitUpdate(final Map<String, String> params) {
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://plant-qc.example/API_NEW/mobile_api.php", new BendingQcDialogHandler(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                btn_submit.setEnabled(true);
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
        queue.add(request);
    }

    /**
     * The screen is reset before the body is read: submit is re-enabled, the report numbers reload
     * (putting the spinner back on the placeholder) and the rows are hidden. The body must be a
     * JSON object with a msg string to show in a dialog; otherwise only the parse message is
     * toasted.
     */
    public class BendingQcDialogHandler implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            progressDialog.dismiss();
            btn_submit.setEnabled(true);
            loadReportNos();
            bendigQcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
            try {
                JSONObject obj = new JSONObject(response);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(obj.getString("msg")).setPositiveButton("OK", new BendingQcClickListener(this));
                builder.show();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Supplies the rows from qcItems. getCount and getView carry the data, while getItem and
     * getItemId return fixed values.
     */
    public class QcListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return qcItems.size();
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
            // Inflates a new row on every call instead of reusing convertView.
            View view = getLayoutInflater().inflate(R.layout.qc_list_item, null, true);
            TextView txtView1 = (TextView) view.findViewById(R.id.txtView1);
            TextView txtView2 = (TextView) view.findViewById(R.id.txtView2);
            TextView txtView3 = (TextView) view.findViewById(R.id.txtView3);
            TextView txtView4 = (TextView) view.findViewById(R.id.txtView4);
            TextView txtView5 = (TextView) view.findViewById(R.id.txtView5);
            TextView txtValue1 = (TextView) view.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtValue2 = (TextView) view.findViewById(R.id.txtChainageFrom);
            TextView txtValue3 = (TextView) view.findViewById(R.id.txtChainageTo);
            TextView txtValue4 = (TextView) view.findViewById(R.id.txtLength);
            TextView txtValue5 = (TextView) view.findViewById(R.id.txtOther);
            HashMap<String, String> item = qcItems.get(position);

            // The captions are set on each row to this screen's column names. The value views keep
            // the layout's ids, so txtValue1 holds the date and txtValue5 the remarks.
            txtView1.setText("Date");
            txtView2.setText("Chainage");
            txtView3.setText("Pipe No");
            txtView4.setText("Bend Degree");
            txtView5.setText("Remarks");

            txtValue1.setText(item.get("BendingDate"));
            txtValue2.setText(item.get("Chainage"));
            txtValue3.setText(item.get("PipeNo"));
            txtValue4.setText(item.get("BendDegree"));
            txtValue5.setText(item.get("Remarks"));
            return view;
        }
    }
}
