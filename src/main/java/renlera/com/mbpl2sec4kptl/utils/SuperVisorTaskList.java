/*
 * Lists the crossing tasks for one activity and station, as returned for the current user id and
 * section, and opens an input form for the task tapped. onCreate builds the request from the
 * launching intent. When online it sends the request, and the reply is handled in onResult, which
 * caches it under an activity-station key and then parses it. When offline it reads the cached
 * JSON back under that key instead. Both paths feed TaskListLoader, which turns each task into a
 * string map off the main thread and then shows either the empty message or the list. Each row's
 * click passes that task's fields, plus the activity id and name, to CrossingInputFormActivity.
 */
package renlera.com.mbpl2sec4kptl.utils;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;
import app.listener.JsonResultListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;
import renlera.com.mbpl2sec4kptl.R;

public class SuperVisorTaskList extends AppCompatActivity implements JsonResultListener {

    public ListView listView;
    public TextView emptyText;
    public Context context;
    public SharedPreferences loginPrefs;
    public String activityId;
    public String activityName;
    public String stationName;
    /**
     * Key for the cached response: activityName "Culvert" and stationName "Km12" give
     * "Culvert-Km12". If an intent extra is missing, Java concatenation puts the text "null" in
     * its place, as in "null-Km12".
     */
    public String cacheKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_visor_task_list);

        context = this;
        listView = findViewById(R.id.stationList);
        emptyText = findViewById(R.id.txtEmptyList);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // onResult writes the cached server reply into these preferences under cacheKey.
        loginPrefs = getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);

        String sectionid = AppUtils.getUserSections(context);
        String SuperVisor_Id = AppUtils.getUserId(context);
        activityName = getIntent().getStringExtra("ActivityName");
        activityId = getIntent().getStringExtra("ActivityID");
        stationName = getIntent().getStringExtra("StationName");
        cacheKey = activityName + "-" + stationName;

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetSuperVisorCivilActivityStation");
        map.put("activity_type_id", activityId);
        map.put("supervisor_id", SuperVisor_Id);
        map.put("SectionID", sectionid);
        map.put("station_name", stationName);
        // The activity type is fixed to Crossing, and station_name narrows the query to the
        // station passed in the intent.
        map.put("activity_type", "Crossing");

        // This choice runs once per onCreate, so the screen shows either fresh data or cached
        // data, never both.
        if (AppUtils.checkInternetConnection(context)) {
            AppUtils.fetchActivityTypes(
                    context,
                    "get_all_activity_type.php",
                    true,
                    map
            );
        } else {
            // Offline: show the last cached response for this activity and station
            JSONObject cachedJson = AppUtils.getJsonPref(context, cacheKey);
            new TaskListLoader(context, cachedJson).execute();
        }


    }

    /**
     * TaskListLoader is an inner class, so it keeps a reference to the activity. It needs that
     * reference to reach listView, emptyText, getLayoutInflater and startActivity, and the lint
     * warning is suppressed for that reason.
     */
    @SuppressLint("StaticFieldLeak")
    public class TaskListLoader extends AsyncTask<String, String, String> {

        /**
         * Filled in doInBackground and read in onPostExecute. AsyncTask runs these in order, so
         * the main thread sees the finished list.
         */
        public ArrayList<HashMap<String, String>> list = new ArrayList<>();
        public JSONObject jsonObject;
        public Context context;

        public TaskListLoader(Context context, JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            this.context = context;
        }

        @Override
        public String doInBackground(String... strings) {

            try {

                // The "result" value is read as a string and parsed a second time, so the response
                // carries the task data as nested JSON under that key.
                JSONObject json = new JSONObject(jsonObject.getString("result"));
                JSONArray jsonArray = json.getJSONArray("activity_type_details");
                // Every element must have all ten keys. A missing key throws JSONException, which
                // leaves the loop, so rows added before it are kept and later ones are lost. For
                // example, if the third element lacks Segment, only two rows are shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String TaskName = object.getString("TaskName");
                    String TaskCode = object.getString("TaskCode");
                    String StartDate = object.getString("StartDate");
                    String EndDate = object.getString("EndDate");
                    String StartDistance = object.getString("StartDistance");
                    String EndDistance = object.getString("EndDistance");
                    String QtyUnit = object.getString("QtyUnit");
                    String PlanningID = object.getString("PlanningID");
                    String TaskStatus = object.getString("TaskStatus");
                    String Segment = object.getString("Segment");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("TaskName", TaskName);
                    map.put("TaskCode", TaskCode);
                    map.put("StartDate", StartDate);
                    map.put("EndDate", EndDate);
                    map.put("StartDistance", StartDistance);
                    map.put("EndDistance", EndDistance);
                    map.put("QtyUnit", QtyUnit);
                    map.put("PlanningID", PlanningID);
                    // Stored under "Status", the key the adapter reads, not under the JSON name
                    // TaskStatus.
                    map.put("Status", TaskStatus);
                    map.put("Segment", Segment);
                    list.add(map);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("Jorin",e.toString());
            }

            // The return value is ignored; onPostExecute reads the list field instead.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            list.clear();
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // The list is also empty when parsing failed at the first element, so a bad response
            // shows the empty message.
            if (list.size() == 0) {

                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

            } else {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // The adapter keeps a reference to this same list, so it does not copy the rows.
                TaskRowAdapter rowAdapter = new TaskRowAdapter(list);
                listView.setAdapter(rowAdapter);
            }
        }

        public class TaskRowAdapter extends BaseAdapter {
            public ArrayList<HashMap<String, String>> list;

            public TaskRowAdapter(ArrayList<HashMap<String, String>> list) {
                this.list = list;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                // A new row is inflated on every call and the recycled view is ignored, so each
                // row gets fresh views and its own click listener.
                view = getLayoutInflater().inflate(R.layout.task_list_row, viewGroup, false);

                LinearLayout layoutListItem = view.findViewById(R.id.layoutListItem);
                TextView txtTaskId = view.findViewById(R.id.txtTaskId);
                TextView txtTaskName = view.findViewById(R.id.txtTaskName);
                // The start date goes into the view whose id is txtParentId.
                TextView txtStartDate = view.findViewById(R.id.txtParentId);
                TextView txtEndDate = view.findViewById(R.id.txtEndDate);
                TextView txtStartDistance = view.findViewById(R.id.txtStartDistance);
                TextView txtQuantity = view.findViewById(R.id.txtQuantity);
                TextView txtStatus = view.findViewById(R.id.txtStatus);
                TextView txtEndDistance = view.findViewById(R.id.txtEndDistance);

                txtTaskId.setText(list.get(i).get("TaskCode"));
                txtTaskName.setText(list.get(i).get("TaskName"));
                txtStartDate.setText(list.get(i).get("StartDate"));
                txtEndDate.setText(list.get(i).get("EndDate"));
                txtStartDistance.setText(list.get(i).get("StartDistance"));
                txtQuantity.setText(list.get(i).get("QtyUnit"));
                txtStatus.setText(list.get(i).get("Status"));
                txtEndDistance.setText(list.get(i).get("EndDistance"));

                // Clicks are handled on the row's layout, not through the ListView. The listener
                // captures position i to look up that task when tapped.
                layoutListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent rowItem =new Intent(context, CrossingInputFormActivity.class);
                        rowItem.putExtra("TaskCode",list.get(i).get("TaskCode"));
                        rowItem.putExtra("TaskName",list.get(i).get("TaskName"));
                        // The section is read again from AppUtils at click time, not taken from
                        // the task data.
                        rowItem.putExtra("SectionID",AppUtils.getUserSections(context));
                        rowItem.putExtra("QtyUnit",list.get(i).get("QtyUnit"));
                        rowItem.putExtra("PlanningID", list.get(i).get("PlanningID"));
                        rowItem.putExtra("Segment", list.get(i).get("Segment"));
                        // The activity id and name come from the outer activity's fields, so every
                        // row passes the same values.
                        rowItem.putExtra("ActivityID", activityId);
                        rowItem.putExtra("ActivityName", activityName);
                        startActivity(rowItem);
                    }
                });
                return view;
            }
        }
    }

    @Override
    public void onResult(JSONObject jsonObject, String type) {
        try {
            // Only replies tagged with the endpoint name used in onCreate are handled; other types
            // are ignored.
            if (type.equals("get_all_activity_type.php")) {
                SharedPreferences.Editor editor = loginPrefs.edit();
                // The whole response is cached, so the offline path can parse it in the same
                // "result" shape.
                editor.putString(cacheKey, jsonObject.toString());
                editor.apply();
                new TaskListLoader(context, jsonObject).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray jsonArray, String type) {

    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {

            // The action-bar up arrow closes this screen, and the item is still passed on to the
            // superclass afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
