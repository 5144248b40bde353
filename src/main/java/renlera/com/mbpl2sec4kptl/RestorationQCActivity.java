/*
 * Lets a QC user pick a restoration report number, view that report's entries and send an approve
 * or reject decision with a remark. onCreate loads the report numbers into a spinner whose first
 * entry is a placeholder. Picking a real entry calls onControlRoomSelected, which fetches that
 * report's rows and shows them through QcListAdapter. The submit button posts the form; on success
 * the spinner is reloaded and the list hidden again. The user's group type picks the API type for
 * all three requests: contractor by default, PMC if it contains "QCPMC", client if it contains
 * "QCClient", with client checked last so it wins when both appear.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import java.util.concurrent.TimeUnit;

import app.ui.NoOpDialogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestorationQCActivity extends AppCompatActivity {
    public Spinner spinnerReportno;

    public RadioButton checkBoxApprove;

    public RadioButton checkBoxReject;

    public EditText editComment;

    public ListView QcList;

    public TextView btn_submit;

    public TextView txtEmptyList;

    public LinearLayout layoutRemark;

    public ImageView backArrow;

    /**
     * Decision sent as approveconstruct: "1" for approve, "2" for reject; the default matches the
     * approve button being checked in onCreate.
     */
    public String approvalStatus = "1";

    /**
     * Index 0 is always the placeholder "Select Report No.", followed by report numbers in server
     * order, so a spinner position is also an index into this list.
     */
    public ArrayList reportNoList;
    /**
     * One map per row with keys ReportDate, ChainageFrom, ChainageTo, ReportNo and Remarks;
     * QcListAdapter holds this same list by reference, so clearing it empties the adapter too.
     */
    public ArrayList<HashMap<String, String>> qcItems;

    public Context context;
    public ProgressDialog progressDialog;

    public ArrayList detailList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restorationqc);
        context = this;
        // Assigns the view fields; it must run before any listener below touches them.
        ButterKnife.bind(this);

        // One dialog serves all three requests; because it cannot be cancelled, it stays up until
        // a response or error callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        qcItems = new ArrayList<>();

        reportNoList = new ArrayList();
        detailList = new ArrayList();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checked before the listeners at 134 and 142 are attached, so no change callback fires
        // here and approvalStatus keeps its initial "1".
        checkBoxApprove.setChecked(true);

        // The list stays hidden until a real report number is selected.
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: a group type of "QCPMC,QCClient" first becomes restpmcupdate, then
                // restclientupdate, because the client check runs last.
                String type = "restcontractorupdate";
                if (AppUtils.getGroupType(context).contains("QCPMC"))
                    type = "restpmcupdate";

                if (AppUtils.getGroupType(context).contains("QCClient"))
                    type = "restclientupdate";

                Map<String, String> params = AppHelpers.newSingleEntryMap("type", type);
                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));
                AppHelpers.putSpinnerSelection(spinnerReportno, params, "ReportNo");
                AppHelpers.putTrimmedText(editComment, params, "Uremarks");
                params.put("approveconstruct", approvalStatus);

                // The placeholder entry blocks submission; the button stays disabled until the
                // response or error callback re-enables it, so a second tap cannot send the same
                // decision twice.
                if (!AppHelpers.spinnerEquals(spinnerReportno, "Select Report No.")) {
                    submitQc(context, params);
                    btn_submit.setEnabled(false);
                } else
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
            }
        });


        checkBoxApprove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each radio listener acts only when its button becomes checked and ignores the
                // unchecked callback, so approvalStatus follows whichever button was checked last.
                if (isChecked)
                    approvalStatus = "1";
            }
        });

        checkBoxReject.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    approvalStatus = "2";
            }
        });
        loadReportNumbers();
    }

    /**
     * Position 0 is the placeholder and hides the list. Any higher position maps straight into
     * reportNoList; for example, position 2 loads the second report number the server returned.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo", reportNoList.get(position).toString());
            loadQcList(reportNoList.get(position).toString());
        } else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    public void loadReportNumbers() {
        // Clearing and re-adding the placeholder lets this run again after a submit without
        // duplicating entries.
        reportNoList.clear();
        reportNoList.add("Select Report No.");
        progressDialog.show();

        RequestQueue queue = AppUtils.newRequestQueue(context);

        String urlType = "restcontractor";
        if (AppUtils.getGroupType(context).contains("QCPMC")) {
            urlType = "restpmc";
        }

        if (AppUtils.getGroupType(context).contains("QCClient")) {
            urlType = "restclient";
        }

        // SectionID is left with an empty value in the base URL.
        String url = "https://api.example/API_NEW/mobile_api.php?type=" + urlType + "&SectionID=";
        url = AppHelpers.appendLibraryInfo(context, new StringBuilder(url));
        StringRequest request = new StringRequest(Request.Method.GET, url,

                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;
                        AppHelpers.logTwo("1 ", response, "response");
                        JSONArray jsonArr = null;
                        try {
                            // The response must be a JSON array of objects that each have a
                            // ReportNo. If parsing fails partway, the numbers already added stay,
                            // and the adapter below is still set.
                            jsonArr = new JSONArray(response);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                reportNoList.add(jsonArr.getJSONObject(i).getString("ReportNo"));
                            }
                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }

                        // A new adapter is built on each load over the shared reportNoList.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNoList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerReportno.setAdapter(adapter);
                        // Dismissed after the adapter is set, on both the success and the
                        // parse-failure path.
                        progressDialog.dismiss();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        String message = volleyError.getMessage();
                        progressDialog.dismiss();

                        AppHelpers.showMessageToast(volleyError, context, Toast.LENGTH_SHORT);
                    }
                });
        queue.add(request);
    }

    public void loadQcList(String reportNo) {
        // Both lists are cleared, and the existing adapter is notified so the previous report's
        // rows disappear while the new request is in flight.
        qcItems.clear();
        detailList.clear();
        if (QcList.getAdapter() != null) {
            ((BaseAdapter) QcList.getAdapter()).notifyDataSetChanged();
        }
        // loadReportNumbers may still be showing the shared dialog, so it is shown again only when
        // it is not already up.
        if (!progressDialog.isShowing())
            progressDialog.show();


        String urlType = "restcontractorview";
        if (AppUtils.getGroupType(context).contains("QCPMC"))
            urlType = "restpmcview";

        if (AppUtils.getGroupType(context).contains("QCClient"))
            urlType = "restclientview";


        RequestQueue queue = AppUtils.newRequestQueue(context);

        // The report number is URI-encoded so characters such as spaces or slashes cannot break
        // the query string.
        String url = "https://api.example/API_NEW/mobile_api.php?type=" +
                urlType + "&ReportNo=" + Uri.encode(reportNo) + "&SectionID=";
        url = AppHelpers.appendLibraryInfo(context, new StringBuilder(url));
        Request<?> request = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;
                        AppHelpers.logTwo("2", response, "response");
                        JSONArray jsonArr = null;
                        try {
                            // Every object needs all five keys, because getString throws on a
                            // missing key. That exception skips setAdapter, so rows parsed before
                            // the failure are not shown.
                            jsonArr = new JSONArray(response);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("ReportDate", jsonArr.getJSONObject(i).getString("ReportDate"));
                                map.put("ChainageFrom", jsonArr.getJSONObject(i).getString("ChainageFrom"));
                                map.put("ChainageTo", jsonArr.getJSONObject(i).getString("ChainageTo"));
                                map.put("ReportNo", jsonArr.getJSONObject(i).getString("ReportNo"));
                                map.put("Remarks", jsonArr.getJSONObject(i).getString("Remarks"));
                                qcItems.add(map);
                            }
                            // The adapter wraps qcItems itself, so a later clear in loadQcList
                            // affects it directly.
                            QcListAdapter adapter = new QcListAdapter(context, qcItems);
                            adapter.notifyDataSetChanged();
                            QcList.setAdapter(adapter);
                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
                    }
                });

        // retry policy: timeout in ms, max retries, backoff multiplier
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, (float) 1.0));
        // Volley adds timeout times multiplier to the timeout on each retry, so with 1.0 the
        // attempts wait 100 s, 200 s and 400 s.
        queue.add(request);
    }

    /**
     * Empty sub-interface of Volley's Response.Listener, used only as the listener type of the
     * submit request.
     */
    public interface ResourceAdapter extends Response.Listener {}

    public void submitQc(final Context context, final Map<String, String> parameters) {
        progressDialog.show();
        // The cast requires the context passed in to be an Activity; the submit button passes this
        // activity.
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);

        String url = "https://api.example/API_NEW/mobile_api.php";
        // On success the dialog is dismissed, report numbers are reloaded (which shows the dialog
        // again), the button is re-enabled and the list hidden; then the reply is read as a JSON
        // object whose msg is shown in a dialog.
        Request<?> request = new StringRequest(Request.Method.POST, url, new ResourceAdapter() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                AppHelpers.logTwo("3 ", response, "response");
                progressDialog.dismiss();
                loadReportNumbers();
                btn_submit.setEnabled(true);

                QcList.setVisibility(View.GONE);
                txtEmptyList.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // dialog message, positive button text and positive button listener
                    builder.setMessage(jsonObject.getString("msg"));
                    // Built with the anonymous response listener, not the activity, as its
                    // argument.
                    NoOpDialogListener listener = new NoOpDialogListener(this);
                    builder.setPositiveButton("OK", listener);

                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path re-enables the button so the user can retry; the spinner and list
                // keep their current state.
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btn_submit.setEnabled(true);
                AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return parameters;
            }
        };

        // retry policy: timeout in ms, max retries, backoff multiplier
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.MINUTES.toMillis(10), 1, (float) 1.0));
        // A timeout of 600000 ms with one retry at multiplier 1.0 gives a first attempt of 10
        // minutes and a retry of 20 minutes.
        requestQueue.add(request);
    }

    /**
     * Shows qcItems rows; getCount reads the shared list, so its size changes as soon as
     * loadQcList clears or fills it.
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = getLayoutInflater();
            // A fresh row view is inflated on every call, and convertView is not reused.
            View view = layoutInflater.inflate(R.layout.qc_list_item, null, true);

            LinearLayout layoutListItem = view.findViewById(R.id.layoutListItem);

            TextView txtAlignmentSheetNo = view.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtChainageFrom = view.findViewById(R.id.txtChainageFrom);
            TextView txtChainageTo = view.findViewById(R.id.txtChainageTo);
            TextView txtLength = view.findViewById(R.id.txtLength);
            TextView txtView1 = view.findViewById(R.id.txtView1);
            TextView txtView2 = view.findViewById(R.id.txtView2);
            TextView txtView3 = view.findViewById(R.id.txtView3);
            TextView txtView4 = view.findViewById(R.id.txtView4);

            // position is below getCount, so it is a valid index into items.
            HashMap<String, String> hashMap = items.get(position);

            layoutListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Column labels are fixed on every row; the fourth label and the length field are
            // hidden, and ReportNo and Remarks are not displayed.
            txtView1.setText("Date");
            txtView2.setText("ChainageFrom");
            txtView3.setText("ChainageTo");
            txtView4.setText("");

            // The report date goes into the view whose id is txtAlignment_SheetNo.
            txtAlignmentSheetNo.setText(hashMap.get("ReportDate"));
            txtChainageFrom.setText(hashMap.get("ChainageFrom"));
            txtChainageTo.setText(hashMap.get("ChainageTo"));
            txtLength.setVisibility(View.GONE);


            txtView4.setVisibility(View.GONE);


            return view;
        }
    }
}
