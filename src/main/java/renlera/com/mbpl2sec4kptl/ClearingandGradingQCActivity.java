/*
 * Runs a quality-control screen for clearing and grading records. A GET request fills a spinner of
 * report numbers, and choosing a report loads its clearing rows into a list. The user then
 * approves or rejects the whole report with a remark through a POST. The user's group type picks
 * which request type names are sent: "QCClient" wins over "QCPMC", and anything else uses the
 * contractor names. reportNumbers, clearingRows, approveStatus and one progressDialog are shared
 * by all requests, and all of them are created or bound in onCreate, so onCreate must run before
 * any other method.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

import app.ui.NoOpDialogListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearingandGradingQCActivity extends AppCompatActivity {

    public ImageView backArrow;

    /**
     * Approve and reject buttons only change approveStatus through their checked listeners; the
     * value is read when the report is submitted.
     */
    public RadioButton checkBoxApprove;

    public RadioButton checkBoxReject;

    public EditText editComment;

    public ListView ROU_QcList;

    public RadioButton radioAccept;

    public RadioButton radioReject;

    public TextView btn_submit;

    /**
     * Position 0 always holds the "Select Report No." placeholder, so only positions above 0 are
     * real report numbers.
     */
    public Spinner spinnerReportno;

    /**
     * Shown in place of the list whenever no report is chosen and after every submit response.
     */
    public TextView txtEmptyList;


    /**
     * One non-cancelable dialog is shared by all three requests, so the user waits on each one.
     */
    public ProgressDialog progressDialog;

    public Context context;

    public ArrayList clearingItems;

    /**
     * Each map is one clearing record keyed by its JSON field name, except "Alignment_Sheet",
     * which is stored under "Alignment Sheet". The list is cleared and refilled in place, and
     * every adapter built here wraps this same list object.
     */
    public ArrayList<HashMap<String, String>> clearingRows;

    /**
     * Index 0 is the placeholder, so a spinner position maps directly to an index here;
     * onControlRoomSelected relies on that.
     */
    public ArrayList reportNumbers;

    /**
     * "1" means approve and "2" means reject; it is sent as "approveconstruct". The default "1"
     * matches checkBoxApprove being checked in onCreate.
     */
    public String approveStatus = "1";


    /**
     * Clears the current rows and fetches the clearing records for one report number, then builds
     * a new list adapter over clearingRows when the response parses.
     */
    public void loadClearings(String representativeId) {
        clearingRows.clear();
        clearingItems.clear();
        // Any existing adapter wraps clearingRows, so it must be told the list is now empty or it
        // would keep drawing rows that are gone.
        if (ROU_QcList.getAdapter() != null) {
            ((BaseAdapter) ROU_QcList.getAdapter()).notifyDataSetChanged();
        }

        // The guard avoids calling show again when another request already has the shared dialog
        // up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue requestQueue = AppUtils.newRequestQueue(context);

        // For example, group "QCPMC" gives "clearingpmcview". Any group containing "QCClient"
        // gives "clearingclientview" whatever the first choice was.
        String requestType = AppUtils.getGroupType(context).contains("QCPMC")
                ? "clearingpmcview" : "clearingcontractorview";

        String urlT = AppUtils.getGroupType(context).contains("QCClient")
                ? "clearingclientview" : requestType;

        // The report number is URI-encoded so characters such as spaces or "&" cannot split the
        // query string. The section list is appended as returned by AppUtils.
        final StringBuilder urlBuilder = new StringBuilder()
                .append("https://qc.example/API_NEW/mobile_api.php?type=")
                .append(urlT)
                .append("&ReportNo=")
                .append(Uri.encode(representativeId))
                .append("&SectionID=");

        String url = urlBuilder.append(AppUtils.getUserSections(context)).toString();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            // The body must be a JSON array whose objects carry every key read
                            // below. A missing key throws JSONException, which stops the loop,
                            // leaves the rows parsed so far in clearingRows, skips setting a new
                            // adapter and shows the message as a toast.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                HashMap<String, String> item = new HashMap<>();
                                item.put("ClearingID", jsonArray.getJSONObject(i)
                                        .getString("ClearingID"));
                                item.put("ClearingDate", jsonArray.getJSONObject(i)
                                        .getString("ClearingDate"));
                                item.put("ChainageFrom", jsonArray.getJSONObject(i)
                                        .getString("ChainageFrom"));
                                item.put("ChainageTo", jsonArray.getJSONObject(i)
                                        .getString("ChainageTo"));
                                item.put("DistanceCleared", jsonArray.getJSONObject(i)
                                        .getString("DistanceCleared"));
                                // The key is stored with a space instead of an underscore; the
                                // adapter reads it back under that same spaced name.
                                item.put("Alignment Sheet", jsonArray.getJSONObject(i)
                                        .getString("Alignment_Sheet"));
                                item.put("IPFrom", jsonArray.getJSONObject(i)
                                        .getString("IPFrom"));
                                item.put("IPTo", jsonArray.getJSONObject(i)
                                        .getString("IPTo"));
                                item.put("TPFrom", jsonArray.getJSONObject(i)
                                        .getString("TPFrom"));
                                item.put("TPTo", jsonArray.getJSONObject(i)
                                        .getString("TPTo"));
                                clearingRows.add(item);
                            }

                            // A new adapter is set on each successful load, wrapping the shared
                            // clearingRows list.
                            BaseAdapter adapter = new ClearingListAdapter(ClearingandGradingQCActivity.this, clearingRows);
                            adapter.notifyDataSetChanged();
                            ROU_QcList.setAdapter(adapter);


                        } catch (JSONException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed after both a full parse and a JSONException, so the dialog
                        // never stays up on bad data.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // 100 s timeout with 2 retries, so up to 3 attempts. With multiplier 1.0, Volley doubles
        // the timeout on each retry: 100 s, then 200 s, then 400 s.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, (float) 1.0));
        requestQueue.add(request);
    }

    /**
     * Posts the approve or reject decision as form fields. Any reply, even one reporting a
     * server-side problem, re-enables submit, reloads the report numbers and hides the list. The
     * context must be an Activity because of the cast below.
     */
    public void submitUpdate(final Context context, final Map<String, String> params) {
        progressDialog.show();
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://qc.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw body is toasted first, so the user sees something even when the JSON
                // parse below fails.
                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();

                Log.e("Response", response);

                progressDialog.dismiss();
                btn_submit.setEnabled(true);
                // Rebuilds reportNumbers from the server, with the placeholder at index 0 again.
                loadReportNumbers();
                ROU_QcList.setVisibility(View.GONE);
                txtEmptyList.setVisibility(View.VISIBLE);
                // Expects a JSON object with a "msg" field for the alert. A non-JSON body or a
                // missing "msg" is only printed; no alert appears.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                    builder.setMessage(jsonObject.getString("msg"))
                            .setPositiveButton("OK", new NoOpDialogListener2());
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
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
            // Volley sends this map as the form-encoded POST body.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // 600 s timeout with 1 retry, so at most 2 attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1));
        requestQueue.add(stringRequest);
    }

    /**
     * Shows one clearing record's date, chainage range and distance in a dialog. With
     * setCancelable(false), back presses and outside taps do nothing, so only the cancel image
     * closes it.
     */
    public void showClearingDialog(HashMap<String, String > item) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dailog_layout_rou, null);

        ImageView imageViewCancel = (ImageView) dialogLayout.findViewById(R.id.imgCancel);
        TextView reportTextView = (TextView) dialogLayout.findViewById(R.id.txtReportNo);
        TextView dateTextView = (TextView) dialogLayout.findViewById(R.id.txtDate);
        TextView fromTextView = (TextView) dialogLayout.findViewById(R.id.txtChainageFrom);
        TextView toTextView = (TextView) dialogLayout.findViewById(R.id.txtChainageTo);
        TextView lengthTextView = (TextView) dialogLayout.findViewById(R.id.txtLength);


        // The report number comes from the spinner's current selection because the row maps hold
        // no report number key.
        String reportNo = " : " + spinnerReportno.getSelectedItem().toString();

        reportTextView.setText(reportNo);
        dateTextView.setText(" : " + item.get("ClearingDate"));
        fromTextView.setText(" : " + item.get("ChainageFrom"));
        toTextView.setText(" : " + item.get("ChainageTo"));
        lengthTextView.setText(" : " + item.get("DistanceCleared"));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the spinner position from the binding's item-selected listener. For example, with
     * reportNumbers ["Select Report No.", "A1"], position 1 shows the list and calls
     * loadClearings("A1"), while position 0 only hides the list.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            ROU_QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            String reportNoName = reportNumbers.get(position).toString();
            Log.e("reportNameNo", reportNoName);
            loadClearings(reportNoName);
        } else {
            ROU_QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binding comes before any view field is touched, and the lists and dialog are created before
     * loadReportNumbers, because that method clears reportNumbers and shows progressDialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearingand_grading_qc);

        context = this;

        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);

        clearingRows = new ArrayList<>();
        reportNumbers = new ArrayList();
        clearingItems = new ArrayList<>();

        // Checking approve here keeps the visible choice in line with the default approveStatus of
        // "1".
        checkBoxApprove.setChecked(true);
        ROU_QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same group rule as the list request, with "update" type names:
                // "QCClient" gives "clearingclientupdate" whatever the QCPMC check chose.
                final String requestType = AppUtils.getGroupType(context).contains("QCPMC")
                        ? "clearingpmcupdate"
                        : "clearingcontractorupdate";
                Map<String, String> params = new HashMap<>();
                params.put("type", AppUtils.getGroupType(context).contains("QCClient") ? "clearingclientupdate" :requestType);
                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));
                // The placeholder at position 0 blocks submitting. The early return leaves the
                // button enabled and drops the partly filled params.
                if (spinnerReportno.getSelectedItemPosition() <= 0) {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("ReportNo", spinnerReportno.getSelectedItem().toString());
                params.put("Uremarks", editComment.getText().toString().trim());
                params.put("approveconstruct", approveStatus);
                Log.e("params", params.toString());
                submitUpdate(context, params);
                // Disabled after the request is queued and re-enabled in both submitUpdate
                // callbacks, which blocks double submits while the request is in flight.
                btn_submit.setEnabled(false);
            }
        });

        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked event acts, so the unchecked event of the other button is
                // ignored and approveStatus follows the last button checked.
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

        // load report no spinner
        loadReportNumbers();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Rebuilds the spinner list as the placeholder followed by every "ReportNo" from the JSON
     * array, in response order.
     */
    public void loadReportNumbers() {
        // Clearing first and re-adding the placeholder keeps it at index 0 on every reload,
        // including the one after a submit.
        reportNumbers.clear();
        reportNumbers.add("Select Report No.");
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(context);

        String requestType = AppUtils.getGroupType(context).contains("QCPMC")
                ? "clearingpmc"
                : "clearingcontractor";

        String urlT = AppUtils.getGroupType(context).contains("QCClient")
                ? "clearingclient"
                : requestType;

        final StringBuilder urlBuilder = new StringBuilder()
                .append("https://qc.example/API_NEW/mobile_api.php?type=")
                .append(urlT)
                .append("&SectionID=");

        String url = urlBuilder.append(AppUtils.getUserSections(context)).toString();

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", "1 " + response);
                try {
                    // A missing "ReportNo" throws and stops the loop. The spinner keeps its old
                    // adapter, while reportNumbers already holds the placeholder and the numbers
                    // read before the failure.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String reportno  = jsonArray.getJSONObject(i).getString("ReportNo");

                        reportNumbers.add(reportno);
                    }
                    // A new adapter is built over the shared reportNumbers list on each successful
                    // load.
                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getApplicationContext(),
                            android.R.layout.simple_spinner_item, reportNumbers);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerReportno.setAdapter(adapter);
                } catch (JSONException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errResponse = error.getMessage();
                progressDialog.dismiss();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        Log.e("Request", request.toString());
        queue.add(request);
    }


    /**
     * Draws each clearing record as a row and opens showClearingDialog when the row is tapped.
     * Rows are inflated fresh on every call, and convertView is not reused.
     */
    public class ClearingListAdapter extends BaseAdapter {

        public final ArrayList<HashMap<String, String>> items;
        public final Activity activity;

        public ClearingListAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
            this.activity = activity;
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
            LayoutInflater inflater = activity.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.clearingandgrading_list_item, null, true);

            LinearLayout layoutListItem = (LinearLayout) rowView.findViewById(R.id.layoutListItem);
            TextView dateTextView = (TextView) rowView.findViewById(R.id.txtDate);
            TextView fromTextView = (TextView) rowView.findViewById(R.id.txtChainageFrom);
            TextView toTextView = (TextView) rowView.findViewById(R.id.txtChainageTo);
            TextView lengthTextView = (TextView) rowView.findViewById(R.id.txtLength);
            TextView ipfromTextView = (TextView) rowView.findViewById(R.id.txt_ipfrom);
            TextView iptoTextView = (TextView) rowView.findViewById(R.id.txt_ipto);
            TextView tpfromTextView = (TextView) rowView.findViewById(R.id.txt_tpfrom);
            TextView tptoTextView = (TextView) rowView.findViewById(R.id.txt_tpto);
            TextView alignmentsheetTextView = (TextView) rowView.findViewById(R.id.txtalignmentsheet);
            // Final so the click listener below captures this row's map rather than reading by
            // position later.
            final HashMap<String, String > item = items.get(position);

            layoutListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClearingandGradingQCActivity.this.showClearingDialog(item);
                }
            });

            dateTextView.setText(item.get("ClearingDate"));
            fromTextView.setText(item.get("ChainageFrom"));
            toTextView.setText(item.get("ChainageTo"));
            lengthTextView.setText(item.get("DistanceCleared"));
            // Reads the spaced "Alignment Sheet" key that loadClearings stores.
            alignmentsheetTextView.setText(item.get("Alignment Sheet"));
            ipfromTextView.setText(item.get("IPFrom"));
            iptoTextView.setText(item.get("IPTo"));
            tpfromTextView.setText(item.get("TPFrom"));
            tptoTextView.setText(item.get("TPTo"));



            return rowView;
        }
    }
}
