/*
 * Loads the hydrotest tasks a supervisor has for one activity type and station, and shows them as
 * rows that open a task form. onCreate builds POST parameters from the stored user id and sections
 * plus the ActivityID and StationName extras, then queues a Volley request. Results come back
 * through onResult, which looks for the tag "ht_activity_restapi.php". On code "200", onResult
 * starts LoadTasksTask, which parses the rows off the UI thread into TaskItem objects and then
 * installs a TaskAdapter on the RecyclerView. The task uses the activity's context and views
 * through the enclosing instance, so onCreate must have set them first.
 */
package renlera.com.mbpl2sec4kptl.ht;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;
import android.support.v7.widget.DefaultItemAnimator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;

import app.ht.listener.TaskListCloseListener;
import app.ht.listener.TaskOpenFormListener;
import app.ht.listener.TaskItem;
import app.listener.JsonResultListener;
import app.network.DialogJsonMsgResponseListener;
import app.network.DialogErrorSessionListener;
import app.network.HashMapHeaderRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

public class TaskListActivity extends AppCompatActivity implements JsonResultListener {

    /**
     * Made visible only when a parsed response yields zero tasks, and hidden when it yields one or
     * more.
     */
    public TextView emptyText;

    public RecyclerView taskRecyclerView;

    public Context context;
    public String supervisorId;
    public String subtitle="";
    public String stationName="";
    public String sectionId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        // Kept as a field because LoadTasksTask and TaskAdapter build views from it after onCreate
        // has returned.
        context = this;

        supervisorId= AppUtils.getUserId(context);

        AppUtils.getGroupType(context);
        sectionId = AppUtils.getUserSections(context);
        taskRecyclerView = findViewById(R.id.rcTaskView);
        emptyText = findViewById(R.id.txtEmptyList);

