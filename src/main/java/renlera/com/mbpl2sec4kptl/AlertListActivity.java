/*
 * Shows the alerts for the user id from AppUtils.getUserId in a list. onStart calls fetchAlerts,
 * which checks connectivity and hands a GetAllAlert request to loadAlerts. That shows an optional
 * progress dialog and enqueues a Retrofit call whose callback is given this activity, which
 * implements JsonResultListener. onResult then either starts AlertsLoadTask, which turns the
 * result JSON into row maps off the UI thread and installs the adapter, or, after an
 * UpdateKptlAlertStatus success, reloads the list without a dialog.
 */
package renlera.com.mbpl2sec4kptl;

import app.api.ActivityTypeService;
import app.listener.JsonResultListener;
import app.ui.AlertListAdapter;
import app.ui.AlertListRetrofitCallback;
import app.ui.CloseAlertListClickListener;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import app.json.gson.GsonConverterFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertListActivity extends AppCompatActivity implements JsonResultListener {

    public RecyclerView alertRecyclerView;
    public Context context;
    public ProgressDialog progressDialog;

    public ImageView backButton,logoutButton;
    public TextView titleText;

    /**
     * Set in onCreate; serverDateFormat parses year-month-day strings from the response and
     * displayDateFormat writes them back as day-month-year.
     */
    public DateFormat serverDateFormat,displayDateFormat;

    /**
     * Written by fetchAlerts just before loadAlerts reads it, so the caller's argument decides
     * whether the next request shows the progress dialog.
     */
    private boolean showProgressDialog = true;

    /**
     * A new ProgressDialog is built on every call and stored in the field, replacing the earlier
     * one; it is non-cancellable, so the user cannot close it with back or by tapping outside.
     */
    public void loadAlerts(final Context context,final String requestType,final HashMap params){
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (showProgressDialog) {
            progressDialog.show();
        }

        // BODY level logs full request and response bodies through OkHttp's logger.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        // Lenient Gson accepts slightly malformed JSON instead of failing the conversion.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(new GsonConverterFactory(gson))
                .baseUrl(AppUtils.rewriteUrl("https://pipeline.example/API_NEW/"))
                .client(okHttpClient)
                .build();
        ActivityTypeService service = retrofit.create(ActivityTypeService.class);
        // Only the type and supervisor_id entries of params are read; any other keys are ignored.
        Call call = service.getActivityTypes(((String)params.get("type")),((String)params.get("supervisor_id")));
        // The call runs asynchronously; requestType is handed to the callback alongside this
        // activity, and onResult branches on that same type string.
        call.enqueue(new AlertListRetrofitCallback(this,context,requestType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_list);

        alertRecyclerView = findViewById(R.id.rcAlertView);
        context=this;
        new ProgressDialog(context);
        backButton = (ImageView) findViewById(R.id.imgBack);
        logoutButton = (ImageView) findViewById(R.id.imgLogout);
        titleText=(TextView)findViewById(R.id.txtAppName);

        backButton.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);
        titleText.setText("Message Activity");

        backButton.setOnClickListener(new CloseAlertListClickListener(AlertListActivity.this));

        serverDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        displayDateFormat=new SimpleDateFormat("dd-MM-yyyy");

    }

    @Override
    public void onResult(JSONObject jsonObject, String type) {
        try {
            Log.e("DoInError",""+jsonObject);
            if (type.equals("GetAllAlert")) {
                if(jsonObject.getString("code").equals("200")){
                    // Parsing moves to a background task; the list is rebuilt only when that task
                    // finishes.
                    new AlertsLoadTask(context,jsonObject).execute();
                }else if(jsonObject.getString("code").equals("404")){
                    Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                }
            }else
            if(type.equals("UpdateKptlAlertStatus")){
                if(jsonObject.getString("code").equals("200")){
                    // Reloads the list after a status update, passing false so no progress dialog
                    // appears.
                    fetchAlerts(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray jsonArray, String type) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the list reloads each time with the dialog
        // shown.
        fetchAlerts(true);
    }

    @SuppressLint("StaticFieldLeak")
    public class AlertsLoadTask extends AsyncTask<String,String,String> {
        public JSONObject response;
        public ArrayList<HashMap<String,String>> alertItems=new ArrayList<>();
        private boolean loadFailed;
        /**
         * The context argument is not stored; onPostExecute uses the activity's context field
         * instead.
         */
        public AlertsLoadTask(Context context,JSONObject response){
            this.response=response;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            alertItems.clear();
        }

        @Override
        public String doInBackground(String... args) {
            try{
                // The result field holds JSON text, so it is parsed again into an object before
                // alert_details is read.
                JSONObject obj=new JSONObject(response.getString("result"));
                JSONArray companyArr=obj.getJSONArray("alert_details");
                for (int j = 0; j < companyArr.length(); j++) {
                    JSONObject ort = companyArr.getJSONObject(j);

                    String SupervisorID=ort.getString("SupervisorID");
                    String TaskID=ort.getString("TaskID");
                    String Alertid=ort.getString("Alertid");
                    String Remarks=ort.getString("Remarks");
                    // Each date is parsed from the server's year-month-day form and rewritten as
                    // day-month-year; a value that does not match throws ParseException.
                    String RemarksDate=displayDateFormat.format(serverDateFormat.parse(ort.getString("RemarksDate")));
                    String DateAdded=displayDateFormat.format(serverDateFormat.parse(ort.getString("DateAdded")));
                    String status=ort.getString("status");

                    HashMap<String,String> alertItem=new HashMap<>();
                    alertItem.put("SupervisorID",SupervisorID);
                    alertItem.put("TaskID",TaskID);
                    alertItem.put("Alertid",Alertid);
                    alertItem.put("Remarks",Remarks);
                    alertItem.put("RemarksDate",RemarksDate);
                    alertItem.put("DateAdded",DateAdded);
                    alertItem.put("status",status);
                    alertItems.add(alertItem);
                }

            }catch (JSONException | ParseException je){
                je.printStackTrace();
                loadFailed=true;
            }
            return null;
        }

        @Override
        public void onPostExecute(String res) {
            super.onPostExecute(res);
            AlertListAdapter alertListAdapter = new AlertListAdapter(
                    context,alertItems);
            alertRecyclerView.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
            alertRecyclerView.setItemAnimator(new DefaultItemAnimator());
            alertRecyclerView.setAdapter(alertListAdapter);
            if(loadFailed){
                Toast.makeText(context, "Some alerts could not be loaded", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * With no connection, no request is sent and the no-internet dialog is shown instead;
     * showProgressDialog is only updated on the connected path.
     */
    public final void fetchAlerts(boolean showProgress) {
        if(AppUtils.isNetworkConnected(AlertListActivity.this)) {
            HashMap params = new HashMap();
            params.put("type", "GetAllAlert");
            params.put("supervisor_id",AppUtils.getUserId(context));
            showProgressDialog = showProgress;
            loadAlerts(context,"GetAllAlert",params);
        } else {
            AppUtils.showNoInternetDialog(AlertListActivity.this);
        }
    }
}
