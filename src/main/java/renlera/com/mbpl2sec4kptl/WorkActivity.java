/*
 * Shows the works screen: four fixed category cards plus a two-column grid of activity types. Each
 * card or grid item opens StationQCActivity for group types containing QC and StationNameList
 * otherwise, with an activity type ID in the Id extra. Online, onCreate asks AppUtils to fetch
 * activity types; onResult caches the returned JSON under StationActivityList in the
 * LoginCredentials preferences and hands it to StationListTask. Offline, onCreate reads that
 * cached JSON instead and runs the same task. The task parses the activity details into
 * activityList off the main thread, then binds the grid, whose taps come back through onItemClick.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.WorkCloseListener;
import app.ui.WorkListAdapter;
import app.listener.JsonResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkActivity extends AppCompatActivity implements View.OnClickListener, JsonResultListener, WorkListAdapter.OnItemClickListener {

    public Context context;
    public CardView cardCivil, cardME, cardInstrument, cardEE;
    /**
     * Parsed activity types, one map per item with ActivityTypeName, ActivityTypeID and totalQC.
     * The grid adapter and onItemClick read this same list, so adapter positions index into it.
     */
    public ArrayList<HashMap<String, String>> activityList;
    public RecyclerView workRecycler;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Read once in onCreate; contains("QC") is true for QC, QCPMC and QCClient alike, and that
     * check picks the target screen.
     */
    public String groupType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);

        context = this;
        ArrayList<ArrayList<HashMap<String, String>>> arrayLists = new ArrayList<ArrayList<HashMap<String, String>>>();
        loginPrefs = getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        groupType = AppUtils.getGroupType(context);

        cardCivil = (CardView) findViewById(R.id.cardCivil);
        cardME = (CardView) findViewById(R.id.cardME);
        cardInstrument = (CardView) findViewById(R.id.cardInstrument);
        cardEE = (CardView) findViewById(R.id.cardEE);
        activityList = new ArrayList<HashMap<String, String>>();
        workRecycler = (RecyclerView) findViewById(R.id.rcWorkView);

        cardCivil.setOnClickListener(this);
        cardME.setOnClickListener(this);
        cardInstrument.setOnClickListener(this);
        cardEE.setOnClickListener(this);


        ImageView backImage = (ImageView) findViewById(R.id.imgBack);
        ImageView logoutImage = (ImageView) findViewById(R.id.imgLogout);
        TextView appNameText = (TextView) findViewById(R.id.txtAppName);

        backImage.setVisibility(View.VISIBLE);
        logoutImage.setVisibility(View.GONE);
        appNameText.setText("Works");

        backImage.setOnClickListener(new WorkCloseListener(this));

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "AllActivityType");
        params.put("SectionID", AppUtils.getUserSections(context));

        // GroupType is sent only for QC group types; others send just the type and the section.
        if (AppUtils.getGroupType(context).contains("QC")) {
            params.put("GroupType", AppUtils.getGroupType(context));
        }
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchActivityTypesWithDialog(context, "AllActivityType", true, params);
        } else {
            // Offline path: reuses the last list that onResult stored under StationActivityList.
            AppUtils.loginPreferences = context.getSharedPreferences("LoginCredentials", MODE_PRIVATE);

            String jsonString = AppUtils.loginPreferences.getString("StationActivityList","");

            JSONObject obj = new JSONObject();
            try {
                // If the cached text cannot be parsed as a JSON object, a toast is shown and
                // onCreate returns with the grid left empty.
                obj = new JSONObject(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "No internet connection and no saved works list", Toast.LENGTH_LONG).show();
                return;
            }

            WorkActivity.StationListTask stationListTask = new WorkActivity.StationListTask(context,obj);
            stationListTask.execute();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;

        // Same target choice as the cards in onClick; position indexes activityList, which backs
        // the adapter that reported the click.
        if (groupType.contains("QC")) {
            intent = new Intent(context, StationQCActivity.class);
        }
        else {
            intent = new Intent(context, StationNameList.class);
        }
        intent.putExtra("Id", activityList.get(position).get("ActivityTypeID"));
        startActivity(intent);
    }

    @Override
    public void onResult(JSONObject jsonOb, String type) {
        try {
            // The raw response is cached before parsing so the offline path in onCreate can
            // rebuild the grid later; apply writes it asynchronously.
            prefsEditor = loginPrefs.edit();
            prefsEditor.putString("StationActivityList",jsonOb.toString());
            prefsEditor.apply();
            StationListTask stationListTask = new StationListTask(context,jsonOb);
            stationListTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray jsonArrOb, String treatment) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String activityID;

        // Each card uses a fixed activity type ID rather than one from the server. Any other view
        // ID returns without starting an activity, so intent and activityID are assigned on every
        // path that reaches putExtra.
        switch (v.getId()) {
            case R.id.cardCivil:
                if (groupType.contains("QC")) {
                    intent = new Intent(context, StationQCActivity.class);
                }
                else {
                    intent = new Intent(context, StationNameList.class);
                }
                activityID = "1";
                break;
            case R.id.cardME:
                if (groupType.contains("QC")) {
                    intent = new Intent(context, StationQCActivity.class);
                }
                else {
                    intent = new Intent(context, StationNameList.class);
                }
                activityID = "68";
                break;
            case R.id.cardInstrument:
                if (groupType.contains("QC")) {
                    intent = new Intent(context, StationQCActivity.class);
                }
                else {
                    intent = new Intent(context, StationNameList.class);
                }
                activityID = "116";
                break;
            case R.id.cardEE:
                if (groupType.contains("QC")) {
                    intent = new Intent(context, StationQCActivity.class);
                }
                else {
                    intent = new Intent(context, StationNameList.class);
                }
                activityID = "97";
                break;
            default:
                return;
        }
        intent.putExtra("Id", activityID);
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Parses the stored or fetched JSON into activityList in doInBackground, then binds the grid
     * in onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class StationListTask extends AsyncTask {

        ArrayList<HashMap<String, String>> listItemArr = new ArrayList<HashMap<String, String>>();
        public JSONObject stationJson;

        public StationListTask(Context context, JSONObject obj) {
            stationJson = obj;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // result is read with getString and parsed again, so either a nested object or a
                // JSON string under result parses; it must contain an activity_details array.
                JSONObject jobj = new JSONObject(stationJson.getString("result"));
                JSONArray activityDetails = jobj.getJSONArray("activity_details");
                for (int j = 0; j < activityDetails.length(); j++) {
                    // Each element needs ActivityTypeName, ActivityTypeID and totalQC. A missing
                    // key throws and ends the loop, and items already added stay in activityList.
                    JSONObject eachReport = activityDetails.getJSONObject(j);
                    String actname = eachReport.getString("ActivityTypeName");
                    String actID = eachReport.getString("ActivityTypeID");
                    String actQCCount = eachReport.getString("totalQC");
                    HashMap<String, String> sectionMap = new HashMap<String, String>();
                    sectionMap.put("ActivityTypeName", actname);
                    sectionMap.put("ActivityTypeID", actID);
                    sectionMap.put("totalQC", actQCCount);
                    activityList.add(sectionMap);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object stationobj) {
            super.onPostExecute((String) stationobj);


            // The grid is set up only when at least one activity type was parsed; otherwise only
            // the four cards remain.
            if (activityList.size() > 0) {
                workRecycler.setLayoutManager(new GridLayoutManager(WorkActivity.this, 2));
                WorkListAdapter workListAdapter = new WorkListAdapter(WorkActivity.this, activityList, groupType);
                // Routes grid taps to onItemClick.
                workListAdapter.itemClickListener = WorkActivity.this;
                workRecycler.setAdapter(workListAdapter);
            }
        }
    }
}
