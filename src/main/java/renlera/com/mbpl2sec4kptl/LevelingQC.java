/*
 * Lets a QC user pick a leveling report number, see that report's rows and post an approve or
 * reject decision with a remark. onCreate wires the widgets and calls loadReportNos, which fills
 * reportNos with a placeholder plus the server's report numbers and gives that list to the
 * spinner. A spinner pick reaches onControlRoomSelected, which calls fetchQcItems to load the rows
 * that QcListAdapter draws. The submit button calls submitUpdate, whose success reloads the report
 * list and hides the rows; the user's group type picks the request type of each call, and one
 * ProgressDialog covers all three requests.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class LevelingQC extends AppCompatActivity {
    /**
     * These public view fields are filled by LevelingQC_ViewBinding during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    public ImageView backArrow;
    public Spinner spinnerReportno;

    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;
    public ListView QcList;
    public TextView btn_submit;
    /**
     * Rows for the selected report, one map per JSON object keyed by the server's field names; the
     * list adapter holds this same list, so clearing it empties the shown rows.
     */
    public ArrayList<HashMap<String, String>> qcItems;
    public Context context;
    /**
     * Spinner entries; index 0 is always the "Select Report No." placeholder, so a spinner
     * position is also an index here, e.g. position 2 is the second report number.
     */
    public ArrayList<String> reportNos;
    /**
     * Shared by loadReportNos, fetchQcItems and submitUpdate; it is not cancelable, so the screen
     * stays blocked until a response or error listener dismisses it.
     */
    public ProgressDialog progressDialog;
    public TextView txtEmptyList;

    public LinearLayout layoutRemark;
    // "1" approves the construction, "2" rejects it
    public String approveConstruct = "1";
    public ArrayList tempList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leveling_qc);

        context = this;
        // Must run before any view field is used: it assigns the fields and attaches the spinner
        // listener that calls onControlRoomSelected.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        qcItems = new ArrayList<>();
        reportNos = new ArrayList<>();
        tempList = new ArrayList();

        // Matches the default approveConstruct of "1", so the shown choice and the sent value
        // agree from the start.
        checkBoxApprove.setChecked(true);

        // The row list stays hidden until a real report number is picked.
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the request type depends on the user's QC group
                String type;
                if (AppUtils.getGroupType(context).contains("QCPMC")) {
                    type = "levelpmcupdate";
                } else {
                    type = "levelcontractorupdate";
                }

                // Checked after the PMC test, so a group type containing both "QCPMC" and
                // "QCClient" ends up as "levelclientupdate".
                if (AppUtils.getGroupType(context).contains("QCClient")) {
                    type = "levelclientupdate";
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("GroupType", AppUtils.getGroupType(context));
                params.put("UserID", AppUtils.getUserId(context));
                params.put("SectionID", AppUtils.getUserSections(context));
                AppHelpers.putSpinnerSelection(spinnerReportno, params, "ReportNo");
                AppHelpers.putTrimmedText(editComment, params, "Uremarks");
                // Read at click time, so it holds whichever radio button was checked last.
                params.put("approveconstruct", approveConstruct);

                // No request is sent while the spinner still shows the placeholder. The button is
                // disabled after sending, so a second tap cannot post the same update again until
                // a listener in submitUpdate enables it.
                if (!AppHelpers.spinnerEquals(spinnerReportno, "Select Report No.")) {
                    submitUpdate(context, params);
                    btn_submit.setEnabled(false);

                } else
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
            }
        });

        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check writes the value and an uncheck is ignored, so approveConstruct
                // follows the most recently checked button.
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

        // Starts the first report-number request; its response puts the adapter on the spinner.
        loadReportNos();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Draws each qcItems map into the qc_list_item layout, giving that layout's generic text views
     * the leveling field captions.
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
            // A new row is inflated on every call and convertView is not reused, so each call
            // builds the whole row from scratch.
            View listView = getLayoutInflater().inflate(R.layout.qc_list_item, null, true);

            LinearLayout layoutListItem = (LinearLayout) listView.findViewById(R.id.layoutListItem);
            LinearLayout layoutOthers = (LinearLayout) listView.findViewById(R.id.layoutOthers);

            TextView txtAlignment_SheetNo = (TextView) listView.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtChainageFrom = (TextView) listView.findViewById(R.id.txtChainageFrom);
            TextView txtChainageTo = (TextView) listView.findViewById(R.id.txtChainageTo);
            TextView txtLength = (TextView) listView.findViewById(R.id.txtLength);
            TextView txtOther = (TextView) listView.findViewById(R.id.txtOther);

            TextView txtView1 = (TextView) listView.findViewById(R.id.txtView1);
            TextView txtView2 = (TextView) listView.findViewById(R.id.txtView2);
            TextView txtView3 = (TextView) listView.findViewById(R.id.txtView3);
            TextView txtView4 = (TextView) listView.findViewById(R.id.txtView4);
            TextView txtView5 = (TextView) listView.findViewById(R.id.txtView5);
            HashMap<String, String> obj = items.get(position);
            layoutListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The layout's captions are replaced: the sheet-number slot shows ReportDate, the
            // chainage-from slot Joint, the chainage-to slot Cover and the other slot Remarks,
            // while the fourth caption and the length value are hidden.
            layoutOthers.setVisibility(View.VISIBLE);
            txtView1.setText("Report Date");
            txtView2.setText("Joint ID");
            txtView3.setText("Cover");
            txtView4.setVisibility(View.GONE);
            txtView5.setText("Remarks");

            // Every key read here is written for each row by fetchQcItems, so each value comes
            // from the server response.
            txtAlignment_SheetNo.setText(": "+obj.get("ReportDate"));
            txtChainageFrom.setText(": "+obj.get("Joint"));
            txtChainageTo.setText(": "+obj.get("Cover"));

            txtLength.setVisibility(View.GONE);
            txtOther.setText(": "+obj.get("Remarks"));


            return listView;
        }
    }

    /**
     * Loads the rows of one report number into QcList. Both lists are cleared and any bound
     * adapter refreshed first, so the previous report's rows vanish while the request runs; the
     * dialog is shown only if loadReportNos has not already shown it.
     */
    public void fetchQcItems(String reportNo) {
        qcItems.clear();
        tempList.clear();
        if (QcList.getAdapter() != null) {
            ((BaseAdapter) QcList.getAdapter()).notifyDataSetChanged();
        }
        if (!progressDialog.isShowing())
            progressDialog.show();

        String type;

        // Same group rule as the submit button: client overrides PMC, and anything else is treated
        // as contractor.
        if (AppUtils.getGroupType(context).contains("QCPMC"))
            type = "levelpmcview";
        else
            type = "levelcontractorview";

        if (AppUtils.getGroupType(context).contains("QCClient"))
            type = "levelclientview";
        RequestQueue requestQueue = AppUtils.newRequestQueue(context);
        // The report number is URI-encoded so that spaces or '&' in it cannot break the query
        // string.
        String url = AppHelpers.appendLibraryInfo(context, AppHelpers.buildFiveStrings("https://pipeline.example/API_NEW/mobile_api.php?type=",type,"&ReportNo=",Uri.encode(reportNo),"&SectionID="));
        Request request = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseBody = (String) response;
                        AppHelpers.logTwo("2", responseBody, "response");
                        try {
                            JSONArray responseOrArray = new JSONArray(responseBody);
                            // getString throws JSONException when a field is missing, which jumps
                            // to the catch; maps added before that stay in qcItems, but no new
                            // adapter is set.
                            for (int i = 0; i < responseOrArray.length(); i++) {
                                HashMap<String, String> qcItemsList = new HashMap<>();
                                qcItemsList.put("LevellingID", responseOrArray.getJSONObject(i).getString("LevellingID"));
                                qcItemsList.put("ReportDate", responseOrArray.getJSONObject(i).getString("ReportDate"));
                                qcItemsList.put("Joint", responseOrArray.getJSONObject(i).getString("Joint"));
                                qcItemsList.put("Cover", responseOrArray.getJSONObject(i).getString("Cover"));
                                qcItemsList.put("ReportNo", responseOrArray.getJSONObject(i).getString("ReportNo"));
                                qcItemsList.put("Remarks", responseOrArray.getJSONObject(i).getString("Remarks"));

                                qcItems.add(qcItemsList);

                            }

                            // Each successful load sets a new adapter over the same qcItems list.
                            QcListAdapter qcListAdapter = new QcListAdapter(context, qcItems);
                            qcListAdapter.notifyDataSetChanged();
                            QcList.setAdapter(qcListAdapter);
                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }
                        // Runs after both a successful parse and a parse error, so the dialog
                        // closes either way.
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
        // Timeout of 100000 ms, 2 retries, default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(100000,
                2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);

    }


    /**
     * Posts params as form fields and shows the server's "msg" in an alert. context must be an
     * Activity because of the cast below; the click handler passes this activity. Both listeners
     * dismiss the dialog and enable the submit button again.
     */
    public void submitUpdate(Context context, final Map<String, String> params) {
        progressDialog.show();
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        String responseBody = (String) response;
                        AppHelpers.logTwo("3 ", responseBody, "response");
                        progressDialog.dismiss();
                        // The spinner list is rebuilt starting from the placeholder, and the rows
                        // are hidden, so the user must pick a report again after each submit.
                        loadReportNos();

                        btn_submit.setEnabled(true);
                        QcList.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                        JSONObject jObj;
                        try {
                            // A non-JSON body or a missing "msg" key throws here; the broad catch
                            // turns it into a toast with the exception message.
                            jObj = new JSONObject(responseBody);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);

                            String msg = jObj.getString("msg");
                            builder.setMessage(msg);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            builder.show();


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("API_ERROR", error.toString());
                        progressDialog.dismiss();
                        btn_submit.setEnabled(true);
                        AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
                    }

                }) {
            // Volley builds the POST body from this map; it is the one built in the click handler,
            // with type, group, user, section, report, remark and approveconstruct.
            @Override
            public Map<String, String> getParams() {
                return params;
            }

        };
        // Timeout of 600000 ms, one retry, backoff multiplier 1.0.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0F));
        requestQueue.add(strReq);
    }


    /**
     * Called by the spinner listener from LevelingQC_ViewBinding. Position 0 is the placeholder
     * and only hides the rows; any other position is looked up in reportNos, e.g. with ["Select
     * Report No.", "R1", "R2"] position 2 fetches "R2".
     */
    public void onControlRoomSelected(int pos) {
        if (pos > 0) {
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo", reportNos.get(pos).toString());
            fetchQcItems(reportNos.get(pos).toString());

        } else {
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds the spinner's entries. The placeholder is added before the request, so index 0
     * stays reserved even if the request or its parsing fails.
     */
    public void loadReportNos() {
        reportNos.clear();
        reportNos.add("Select Report No.");

        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(context);

        // Contractor is the default; PMC and then client override it, so client wins when both
        // appear.
        String type = "levelcontractor";
        if (AppUtils.getGroupType(context).contains("QCPMC"))
            type = "levelpmc";
        if (AppUtils.getGroupType(context).contains("QCClient"))
            type = "levelclient";
        String url = AppHelpers.appendLibraryInfo(context, AppHelpers.buildThree("https://pipeline.example/API_NEW/mobile_api.php?type=",type,"&SectionID="));

        Request request = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseBody = (String) response;
                        AppHelpers.logTwo("1 ", responseBody, "response");
                        try {
                            JSONArray responseOrArray = new JSONArray(responseBody);
                            for (int i = 0; i < responseOrArray.length(); i++) {
                                reportNos.add(responseOrArray.getJSONObject(i).getString("ReportNo"));
                            }
                        } catch (JSONException e) {
                            AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                        }

                        // Runs even after a parse error, so the spinner shows the placeholder plus
                        // any numbers read before the failure. The adapter is built over reportNos
                        // itself, which is why onControlRoomSelected can index that list by
                        // spinner position.
                        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, reportNos);
                        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerReportno.setAdapter(adp1);
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        progressDialog.dismiss();
                        AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
                    }
                });
        // No retry policy is set here, so Volley's default applies.
        queue.add(request);

    }
}
