/*
 * Shows the stations for an activity chosen on an earlier screen. onCreate posts a
 * "GetHydrotestStation" request with the user's section and id through the shared Volley queue
 * while a progress dialog is shown. onArrayResult2 hands the returned array to a new
 * LoadStationsTask, which reads each "Station-Segment" value off the main thread and then shows
 * either the empty-state text or a list. Tapping a station opens TaskListActivity with the
 * activity id, activity name and chosen station.
 */
package renlera.com.mbpl2sec4kptl.ht;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import app.ht.listener.StationListCloseListener;
import app.listener.JsonArrayListener;
import app.network.DialogErrorListener2;
import app.network.HeaderMapRequestAlt;
import app.network.JsonResponseListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

public class StationListActivity extends AppCompatActivity implements JsonArrayListener{
    public TextView txtIfEmpty;
    public ListView stationList;
    public Context context;
    public String activityId, activityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ht_station_list);

        txtIfEmpty = findViewById(R.id.txtIfEmpty);

        stationList = findViewById(R.id.stationList);

        context = this;

        Intent intent = getIntent();
        // These extras are only passed on to TaskListActivity when a station is tapped.
        activityId = intent.getStringExtra("ActivityID");
        activityName = intent.getStringExtra("ActivityName");

        String emplID  =AppUtils.getUserId(context);
        String searchSection =AppUtils.getUserSections(context);

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetHydrotestStation");
        map.put("SectionID", searchSection);
        map.put("UserID", emplID);


        // The progress dialog and the request are created only when a connection is available.
        // Otherwise the screen just shows a toast, and no list or empty-state change follows.
        if(AppUtils.checkInternetConnection(context)){

        final Dialog dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(R.layout.progress_dialog_layout);
        dialog.show();

        String url = "https://portal.example/API_NEW/" + "ht_activity_restapi.php";

        RequestQueue requestQueue = MyApplicationController.getInstance().getRequestQueue();

        // The same progress dialog is given to both the response listener and the error listener,
        // so either outcome has access to it.
        Request<?> request = new HeaderMapRequestAlt(Request.Method.POST, url,
                new JsonResponseListener("GetStationNameUser",context,true,dialog),
                new DialogErrorListener2(true,dialog,context), map);

        // retry policy: timeout in ms, retries, backoff multiplier
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
        requestQueue.add(request);
    }else{
        AppUtils.showToast("No Internet Connection.",context);
    }


        ImageView imgBack = findViewById(R.id.imgBack);
        ImageView imgLogout = findViewById(R.id.imgLogout);
        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setText("Station List");

        imgBack.setVisibility(View.VISIBLE);
        imgLogout.setVisibility(View.GONE);


        imgBack.setOnClickListener(new StationListCloseListener(this));

    }
    @Override
    public void onArrayResult2(JSONArray jsonArray, String tag) {

        try {
            // An AsyncTask instance can execute only once, so each reply gets a new task.
            new LoadStationsTask(this,jsonArray).execute();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadStationsTask extends AsyncTask<String, String, String> {
        /**
         * Filled in doInBackground and read in onPostExecute, which runs on the main thread after
         * the background work finishes.
         */
        public ArrayList<String> stations = new ArrayList<>();
        public JSONArray array;
        public Context context;

        public LoadStationsTask(Context context, JSONArray jsonArray) {
            this.array = jsonArray;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            stations.clear();
        }

        @Override
        public String doInBackground(String... strings) {

            // A malformed entry ends the loop; the stations read before it are still shown.
            try {
                for (int i=0; i<array.length(); i++) {

                    JSONObject jsonObject = array.getJSONObject(i);
                    String station = jsonObject.getString("Station-Segment");

                    stations.add(station);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // An empty or unreadable reply shows the empty-state text and hides the list.
            if (stations.size() == 0) {
                txtIfEmpty.setVisibility(View.VISIBLE);
                stationList.setVisibility(View.GONE);
            } else {
                txtIfEmpty.setVisibility(View.GONE);
                stationList.setVisibility(View.VISIBLE);

                StationAdapter adapter = new StationAdapter(stations);
                stationList.setAdapter(adapter);


            }

        }

        /**
         * Shares the task's stations list rather than copying it.
         */
        public class StationAdapter extends BaseAdapter{
            public ArrayList<String> stations;

            public StationAdapter(ArrayList<String> stations){
                this.stations = stations;
            }

            @Override
            public int getCount() {
                return this.stations.size();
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
            public View getView(final int position, View view, ViewGroup viewGroup) {
                // A new row is inflated on every call. The delete area is hidden because stations
                // cannot be removed here.
                view = getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);

                TextView textView = view.findViewById(R.id.txtViewItem);
                LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
                LinearLayout layoutItem = view.findViewById(R.id.layoutItem);
                layoutDelete.setVisibility(View.GONE);

                textView.setText(stations.get(position));

                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // context here is the task's field, which holds the activity passed in
                        // when the task was created; activityId and activityName come from the
                        // outer activity.
                        Intent intent = new Intent(context, TaskListActivity.class);
                        intent.putExtra("ActivityID", activityId);
                        intent.putExtra("ActivityName", activityName);
                        intent.putExtra("StationName",stations.get(position));
                        startActivity(intent);
                    }
                });
                return view;
            }
        }

    }
}
