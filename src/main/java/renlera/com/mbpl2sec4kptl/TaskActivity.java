/*
 * Shows the supervisor's list of pipeline construction tasks and opens the matching input screen
 * when a row is tapped. With a connection, onCreate posts a request for the task list whose reply
 * and error go to handlers built with this activity. Without one, it shows a no-internet dialog
 * and fills the list from the local task_table through TaskAdapter. Either way it then queues a
 * long run of independent sync requests, each on its own queue with its own response and error
 * listener bound to this activity, under one shared progress dialog. A row tap reads its
 * TaskRecord back from the adapter, and openTaskActivity picks the next screen by exact match on
 * the task name.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.ui.AlignmentSheetResponseListener;
import app.ui.TaskErrorListener4;
import app.ui.BackfillingResponse;
import app.ui.TaskErrorListener6;
import app.ui.MachineryTaskRequest6;
import app.ui.TaskErrorListener7;
import app.ui.ClearingErrorListener;
import app.ui.ClearingResponse;
import app.ui.FinishActivityListener;
import app.ui.TaskErrorListener8;
import app.ui.TaskErrorDismissListenerFourth;
import app.ui.HydrotestResponse;
import app.ui.HydrotestSyncListener;
import app.ui.TaskErrorListener;
import app.ui.MachineryTaskRequest3;
import app.ui.JointCoatingResponse;
import app.ui.LevelingResourceHandler;
import app.ui.TaskErrorDismissListenerFifth;
import app.ui.TaskErrorDismissListenerSixth;
import app.ui.ManpowerTaskRequest2;
import app.ui.MachineryBendingResponse;
import app.ui.MachineryLargeResponse;
import app.ui.MachineryLargeTaskRequest;
import app.ui.TaskErrorDismisserE;
import app.ui.MachineryNocRequest;
import app.ui.MachineryNocResponseListener;
import app.ui.MachineryResourceHandler;
import app.ui.MachineryResourceLoadListener;
import app.ui.MachineryTask14Request;
import app.ui.MachineryTask161Request;
import app.ui.MachineryTask162Request;
import app.ui.MachineryTask18Request;
import app.ui.MachineryTask19Request;
import app.ui.MachineryTask25Request;
import app.ui.MachineryTask32Request;
import app.ui.MachineryTask3Request;
import app.ui.MachineryTask41Request;
import app.ui.MachineryTask45Request;
import app.ui.MachineryTask5Request;
import app.ui.MachineryTask7Request;
import app.ui.SecondTaskErrorListener;
import app.ui.MachineryTaskErrorListener;
import app.ui.MachineryTaskRequest;
import app.ui.MachineryTaskResponseListener;
import app.ui.TaskErrorListener5;
import app.ui.ManpowerBackfillingRequest;
import app.ui.ManpowerBackfillingResponseListener;
import app.ui.TaskErrorListener1;
import app.ui.ManpowerClearingRequest;
import app.ui.ManpowerClearingResponseListener;
import app.ui.ManpowerHdpeResponse;
import app.ui.ManpowerJointCoatingHandler;
import app.ui.ManpowerLargeResponseListener;
import app.ui.ManpowerLargeTaskRequest;
import app.ui.ManpowerLevelingHandler;
import app.ui.ManpowerLinkErrorListener;
import app.ui.ManpowerLinkResponse;
import app.ui.ManpowerLoweringSyncListener;
import app.ui.ManpowerOfcErrorListener;
import app.ui.ManpowerOfcResponse;
import app.ui.ManpowerOtdrResponse;
import app.ui.TaskErrorDismisserB;
import app.ui.ManpowerRadiographyRequest;
import app.ui.ManpowerRadiographyResponseListener;
import app.ui.ManpowerResponse;
import app.ui.ManpowerResponseRequest;
import app.ui.ManpowerRestorationResponse;
import app.ui.ThirdTaskErrorListener;
import app.ui.ManpowerTask16Request;
import app.ui.ManpowerTask1Request;
import app.ui.ManpowerTask20Request;
import app.ui.ManpowerTask2Request;
import app.ui.ManpowerTask41Request;
import app.ui.ManpowerTask45Request;
import app.ui.ManpowerTask4Request;
import app.ui.ManpowerTask5Request;
import app.ui.ManpowerTaskRequest;
import app.ui.ManpowerTaskRequest13;
import app.ui.ManpowerTask14Request;
import app.ui.ManpowerTaskRequest161;
import app.ui.ManpowerTaskRequest17;
import app.ui.ManpowerTaskRequest18;
import app.ui.ManpowerTaskRequest25;
import app.ui.ManpowerTaskRequest32;
import app.ui.ManpowerTaskResponse;
import app.ui.ManpowerTrenchingResponseListener;
import app.ui.ManpowerUtSyncListener;
import app.ui.TaskErrorDismissListener2;
import app.ui.TaskErrorDismissListener3;
import app.ui.TaskErrorDismissListener4;
import app.ui.ManpowerTaskRequest3;
import app.ui.OfcpitResourceRequest;
import app.ui.OfficeResourceHandler;
import app.ui.ProgressDialogHelper;
import app.ui.MachineryTaskRequest4;
import app.ui.RadiographyResponse;
import app.ui.TaskErrorDismisserD;
import app.ui.TaskErrorDismisserC;
import app.ui.RestorationResourceLoadListener;
import app.ui.ResourceHdpeResponseHandler;
import app.ui.ResourceMachineryLinkHandler;
import app.ui.ResourceMachineryResponseListener;
import app.ui.ResourceManpowerBendingHandler;
import app.ui.ResourceManpowerRouteHandler;
import app.ui.ResourceManpowerStringingResponseHandler;
import app.ui.ResourceManpowerUtResponseHandler;
import app.ui.ResourceOtdrResponseHandler;
import app.ui.ResourceRouteSurveyResponseHandler;
import app.ui.ResourceSyncResponseListener;
import app.ui.SeventhTaskErrorListener;
import app.ui.SixthTaskErrorListener;
import app.ui.MachineryTaskRequest2;
import app.ui.RouteHandoverResponse;
import app.ui.FourthTaskErrorListener;
import app.ui.FifthTaskErrorListener;
import app.ui.MachineryTaskRequest1;
import app.ui.RouteSurveySyncListener;
import app.ui.TaskErrorListener2;
import app.ui.TaskErrorListener3;
import app.ui.StringingSyncListener;
import app.ui.SupervisorSectionRequest;
import app.ui.TaskDeleteErrorListener;
import app.ui.TaskErrorDismisser;
import app.ui.TaskErrorDismissListener;
import app.ui.TaskErrorHandler;
import app.ui.TaskFailureDismissListener;
import app.ui.TaskFailureListener;
import app.ui.TaskFetchErrorListener;
import app.ui.TaskListResponseHandler;
import app.ui.TaskMachinery20Request;
import app.ui.TaskNetworkErrorListener;
import app.ui.TaskOfcpitResourceListener;
import app.ui.TaskRecord;
import app.ui.TaskRequestErrorListener;
import app.ui.TaskRetryDismissListener;
import app.ui.TaskSubmitErrorListener;
import app.ui.TaskTimeoutDismissListener;
import app.ui.TaskUpdateErrorListener;
import app.ui.TlpSyncListener;
import app.ui.MachineryTaskRequest5;
import app.ui.TaskErrorDismissListenerThird;
import app.ui.TaskErrorDismissListenerSecond;
import app.ui.WelderSyncHandler;
import app.ui.FirstTaskErrorListener;
import app.ui.WpsNumberResponseListener;
import app.ui.dd.DatabaseHelper;

/**
 * Screen that owns the task list and the sync run. Its fields are public, so any code holding the
 * activity, including every listener constructed with TaskActivity.this, can reach them.
 */
