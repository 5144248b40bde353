/*
 * Activity where a QC user reviews HDPE reports: it fetches report numbers into a spinner, loads
 * the rows of the chosen report into a ListView, and posts an approve or reject decision with a
 * remark. The group type read through AppUtils picks the server type for every request, with
 * QCClient taking priority over QCPMC and contractor as the fallback. reportNos, rows and
 * approveState are the shared state: reportNos index i matches spinner position i, rows backs
 * ReportAdapter, and approveState is set by the two radio buttons and read at submit. A successful
 * submit reloads the report numbers and hides the list.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.ui.HdpeQcDialogListener;
import app.util2.AppHelpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class HDPE_QC extends AppCompatActivity {
    public Context context;

    public ImageView backArrow;
    /**
     * Report numbers shown in the spinner; loadReportNos puts the placeholder "Select Report No."
     * at index 0, so entry i lines up with spinner position i.
     */
    public ArrayList reportNos;
    /**
     * Shared by all three requests; it is not cancelable, so the screen stays blocked until a
     * response or error callback dismisses it.
     */
    public ProgressDialog progressDialog;
    public TextView btn_submit;
    public RadioButton checkBoxApprove;
    public RadioButton checkBoxReject;
    public EditText editComment;

    public ListView HDPE_QcList;
    public Spinner spinnerReportno;
    /**
     * Decision sent as approveconstruct: "1" after approve was last checked, "2" after reject;
     * starts at "1" to match approve being checked in onCreate.
     */
    public String approveState = "1";
    public TextView txtEmptyList;
    public LinearLayout layoutRemark;
    public ArrayList tempList;
    /**
     * Rows of the selected report, one map per JSON element keyed by the server's field names;
     * this same list instance is handed to every ReportAdapter.
     */
    public ArrayList<HashMap<String, String>> rows;



    /**
     * Closes the screen when the back arrow is tapped.
     */
    class BackArrowClickListener implements View.OnClickListener {
        BackArrowClickListener() {
        }

        @Override
        public void onClick(View v) {
            HDPE_QC.this.finish();
        }
    }




    /**
     * Shows one row per map in rows, each with fixed captions beside the values.
     */
    public class ReportAdapter extends BaseAdapter {
        public final ArrayList<HashMap<String, String>> rows;

        public ReportAdapter(Context context, ArrayList<HashMap<String, String>> arr) {
            this.rows = arr;
        }

        @Override
        public int getCount() {
            // Count follows the shared list, so clearing rows and notifying empties the visible
            // list.
            return this.rows.size();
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
            // Inflates a new row on each call without using convertView; the views come from a
            // general QC row layout, so txtAlignment_SheetNo holds the date, txtChainageFrom and
            // txtChainageTo the joints, txtLength the padding and txtOther the warning mat.
            View list = HDPE_QC.this.getLayoutInflater().inflate(R.layout.qc_list_item, null, true);
            LinearLayout container = (LinearLayout) list.findViewById(R.id.layoutListItem);
            LinearLayout layoutOthers = (LinearLayout) list.findViewById(R.id.layoutOthers);
            TextView txtDate = (TextView) list.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtJointFrom = (TextView) list.findViewById(R.id.txtChainageFrom);
            TextView txtJointTo = (TextView) list.findViewById(R.id.txtChainageTo);
            TextView txtPadding = (TextView) list.findViewById(R.id.txtLength);
            TextView txtWmat = (TextView) list.findViewById(R.id.txtOther);
            layoutOthers.setVisibility(View.VISIBLE);
            TextView txtView1 = (TextView) list.findViewById(R.id.txtView1);
            TextView txtView2 = (TextView) list.findViewById(R.id.txtView2);
            TextView txtView3 = (TextView) list.findViewById(R.id.txtView3);
            TextView txtView4 = (TextView) list.findViewById(R.id.txtView4);
            TextView txtView5 = (TextView) list.findViewById(R.id.txtView5);
            HashMap<String, String> item = (HashMap) this.rows.get(position);
            // Tapping a row consumes the click and does nothing.
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });


            txtView1.setText("Date");
            txtView2.setText("Joint From");
            txtView3.setText("Joint To");
            txtView4.setText("Padding");
            txtView5.setText("Warnning mat");

            // Values are read by the keys loadReport stores; a missing key yields null, which
            // TextView shows as empty text.
            txtDate.setText((CharSequence) item.get("HDEDDate"));
            txtJointFrom.setText((CharSequence) item.get("JointFrom"));
            txtJointTo.setText((CharSequence) item.get("JointTo"));
            txtPadding.setText((CharSequence) item.get("Padding"));
            txtWmat.setText((CharSequence) item.get("Warnning_mat"));
            return list;
        }
    }


    /**
     * Gives the success listener a named type so submitData's anonymous listener can pass itself
     * as this to HdpeQcDialogListener.
     */
    public interface DialogOwner extends Response.Listener<String> {}

    /**
     * Posts map as form fields and shows the server's reply. The caller disables the submit button
     * and both callbacks re-enable it; context is cast to Activity for the request queue, so it
     * must be one.
     */
    public void submitData(final Context context, final Map<String, String> map) {

        progressDialog.show();
        // The retry policy set on this request allows 600000 ms (ten minutes) per attempt with one
        // retry; with a backoff multiplier of 1.0 Volley doubles the timeout, so the retry may
        // wait twenty minutes.
        AppUtils.newRequestQueue((Activity) context).add(new StringRequest(Request.Method.POST, "https://pipeline-api.example/API_NEW/mobile_api.php", new DialogOwner() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("3 ", response, "response");
                btn_submit.setEnabled(true);
                progressDialog.dismiss();

                // Reloading replaces the spinner adapter, so the reviewed report is no longer
                // selected; the list is hidden to match that placeholder state.
                loadReportNos();

                HDPE_QcList.setVisibility(View.GONE);
                txtEmptyList.setVisibility(View.VISIBLE);

                try {
                    // A reply that isn't JSON or has no msg field falls into the catch and only
                    // shows a toast; the report numbers are reloaded either way.
                    JSONObject obj = new JSONObject(response);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(obj.getString("msg")).setPositiveButton("OK", new HdpeQcDialogListener(this));
                    builder.show();


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to read server response", Toast.LENGTH_SHORT).show();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors dismiss the dialog and re-enable submit so the user can try again;
                // nothing is reloaded.
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btn_submit.setEnabled(true);
                AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return map;
            }
        }.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f)));
    }




    /**
     * Rebuilds reportNos from the server, adding the placeholder first so position 0 never maps to
     * a report. A group containing both QCClient and QCPMC gets hdpeclient, since the client check
     * overrides.
     */
    public void loadReportNos() {
        reportNos.clear();
        reportNos.add("Select Report No.");
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(context);
        String type = AppUtils.getGroupType(context).contains("QCPMC") ? "hdpepmc" : "hdpecontractor";
        if (AppUtils.getGroupType(context).contains("QCClient")) {
            type = "hdpeclient";
        }
        // The URL ends with an empty SectionID= here; the builder is then passed with context to
        // AppHelpers.appendLibraryInfo to produce the final URL.
        StringBuilder urlBuilder = AppHelpers.buildThree("https://pipeline-api.example/API_NEW/mobile_api.php?type=", type, "&SectionID=");
        String url = AppHelpers.appendLibraryInfo(context, urlBuilder);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("1 ", response, "response");

                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Each element needs a ReportNo; if parsing fails partway, the numbers
                        // already added stay and the adapter is still set below with them.
                        reportNos.add(object.getString("ReportNo"));
                    }
                } catch (JSONException e) {
                    AppHelpers.showJsonErrorToast(e, context, Toast.LENGTH_SHORT);
                }

                // A new adapter over reportNos is set on each load, which also resets the spinner
                // to position 0.
                ArrayAdapter<String> adapter = new ArrayAdapter(HDPE_QC.this.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, HDPE_QC.this.reportNos);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerReportno.setAdapter(adapter);

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        }) {
        };
        // 100000 ms per attempt and two retries; with multiplier 1.0 each retry doubles the
        // timeout, so attempts may wait 100, 200 and 400 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        queue.add(request);

    }

    /**
     * Clears rows and notifies the current adapter at once so the previous report's rows vanish
     * while the new one loads. The dialog is only shown if not already up, since loadReportNos may
     * still be running.
     */
    public void loadReport(String reportNo) {
        rows.clear();
        if (this.HDPE_QcList.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) this.HDPE_QcList.getAdapter()).notifyDataSetChanged();
        }
        this.tempList.clear();
        String type = AppUtils.getGroupType(this.context).contains("QCPMC") ? "hdpepmcview" : "hdpecontractorview";
        if (AppUtils.getGroupType(this.context).contains("QCClient")) {
            type = "hdpeclientview";
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        RequestQueue queue = AppUtils.newRequestQueue(this.context);
        // The report number is URI-encoded because it goes into the query string; a space or an
        // ampersand in it then stays inside the one ReportNo parameter.
        StringBuilder urlBuilder = AppHelpers.buildFiveStrings("https://pipeline-api.example/API_NEW/mobile_api.php?type=", type, "&ReportNo=", Uri.encode(reportNo), "&SectionID=");
        String url = AppHelpers.appendLibraryInfo(this.context, urlBuilder);

        // No retry policy is set here, so Volley's default applies to this request.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("2", response, "response");
                try {
                    JSONArray array = new JSONArray(response);
                    int i = 0;
                    while (true) {
                        if (i >= array.length()) {
                            break;
                        }
                        HashMap<String, String> map = new HashMap();
                        // Each element must carry all seven keys; getString throws on a missing
                        // one, leaving the earlier elements in rows and skipping the adapter
                        // update.
                        map.put("HDEDDuctID", array.getJSONObject(i).getString("HDEDDuctID"));
                        map.put("HDEDDate", array.getJSONObject(i).getString("HDEDDate"));
                        map.put("JointFrom", array.getJSONObject(i).getString("JointFrom"));
                        map.put("JointTo", array.getJSONObject(i).getString("JointTo"));
                        map.put("Padding", array.getJSONObject(i).getString("Padding"));
                        map.put("ReportNo", array.getJSONObject(i).getString("ReportNo"));
                        map.put("Warnning_mat", array.getJSONObject(i).getString("Warnning_mat"));
                        HDPE_QC.this.rows.add(map);
                        i++;

                    }

                    // A fresh ReportAdapter wraps the same rows list the activity keeps filling.
                    BaseAdapter adapter = new ReportAdapter(HDPE_QC.this.context, HDPE_QC.this.rows);
                    adapter.notifyDataSetChanged();
                    HDPE_QC.this.HDPE_QcList.setAdapter(adapter);
                }
                catch (JSONException e) {
                    AppHelpers.showJsonErrorToast(e, HDPE_QC.this.context, Toast.LENGTH_SHORT);
                }

                // Dismissed after both a full parse and a JSON failure.
                HDPE_QC.this.progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HDPE_QC.this.progressDialog.dismiss();
                AppHelpers.showMessageToast(error, HDPE_QC.this.context, Toast.LENGTH_SHORT);
            }
        });

        queue.add(request);
    }

    /**
     * i is the spinner position passed from the binding. Example: with reportNos ["Select Report
     * No.", "A", "B"], position 2 shows the list and loads report B, while position 0 hides it and
     * shows the empty-list text without any request.
     */
    public void onControlRoomSelected(int i) {
        if (i > 0) {
            this.HDPE_QcList.setVisibility(View.VISIBLE);
            this.txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo", this.reportNos.get(i).toString());
            loadReport(this.reportNos.get(i).toString());
            return;
        }
        this.HDPE_QcList.setVisibility(View.GONE);
        this.txtEmptyList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which finds the views in this layout,
        // and the lists must exist before loadReportNos runs at the end.
        setContentView((int) R.layout.hdpe_layout_qc);
        this.context = this;
        ButterKnife.bind((Activity) this);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait..");
        this.progressDialog.setCancelable(false);
        this.rows = new ArrayList();
        this.reportNos = new ArrayList();
        this.tempList = new ArrayList();
        // Approve is checked before its listener is attached, so approveState keeps its initial
        // "1" rather than being set by a callback.
        this.checkBoxApprove.setChecked(true);
        this.HDPE_QcList.setVisibility(View.GONE);
        this.txtEmptyList.setVisibility(View.VISIBLE);
        this.btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Contractor is the default; QCClient is checked last so it wins when the group
                // contains both.
                String StrType = "hdpecontractorupdate";
                if (AppUtils.getGroupType(context).contains("QCPMC")) {
                    StrType = "hdpepmcupdate";
                }
                if (AppUtils.getGroupType(context).contains("QCClient")) {
                    StrType = "hdpeclientupdate";
                }

                Map<String, String> param = AppHelpers.newSingleEntryMap("type", StrType);
                param.put("GroupType", AppUtils.getGroupType(context));
                param.put("UserID", AppUtils.getUserId(context));
                param.put("SectionID", AppUtils.getUserSections(context));
                // The parameters are filled before the placeholder check but only sent when a real
                // report number is selected.
                AppHelpers.putSpinnerSelection(spinnerReportno, param, "ReportNo");
                AppHelpers.putTrimmedText(editComment, param, "Uremarks");
                param.put("approveconstruct", approveState);

                if (!AppHelpers.spinnerEquals(spinnerReportno,"Select Report No.")) {
                    submitData(context,param);
                    // Volley delivers callbacks on the main thread after this handler returns, so
                    // the re-enable in submitData's callbacks always comes after this disable.
                    btn_submit.setEnabled(false);

                } else {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        this.checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a button becoming checked changes approveState; becoming unchecked is
                // ignored.
                if (isChecked) {
                    approveState = "1";
                }

            }
        });
        this.checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    approveState = "2";
                }

            }
        });
        // Report numbers are fetched right away; the list stays hidden until one is chosen.
        loadReportNos();
        this.backArrow.setOnClickListener(new BackArrowClickListener());
    }
}
