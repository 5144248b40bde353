/*
 * Shows the crossing stations for one activity and opens the next screen for the station that is
 * tapped. onCreate reads the activity id and name from the Intent. When online, it posts a station
 * request through the shared Volley queue, tagged StationList. An array result with that tag
 * reaches onArrayResult, which caches it under CrossingStationList in the LoginCredentials
 * preferences and passes it to StationLoadTask. When offline, onCreate parses that cached string
 * and hands it directly to the task. The task collects each entry's Station-Segment name in the
 * background, then shows the empty text or installs an adapter whose rows start
 * CarrierPipeInputActivity or SuperVisorTaskList.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.listener.JsonResultListener;
import app.network.FormParamsRequest;
import app.network.MixedJsonResponseListener;
import app.network.ProgressErrorSessionListener;
import app.util2.AppHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.crossing.CarrierPipeInputActivity;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;
import renlera.com.mbpl2sec4kptl.utils.SuperVisorTaskList;

public class StationListActivity extends AppCompatActivity implements JsonResultListener {

    /**
     * Both are copied from the ActivityID and ActivityName extras in onCreate and forwarded
     * unchanged to the next screen; activityId must parse as an integer by the time a row is
     * tapped.
     */
    public String activityId, activityName;
    public ListView stationListView;
    /**
     * The LoginCredentials store. onArrayResult writes the station cache here, and the offline
     * branch reads it back through AppUtils.loginPreferences, which opens the same file.
     */
    public SharedPreferences preferences;
    public TextView emptyText;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        context = this;
        stationListView = findViewById(R.id.stationList);
        emptyText = findViewById(R.id.txtIfEmpty);

        // requireNonNull makes a missing action bar fail here with a NullPointerException; the up
        // arrow it enables is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        preferences = getSharedPreferences("LoginCredentials", MODE_PRIVATE);

        String userId = AppUtils.getUserId(context);
        String sectionId = AppUtils.getUserSections(context);

        activityName = getIntent().getStringExtra("ActivityName");
        activityId = getIntent().getStringExtra("ActivityID");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetcrossingStation");
        map.put("SectionID", sectionId);
        map.put("UserID", userId);

        // The online path returns at once; the list is filled later, when the response arrives.
        if (AppUtils.checkInternetConnection(context)) {
            ProgressDialog progress;
            progress = new ProgressDialog(context);
            // The dialog is not cancelable, and the same instance is given to both the response
            // listener and the error listener.
            progress.setCancelable(false);
            progress.setMessage("Loading..");
            progress.show();
            String url = AppHelpers.concat("https://api.example/API_NEW/", "crossing_activity_restapi.php");
            RequestQueue queue = MyApplicationController.getInstance().getRequestQueue();

            FormParamsRequest stringRequest = new FormParamsRequest(Request.Method.POST, url,
                    new MixedJsonResponseListener("StationList", true, progress, context),
                    new ProgressErrorSessionListener(true, progress, context), map);
            // The timeout is 500000 ms with one retry and a multiplier of 1.0. Volley raises the
            // timeout by timeout × multiplier on each retry, so the first attempt waits about 500
            // s and the single retry about 1000 s before the error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
            queue.add(stringRequest);
        } else {
            // Offline, the screen reuses whatever the last online load cached. If parsing fails
            // for any reason, segmentArray stays the empty array created above, and the task shows
            // the empty text.
            AppUtils.loginPreferences = context.getSharedPreferences("LoginCredentials", 0);
            String segmentString = AppUtils.loginPreferences.getString("CrossingStationList", "");
            JSONArray segmentArray = new JSONArray();
            try {
                segmentArray = new JSONArray(segmentString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty String[] is passed because doInBackground casts its arguments to String[].
            // A bare execute() would hand it an Object[], and that cast would throw
            // ClassCastException.
            new StationLoadTask(context, segmentArray).execute(new String[0]);
        }
    }


    /**
     * Nothing is done with object results on this screen; stations arrive only through
     * onArrayResult.
     */
    @Override
    public void onResult(JSONObject response, String apiversion) {

    }

    @Override
    public void onArrayResult(JSONArray response, String apiversion) {
        try {
            // Only results tagged StationList are handled. A null apiversion throws a
            // NullPointerException, which the catch below swallows.
            if (apiversion.equals("StationList")) {
                SharedPreferences.Editor editor = preferences.edit();
                // The cache is written before loading, so the next offline launch sees exactly
                // this array.
                editor.putString("CrossingStationList", response.toString());
                editor.apply();
                new StationLoadTask(context, response).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base implementation is still called after finish, and its value is what gets
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("StaticFieldLeak")
    public class StationLoadTask extends AsyncTask {
        public ArrayList<String> stationNames = new ArrayList<>();
        public JSONArray segments;

        public Context context;

        public StationLoadTask(Context context, JSONArray stations) {
            this.segments = stations;
            this.context = context;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // stationNames is filled only by doInBackground; clearing it first means the adapter
            // sees only this run's names.
            stationNames.clear();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            // A JSONException on any entry ends the loop but keeps the names already read. For
            // example, a 5-item array whose third item lacks Station-Segment gives 2 rows.
            try {
                for (int i = 0; i < segments.length(); i++) {
                    String name;
                    JSONObject object = segments.getJSONObject(i);
                    name = object.getString("Station-Segment");
                    stationNames.add(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // doInBackground always returns null, so the String cast here always succeeds.
            super.onPostExecute((String) o);
            // With no names, the list view is hidden entirely and only the message shows.
            if (stationNames.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                stationListView.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                stationListView.setVisibility(View.VISIBLE);
                // The adapter keeps a reference to the very list the task filled.
                StationItemAdapter adapter = new StationItemAdapter(stationNames);
                stationListView.setAdapter(adapter);
            }
        }

        /**
         * Rows are addressed only by position; getItem and getItemId are not used to find the
         * station.
         */
        public class StationItemAdapter extends BaseAdapter {

            public ArrayList<String> names;

            public StationItemAdapter(ArrayList<String> segmentNames) {
                this.names = segmentNames;
            }


            @Override
            public int getCount() {
                return names.size();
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
                // A fresh row is inflated on every call without reusing the recycled view, and
                // each row's listener captures its own position i.
                View rowView = getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);
                TextView textView = rowView.findViewById(R.id.txtViewItem);
                LinearLayout layoutItem = rowView.findViewById(R.id.layoutItem);
                LinearLayout ll = rowView.findViewById(R.id.layoutDelete);
                // The delete area is hidden because rows on this screen are only for selection.
                ll.setVisibility(View.GONE);
                textView.setText(names.get(i));

                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, ActivityID "150" parses to 150 and "139" goes to
                        // SuperVisorTaskList. A null or non-numeric id throws a
                        // NumberFormatException on tap.
                        Intent intent;
                        // Activity ids from 140 up open the carrier pipe form
                        if (Integer.parseInt(activityId) >= 140) {
                            intent = new Intent(context, CarrierPipeInputActivity.class);
                        } else {
                            intent = new Intent(context, SuperVisorTaskList.class);
                        }
                        // The extra keys match the ones this screen reads, plus StationName, which
                        // is the tapped row's text.
                        intent.putExtra("ActivityID", activityId);
                        intent.putExtra("ActivityName", activityName);
                        intent.putExtra("StationName", names.get(i));
                        startActivity(intent);
                    }
                });

                return rowView;
            }
        }
    }
}