public class TaskActivity extends AppCompatActivity  {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so nothing may touch it
     * earlier; it gets an adapter only where onCreate sets one.
     */
    @BindView(R.id.list_view)
    public ListView listViewHome;
    /**
     * Rows for the list. It is created empty in onCreate, and on the offline path it is filled
     * from task_table before being handed by reference to TaskAdapter.
     */
    public ArrayList<TaskRecord> tasks;

    /**
     * Bound by ButterKnife like the list view; onCreate gives it a FinishActivityListener as its
     * click handler.
     */
    @BindView(R.id.back_arrow)
    public ImageView backArrow;

    /**
     * Progress helper that is shown only on the online path, just before the task-list request is
     * queued.
     */
    public ProgressDialogHelper syncHelper;


    /**
     * Four-digit year, two-digit month and day, built with the default locale; it is assigned only
     * after the task list has been loaded or requested.
     */
    public DateFormat dateFormat;
    /**
     * Two-digit day followed by the abbreviated month name, whose text follows the device locale.
     */
    public DateFormat displayDateFormat ;
    /**
     * One dialog shared by every sync request queued in onCreate. It is made non-cancelable there,
     * so only a dismiss call removes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Gives access to the local SQLite database; onCreate reads task_table through it when there
     * is no connection.
     */
    public DatabaseHelper dbHelper;

