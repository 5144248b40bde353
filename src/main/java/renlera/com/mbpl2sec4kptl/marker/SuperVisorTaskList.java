/*
 * Shows a supervisor's marker tasks for one activity and station, and opens an input form for the
 * task tapped. onCreate requests the list when online, or else reads the response last saved under
 * markerKey. onResult saves each fresh response under that key, and both paths hand the JSON to
 * TaskListLoader, which parses rows in the background and binds them to the ListView through
 * TaskAdapter. A connectivity receiver, registered in onCreate and unregistered in onDestroy,
 * switches the cloud icon between its connected and disconnected images.
 */
package renlera.com.mbpl2sec4kptl.marker;

import app.util.AppUtils;
import app.ui.NetworkChangeReceiver2;
import app.listener.JsonResultListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class SuperVisorTaskList extends AppCompatActivity implements JsonResultListener,
        NetworkChangeReceiver2.NetworkStateListener {
    /**
     * markerKey joins the activity and station names with a dash, for example "Drain" and "S1"
     * give "Drain-S1"; it names the preference entry holding this list's last response, so each
     * activity and station pair has its own cache entry.
     */
    public String activityName, activityId, markerKey, stationName;
    public TextView emptyText;
    public ListView taskList;
    public Context context;
    public SharedPreferences prefs;
    public NetworkChangeReceiver2 networkReceiver;
    public ImageView networkStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_visor_task_list);
        context = this;
        // requireNonNull throws if the theme provides no action bar; the up arrow enabled here is
        // handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        taskList = (ListView) findViewById(R.id.stationList);
        emptyText = (TextView) findViewById(R.id.txtEmptyList);
        networkStatus = (ImageView) findViewById(R.id.netstatus);

        prefs = getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        String sectionId = AppUtils.getUserSections(context);
        String userId = AppUtils.getUserId(context);

        Intent intent = getIntent();
        activityName = intent.getStringExtra("ActivityName");
        activityId = intent.getStringExtra("ActivityID");
        stationName = intent.getStringExtra("StationName");
        markerKey = activityName + "-" + stationName;

        // Request fields for this supervisor's marker tasks at the station; the reply reaches
        // onResult flagged "MarkerTaskList".
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetSuperVisorCivilActivityStation");
        params.put("activity_type_id", activityId);
        params.put("supervisor_id", userId);
        params.put("SectionID", sectionId);
        params.put("station_name", stationName);
        params.put("activity_type", "Marker");

        // When AppUtils.checkInternetConnection returns false, the list is built from what AppUtils.getJsonPref returns for markerKey, the same
        // key that onResult saves under.
        if (AppUtils.checkInternetConnection(context))
            AppUtils.fetchActivityTypes(context, "MarkerTaskList",
                    true, params);
        else {
            JSONObject cachedData = AppUtils.getJsonPref(context, markerKey);
            new TaskListLoader(context, cachedData).execute();
        }

        registerNetworkReceiver();
    }

    /**
     * Adds this activity as a listener before registering for CONNECTIVITY_ACTION broadcasts, so
     * onConnected and onDisconnected reach it, and calls notifyListener once right away with this
     * activity. The receiver kept in networkReceiver is the one onDestroy unregisters.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onArrayResult(JSONArray result, String flag) {

    }

    @Override
    public void onResult(JSONObject result, String flag) {
        try {
            // Only "MarkerTaskList" replies are handled. The raw reply is saved to preferences
            // before parsing, so the offline path in onCreate can rebuild the same list later;
            // apply writes it asynchronously.
            if (flag.equals("MarkerTaskList")) {

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(markerKey, result.toString());
                editor.apply();

                new TaskListLoader(context, result).execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Swaps in the connected cloud icon; onDisconnected below swaps in the crossed-out one.
     */
    @Override
    public void onConnected() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50);
        networkStatus.setImageDrawable(drawable);
    }

    @Override
    public void onDisconnected() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50);
        networkStatus.setImageDrawable(drawable);
    }

    /**
     * Unregistering here pairs with registerNetworkReceiver in onCreate, whose receiver holds this
     * activity in its listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home item is the up arrow enabled in onCreate; tapping it closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Each load uses a new task, so rowBean starts empty; onPreExecute clears it on the main
     * thread before doInBackground fills it.
     */
    @SuppressLint("StaticFieldLeak")
    public class TaskListLoader extends AsyncTask<String, ArrayList<HashMap<String, String>>, String> {
        public ArrayList<HashMap<String, String>> rowBean = new ArrayList<>();
        public JSONObject rawData;
        public Context context;

        public TaskListLoader(Context context, JSONObject result) {
            rawData = result;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            rowBean.clear();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The result field holds a JSON string wrapping activity_type_details. A missing
                // key in any element ends the loop, keeping the rows parsed before it; TaskStatus
                // is stored under the key "Status".
                JSONObject complete = new JSONObject(rawData.getString("result"));
                JSONArray jsonarray = complete.getJSONArray("activity_type_details");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String taskName = jsonobject.getString("TaskName");
                    String taskCode = jsonobject.getString("TaskCode");
                    String startDate = jsonobject.getString("StartDate");
                    String endDate = jsonobject.getString("EndDate");
                    String startDistance = jsonobject.getString("StartDistance");
                    String endDistance = jsonobject.getString("EndDistance");
                    String qtyUnit = jsonobject.getString("QtyUnit");
                    String planningId = jsonobject.getString("PlanningID");
                    String status = jsonobject.getString("TaskStatus");
                    String section = jsonobject.getString("Segment");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("TaskName", taskName);
                    map.put("TaskCode", taskCode);
                    map.put("StartDate", startDate);
                    map.put("EndDate", endDate);
                    map.put("StartDistance", startDistance);
                    map.put("EndDistance", endDistance);
                    map.put("QtyUnit", qtyUnit);
                    map.put("PlanningID", planningId);
                    map.put("Status", status);
                    map.put("Segment", section);
                    rowBean.add(map);
                }
            } catch (JSONException e) {
                // Exception in response.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty list, whether from an empty array or a failed parse, shows the empty text
            // in place of the list.
            if (rowBean.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                taskList.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                taskList.setVisibility(View.VISIBLE);
                TaskAdapter stationAdapter = new TaskAdapter(rowBean);
                taskList.setAdapter(stationAdapter);
            }
        }

        /**
         * Reads straight from the rows list it is given; getCount is that list's size.
         */
        public class TaskAdapter extends BaseAdapter {
            public ArrayList<HashMap<String, String>> rows;

            public TaskAdapter(ArrayList<HashMap<String, String>> rows) {
                this.rows = rows;
            }

            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public View getView(final int position, View view, ViewGroup parent) {

                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.task_list_row, parent, false);
                LinearLayout layoutListItem = (LinearLayout) view.findViewById(R.id.layoutListItem);
                TextView taskIdText = (TextView) view.findViewById(R.id.txtTaskId);
                TextView taskNameText = (TextView) view.findViewById(R.id.txtTaskName);
                TextView dateField = (TextView) view.findViewById(R.id.txtParentId);
                TextView endDateText = (TextView) view.findViewById(R.id.txtEndDate);
                TextView stationText = (TextView) view.findViewById(R.id.txtStartDistance);
                TextView quantityText = (TextView) view.findViewById(R.id.txtQuantity);
                TextView statusText = (TextView) view.findViewById(R.id.txtStatus);
                TextView endDistanceText = (TextView) view.findViewById(R.id.txtEndDistance);

                // The views are filled by key: txtParentId shows StartDate, txtStartDistance shows
                // StartDistance, and txtQuantity shows QtyUnit.
                taskIdText.setText(rows.get(position).get("TaskCode"));
                taskNameText.setText(rows.get(position).get("TaskName"));
                dateField.setText(rows.get(position).get("StartDate"));
                endDateText.setText(rows.get(position).get("EndDate"));
                stationText.setText(rows.get(position).get("StartDistance"));
                quantityText.setText(rows.get(position).get("QtyUnit"));
                statusText.setText(rows.get(position).get("Status"));
                endDistanceText.setText(rows.get(position).get("EndDistance"));

                // The tapped row's task fields, the user's sections, and this screen's activity id
                // and name go to MarkersInputForm as extras; position is final so the listener
                // reads the row it was built for.
                layoutListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MarkersInputForm.class);
                        intent.putExtra("TaskCode", rows.get(position).get("TaskCode"));
                        intent.putExtra("TaskName", rows.get(position).get("TaskName"));
                        intent.putExtra("SectionID", AppUtils.getUserSections(context));
                        intent.putExtra("QtyUnit", rows.get(position).get("QtyUnit"));
                        intent.putExtra("PlanningID", rows.get(position).get("PlanningID"));
                        intent.putExtra("ActivityID", activityId);
                        intent.putExtra("Marker", activityName);
                        startActivity(intent);
                    }
                });
                return view;
            }
        }
    }
}