        // Both extras go straight into the parameter map, so a missing extra puts a null value
        // there.
        String activityId = getIntent().getStringExtra("ActivityID");
       stationName = getIntent().getStringExtra("StationName");
        ImageView btnBack = findViewById(R.id.imgBack);
        ImageView logoutButton = findViewById(R.id.imgLogout);
        TextView headerTitle = findViewById(R.id.txtAppName);
        headerTitle.setText("Task List");
        btnBack.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);
        btnBack.setOnClickListener(new TaskListCloseListener(this));
        // When AppUtils.checkInternetConnection returns false, only a toast is shown. Nothing is requested, so no rows are ever
        // loaded on this screen.
        if (AppUtils.checkInternetConnection(this)) {
            // type and activity_type are fixed strings; the other four values come from stored
            // login data and the launching intent.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "GetSuperVisorCivilActivityStation");
            params.put("supervisor_id", supervisorId);
            params.put("activity_type_id", activityId);
            params.put("SectionID", sectionId);
            params.put("station_name", stationName);
            params.put("activity_type", "Hydrotest");
            Log.e("ht_params",params.toString());
            final Context context = this;
            // Only the two listeners below get a reference to this dialog, so closing it is left
            // to them.
            final Dialog progressDialog = new Dialog(context, R.style.NewDialog);
            progressDialog.setContentView(R.layout.progress_dialog_layout);
            progressDialog.show();

            String url = "https://app-server.example/API_NEW/" + "get_all_activity_type.php";

           RequestQueue queue = MyApplicationController.getInstance().getRequestQueue();

            // Method 1 is Volley's POST. onResult compares sourceUrl with the same
            // "ht_activity_restapi.php" string given to this response listener, so renaming one
            // means renaming the other. Under DefaultRetryPolicy(500000, 1, 1.0f) the first try
            // waits 500000 ms, and the single retry waits 1000000 ms because the 1.0 multiplier
            // adds the current timeout again.
            HashMapHeaderRequest postRequest = new HashMapHeaderRequest
                    (1,
                            url,
                            new DialogJsonMsgResponseListener("ht_activity_restapi.php", true, progressDialog, context),
                            new DialogErrorSessionListener(true, progressDialog, context),
                            params);
            // retry policy for the request
            postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

            queue.add(postRequest);
        }
        else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResult(JSONObject jsonObject, String sourceUrl) {

        try {
            if("ht_activity_restapi.php".equals(sourceUrl)){
                if(jsonObject.getString("code").equals("200")){

                    // Parsing runs in doInBackground, and the RecyclerView is set up later in
                    // onPostExecute on the main thread.
                    new LoadTasksTask(this, jsonObject).execute();
                }
                else if(jsonObject.getString("code").equals("404")){
                    Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadTasksTask extends AsyncTask {

        public JSONObject response;
        public ArrayList<TaskItem> tasks;

        public LoadTasksTask(TaskListActivity taskListActivity, JSONObject response) {
            this.response = response;
            tasks = new ArrayList<>();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so each execution starts from an
            // empty list.
            tasks.clear();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            JSONArray jsonArray = null;
            try {
                // "result" holds JSON as a string, so it is parsed a second time before
                // "activity_type_details" is read. If either is missing, the JSONException skips
                // the loop and the list stays empty.
                jsonArray = new JSONObject(response.getString("result")).getJSONArray("activity_type_details");

                // getString throws on any missing key, which ends the loop at that row. For
                // example, with five rows where the third lacks "Segment", the first two tasks are
                // kept and the rest are dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataObj = jsonArray.getJSONObject(i);
                    String taskName = dataObj.getString("TaskName");
                    String activityName = dataObj.getString("activity_type_name");
                    String activityTypeName = dataObj.getString("activity_subtype_name");
                    String TaskCode = dataObj.getString("TaskCode");
                    String activity_type_id = dataObj.getString("activity_type_id");
                    String activity_sub_id = dataObj.getString("activity_sub_id");

                    String activity_id = dataObj.getString("activity_id");
                    String TaskID = dataObj.getString("TaskID");
                    String ParentID = dataObj.getString("ParentID");
                    String QtyUnit = dataObj.getString("QtyUnit");
                    String StartDate = dataObj.getString("StartDate");
                    String EndDate = dataObj.getString("EndDate");

                    String start_distance = dataObj.getString("StartDistance");
                    String end_distance = dataObj.getString("EndDistance");
                    String planning_id = dataObj.getString("PlanningID");
                    String segment = dataObj.getString("Segment");
                    String task_status = dataObj.getString("TaskStatus");

                    TaskItem taskItem = new TaskItem();
                    taskItem.taskName = taskName;
                    // activityName is filled from TaskCode and parentId from activity_id. The
                    // adapter below displays neither of them.
                    taskItem.activityName = TaskCode;
                    taskItem.taskId = TaskID;
                    taskItem.quantity = QtyUnit;
                    taskItem.parentId = activity_id;
                    taskItem.startDate = StartDate;
                    taskItem.startDistance = start_distance;
                    taskItem.endDistance = end_distance;
                    taskItem.taskStatus = task_status;
                    taskItem.planningId = planning_id;
                    taskItem.segment = segment;
                    tasks.add(taskItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // doInBackground returns null, so the String cast of o always succeeds.
            super.onPostExecute((String) o);


            TaskAdapter adapter = new TaskAdapter(context, tasks, subtitle);
            // The third argument, true, reverses the layout so the first parsed task is drawn at
            // the bottom. With tasks A, B, C in that order, C is shown at the top.
            taskRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
            taskRecyclerView.setItemAnimator(new DefaultItemAnimator());
            taskRecyclerView.setAdapter(adapter);

            // In the empty branch the RecyclerView keeps the visibility its layout gave it. Only
            // the non-empty branch makes it visible.
            if(tasks.size()==0){
                emptyText.setVisibility(View.VISIBLE);
            }
            else {
                emptyText.setVisibility(View.GONE);
                taskRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onArrayResult(JSONArray jsonArray, String sourceUrl) {

    }


    public class TaskAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<TaskItem> taskItems;

        /**
         * Holds the same list the task filled, not a copy, so getItemCount reports that list's
         * size.
         */
        public TaskAdapter(Context context, ArrayList<TaskItem> taskItems,String parentId) {
            this.context = context;
            this.taskItems = taskItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_row, parent, false);
            return new TaskViewHolder(view1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            // Seven fields are bound for each row, and the txtParentId view shows startDate.
            TaskItem taskItem = taskItems.get(position);

            viewHolder.taskIdText.setText(taskItem.getTaskId());
            viewHolder.taskNameText.setText(taskItem.taskName);
            viewHolder.quantityText.setText(taskItem.quantity);
            viewHolder.parentIdText.setText(taskItem.startDate);
            viewHolder.startDistanceText.setText(taskItem.startDistance);
            viewHolder.endDistanceText.setText(taskItem.endDistance);
            viewHolder.statusText.setText(taskItem.taskStatus);

            // Each bind makes a new listener carrying this adapter and the row's TaskItem, so a
            // recycled holder opens the task it is now showing.
            viewHolder.itemLayout.setOnClickListener(new TaskOpenFormListener(this, taskItem));
        }

        @Override
        public int getItemCount() {
            return taskItems.size();
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout itemLayout;

            public TextView taskIdText, taskNameText, quantityText, parentIdText, startDistanceText, endDistanceText, statusText;

            public TaskViewHolder(View view) {
                super(view);
                itemLayout = (LinearLayout) view.findViewById(R.id.layoutListItem);

                taskIdText = (TextView) view.findViewById(R.id.txtTaskId);
                taskNameText = (TextView) view.findViewById(R.id.txtTaskName);
                parentIdText = (TextView) view.findViewById(R.id.txtParentId);
                TextView txt_End_date = (TextView) view.findViewById(R.id.txtEndDate);
                startDistanceText = (TextView) view.findViewById(R.id.txtStartDistance);
                quantityText = (TextView) view.findViewById(R.id.txtQuantity);
                statusText = (TextView) view.findViewById(R.id.txtStatus);
                endDistanceText = (TextView) view.findViewById(R.id.txtEndDistance);

            }
        }
    }


}
