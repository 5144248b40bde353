/*
 * Runs a screen where a QC user picks a joint-coating report, sees that report's joint records,
 * and sends an approve or reject decision with a remark. All network calls go through Volley to
 * one endpoint, and the type parameter comes from the user's group type: QCClient wins, then
 * QCPMC, else the contractor variant. onCreate fills the report spinner. Choosing an item past the
 * placeholder fetches that report's records into jointRecords, which QcListAdapter shows.
 * Submitting posts the form, then reloads the report list and hides the records.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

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

import app.ui.JointCoatingQcClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JointCoatingQC extends AppCompatActivity {
    public Context context;
    // "1" when approve is checked, "2" when reject is checked
    public String approveValue="1";
    /**
     * One dialog is shared by all three requests; each success and error path dismisses it.
     */
    public ProgressDialog progressDialog;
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
     * QcListAdapter keeps this same list instance, so clearing or filling it changes what the
     * current adapter shows.
     */
    public ArrayList<HashMap<String, String>> jointRecords;
    /**
     * reportNumbers always starts with the placeholder at index 0, so spinner positions map
     * directly to its indexes.
     */
    public ArrayList reportNumbers,pendingItems;
    /**
     * Gives the submit listener a named type so the anonymous instance can be handed to
     * JointCoatingQcClickListener as this.
     */
    public interface JointCoatingQcDialogHandler extends Response.Listener<String> {}
    /**
     * Posts map as form parameters and reports the server's msg in a dialog; the caller disables
     * btn_submit, and both paths below enable it again.
     */
    public void submitUpdate(final Context context, final Map<String, String> map){
      progressDialog.show();
      // context is cast to Activity, so passing any other Context throws ClassCastException.
      RequestQueue mRequestQueue=AppUtils.newRequestQueue((Activity) context);
      StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://plant-qc.example/API_NEW/mobile_api.php", new JointCoatingQcDialogHandler() {
          @Override
          public void onResponse(String response) {
              AppHelpers.logTwo("3 ",response,"response");
              progressDialog.dismiss();
              // Reloading clears reportNumbers back to the placeholder, so the just-submitted
              // report's selection is dropped along with the hidden list.
              loadReportNumbers();
              btn_submit.setEnabled(true);
              QcList.setVisibility(View.GONE);
              txtEmptyList.setVisibility(View.VISIBLE);
              try{
                 JSONObject object=new JSONObject(response);
                 AlertDialog.Builder adb=new AlertDialog.Builder(context);
                 // The OK button's listener gets this response handler, not the activity.
                 adb.setMessage(object.getString("msg")).setPositiveButton("OK", new JointCoatingQcClickListener(this));
                 adb.show();
              }catch (Exception e){
                  e.printStackTrace();
                  Toast.makeText(context, "Unable to confirm whether the update was saved", Toast.LENGTH_SHORT).show();
              }
          }
      }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
              Log.e("API_ERROR", error.toString());
              progressDialog.dismiss();
              btn_submit.setEnabled(true);
              AppHelpers.showToastOfObject(error,context,Toast.LENGTH_SHORT);
          }
      }){
          @Override
          public Map<String, String> getParams() {
              // The map built in the click handler is sent unchanged as the POST body.
              return map;
          }
      };
       // 10*60000 = 600,000 ms per attempt, with one retry; Volley grows the timeout by timeout ×
       // multiplier, so the retry waits 1,200,000 ms.
       stringRequest.setRetryPolicy(new DefaultRetryPolicy(10*60000,1,1.0f));
       mRequestQueue.add(stringRequest);
    }
    public void loadReportNumbers(){
        // Clearing before the request means a failed load leaves only the placeholder once the
        // adapter is set.
        reportNumbers.clear();
        reportNumbers.add("Select Report No.");
        progressDialog.show();
        RequestQueue mRequestQueue=AppUtils.newRequestQueue(context);
        // QCClient is checked outside this line, so a group type holding both QCClient and QCPMC
        // gives jointcoatingclient.
        String type=AppUtils.getGroupType(context).contains("QCPMC")?"jointcoatingpmc":"jointcoatingcontractor";
        String urlNew=AppHelpers.appendLibraryInfo(context,AppHelpers.buildThree("https://plant-qc.example/API_NEW/mobile_api.php?type=",(AppUtils.getGroupType(context).contains("QCClient")?"jointcoatingclient":
                type),"&SectionID="));
        Request e=new StringRequest(Request.Method.GET, urlNew, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("1 ",response,"response");
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    // Each element must be an object with a ReportNo string, or getString throws
                    // and the loop stops there.
                    for(int i=0;i<jsonArray.length();i++){
                        reportNumbers.add(jsonArray.getJSONObject(i).getString("ReportNo"));
                    }
                }catch (JSONException e){
                    AppHelpers.showJsonErrorToast(e,context,Toast.LENGTH_SHORT);

                }
                // The adapter is rebuilt on every load, even after a parse error, so the spinner
                // always at least shows the placeholder.
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, reportNumbers);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerReportno.setAdapter(arrayAdapter);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error,context,Toast.LENGTH_SHORT);
            }
        });
        // Timeouts run 100,000 ms, then 200,000 ms, then 400,000 ms across the two retries,
        // because the backoff multiplier adds the full current timeout each time.
        e.setRetryPolicy(new DefaultRetryPolicy(100000, 2, 1.0f));
        mRequestQueue.add(e);
    }
    public void loadJointCoatings(String reportno){
        // Clearing the shared list and notifying the current adapter empties the visible rows
        // right away, before the new request returns.
        jointRecords.clear();
        if(QcList.getAdapter()!=null){
            ((BaseAdapter)QcList.getAdapter()).notifyDataSetChanged();
        }
        pendingItems.clear();
        // Avoids a second show when the report-number load still holds the dialog open.
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
        String type0=AppUtils.getGroupType(context).contains("QCPMC")?"jointcoatingpmcview":"jointcoatingcontractorview";
        // Same group-type precedence as loadReportNumbers, with view variants of the type names.
        String type=AppUtils.getGroupType(context).contains("QCClient")?"jointcoatingclientview":type0;
        RequestQueue mRequestQueue=AppUtils.newRequestQueue(context);
        // Uri.encode escapes the report number, so for example "A/1 2" is sent as "A%2F1%202".
        String urlNew=AppHelpers.appendLibraryInfo(context,AppHelpers.buildFiveStrings("https://plant-qc.example/API_NEW/mobile_api.php?type=",type,"&ReportNo=",Uri.encode(reportno),"&SectionID="));
        Request e=new StringRequest(Request.Method.GET,urlNew, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("2",response,"response");
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for(int i=0;i<jsonArray.length();i++){
                        HashMap<String,String> jointrecord=new HashMap<>();
                        // Any missing key throws JSONException, which skips building the new
                        // adapter; rows added before it stay in jointRecords.
                        jointrecord.put("JointCoatingID",jsonArray.getJSONObject(i).getString("JointCoatingID"));
                        jointrecord.put("JointDate",jsonArray.getJSONObject(i).getString("JointDate"));
                        jointrecord.put("JointID",jsonArray.getJSONObject(i).getString("JointID"));
                        jointrecord.put("Visuals",jsonArray.getJSONObject(i).getString("Visuals"));
                        jointrecord.put("ReportNo",jsonArray.getJSONObject(i).getString("ReportNo"));
                        jointrecord.put("Holiday",jsonArray.getJSONObject(i).getString("Holiday"));
                        jointrecord.put("Remarks",jsonArray.getJSONObject(i).getString("Remarks"));

                        jointRecords.add(jointrecord);

                    }
                    // A fresh adapter is set on each load; it wraps the same jointRecords list the
                    // old one held.
                    JointCoatingQC.QcListAdapter qcListAdapter=new JointCoatingQC.QcListAdapter(context,jointRecords);
                    qcListAdapter.notifyDataSetChanged();
                    QcList.setAdapter(qcListAdapter);

                }catch (JSONException e){
                    AppHelpers.showJsonErrorToast(e,context,Toast.LENGTH_SHORT);

                }
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppHelpers.showMessageToast(error,context,Toast.LENGTH_SHORT);
            }
        });
        mRequestQueue.add(e);
    }
    /**
     * Called with the spinner position. Position 0 is the placeholder and only hides the list;
     * higher positions show the list and load that report.
     */
    public void onControlRoomSelected(int position) {
        if(position>0){
            QcList.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            Log.e("reportNameNo",reportNumbers.get(position).toString());
            loadJointCoatings(reportNumbers.get(position).toString());
        }else{
            QcList.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_coating_qc);
        // context is set before binding and loading, because every request method reads it.
        context=this;
        // Binding must run right after setContentView: every view field, and the spinner listener
        // that calls onControlRoomSelected, is assigned there.
        ButterKnife.bind(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        jointRecords=new ArrayList<>();
        reportNumbers=new ArrayList();
        pendingItems=new ArrayList();
        // The check is made before the listeners are attached and matches approveValue's default
        // of "1".
        checkBoxApprove.setChecked(true);
        QcList.setVisibility(View.GONE);
        txtEmptyList.setVisibility(View.VISIBLE);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update type follows the same QCClient, then QCPMC, then contractor order as
                // the load requests.
                String tyep0=AppUtils.getGroupType(JointCoatingQC.this.context).contains("QCPMC")?"jointpmcupdate":"jointcontractorupdate";
                String type=AppUtils.getGroupType(context).contains("QCClient")?"jointclientupdate":tyep0;
        // The form carries type, the user's group, id and sections, the chosen report, the trimmed
        // remark and approveconstruct.
        HashMap<String,String> map=AppHelpers.newSingleEntryMap("type",type);
                map.put("GroupType",AppUtils.getGroupType(context));
                map.put("UserID",AppUtils.getUserId(context));
                map.put("SectionID",AppUtils.getUserSections(context));

                AppHelpers.putSpinnerSelection(spinnerReportno,map,"ReportNo");
                AppHelpers.putTrimmedText(editComment,map,"Uremarks");
                map.put("approveconstruct",approveValue);
                // The map is built first but is only sent when a real report is selected.
                if (!AppHelpers.spinnerEquals(spinnerReportno, "Select Report No.")) {
                    submitUpdate(context,map);
                    // Disabling right after queuing blocks double submits; the request is
                    // asynchronous, so this runs before any response.
                    btn_submit.setEnabled(false);
                } else {
                    Toast.makeText(context, "Select Report No.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        checkBoxApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked state writes, so the unchecked callback fired by the other
                // radio button during a switch cannot overwrite the value.
                if(isChecked)
                    approveValue="1";

            }
        });
        checkBoxReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    approveValue="2";

            }
        });
        // Runs last among the setup steps, after the dialog and lists exist, since the load uses
        // both.
        loadReportNumbers();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Renders each joint record as five labelled rows in a qc_list_item layout.
     */
    public class QcListAdapter extends BaseAdapter {
        public final ArrayList<HashMap<String, String>> records;

        /**
         * The list is kept by reference, not copied, so later changes to jointRecords show up on
         * the next notify.
         */
        public QcListAdapter(Context context, ArrayList<HashMap<String, String>> records) {
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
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
            // A fresh row is inflated for every position, with no reuse of convertView.
            convertView = getLayoutInflater().inflate(R.layout.qc_list_item, null, true);
            LinearLayout layoutListItem = (LinearLayout) convertView.findViewById(R.id.layoutListItem);
            LinearLayout layoutOthers = (LinearLayout) convertView.findViewById(R.id.layoutOthers);
            TextView txtSectionNo = (TextView) convertView.findViewById(R.id.txtAlignment_SheetNo);
            TextView txtChainageFrom = (TextView) convertView.findViewById(R.id.txtChainageFrom);
            TextView txtChainageTo = (TextView) convertView.findViewById(R.id.txtChainageTo);
            TextView txtLength = (TextView) convertView.findViewById(R.id.txtLength);
            TextView txtOther = (TextView) convertView.findViewById(R.id.txtOther);
            final TextView txtView1 = (TextView) convertView.findViewById(R.id.txtView1);
            final TextView txtView2 = (TextView) convertView.findViewById(R.id.txtView2);
            final TextView txtView3 = (TextView) convertView.findViewById(R.id.txtView3);
            final TextView txtView4 = (TextView) convertView.findViewById(R.id.txtView4);
            final TextView txtView5 = (TextView) convertView.findViewById(R.id.txtView5);

            final HashMap<String, String> record = records.get(position);
            layoutListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            layoutOthers.setVisibility(View.VISIBLE);
            txtView1.setText("Joint Date");
            txtView2.setText("Joint ID");
            txtView3.setText("Visuals");
            txtView4.setText("Holiday");
            txtView5.setText("Remarks");
            // The nested calls pair JointDate, JointID, Visuals and Holiday with txtSectionNo,
            // txtChainageFrom, txtChainageTo and txtLength in that order. Remarks is appended
            // last, and the built string goes to txtOther. This matches the label order set above.
            txtOther.setText(AppHelpers.setTextAndStartBuilder(AppHelpers.setTextAndStartBuilder(AppHelpers.setTextAndStartBuilder(AppHelpers.setTextAndStartBuilder(new StringBuilder().append(": "), record.get("JointDate"), txtSectionNo, ": "),
                    record.get("JointID"), txtChainageFrom, ": "), record.get("Visuals"), txtChainageTo, ": "), record.get("Holiday"), txtLength, ": ")
                    .append(record.get("Remarks")).toString());
            return convertView;
        }
    }
}
