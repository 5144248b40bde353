/*
 * Collects a route-survey entry for one task and posts it with type routesurvey. The task code
 * comes from the TaskCode intent extra and defaults to "T001". initData then requests the manpower
 * and machinery resource lists, which fill two spinners. Spinner listeners remember the selected
 * resource id. addMachinery and addManpower append that id and the typed hours to parallel lists,
 * and submit sends all four lists with the form fields. Each spinner position indexes both its
 * names list and its resources list, because the two are filled in the same loop.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util2.AppHelpers;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.ui.ProgressDialogHelper;
import app.ui.ResourceData;
import app.ui.RowDateSetListener;

import org.json.JSONArray;
import org.json.JSONException;

public class RowFormActivity extends AppCompatActivity {

    public EditText editChainageFrom;

    public EditText editChainageTo;

    public EditText editReportNo;

    public TextView editDate;

    public EditText editMachineryHrs;

    public EditText editManpowerHrs;

    public TextView btnAddMachinery;

    public TextView btnAddManpower;

    public Spinner spinMachinery;

    public Spinner spinManpower;

    public EditText editRemarks;

    public TextView btnSubmit;

    public TextView editTask;

    public EditText editBearingofAngle;

    public EditText editChainage;

    public EditText editDistance;

    public EditText editNameofStructure;

    public EditText editTPChainage;

    public EditText editTPNo;

    public EditText editTPRemarks;

    public EditText editTerrain;

    public EditText edit_OtherDetails;

    public Spinner spinAlign;

    /**
     * Ids of the currently selected spinner entries; they are null until the matching spinner
     * reports a selection.
     */
    public String manpowerResourceId, machineResourceId;

    /**
     * Each names list holds the same entries in the same order as its resources list, which is
     * what lets a spinner position look up the resource id.
     */
    public ArrayList manpowerNames, machineryNames;
    public ArrayAdapter manpowerAdapter, machineryAdapter;
    public ArrayList<ResourceData> manpowerResources, machineryResources;

    public ProgressDialogHelper progressHelper;
    public Context context;

    public String taskCode;
    /**
     * Parallel lists: entry i of machineIds pairs with entry i of machineHrs, and the same holds
     * for the manpower pair.
     */
    public ArrayList machineIds;
    public ArrayList machineHrs;
    public ArrayList manpowerIds;
    public ArrayList manpowerHrs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_row_form);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The task code is shown in a short toast when the activity opens.
            taskCode = intent.getStringExtra("TaskCode");
            Toast.makeText(this, taskCode, Toast.LENGTH_SHORT).show();
        }

        // Without a TaskCode extra, the form falls back to "T001", which submit sends as TaskID.
        if (taskCode == null) {
            taskCode = "T001";
        }
        editTask.setText(taskCode);
        initData();
    }


    public void initData(){
        // progressHelper must exist before loadManpower and loadMachinery call showProgress.
        progressHelper = new ProgressDialogHelper(context);
        new ArrayList<>();
        new ArrayList<>();
        manpowerResources = new ArrayList<>();
        manpowerNames = new ArrayList();
        machineryResources = new ArrayList();
        machineryNames = new ArrayList();

        manpowerIds= new ArrayList();
        manpowerHrs = new ArrayList();

        machineIds= new ArrayList();
        machineHrs = new ArrayList();

        // Both requests are sent one after the other; their replies can arrive in either order,
        // and each fills only its own lists and spinner.
        loadManpower();
        loadMachinery();


    }


    public void loadMachinery() {
        // When offline, no request is sent and a no-internet dialog appears, but the spinner
        // listener below is still attached.
        if (AppUtils.isNetworkConnected(this)) {
            progressHelper.showProgress();
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            RequestQueue queue = AppUtils.newRequestQueue(this);
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/API_NEW/mobile_api.php",
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object result) {
                            String response = (String) result;
                            Log.e("Response ", response);
                            // The body is parsed only if it contains "Success" somewhere;
                            // otherwise the lists stay empty and only the dialog is dismissed.
                            if (response.contains("Success")) {
                                JSONArray jsonArr = null;
                                try {
                                    // Expects a JSON array of objects with ResourceID and
                                    // ResourceName; resources and names are appended in the same
                                    // iteration, so their indices match.
                                    jsonArr = new JSONArray(response);

                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        machineryResources.add(new ResourceData(jsonArr.getJSONObject(i).getString("ResourceID"),
                                                jsonArr.getJSONObject(i).getString("ResourceName")));
                                        machineryNames.add(jsonArr.getJSONObject(i).getString("ResourceName"));
                                        Log.e("ResourceName", jsonArr.getJSONObject(i).getString("ResourceName"));
                                    }
                                    // The adapter is created only after parsing, so the spinner
                                    // stays without entries until a successful reply.
                                    machineryAdapter = new ArrayAdapter(RowFormActivity.this, R.layout.item_spinner, machineryNames);
                                    spinMachinery.setAdapter(machineryAdapter);
                                    machineryAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    Log.e("RowFormActivity", "Machinery list parse error", e);
                                    Toast.makeText(context, "Unable to load machinery list", Toast.LENGTH_SHORT).show();
                                }
                            }
                            progressHelper.dialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            String message = volleyError.getMessage();
                            progressHelper.dialog.dismiss();
                            AppHelpers.showMessageToast(volleyError, context, Toast.LENGTH_SHORT);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getParams()
                {
                    Map<String, String>  params = AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "1");

                    return params;
                }
            };
            queue.add(request);
        } else {
            AppUtils.showNoInternetDialog(this);
        }

        // position indexes machineryResources, matching the order of machineryNames shown in the
        // spinner; the chosen id is kept until the next selection.
        spinMachinery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                AppHelpers.logConcat("position " , position , " Selected Item position");
                machineResourceId = machineryResources.get(position).resourceId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    public void loadManpower() {
        if (AppUtils.isNetworkConnected(this)) {
            progressHelper.showProgress();
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            RequestQueue queue = AppUtils.newRequestQueue(this);
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/API_NEW/mobile_api.php",
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object result) {
                            String response = (String) result;
                            Log.e("Response ", response);
                            // Same rule as the machinery reply: only a body containing "Success"
                            // is parsed.
                            if (response.contains("Success")) {
                                JSONArray jsonArr = null;
                                try {
                                    jsonArr = new JSONArray(response);

                                    // Appends to the existing manpower lists.
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        manpowerResources.add(new ResourceData(jsonArr.getJSONObject(i).getString("ResourceID"),
                                                jsonArr.getJSONObject(i).getString("ResourceName")));
                                        manpowerNames.add(jsonArr.getJSONObject(i).getString("ResourceName"));
                                        Log.e("ResourceName", jsonArr.getJSONObject(i).getString("ResourceName"));
                                    }
                                    manpowerAdapter = new ArrayAdapter(RowFormActivity.this, R.layout.item_spinner, manpowerNames);
                                    spinManpower.setAdapter(manpowerAdapter);
                                    manpowerAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    Log.e("RowFormActivity", "Manpower list parse error", e);
                                    Toast.makeText(context, "Unable to load manpower list", Toast.LENGTH_SHORT).show();
                                }
                            }
                            progressHelper.dialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            String message = volleyError.getMessage();
                            progressHelper.dialog.dismiss();
                            AppHelpers.showMessageToast(volleyError, context, Toast.LENGTH_SHORT);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getParams()
                {
                    Map<String, String>  params = AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "1");

                    return params;
                }
            };
            queue.add(request);
        } else {
            AppUtils.showNoInternetDialog(this);
        }

        // Maps the spinner position to manpowerResources at the same index and keeps that id for
        // addManpower.
        spinManpower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                AppHelpers.logConcat("position " , position , " Selected Item position");
                manpowerResourceId = manpowerResources.get(position).resourceId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Opens a date picker on today's date; Calendar.MONTH is zero-based, so March is passed as 2.
     * The chosen date is handled by RowDateSetListener.
     */
    public void setDate() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new RowDateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    
    /**
     * Appends the selected machinery id and the hours text in one call, then clears the hours
     * field for the next entry. A null id is appended if no machinery entry has been selected yet.
     */
    public void addMachinery() {


        machineIds.add(machineResourceId);

        AppHelpers.addTrimmedText(editMachineryHrs, this.machineHrs);
         editMachineryHrs.setText("");

    }
    /**
     * Same pairing as addMachinery, for the manpower id and hours.
     */
    public void addManpower() {

        manpowerIds.add(manpowerResourceId);
        AppHelpers.addTrimmedText(editManpowerHrs, this.manpowerHrs);
        editManpowerHrs.setText("");
    }

    /**
     * When offline, only the no-internet dialog appears; otherwise the reply text is shown as a
     * long toast.
     */
    public void submit() {

        if (AppUtils.isNetworkConnected(this)) {
            progressHelper.showProgress();
            final RequestQueue queue = AppUtils.newRequestQueue(this);

            final StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/API_NEW/mobile_api.php",
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object result) {
                            String response = (String) result;
                            Log.e("Response ", response);
                            Toast.makeText(context, response, Toast.LENGTH_LONG).show();
                            progressHelper.dialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String message = error.getMessage();
                            progressHelper.dialog.dismiss();
                            AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getParams()
                {
                    // Volley calls this when it builds the body, so field values are read at send
                    // time rather than when submit runs.
                    Map<String, String>  params = new HashMap<>();
                    params.put("type", "routesurvey");
                    params.put("UserID",AppUtils.getUserId(context));
                    params.put("ChainageFrom",editChainageFrom.getText().toString());
                    params.put("ChainageTo", editChainageTo.getText().toString());
                    params.put("ReportNo", editReportNo.getText().toString());
                    params.put("RouDate", editDate.getText().toString());
                    // The four lists go out in matching order, so the i-th hours value lines up
                    // with the i-th id in its paired list.
                    params.put("Machinehrs", AppHelpers.replaceListText(machineHrs, "[", "", "]", ""));
                    params.put("Machine", AppHelpers.replaceListText(machineIds, "[", "", "]", ""));
                    params.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHrs, "[", "", "]", ""));
                    params.put("Manpower", AppHelpers.replaceListText(manpowerIds, "[", "", "]", ""));
                    params.put("TaskID", taskCode);
                    params.put("Remarks", editRemarks.getText().toString());
                    // SectionID comes from the user's stored sections.
                    params.put("SectionID", AppUtils.getUserSections(context));
                    return params;
                }
            };
            queue.add(request);

        } else {
            AppUtils.showNoInternetDialog(this);
        }
    }

}
