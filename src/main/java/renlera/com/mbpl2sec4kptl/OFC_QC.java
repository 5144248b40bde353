/*
 * Runs a QC review screen: it loads report numbers for the user's group into a spinner, lists the
 * blowing entries of a chosen report, and posts an approve or reject decision with a remark. Three
 * Volley requests share one non-cancelable progress dialog and the reportNos and qcItems lists.
 * loadReportNos puts a placeholder at index 0, so onControlRoomSelected loads items only for
 * positions above 0. submitUpdate posts the decision, then reloads report numbers and hides the
 * list. The group type picks the client, PMC or contractor variant of every request type.
 */
package renlera.com.mbpl2sec4kptl;

import app.ui.EmptyDialogClickListener;
import app.util.AppUtils;
import app.util2.AppHelpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class OFC_QC extends AppCompatActivity {

    /**
     * Rows for the list. QcListAdapter keeps this same list object, so clearing it and notifying
     * the adapter empties the visible rows.
     */
    public ArrayList<HashMap<String, String>> qcItems;

    public TextView txtEmptyList, btn_submit;
    public EditText editComment;
    public RadioButton checkBoxApprove, checkBoxReject;
    public ProgressDialog progressDialog;
    public Context context;
    public ListView QcList;
    /**
     * reportNos lines up with spinner positions: index 0 is the placeholder text and report
     * numbers start at 1.
     */
    public ArrayList reportNos, extraList;
    public Spinner spinnerReportno;
    public ImageView backArrow;
    /**
     * Sent as approveconstruct: "1" for approve, "2" for reject. It starts at "1" to match the
     * approve button being checked in onCreate.
     */
    public String approveStatus = "1";

    public LinearLayout layoutRemark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ofcblowing_layout_qc);

        // Kept so the anonymous listeners can reach the activity. submitUpdate casts it to
        // Activity.
        context = this;
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        // Back cannot close the dialog, so only the dismiss calls in the request callbacks close
        // it. Every success and error path below calls dismiss.
        progressDialog.setCancelable(false);
        qcItems = new ArrayList<>();
        reportNos = new ArrayList<>();
        extraList = new ArrayList<>();
        // Checked before the listener is attached further down, so no callback runs here;
        // approveStatus already holds "1".
        checkBoxApprove.setChecked(true);

        // The list stays hidden behind the empty-state text until a real report is picked.
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QCClient test runs second and overrides the PMC one. For example, "QCPMC"
                // gives "ofcpmcupdate", "QCClient" gives "ofcclientupdate", and a group matching
                // neither gives "ofccontractorupdate".
                String gtype =  AppUtils.getGroupType(context).contains("QCPMC")?"ofcpmcupdate":"ofccontractorupdate";
                gtype =  AppUtils.getGroupType(context).contains("QCClient")?"ofcclientupdate":gtype;
                HashMap<String, String> params = AppHelpers.newSingleEntryMap("type", gtype);

                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));

                AppHelpers.putSpinnerSelection(spinnerReportno, params, "ReportNo");
                AppHelpers.putText(editComment, params, "Uremarks");
                params.put("approveconstruct", approveStatus);


                // The request is sent only when a real report is selected. The button is disabled
                // until either the response or the error callback re-enables it, which blocks
                // duplicate posts while one is in flight.
                if (!AppHelpers.spinnerEquals(spinnerReportno, "Select Report No.")) {
                    submitUpdate(context, params);
                    btn_submit.setEnabled(false);
                } else {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both radio listeners act only on isChecked true, so unchecking leaves the value alone
        // and approveStatus follows whichever button was checked last.
        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    approveStatus = "1";
                }
            }
        });
        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    approveStatus = "2";
                }
            }
        });

        // Fills the report spinner as soon as the screen opens.
        loadReportNos();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * A named listener type for the submit response. The listener passes itself into
     * EmptyDialogClickListener for the OK button.
     */
    public interface DialogHost extends Response.Listener<String> {}

    /**
     * context must be an Activity because of the cast below, otherwise this throws
     * ClassCastException. params becomes the POST form body unchanged.
     */
    public void submitUpdate(final Context context, final Map<String, String> params) {
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue((Activity) context);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://pipeline-api.example/API_NEW/mobile_api.php",
                new DialogHost() {
                    @Override
                    public void onResponse(String response) {
                        // On any response, the dialog is closed, the button re-enabled, the report
                        // list reloaded and the item list hidden before parsing, so the screen
                        // resets even if the body is unreadable.
                        AppHelpers.logTwo("3 ", response, "response");
                        progressDialog.dismiss();
                        btn_submit.setEnabled(true);
                        loadReportNos();
                        QcList.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                        try {
                            // Expects a JSON object with a "msg" string. A non-object body or a
                            // missing key falls to the catch and shows a toast instead of the
                            // dialog.
                            JSONObject responeObject = new JSONObject(response);

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(responeObject.getString("msg"))
                                    .setPositiveButton("OK", new EmptyDialogClickListener(this));

                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Unable to read server response", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("API_ERROR", error.toString());
                // The button is re-enabled on failure too, so the user can retry the submit.
                btn_submit.setEnabled(true);

                progressDialog.dismiss();
                AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
            }
        }) {

            // Volley form-encodes this map as the POST body. It returns the caller's map as built
            // in the click handler.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        // add to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
        // The policy set above allows 600000 ms for the first try and one retry. Volley grows the
        // timeout by timeout times the multiplier, so with 1.0 the retry waits up to 1200000 ms.
        queue.add(jsonObjReq);
    }

    /**
     * Resets reportNos and refills it from a GET that returns a JSON array. It then installs a
     * fresh spinner adapter over that list.
     */
    public void loadReportNos() {
        reportNos.clear();
        // The placeholder is added before any server data so it always sits at index 0. That is
        // the position the submit check and onControlRoomSelected treat as "nothing chosen".
        reportNos.add("Select Report No.");
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(context);

        // Same group rule as the submit type: QCClient wins over QCPMC, and contractor is the
        // fallback.
        String lType = AppUtils.getGroupType(context).contains("QCPMC")?"ofcpmc":"ofccontractor";
        lType = AppUtils.getGroupType(context).contains("QCClient")?"ofcclient":lType;

        StringBuilder urlBuilder = AppHelpers.buildThree("https://pipeline-api.example/API_NEW/mobile_api.php?type=", lType, "&SectionID=");
        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppHelpers.logTwo("1 ", response, "response");

                        try {

                            // Each element needs a "ReportNo" string. A bad element stops the
                            // loop, but numbers added before it stay, and the adapter below is
                            // still set with them.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                reportNos.add(jsonArray.getJSONObject(i).getString("ReportNo"));
                            }
                        } catch (final JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }
                        // The adapter wraps reportNos itself rather than a copy of it, so spinner
                        // positions index straight into reportNos.
                        ArrayAdapter aa = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, reportNos);
                        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

