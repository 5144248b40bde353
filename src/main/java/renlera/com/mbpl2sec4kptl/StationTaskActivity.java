/*
 * Lists the planned tasks of one station and activity type for the logged-in supervisor in a
 * RecyclerView. onCreate derives the work type and screen title from the intent's activity type
 * id. It then either requests the task list or, when offline, replays the JSON cached under the
 * station name joined to the activity type id. onResult caches each code-200 response under that
 * key and hands it to TaskListTask, which parses it off the UI thread into TaskModel objects and
 * builds a TaskListAdapter with the work type.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.ui.StationTaskCloseListener;
import app.listener.JsonResultListener;
import app.model.TaskModel;
import app.task.TaskListAdapter;
import app.util2.AppHelpers;
import app.util.AppUtils;

import android.support.v7.widget.DefaultItemAnimator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationTaskActivity extends AppCompatActivity implements JsonResultListener {
    public TextView emptyListView, appNameView;
    public RecyclerView recyclerView;
    public ImageView backImage, logoutImage;
    /**
     * cacheKey joins station name and activity type id with a dash, so station "S1" with id "68"
     * gives "S1-68". workType stays empty for ids the switch does not list and is passed to the
     * adapter as is.
     */
    public String workType = "", cacheKey, supervisorId, stationName;
    /**
     * Server dates use the year-month-day pattern; they are shown with day and year swapped, as
     * dd-MM-yyyy.
     */
    public DateFormat displayDateFormat, inputDateFormat;
    public Context context;
    public SharedPreferences loginPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_task);

        context = this;
        // onResult stores each successful response in this preferences file under cacheKey.
        loginPreferences = getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        supervisorId = AppUtils.getUserId(context);
        String sectionId = AppUtils.getUserSections(context);
        String userRole = AppUtils.getGroupType(context);

        recyclerView = findViewById(R.id.rcTaskView);
        emptyListView = findViewById(R.id.txtEmptyList);

        inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        displayDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        String activityTypeId = getIntent().getStringExtra("Id");

        stationName = getIntent().getStringExtra("StationName");
        cacheKey = stationName + "-" + activityTypeId;

        backImage = findViewById(R.id.imgBack);
        logoutImage = findViewById(R.id.imgLogout);
        appNameView = findViewById(R.id.txtAppName);

        backImage.setVisibility(View.VISIBLE);
        logoutImage.setVisibility(View.GONE);
        // Ids not listed here leave workType empty and the title as set in the layout.
        switch (activityTypeId) {
            case "68":
                workType = "Mechanical Works";
                appNameView.setText("Mechanical List Activity");
                break;

            case "1":
                workType = "Civil Works";
                appNameView.setText("Civil List Activity");
                break;

            case "97":
                workType = "Electrical Works";
                appNameView.setText("Electrical List Activity");
                break;

            case "116":
                workType = "Instrumentation Works";
                appNameView.setText("Instrument List Activity");
                break;
        }

        backImage.setOnClickListener(new StationTaskCloseListener(this));

        if (AppUtils.checkInternetConnection(this)) {
            HashMap<String, String> data = AppHelpers.newSingleEntryMap("type",
                    "GetSuperVisorCivilActivityStation");
            data.put("supervisor_id", supervisorId);
            data.put("activity_type_id", activityTypeId);
            data.put("SectionID", sectionId);
            data.put("station_name", stationName);

            Log.e("Devlin", "" + data);

            // The request name "get_all_activity_type.php" is what onResult checks before parsing.
            AppUtils.fetchActivityTypes(context, "get_all_activity_type.php", true,
                    data);
        } else {
            // offline: use the last cached response for this station and activity type
            JSONObject cachedResult = AppUtils.getJsonPref(context, cacheKey);
            // The cached JSON goes through the same TaskListTask parsing as a live response.
            new TaskListTask(StationTaskActivity.this, cachedResult).execute();
        }
    }

    @Override
    public void onResult(JSONObject result, String requestName) {
        try {
            Log.e("DoInError", "" + result);
            if ("get_all_activity_type.php".equals(requestName)) {
                SharedPreferences.Editor editor = loginPreferences.edit();
                // Only code 200 is parsed and cached, so the offline path replays the last
                // successful list; 404 shows a toast and any other code does nothing.
                if (result.getString("code").equals("200")) {
                    new TaskListTask(StationTaskActivity.this, result).execute();
                    editor.putString(cacheKey, result.toString());
                    editor.apply();
                } else if (result.getString("code").equals("404"))
                    Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // Reached when the code key is missing or the response cannot be read; the user gets a
            // generic toast.
            Toast.makeText(context, "Unable to load data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onArrayResult(JSONArray result, String requestName) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @SuppressLint("StaticFieldLeak")
    public class TaskListTask extends AsyncTask<String, String, String> {
        public JSONObject taskJson;
        public ArrayList<TaskModel> taskList = new ArrayList<>();

        public TaskListTask(StationTaskActivity civilListActivity, JSONObject json) {
            taskJson = json;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // taskList belongs to this task instance, so clearing it here makes sure parsing
            // starts from an empty list.
            taskList.clear();
        }

        @Override
        public String doInBackground(String... args) {
            try {
                // Every entry needs all the keys read below, with both dates in yyyy-MM-dd form. A
                // missing key or a bad date ends the loop, and the tasks parsed before it are
                // kept.
                JSONObject resultJson = new JSONObject(taskJson.getString("result"));
                JSONArray taskArray = resultJson.getJSONArray("activity_type_details");
                for (int i = 0; i < taskArray.length(); i++) {
                    JSONObject jsonObject = taskArray.getJSONObject(i);
                    String task_name = jsonObject.getString("TaskName");
                    String activity_type_name = jsonObject.getString("activity_type_name");
                    String activity_subtype_name = jsonObject.getString("activity_subtype_name");
                    String task_code = jsonObject.getString("TaskCode");
                    String activity_type_id = jsonObject.getString("activity_type_id");
                    String activity_subtype_id = jsonObject.getString("activity_sub_id");
                    String activity_id = jsonObject.getString("activity_id");
                    String task_id = jsonObject.getString("TaskID");
                    String parent_id = jsonObject.getString("ParentID");
                    String qty_unit = jsonObject.getString("QtyUnit");
                    String start_date = jsonObject.getString("StartDate");
                    // Parses with the input pattern and reformats with the display pattern, so the
                    // model gets the date in day-month-year order.
                    start_date = displayDateFormat.format(inputDateFormat.parse(start_date));
                    String end_date = jsonObject.getString("EndDate");
                    end_date = displayDateFormat.format(inputDateFormat.parse(end_date));
                    String start_distance = jsonObject.getString("StartDistance");
                    String end_distance = jsonObject.getString("EndDistance");
                    String planning_id = jsonObject.getString("PlanningID");
                    String segment_id = jsonObject.getString("Segment");
                    String task_status = jsonObject.getString("TaskStatus");

                    TaskModel taskData = new TaskModel();
                    taskData.taskName = task_name;
                    taskData.taskCode = task_code;
                    taskData.taskId = task_id;
                    taskData.unit = qty_unit;
                    taskData.activityTypeId = activity_type_id;
                    taskData.activitySubTypeId = activity_subtype_id;
                    taskData.activityId = activity_id;
                    taskData.activityTypeName = activity_type_name;
                    taskData.activitySubTypeName = activity_subtype_name;
                    taskData.startDate = start_date;
                    taskData.startDistance = start_distance;
                    taskData.endDistance = end_distance;
                    taskData.taskStatus = task_status;

                    taskData.planningId = planning_id;
                    taskData.segment = segment_id;

                    taskList.add(taskData);
                }
            } catch (JSONException | ParseException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            TaskListAdapter adapter = new TaskListAdapter(context, taskList, workType);
            // reverseLayout is true, so the first parsed task is drawn at the bottom and the list
            // fills from the end.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // An empty list shows the empty-list text; the recycler is only ever set visible here,
            // never hidden.
            if (taskList.size() == 0)
                emptyListView.setVisibility(View.VISIBLE);
            else {
                emptyListView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
