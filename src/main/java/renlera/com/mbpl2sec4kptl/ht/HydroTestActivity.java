/*
 * Lists the hydrotest activities for the user's sections and opens a station list for the chosen
 * one. When online, onCreate sends the request through AppUtils.fetchHtActivities, and the reply
 * arrives in onResult. A "200" reply goes to LoadActivitiesTask, which parses the rows on a
 * background thread. Then, on the UI thread, it shows either the empty text or the list through
 * ActivityListAdapter. Tapping a row starts StationListActivity with that row's ActivityID and
 * ActivityName.
 */
package renlera.com.mbpl2sec4kptl.ht;

import app.ht.listener.HydroTestCloseListener;
import app.listener.JsonResultListener;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class HydroTestActivity extends AppCompatActivity implements JsonResultListener {

    /**
     * Shown or hidden by LoadActivitiesTask.onPostExecute together with emptyText, so exactly one
     * of the two is visible after a load.
     */
    public ListView listView;
    public Context context;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hydro_test);
        context = this;
        ImageView imgVBack = findViewById(R.id.imgBack);
        ImageView imgVLogout = findViewById(R.id.imgLogout);
        TextView txtVAppName = findViewById(R.id.txtAppName);
        txtVAppName.setText("HT List Activity");
        imgVBack.setVisibility(View.VISIBLE);
        imgVLogout.setVisibility(View.GONE);
        imgVBack.setOnClickListener(new HydroTestCloseListener(this));

        listView = findViewById(R.id.activityListView);
        emptyText = findViewById(R.id.txtEmptyList);

        String userSectionId = AppUtils.getUserSections(context);
        if (AppUtils.checkInternetConnection(context)) {
            HashMap<String, String> args = new HashMap<>();
            args.put("type", "GetHydrotestActivity");
            // The section ids from AppUtils.getUserSections go to the server unchanged as
            // SectionID.
            args.put("SectionID", userSectionId);
            AppUtils.fetchHtActivities(context, "GetActivityList", true, args);
        } else {
            AppUtils.showToast("No internet connection!", context);
        }

    }


    @Override
    public void onResult(JSONObject resultJson, String requestTag) {
        try {
            // Codes other than "200" and "404" are ignored, and a malformed reply is only logged,
            // leaving the screen as the layout shows it.
            if (resultJson.getString("code").equals("200")) {
                new LoadActivitiesTask(this, resultJson).execute();
            } else if (resultJson.getString("code").equals("404")) {
                // The "result" field holds JSON as text, so it is parsed a second time to read
                // msg.
                JSONObject jsonResult = new JSONObject(resultJson.getString("result"));
                AppUtils.showToast(jsonResult.getString("msg"), context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray arrayResult, String requestTag) {

    }


    /**
     * Inner class so its callbacks can reach listView, emptyText, getLayoutInflater and
     * startActivity of the enclosing activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadActivitiesTask extends AsyncTask<String, String, String> {
        public JSONObject resultJson;
        public Context context;
        /**
         * Filled only in doInBackground and read in onPostExecute; AsyncTask orders these two
         * callbacks, so no locking is used.
         */
        public ArrayList<HashMap<String, String>> activityList = new ArrayList<>();

        public LoadActivitiesTask(HydroTestActivity context, JSONObject resultJson) {
            this.resultJson = resultJson;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activityList.clear();
        }


        @Override
        public String doInBackground(String... strings) {

            try {
                // Each entry needs ActivityName, ActivityID and totalQC; a missing key throws and
                // ends the loop, keeping the rows already added. Example: with three entries where
                // the second lacks totalQC, only the first row is listed.
                JSONObject stationDetails = new JSONObject(resultJson.getString("result"));
                JSONArray activities = stationDetails.getJSONArray("hydrotest_activity_details");
                for (int i = 0; i < activities.length(); i++) {
                    JSONObject activity = activities.getJSONObject(i);
                    String ActivityName = activity.getString("ActivityName");
                    String ActivityID = activity.getString("ActivityID");
                    String totalQc = activity.getString("totalQC");

                    HashMap<String, String> activityMap = new HashMap<>();
                    activityMap.put("ActivityName", ActivityName);
                    activityMap.put("ActivityID", ActivityID);
                    activityMap.put("totalQC", totalQc);
                    activityList.add(activityMap);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The parsed rows are passed through activityList rather than this return value.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the UI thread; an empty reply and a parse failure on the first entry both
            // end here with the empty text.
            if (activityList.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

            } else {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);


                // The adapter keeps the same list object, not a copy.
                ActivityListAdapter listAdapter = new ActivityListAdapter(activityList);
                listView.setAdapter(listAdapter);
            }
        }


        public class ActivityListAdapter extends BaseAdapter {
            public ArrayList<HashMap<String, String>> items;

            public ActivityListAdapter(ArrayList<HashMap<String, String>> items) {
                this.items = items;
            }

            @Override
            public int getCount() {
                return items.size();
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
            public View getView(int position, View view, ViewGroup viewGroup) {
                // A new row is inflated on each call, so the passed-in view is replaced rather
                // than reused.
                view = getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);
                HashMap<String, String> item = items.get(position);

                TextView customName = view.findViewById(R.id.txtViewItem);
                LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
                LinearLayout layoutItem = view.findViewById(R.id.layoutItem);

                // Rows here can only be opened, so the delete area is hidden.
                layoutDelete.setVisibility(View.GONE);

                customName.setText(item.get("ActivityName"));

                // Only layoutItem handles the tap; position is captured, so the click reads that
                // row's entry from items.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, StationListActivity.class);
                        intent.putExtra("ActivityID", items.get(position).get("ActivityID"));
                        intent.putExtra("ActivityName", items.get(position).get("ActivityName"));
                        startActivity(intent);
                    }
                });

                return view;
            }
        }
    }
}