//Setting the ArrayAdapter data on the Spinner
                        spinnerReportno.setAdapter(aa);
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String body = error.getMessage();
                // On failure the spinner adapter is not replaced. The dialog is closed and the
                // error shown as a toast.
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        });

        // add to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        // With a 100000 ms start, two retries and multiplier 1.0, the timeouts are 100000, 200000
        // and 400000 ms, about 700000 ms at worst.
        queue.add(jsonObjReq);
    }

    /**
     * Fetches the entries for one report and replaces qcItems with them, showing them through a
     * new QcListAdapter.
     */
    public void loadQcItems(String reportNo) {
        qcItems.clear();
        // The current adapter shares qcItems, so notifying after the clear removes the old rows at
        // once instead of leaving them until the response arrives.
        if (QcList.getAdapter() instanceof BaseAdapter) ((BaseAdapter) QcList.getAdapter()).notifyDataSetChanged();
        extraList.clear();
        // Shown only when hidden, because this can run while the dialog from loadReportNos is
        // still up.
        if (!progressDialog.isShowing()) progressDialog.show();

        String lType = AppUtils.getGroupType(context).contains("QCPMC") ? "ofcpmcview" : "ofccontractorview";
        lType = AppUtils.getGroupType(context).contains("QCClient") ? "ofcclientview" : lType;
        RequestQueue queue = AppUtils.newRequestQueue(context);
        // The report number is URL-encoded before it goes into the query. For example, "A&B"
        // becomes "A%26B" and cannot split into a second parameter.
        StringBuilder urlBuilder = AppHelpers.buildFiveStrings("https://pipeline-api.example/API_NEW/mobile_api.php?type=", lType, "&ReportNo=", Uri.encode(reportNo), "&SectionID=");
        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("2", response, "response");
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        HashMap<String, String> itemDetails = new HashMap<>();

                        // All six keys must be present or getString throws and the loop stops.
                        // ofcblowingID is stored but the row view does not display it.
                        itemDetails.put("ofcblowingID", jsonArray.getJSONObject(i).getString("ofcblowingID"));
                        itemDetails.put("OFCBlowingDate", jsonArray.getJSONObject(i).getString("OFCBlowingDate"));
                        itemDetails.put("JointFrom", jsonArray.getJSONObject(i).getString("JointFrom"));
                        itemDetails.put("JointTo", jsonArray.getJSONObject(i).getString("JointTo"));
                        itemDetails.put("SectionLength", jsonArray.getJSONObject(i).getString("SectionLength"));
                        itemDetails.put("loopapit", jsonArray.getJSONObject(i).getString("loopapit"));

                        qcItems.add(itemDetails);

                    }

                    // A new adapter over the same qcItems is set on each successful load.
                    QcListAdapter adapter = new QcListAdapter(context, qcItems);
                    adapter.notifyDataSetChanged();
                    QcList.setAdapter(adapter);

                } catch (JSONException e) {

                    // On a parse error no new adapter is set; any rows already added stay in
                    // qcItems.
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
        });
        // No retry policy is set here, so Volley's default timeout and retry count apply.
        queue.add(jsonObjReq);
    }


    /**
     * Position 0 is the placeholder and only hides the list. For example, position 2 loads
     * reportNos.get(2), the second report number from the server.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo",reportNos.get(position).toString());
            loadQcItems(reportNos.get(position).toString());
        } else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Renders one qcItems map per row. It uses the outer activity's inflater, so it only works
     * inside an OFC_QC instance.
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
            // getItem always returns null and getItemId always returns 0, so callers can read row
            // data only from items by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A new row is inflated on every call and the recycled view argument is ignored.
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.qc_list_item, null, true);

            TextView txtAlignmentSheetNo, txtChainageFrom, txtChainageTo, txtLength, txtOther, textChainageTo, textReportNo, textChainage, textLength, textOther;

            LinearLayout listItem = (LinearLayout) rowView.findViewById(R.id.layoutListItem);

            LinearLayout layoutOthers = (LinearLayout) rowView.findViewById(R.id.layoutOthers);

            txtAlignmentSheetNo = (TextView) rowView.findViewById(R.id.txtAlignment_SheetNo);
            txtChainageFrom = (TextView) rowView.findViewById(R.id.txtChainageFrom);
            txtChainageTo = (TextView) rowView.findViewById(R.id.txtChainageTo);
            txtLength = (TextView) rowView.findViewById(R.id.txtLength);
            txtOther = (TextView) rowView.findViewById(R.id.txtOther);

            textReportNo = ((TextView) rowView.findViewById(R.id.txtView1));

            textChainage = ((TextView) rowView.findViewById(R.id.txtView2));

            textChainageTo = ((TextView) rowView.findViewById(R.id.txtView3));

            textLength = ((TextView) rowView.findViewById(R.id.txtView4));

            textOther = ((TextView) rowView.findViewById(R.id.txtView5));


            HashMap<String, String> qcItem = items.get(position);

            layoutOthers.setVisibility(View.VISIBLE);
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // The column labels are set per row, so each row carries its own header text.
            textReportNo.setText("Date");
            textChainage.setText("Joint From");
            textChainageTo.setText("Joint To");
            textLength.setText("Section length");
            textOther.setText("Loop at pit");

            // Values are read from the map by the keys stored in loadQcItems. The date goes into
            // the field whose id names an alignment sheet.
            txtAlignmentSheetNo.setText(qcItem.get("OFCBlowingDate"));
            txtChainageFrom.setText(qcItem.get("JointFrom"));
            txtChainageTo.setText(qcItem.get("JointTo"));
            txtLength.setText(qcItem.get("SectionLength"));
            txtOther.setText(qcItem.get("loopapit"));

            return rowView;
        }
    }

}