    /**
     * Set to this activity in onCreate and used for the dialog, the database helper, the adapter
     * and every Intent in openTaskActivity, so openTaskActivity relies on onCreate having run
     * first.
     */
    public Context context;
    /**
     * Builds the dialog and helpers, loads the task list from the server or from SQLite, queues
     * all sync requests, wires the back arrow and locks the screen to landscape; the lint
     * suppression covers that orientation lock.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // Must follow setContentView. It resolves listViewHome and backArrow from the inflated
        // layout and registers onItemClick; before it those fields are null.
        ButterKnife.bind(this);

        context =this;

        // Created once here. Every later show call in this method reuses this same instance, so at
        // most one sync dialog is ever on screen.
        progressDialog =new ProgressDialog(TaskActivity.this);

        progressDialog.setMessage("Please wait..");
        // With both cancel paths off, neither a back press nor a tap outside closes the dialog;
        // the screen stays blocked until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Built on every onCreate, but the database is opened only on the offline branch below.
        dbHelper =new DatabaseHelper(context);


        syncHelper = new ProgressDialogHelper(this);

        // Starts empty on both paths. On the online path this method never adds to it.
        tasks = new ArrayList<>();


        // Connectivity decides only where the task list comes from; all the sync requests after
        // this if/else are queued either way.
        if (AppUtils.isNetworkConnected(TaskActivity.this)) // Checking Internet Connectivity
        {

            // Shown before the request goes out so progress is visible while the list is in
            // flight; the reply goes to TaskListResponseHandler and failures to TaskErrorHandler,
            // both given this activity.
            syncHelper.showProgress();

            RequestQueue mRequestQueue = AppUtils.newRequestQueue(TaskActivity.this);

            // On this path onCreate itself sets no adapter on listViewHome.
            SupervisorSectionRequest mRequest = new SupervisorSectionRequest(TaskActivity.this, Request.Method.POST,
                    "https://pipeline.example/API_NEW/get_task_supervisor.php?", new TaskListResponseHandler(TaskActivity.this), new TaskErrorHandler(TaskActivity.this));
            // 5000 ms initial timeout, DEFAULT_MAX_RETRIES (one retry) and backoff multiplier 1:
            // the first attempt gets 5 s, and the single retry gets 5000 + 5000 × 1 = 10 s, so at
            // worst about 15 s pass before TaskErrorHandler runs.
            mRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(mRequest);
        }
        else{
            // Showing the dialog does not stop the method; execution carries straight on into the
            // offline load, which builds the list behind the dialog.
            AppUtils.showNoInternetDialog(TaskActivity.this);




            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // The column order here fixes the cursor indices 0 to 10 used below, so adding or
            // reordering a column means changing the TaskRecord call to match. There is no WHERE
            // clause, so every stored task row is listed.
            String countQuery = "SELECT TaskID,TaskName,TaskCode,StartDate,EndDate,StartDistance,EndDistance,SectionID,Qty," +
                            "QtyUnit,TaskStatus FROM task_table ";

            Cursor cursor = db.rawQuery(countQuery, null);

            int cnt = cursor.getCount();

            // Debug print of the row count to standard output.
            System.out.println("count---"+cnt);

            // With zero rows no adapter is attached and the list stays blank. Otherwise the loop
            // walks the cursor from the first row to the last.
            if(cursor.getCount()>0){

                if (cursor.moveToFirst()) {

                    do {


                        // Arguments follow the SELECT order: TaskID, TaskName, TaskCode,
                        // StartDate, EndDate, StartDistance, EndDistance, SectionID, Qty, QtyUnit,
                        // TaskStatus. A NULL column comes back from getString as null.
                        TaskRecord task =new TaskRecord(cursor.getString(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                cursor.getString(7),cursor.getString(8),
                                cursor.getString(9),cursor.getString(10));

                        tasks.add(task);

                    } while (cursor.moveToNext());
                }
                // The adapter keeps this same list object rather than a copy, so later changes to
                // tasks appear once the adapter is notified.
                TaskAdapter adapter = new TaskAdapter(context, tasks);
                listViewHome.setAdapter(adapter);

            }
            // Sits outside the row-count check, so the cursor is closed whether or not any rows
            // came back.
            cursor.close();


        }



         // Built with the default locale. SimpleDateFormat holds parsing state internally, so each
         // instance is meant for use on a single thread.
         dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         displayDateFormat = new SimpleDateFormat("dd MMM");

        // Shown unconditionally here and again before the WPS request. From the alignment request
        // on, each show is guarded by isShowing, so it re-shows the dialog only if something
        // dismissed it in between.
        progressDialog.show();

        RequestQueue mRequestQueue1 = AppUtils.newRequestQueue(TaskActivity.this);

        // The section IDs from AppUtils.getUserSections are concatenated into the query string as
        // they come; the same suffix goes on the WPS and alignment URLs.
        String url2 = "https://pipeline.example/API_NEW/welderapi.php?SectionID="+AppUtils.getUserSections(TaskActivity.this);

        // A plain GET StringRequest: the raw response body goes to WelderSyncHandler and any
        // failure goes to TaskErrorDismissListener.
        StringRequest mRequest1 = new StringRequest(Request.Method.GET, url2,
                new WelderSyncHandler(TaskActivity.this),new TaskErrorDismissListener(TaskActivity.this));
        // 50000 ms timeout, DEFAULT_MAX_RETRIES × 2 = two retries, multiplier 1. Each retry adds
        // the current timeout times the multiplier, so the attempts time out at 50 s, 100 s and
        // 200 s, about 350 s in all before the error listener runs. Every later block except the
        // machinery welding one sets this same policy.
        mRequest1.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each sync gets its own queue from AppUtils.newRequestQueue rather than sharing one, so
        // the requests run independently and their listeners can fire in any order. No listener
        // may count on another sync having finished first.
        mRequestQueue1.add(mRequest1);

        progressDialog.show();

        RequestQueue mRequestQueue2 = AppUtils.newRequestQueue(TaskActivity.this);

        // Same section suffix as the welder URL but on the WPS endpoint; replies go to
        // WpsNumberResponseListener and errors to FirstTaskErrorListener.
        String url3 = "https://pipeline.example/API_NEW/WPS_typeAPI.php?SectionID="+AppUtils.getUserSections(TaskActivity.this);

        StringRequest mRequest2 = new StringRequest(Request.Method.GET, url3,
                new WpsNumberResponseListener(TaskActivity.this),new FirstTaskErrorListener(TaskActivity.this));
        mRequest2.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue2.add(mRequest2);


        // Every block from here on repeats this guard before queuing. Since the dialog was already
        // shown above, it only acts if the dialog was dismissed in the meantime.
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue3 = AppUtils.newRequestQueue(TaskActivity.this);

        // This call uses the API path instead of API_NEW and selects its data with type=align as
        // well as SectionID.
        String url4 = "https://pipeline.example/API/mobileapis.php?type=align&SectionID="+AppUtils.getUserSections(TaskActivity.this);

        // Replies go to AlignmentSheetResponseListener and failures to TaskDeleteErrorListener,
        // each with this activity.
        StringRequest mRequest3 = new StringRequest(Request.Method.GET, url4,
                new AlignmentSheetResponseListener(TaskActivity.this),new TaskDeleteErrorListener(TaskActivity.this));
        mRequest3.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue3.add(mRequest3);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RequestQueue mRequestQueue6 = AppUtils.newRequestQueue(TaskActivity.this);

        // From here on, every request is a POST to the same mobile_api.php endpoint. Within this
        // method, only the request subclass, here MachineryTask7Request, tells one sync apart from
        // another; each subclass is also handed this activity.
        MachineryTask7Request mRequest6 = new MachineryTask7Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new MachineryResourceHandler(TaskActivity.this),
                new SecondTaskErrorListener(TaskActivity.this));

        mRequest6.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request hands it to that queue, and onCreate does not wait for a reply before
        // building the next block.
        mRequestQueue6.add(mRequest6);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }


        RequestQueue mRequestQueue9 = AppUtils.newRequestQueue(TaskActivity.this);

        // This block and the one above carry no stage label. Like all the others they are separate
        // requests, so a failure in one triggers only its own error listener and leaves the rest
        // running.
        ManpowerResponseRequest mRequest9 = new ManpowerResponseRequest(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerResponse(TaskActivity.this),
                new ThirdTaskErrorListener(TaskActivity.this));

        mRequest9.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue9.add(mRequest9);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue10 = AppUtils.newRequestQueue(TaskActivity.this);

        // Queued right after the unlabelled pair; its reply is handled by RouteSurveySyncListener
        // and its failure by FourthTaskErrorListener, each a fresh instance bound to this
        // activity.
        MachineryTaskRequest1 mRequest10 = new MachineryTaskRequest1(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new RouteSurveySyncListener(TaskActivity.this),
                new FourthTaskErrorListener(TaskActivity.this));

        mRequest10.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue10.add(mRequest10);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
//Route survey manpower
        RequestQueue mRequestQueue11 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask1Request mRequest11 = new ManpowerTask1Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceRouteSurveyResponseHandler(TaskActivity.this),
                new FifthTaskErrorListener(TaskActivity.this));

        mRequest11.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue11.add(mRequest11);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Route handover machinery

        RequestQueue mRequestQueue12 = AppUtils.newRequestQueue(TaskActivity.this);

        // Machinery and manpower for a stage are always two separate POSTs, here
        // MachineryTaskRequest2 and ManpowerTask2Request below, so one half can sync while the
        // other fails.
        MachineryTaskRequest2 mRequest12 = new MachineryTaskRequest2(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new RouteHandoverResponse(TaskActivity.this),
                new SixthTaskErrorListener(TaskActivity.this));

        mRequest12.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue12.add(mRequest12);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
//ROU Handover  Manpower
        RequestQueue mRequestQueue13 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask2Request mRequest13 = new ManpowerTask2Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceManpowerRouteHandler(TaskActivity.this),
                new SeventhTaskErrorListener(TaskActivity.this));

        mRequest13.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue13.add(mRequest13);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Clearing machinery
        RequestQueue mRequestQueue14 = AppUtils.newRequestQueue(TaskActivity.this);

        // Clearing is split the same way: MachineryTask3Request with its own
        // ClearingErrorListener, and ManpowerClearingRequest below with TaskErrorListener1.
        MachineryTask3Request mRequest14 = new MachineryTask3Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ClearingResponse(TaskActivity.this),
                new ClearingErrorListener(TaskActivity.this));

        mRequest14.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue14.add(mRequest14);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Clearing manpower
        RequestQueue mRequestQueue15 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerClearingRequest mRequest15 = new ManpowerClearingRequest(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerClearingResponseListener(TaskActivity.this),
                new TaskErrorListener1(TaskActivity.this));

        mRequest15.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue15.add(mRequest15);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
//Trenching Machinery
        RequestQueue mRequestQueue16 = AppUtils.newRequestQueue(TaskActivity.this);

        // From the trenching blocks on, each machinery and manpower pair is queued back to back;
        // queue order here only sets when each request is handed over, not when its reply returns.
        MachineryTaskRequest5 mRequest16 = new MachineryTaskRequest5(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new MachineryTaskResponseListener(TaskActivity.this),
                new TaskFailureDismissListener(TaskActivity.this));

        mRequest16.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue16.add(mRequest16);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Trenching manpower
        RequestQueue mRequestQueue17 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask4Request mRequest17 = new ManpowerTask4Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerTrenchingResponseListener(TaskActivity.this),
                new TaskSubmitErrorListener(TaskActivity.this));

        mRequest17.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue17.add(mRequest17);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Stringing machinery
        RequestQueue mRequestQueue18 = AppUtils.newRequestQueue(TaskActivity.this);

        // Stringing machinery goes through MachineryTask5Request and its manpower half through
        // ManpowerTask5Request just below, each with its own numbered error listener.
        MachineryTask5Request mRequest18 = new MachineryTask5Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new StringingSyncListener(TaskActivity.this),
                new TaskErrorListener2(TaskActivity.this));

        mRequest18.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue18.add(mRequest18);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Stringing manpower
        RequestQueue mRequestQueue19 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask5Request mRequest19 = new ManpowerTask5Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceManpowerStringingResponseHandler(TaskActivity.this),
                new TaskErrorListener3(TaskActivity.this));

        mRequest19.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue19.add(mRequest19);



        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Backfilling Machinery Table
        RequestQueue mRequestQueue20 = AppUtils.newRequestQueue(TaskActivity.this);

        // Backfilling pairs MachineryTask19Request with ManpowerBackfillingRequest; as with every
        // block, the retry policy applies per request, so each may take up to about 350 s on its
        // own.
        MachineryTask19Request mRequest20 = new MachineryTask19Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new BackfillingResponse(TaskActivity.this),
                new TaskErrorListener4(TaskActivity.this));

        mRequest20.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue20.add(mRequest20);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Backfilling Manpower
        RequestQueue mRequestQueue21 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerBackfillingRequest mRequest21 = new ManpowerBackfillingRequest(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerBackfillingResponseListener(TaskActivity.this),
                new TaskErrorListener5(TaskActivity.this));

        mRequest21.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue21.add(mRequest21);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Bending machinery
        RequestQueue mRequestQueue22 = AppUtils.newRequestQueue(TaskActivity.this);

        // Bending machinery uses MachineryTaskRequest6, and the bending manpower status below uses
        // the plain ManpowerTaskRequest class.
        MachineryTaskRequest6 mRequest22 = new MachineryTaskRequest6(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new MachineryBendingResponse(TaskActivity.this),
                new TaskErrorListener6(TaskActivity.this));

        mRequest22.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue22.add(mRequest22);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //Bending Manpower Status
        RequestQueue mRequestQueue23 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest mRequest23 = new ManpowerTaskRequest(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceManpowerBendingHandler(TaskActivity.this),
                new TaskErrorListener7(TaskActivity.this));

        mRequest23.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue23.add(mRequest23);

        //Joint Coating Machinery Table
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue24 = AppUtils.newRequestQueue(TaskActivity.this);

        // The error side is a fresh TaskErrorListener, the same class used for the joint-coating
        // manpower, main-line welding manpower, TLP, link-testing machinery and OTDR manpower
        // blocks. Each of those blocks gets its own instance bound to this activity.
        MachineryTaskRequest3 mRequest24 = new MachineryTaskRequest3(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new JointCoatingResponse(TaskActivity.this),
                new TaskErrorListener(TaskActivity.this));

        mRequest24.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue24.add(mRequest24);


        //Manpower Joint Coating Status
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue25 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask16Request mRequest25 = new ManpowerTask16Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerJointCoatingHandler(TaskActivity.this),
                new TaskErrorListener(TaskActivity.this));

        mRequest25.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue25.add(mRequest25);

        //HDPE Laying Machinery Table
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue26 = AppUtils.newRequestQueue(TaskActivity.this);

        // HDPE laying machinery goes through MachineryTask18Request; its manpower status below
        // goes through ManpowerTaskRequest18 with TaskErrorListener8.
        MachineryTask18Request mRequest26 = new MachineryTask18Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceHdpeResponseHandler(TaskActivity.this),
                new TaskRequestErrorListener(TaskActivity.this));

        mRequest26.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES * 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue26.add(mRequest26);


        //Manpower HDPE Status
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue27 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest18 mRequest27 = new ManpowerTaskRequest18(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerHdpeResponse(TaskActivity.this),
                new TaskErrorListener8(TaskActivity.this));

        mRequest27.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue27.add(mRequest27);


        //OFC Blowing Machinery Table
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue28 = AppUtils.newRequestQueue(TaskActivity.this);

        // OFC blowing machinery uses TaskMachinery20Request and its manpower status below uses
        // ManpowerTask20Request; the two have separate error listeners.
        TaskMachinery20Request mRequest28 = new TaskMachinery20Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new OfficeResourceHandler(TaskActivity.this),
                new TaskErrorDismissListener2(TaskActivity.this));

        mRequest28.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue28.add(mRequest28);


        //Manpower OFC Blowing Status
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue29 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask20Request mRequest29 = new ManpowerTask20Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerOfcResponse(TaskActivity.this),
                new ManpowerOfcErrorListener(TaskActivity.this));

        mRequest29.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue29.add(mRequest29);

        //get OFC Pit Joint Sync

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue30 = AppUtils.newRequestQueue(TaskActivity.this);

        // OFC pit joint data comes through OfcpitResourceRequest, and its reply is handled by
        // TaskOfcpitResourceListener.
        OfcpitResourceRequest mRequest30 = new OfcpitResourceRequest(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new TaskOfcpitResourceListener(TaskActivity.this),
                new TaskErrorDismissListener3(TaskActivity.this));

        mRequest30.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue30.add(mRequest30);

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }


        RequestQueue mRequestQueue31 = AppUtils.newRequestQueue(TaskActivity.this);

        // An unlabelled manpower sync; its reply goes to ManpowerTaskResponse and failures to
        // TaskErrorDismissListener4.
        ManpowerTaskRequest3 mRequest31 = new ManpowerTaskRequest3(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerTaskResponse(TaskActivity.this),
                new TaskErrorDismissListener4(TaskActivity.this));

        mRequest31.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue31.add(mRequest31);


        // large diameter welding Machine

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue32 = AppUtils.newRequestQueue(TaskActivity.this);

        // Large-diameter welding machinery uses MachineryLargeTaskRequest, and its failures go to
        // TaskTimeoutDismissListener.
        MachineryLargeTaskRequest mRequest32 = new MachineryLargeTaskRequest(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new MachineryLargeResponse(TaskActivity.this),
                new TaskTimeoutDismissListener(TaskActivity.this));

        mRequest32.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue32.add(mRequest32);


        //Manpower Welding Main line

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue34 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest13 mRequest34 = new ManpowerTaskRequest13(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerUtSyncListener(TaskActivity.this),
                new TaskErrorListener(TaskActivity.this));

        mRequest34.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue34.add(mRequest34);

        //Machinery welding, queued with the request's own retry policy

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue35 = AppUtils.newRequestQueue(TaskActivity.this);

        // Unlike its neighbours, this request is added without a setRetryPolicy call here.
        MachineryTask14Request mRequest35 = new MachineryTask14Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new MachineryResourceLoadListener(TaskActivity.this),
                new TaskErrorDismissListenerSecond(TaskActivity.this));

        // If MachineryTask14Request sets no policy of its own, Volley's default applies: a 2500 ms
        // timeout with one retry and multiplier 1, so 2.5 s and then 5 s.
        mRequestQueue35.add(mRequest35);


        //Manpower LPT

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue36 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask14Request mRequest36 = new ManpowerTask14Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceManpowerUtResponseHandler(TaskActivity.this),
                new TaskErrorDismissListenerThird(TaskActivity.this));

        mRequest36.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue36.add(mRequest36);


        //Hydro testing machinery

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue37 = AppUtils.newRequestQueue(TaskActivity.this);

        // Hydro testing machinery goes through MachineryTask32Request and hydro testing manpower
        // below through ManpowerTaskRequest32, each with its own fetch or dismiss error listener.
        MachineryTask32Request mRequest37 = new MachineryTask32Request(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new HydrotestResponse(TaskActivity.this),
                new TaskFetchErrorListener(TaskActivity.this));

        mRequest37.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue37.add(mRequest37);

        //Hydro testing manpower

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue38= AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest32 mRequest38 = new ManpowerTaskRequest32(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new HydrotestSyncListener(TaskActivity.this),
                new TaskErrorDismissListenerFourth(TaskActivity.this));

        mRequest38.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue38.add(mRequest38);

        //Lowering manpower

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue39= AppUtils.newRequestQueue(TaskActivity.this);

        // Lowering has only this manpower block in the run; no machinery request with a lowering
        // label is queued here.
        ManpowerTaskRequest17 mRequest39 = new ManpowerTaskRequest17(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerLoweringSyncListener(TaskActivity.this),
                new TaskFailureListener(TaskActivity.this));

        mRequest39.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue39.add(mRequest39);


        //Material sync
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue40 = AppUtils.newRequestQueue(TaskActivity.this);

        // Under the material sync label this block uses the plain MachineryTaskRequest class, with
        // ResourceSyncResponseListener and TaskNetworkErrorListener.
        MachineryTaskRequest mRequest40 = new MachineryTaskRequest(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceSyncResponseListener(TaskActivity.this),
                new TaskNetworkErrorListener(TaskActivity.this));

        mRequest40.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue40.add(mRequest40);


        //Machinery Levelling
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue41 = AppUtils.newRequestQueue(TaskActivity.this);

        // Levelling machinery and manpower use the Task45 request classes, with the fifth and
        // sixth dismiss listeners.
        MachineryTask45Request mRequest41 = new MachineryTask45Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new LevelingResourceHandler(TaskActivity.this),
                new TaskErrorDismissListenerFifth(TaskActivity.this));

        mRequest41.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue41.add(mRequest41);

        //Manpower Levelling
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue42 = AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTask45Request mRequest42 = new ManpowerTask45Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerLevelingHandler(TaskActivity.this),
                new TaskErrorDismissListenerSixth(TaskActivity.this));

        mRequest42.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue42.add(mRequest42);

       //Machinery RT
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue43 = AppUtils.newRequestQueue(TaskActivity.this);

        // Machinery RT uses MachineryTaskRequest4 and its manpower counterpart below uses
        // ManpowerRadiographyRequest; both post to mobile_api.php, but through different request
        // classes.
        MachineryTaskRequest4 mRequest43 = new MachineryTaskRequest4(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new RadiographyResponse(TaskActivity.this),
                new MachineryTaskErrorListener(TaskActivity.this));

        mRequest43.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue43.add(mRequest43);

        //Manpower RT
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RequestQueue mRequestQueue44 = AppUtils.newRequestQueue(TaskActivity.this);
        ManpowerRadiographyRequest mRequest44 = new ManpowerRadiographyRequest(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerRadiographyResponseListener(TaskActivity.this),
                new TaskErrorDismisserB(TaskActivity.this));
        mRequest44.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue44.add(mRequest44);

        //Manpower Restoration
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue45 = AppUtils.newRequestQueue(TaskActivity.this);

        // Restoration queues its manpower block before its machinery block, the reverse of most
        // stages. Every block runs on its own queue, so this order creates no dependency.
        ManpowerTask41Request mRequest45 = new ManpowerTask41Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerRestorationResponse(TaskActivity.this),
                new TaskErrorDismisserC(TaskActivity.this));

        mRequest45.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue45.add(mRequest45);



        //Restoration Machinery
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue46 = AppUtils.newRequestQueue(TaskActivity.this);

        MachineryTask41Request mRequest46 = new MachineryTask41Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new RestorationResourceLoadListener(TaskActivity.this),
                new TaskErrorDismisserD(TaskActivity.this));

        mRequest46.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue46.add(mRequest46);


        //Machinery NOC
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue47 = AppUtils.newRequestQueue(TaskActivity.this);

        // NOC machinery uses MachineryNocRequest; the manpower block under the NOC label below
        // uses ManpowerLargeTaskRequest.
        MachineryNocRequest mRequest47 = new MachineryNocRequest(TaskActivity.this,Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new MachineryNocResponseListener(TaskActivity.this),
                new TaskErrorDismisserE(TaskActivity.this));

        mRequest47.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue47.add(mRequest47);


        //Manpower NOC

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue48= AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerLargeTaskRequest mRequest48 = new ManpowerLargeTaskRequest(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerLargeResponseListener(TaskActivity.this),
                new TaskRetryDismissListener(TaskActivity.this));

        mRequest48.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue48.add(mRequest48);


        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue49= AppUtils.newRequestQueue(TaskActivity.this);

        // An unlabelled machinery sync through MachineryTask25Request; its failures go to
        // TaskUpdateErrorListener.
        MachineryTask25Request mRequest49 = new MachineryTask25Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceMachineryResponseListener(TaskActivity.this),
                new TaskUpdateErrorListener(TaskActivity.this));

        mRequest49.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue49.add(mRequest49);


        //TLP manpower
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue50= AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest25 mRequest50 = new ManpowerTaskRequest25(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new TlpSyncListener(TaskActivity.this),
                new TaskErrorListener(TaskActivity.this));

        mRequest50.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue50.add(mRequest50);

        //LinkTesting  Machinery
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue51= AppUtils.newRequestQueue(TaskActivity.this);

        // Link-testing machinery goes through MachineryTask162Request and OTDR machinery through
        // MachineryTask161Request, so the numeric suffix is the only thing in this method that
        // separates the two request classes.
        MachineryTask162Request mRequest51 = new MachineryTask162Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceMachineryLinkHandler(TaskActivity.this),
                new TaskErrorListener(TaskActivity.this));

        mRequest51.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue51.add(mRequest51);



        //LinkTesting manpower
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue52= AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest2 mRequest52 = new ManpowerTaskRequest2(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerLinkResponse(TaskActivity.this),
                new ManpowerLinkErrorListener(TaskActivity.this));

        mRequest52.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue52.add(mRequest52);

        //OTDR machinery

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue53= AppUtils.newRequestQueue(TaskActivity.this);

        MachineryTask161Request mRequest53 = new MachineryTask161Request(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ResourceOtdrResponseHandler(TaskActivity.this),
                new TaskErrorDismisser(TaskActivity.this));

        mRequest53.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue53.add(mRequest53);

        //OTDR manpower

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue54= AppUtils.newRequestQueue(TaskActivity.this);

        ManpowerTaskRequest161 mRequest54 = new ManpowerTaskRequest161(TaskActivity.this, Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new ManpowerOtdrResponse(TaskActivity.this),
                new TaskErrorListener(TaskActivity.this));

        mRequest54.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES*2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This is the last sync queued. The progress dialog is still up at this point, and nothing
        // later in onCreate dismisses it.
        mRequestQueue54.add(mRequest54);


        // The click handler gets this activity. backArrow must already be bound by ButterKnife, or
        // this line throws NullPointerException.
        backArrow.setOnClickListener(new FinishActivityListener(TaskActivity.this));

        // Locks the screen to landscape at the very end of onCreate; the
        // SourceLockedOrientationActivity suppression on the method covers this call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * ButterKnife wires this to list_view row taps when bind runs. It only fires once an adapter
     * supplies rows, and onCreate sets one only on the offline path.
     */
    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, int position) {
        // getItemAtPosition goes through TaskAdapter.getItem, so the cast holds as long as the
        // adapter serves TaskRecord objects.
        TaskRecord task = (TaskRecord) parent.getItemAtPosition(position);
        // Shows the row index and the task name. For example, tapping the fourth row of a task
        // named Trenching shows "3 Trenching", since positions start at 0.
        Toast.makeText(context, position + " " + task.taskName, Toast.LENGTH_LONG).show();
        String taskId = task.taskId;
        String taskCode = task.taskCode;
        // Argument mapping: the task ID goes into the section parameter and the task name into the
        // taskCode parameter. openTaskActivity therefore matches on the name, not on the TaskCode
        // column.
        openTaskActivity(taskId, task.taskName, task.startDistance, task.endDistance);
    }

    /**
     * Non-static inner class, so it holds the activity and calls its getResources for the row
     * colours. It shows the list it is given as is: one row per element, in list order, with no
     * sorting or filtering.
     */
    public class TaskAdapter extends BaseAdapter {
        public Context context;
        /**
         * The same list object passed in from onCreate; getCount, getItem and getView all read it
         * live.
         */
        public ArrayList<TaskRecord> tasks;


        public TaskAdapter(Context context, ArrayList<TaskRecord> tasks) {
            this.context = context;
            this.tasks = tasks;

        }

        @Override
        public int getCount() {
            // The row count equals the list size, so an empty list gives an empty ListView.
            return tasks.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the TaskRecord itself, which onItemClick casts back. The position must be in
            // 0 to size−1, or ArrayList throws IndexOutOfBoundsException.
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, so IDs are not stable: removing row 0 shifts the ID
            // of every later row down by one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates
            // layout_list_view_row_items only otherwise; attachToRoot false leaves attaching the
            // row to the ListView.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_view_row_items, parent, false);
            }

            TaskRecord task = tasks.get(position);

            // These lookups run on every call, recycled rows included. Each of these IDs must
            // exist in the row layout, or the setText calls below throw NullPointerException.
            TextView textViewQty = (TextView) convertView.findViewById(R.id.text_view_qty);
            TextView textViewQtyUom = (TextView) convertView.findViewById(R.id.text_view_qty_uom);
            TextView textViewTaskCode = (TextView) convertView.findViewById(R.id.text_view_task_code);
            TextView textViewTaskName = (TextView) convertView.findViewById(R.id.text_view_task_name);
            TextView textViewStartDate = (TextView) convertView.findViewById(R.id.text_view_start_date);
            TextView textViewStartDistance = (TextView) convertView.findViewById(R.id.text_view_start_distance);
            TextView textViewEndDistance= (TextView) convertView.findViewById(R.id.text_view_end_distance);
            TextView textViewStatus = (TextView) convertView.findViewById(R.id.text_view_status);


            // Zebra striping by parity: position 4 gives 4 % 2 == 0, so white; position 5 gives 1,
            // so fade_color. It is set on every call because a recycled row still carries the
            // colour of the row it last showed.
            int bgColor = position % 2 == 0 ? Color.WHITE : getResources().getColor(R.color.fade_color);
            convertView.setBackgroundColor(bgColor);


            // All eight fields are overwritten on every call for the same reason. Quantity and
            // distances appear as their stored strings with no number formatting, and a null field
            // shows as empty text.
            textViewQty.setText(task.qty);

            textViewQtyUom.setText(task.qtyUnit);
            textViewTaskCode.setText(task.taskCode);
            textViewTaskName.setText(task.taskName);
            textViewStartDate.setText(task.startDate);
            textViewStartDistance.setText(task.startDistance);
            textViewEndDistance.setText(task.endDistance);
            textViewStatus.setText(task.taskStatus);
          return convertView;
        }

    }

    /**
     * Chooses the next screen by an exact, case-sensitive match of taskCode, which holds the task
     * name when called from onItemClick, against fixed labels. A name that matches no label starts
     * nothing, and a null taskCode throws NullPointerException at the first equals. The checks are
     * separate ifs, but the labels all differ, so at most one screen starts per call.
     */
    public final void openTaskActivity(String section,String taskCode,String startDistance,String endDistance) {
// Stringing is the only target sent just the section value under TaskCode, with no startDistance
// or endDistance extras.
if (taskCode.equals("Stringing"))
{
    Intent intent = new Intent(context, StringingActivity.class);
    // The extra is named TaskCode, but it carries the section argument, which onItemClick fills
    // with the task ID.
    intent.putExtra("TaskCode", section);
    startActivity(intent);
}
        if (taskCode.equals("Route Survey")){
            // From here on, each target gets the same three extras: TaskCode (the section
            // argument), startDistance and endDistance, all passed through as strings.
            Intent intent = new Intent(context, NewRowFormActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("ROU HandOver")){
            Intent intent = new Intent(context, ROU_InputForm.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Clearing & Grading")){
            Intent intent = new Intent(context, ClearingGrading2Activity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Trenching")){
            Intent intent = new Intent(context, TrenchingActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("OFC Joint Pit Location")){
            Intent intent = new Intent(context, OFCPitInstallationActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }

        if (taskCode.equals("Link Testing")){
            Intent intent = new Intent(context, LinkTestingActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("TLP")){
            Intent intent = new Intent(context, TLPActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("OFC Drum Testing (OTDR)")){
            Intent intent = new Intent(context, OTDRActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Pipe Bending")){
            Intent intent = new Intent(context, BendingFormActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }

        if (taskCode.equals("Tie-In")){
            // Tie-In and Main Line Welding both open WeldingActivity. The TaskName extra, added
            // only in these two branches, carries which of the two labels matched.
            Intent intent = new Intent(context, WeldingActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("TaskName", taskCode);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Main Line Welding")){
            Intent intent = new Intent(context, WeldingActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("TaskName", taskCode);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("NDT-RT")){
            Intent intent = new Intent(context, RadioGraphyInput.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("NDT UT")){
            Intent intent = new Intent(context, UTActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("NDT LPT")){
            Intent intent = new Intent(context, LPTActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Joint Coating")){
            Intent intent = new Intent(context, JoinCoatingInputForm.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Backfilling")){
            Intent intent = new Intent(context, BackfillingInputForm.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("OFC Blowing")){
            Intent intent = new Intent(context, OFCBlowingInputForm.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("HDPE Laying")){
            Intent intent = new Intent(context, HDPE_InputForm.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }

        if (taskCode.equals("Hydro Testing")){
            Intent intent = new Intent(context, PrehydroTestInput.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("Levelling")){
            Intent intent = new Intent(context, LevellingActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }

        if (taskCode.equals("Lowering")){
            Intent intent = new Intent(context, LoweringInputForm.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
        if (taskCode.equals("NOC")){
            Intent intent = new Intent(context, NOCActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }

        if (taskCode.equals("Restoration")){
            Intent intent = new Intent(context, RestorationActivity.class);
            intent.putExtra("TaskCode", section);
            intent.putExtra("startDistance", startDistance);
            intent.putExtra("endDistance", endDistance);
            startActivity(intent);

        }
    }

}
