/*
 * Lets a QC user pick a welding report number, view the welds in it, and post an approve or reject
 * decision with a remark. onCreate binds the views, sets the starting state and calls
 * loadReportNos, which fills the spinner with a placeholder followed by report numbers from the
 * server. Selecting a spinner row reaches onControlRoomSelected, which shows the list and calls
 * loadWelds to fill weldList, the same list the WeldingListAdapter displays. Submit builds form
 * parameters from the spinner, the remark and approveStatus, and passes them to submitUpdate; a
 * successful reply reloads the report numbers and hides the list again. Each request picks its API
 * type from the user's group type: client if it contains QCClient, else PMC if it contains QCPMC,
 * else contractor.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import app.ui.WeldingQcDialogListener;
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

public class WeldingQCActivity extends AppCompatActivity {
    public ImageView backArrow;
    public Spinner spinnerReportno;
    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;
    public ListView ROU_QcList;
    public TextView btn_submit;
    public TextView txtEmptyList;
    public ProgressDialog progressDialog;
    public Context context;
    /**
     * Rows of the weld list, one map per weld keyed by the JSON field names; WeldingListAdapter
     * holds this same list object, so clearing it and notifying the adapter empties the screen.
     */
    public ArrayList<HashMap<String, String>> weldList;
    public ArrayList pendingList;
    /**
     * Spinner entries; loadReportNos always puts the placeholder text at index 0, so spinner
     * positions above 0 map directly to report numbers.
     */
    public ArrayList reportNoList;
    /**
     * Sent as approveconstruct: "1" when the approve button is checked, "2" when reject is. It
     * starts at "1" to match approve being checked in onCreate, which happens before that button's
     * listener is attached.
     */
    public String approveStatus = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welding_qc);
        context = this;
        // Fills the view fields through WeldingQCActivity_ViewBinding; every use of backArrow,
        // spinnerReportno and the other views below depends on this running first.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        // Not cancelable, so the user cannot dismiss it with back while a request runs; each
        // response and error handler dismisses it instead.
        progressDialog.setCancelable(false);
        weldList = new ArrayList<>();
        reportNoList = new ArrayList<>();
        pendingList = new ArrayList<>();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        checkBoxApprove.setChecked(true);
        // Until a report is chosen, the weld list stays hidden and the empty-list text is shown.
        ROU_QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the placeholder and -1 means nothing is selected, so both stop the
                // submit.
                if (spinnerReportno.getSelectedItemPosition() <= 0) {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // QCClient is tested outside the QCPMC choice, so it wins: a group type containing
                // QCClient sends weldingclientupdate, one containing QCPMC but not QCClient sends
                // weldingpmcupdate, and anything else sends weldingcontractorupdate.
                String groupType = AppUtils.getGroupType(context).contains("QCPMC") ? "weldingpmcupdate" : "weldingcontractorupdate";
                HashMap<String, String> params = AppHelpers.newSingleEntryMap("type", AppUtils.getGroupType(context).contains("QCClient") ? "weldingclientupdate" : groupType);
                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));
                AppHelpers.putSpinnerSelection(spinnerReportno, params, "ReportNo");
                AppHelpers.putTrimmedText(editComment, params, "Uremarks");
                // approveStatus is read at click time, so it reflects whichever radio button was
                // checked last.
                params.put("approveconstruct", approveStatus);

                Log.e("params", params.toString());
                submitUpdate(context, params);

                // Volley delivers its callbacks on the main thread, so this line runs before
                // either handler can run. Both handlers re-enable the button, which blocks a
                // second submit while one is in flight.
                btn_submit.setEnabled(false);
            }
        });

        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only a button becoming checked changes the value; unchecked events are ignored,
                // so the last checked button decides approveStatus.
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

        loadReportNos();
    }

    public void loadReportNos() {

        // The list is rebuilt from scratch with the placeholder first, keeping spinner position 0
        // as the no-report entry that both submit and onControlRoomSelected skip.
        reportNoList.clear();
        reportNoList.add("Select Report No.");

        progressDialog.show();

        RequestQueue queue = AppUtils.newRequestQueue(context);

        String type = AppUtils.getGroupType(context).contains("QCPMC") ? "weldingpmc" : "weldingcontractor";
        // Same precedence as submit: weldingclient for QCClient group types, else weldingpmc for
        // QCPMC, else weldingcontractor. appendLibraryInfo then produces the final URL string from
        // the builder.
        StringBuilder urlBuilder = AppHelpers.buildThree("https://pipeline-qc.example/API_NEW/mobile_api.php?type=",
                AppUtils.getGroupType(context).contains("QCClient") ? "weldingclient" : type,
                "&SectionID="
        );
        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);
        Request<String> request = new StringRequest(Request.Method.GET
                , url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("1 ", response, "response");
                try {
                    JSONArray reportArray = new JSONArray(response);
                    // Each array element must have a WeldRepNo. A missing key throws
                    // JSONException, which leaves the spinner adapter unchanged and shows a toast,
                    // while numbers read before the failure stay in reportNoList.
                    for (int jj = 0; jj < reportArray.length(); jj++) {

                        reportNoList.add(reportArray.getJSONObject(jj).getString("WeldRepNo"));
                    }
                    ArrayAdapter adapter = new
                            ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNoList);
                    adapter.setDropDownViewResource
                            (android.R.layout.simple_spinner_item);
                    // A new adapter is set on every load, and a load also runs after each
                    // successful submit.
                    spinnerReportno.setAdapter(adapter);
                } catch (JSONException e) {
                    AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                }
                // Dismissed after both the parsed path and the failed-parse path, so the dialog
                // does not stay up on bad JSON.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        }
        );
        Log.e("Request", request.toString());

        // Volley retry policy of a 100000 ms timeout, 2 retries and backoff multiplier 1: up to
        // three attempts, each waiting 100 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1));
        queue.add(request);
    }

    /**
     * Named listener type, so the anonymous response handler in submitUpdate can pass itself as
     * this to WeldingQcDialogListener.
     */
    public interface DialogHandler extends Response.Listener<String> {}

    public void submitUpdate(final Context context, final Map<String, String> params) {

        progressDialog.show();

        // The cast requires the context argument to be an Activity; the submit button passes this
        // activity.
        RequestQueue queue = AppUtils.newRequestQueue((Activity) context);

        String url = "https://pipeline-qc.example/API_NEW/mobile_api.php";
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new DialogHandler() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.e("Response", response);
                        // Dismissing and re-enabling happen before parsing, so a malformed
                        // response still leaves the screen usable.
                        progressDialog.dismiss();
                        btn_submit.setEnabled(true);

                        // After any successful response, the report list is fetched again and the
                        // weld list hidden, which returns the screen to its state before a report
                        // was selected.
                        loadReportNos();
                        ROU_QcList.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);

                        try {
                            // The reply must be a JSON object with a msg string. Any parse failure
                            // or missing key falls to the catch, which shows the exception message
                            // as a toast instead of the dialog.
                            JSONObject obj = new JSONObject(response);
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder
                                    .setMessage(obj.getString("msg"))
                                    .setPositiveButton("OK", new WeldingQcDialogListener(this))
                                    .show()
                            ;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.e("API_ERROR", error.toString());
                        progressDialog.dismiss();
                        btn_submit.setEnabled(true);
                        AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // A 600000 ms timeout with one retry and multiplier 1: at most two attempts of 600 seconds
        // each.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1));
        queue.add(postRequest);
    }

    public void loadWelds(String reportName) {

        // Clearing the shared list and notifying the current adapter removes the previous report's
        // rows at once, before the new request returns.
        weldList.clear();
        if (ROU_QcList.getAdapter() != null) {
            ((BaseAdapter) ROU_QcList.getAdapter()).notifyDataSetChanged();
        }
        pendingList.clear();

        // The dialog may still be showing from another request, so it is shown only when not
        // already visible.
        if (!progressDialog.isShowing()) {

            progressDialog.show();
        }

        RequestQueue queue = AppUtils.newRequestQueue(context);

        String groupType = AppUtils.getGroupType(context).contains("QCPMC") ? "weldingpmcview" : "weldingcontractorview";
        // Uri.encode keeps the report number from breaking the query string; for example, R 12&A
        // becomes R%2012%26A.
        StringBuilder urlBuilder = AppHelpers.buildFiveStrings("https://pipeline-qc.example/API_NEW/mobile_api.php?type=",
                AppUtils.getGroupType(context).contains("QCClient") ? "weldingclientview" : groupType,
                "&ReportNo=",
                Uri.encode(reportName),
                "&SectionID="
        );
        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);
        Request<String> request = new StringRequest(Request.Method.GET
                , url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONArray jArray = new JSONArray(response);
                    // Every element must carry all five keys, and WeldID is stored though getView
                    // does not display it. A missing key throws JSONException, which skips setting
                    // the new adapter and shows a toast.
                    for (int i = 0; i < jArray.length(); i++) {
                        HashMap<String, String> addMap = new HashMap<>();
                        addMap.put("WeldID", jArray.getJSONObject(i).getString("WeldID"));
                        addMap.put("WeldDate", jArray.getJSONObject(i).getString("WeldDate"));
                        addMap.put("LeftPipeNumber", jArray.getJSONObject(i).getString("LeftPipeNumber"));
                        addMap.put("RightPipeNumber", jArray.getJSONObject(i).getString("RightPipeNumber"));
                        addMap.put("JointID", jArray.getJSONObject(i).getString("JointID"));
                        weldList.add(addMap);
                    }
                    // The adapter wraps weldList itself, not a copy, which is why loadWelds can
                    // empty the display by clearing weldList.
                    WeldingListAdapter stateAdapter = new WeldingListAdapter(WeldingQCActivity.this, weldList);
                    stateAdapter.notifyDataSetChanged();
                    ROU_QcList.setAdapter(stateAdapter);
                } catch (JSONException e) {
                    AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        }
        );
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1));
        queue.add(request);
    }

    public void onControlRoomSelected(int position) {

        // Positions above 0 are real report numbers; position 0 is the placeholder and resets the
        // screen to the empty-list view.
        if (position > 0) {
            ROU_QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo", reportNoList.get(position).toString());
            loadWelds(reportNoList.get(position).toString());
        } else {
            ROU_QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows one row per weld map, with date, left and right pipe numbers and joint ID; getCount
     * reads the size of the shared items list.
     */
    public class WeldingListAdapter extends BaseAdapter {

        public final Activity activity;
        public final ArrayList<HashMap<String, String>> items;

        public WeldingListAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            LayoutInflater inflater = activity.getLayoutInflater();
            // Each call inflates a new row from welding_qc_list_item and fills it from the map at
            // position.
            view = inflater.inflate(R.layout.welding_qc_list_item, null, true);
            LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.layoutListItem);
            TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
            TextView txtLeftPipe = (TextView) view.findViewById(R.id.txtLeftPipeID);
            TextView txtRightPipe = (TextView) view.findViewById(R.id.txtRightPipeID);
            TextView txtJointno = (TextView) view.findViewById(R.id.txtJointno);

            HashMap<String, String> hashMap = items.get(position);

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            txtDate.setText(hashMap.get("WeldDate"));
            txtLeftPipe.setText(hashMap.get("LeftPipeNumber"));
            txtRightPipe.setText(hashMap.get("RightPipeNumber"));
            txtJointno.setText(hashMap.get("JointID"));

            return view;
        }
    }
}
