/*
 * Lists the stations for one work category and opens StationTaskActivity for the station that is
 * tapped. The category is the activity type id from the Intent extra Id. onCreate maps that id to
 * a work name and a header text. When online, it asks AppUtils.fetchActivityTypes for the list; a
 * result with code 200 that reaches onResult is shown and cached under that category's preference
 * key. When offline, it parses the cached object for the category instead. Either way,
 * StationNameLoadTask decodes a nested result string, takes activityTypeName for the title and the
 * station-segment name of each segment_details entry, then fills the list or shows the empty text.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.JsonResultListener;
import app.ui.FinishStationListListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationNameList extends AppCompatActivity implements JsonResultListener {
    public ListView stationListView;
    public TextView titleText, emptyListText;
    public Context context;
    public SharedPreferences preferences;

    /**
     * Both start empty so the offline lookup and the cache switch fall through to their defaults
     * when the id is unknown.
     */
    public String activityTypeId = "";
    /**
     * workName is set only by the switch in onCreate. It selects which preference key is read
     * offline and which one onResult writes.
     */
    public String workName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_name_list);
        context = this;
        stationListView = findViewById(R.id.listStationName);
        titleText = findViewById(R.id.txtActivityStationName);
        emptyListText = findViewById(R.id.txtEmptyList);

        preferences = getSharedPreferences("LoginCredentials", MODE_PRIVATE);

        String userId = AppUtils.getUserId(context);
        String sectionId = AppUtils.getUserSections(context);

        // This id is sent as activity_type_id and is also forwarded as Id to StationTaskActivity.
        activityTypeId = getIntent().getStringExtra("Id");
        // These are the shared header views; this screen shows the back button and hides the
        // logout button.
        backButton = findViewById(R.id.imgBack);
        logoutButton = findViewById(R.id.imgLogout);
        appNameText = findViewById(R.id.txtAppName);
        backButton.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);

        // Only "68", "1", "97" and "116" set workName. A null "Id" throws NullPointerException
        // here. Any other id leaves workName as "", which makes the offline branch show an empty
        // list and stops onResult from caching.
        switch (activityTypeId) {
            case "68":
                workName = "Mechanical Works";
                appNameText.setText("Mechanical Station List");
                break;

            case "1":
                workName = "Civil Works";
                appNameText.setText("Civil Station List");
                break;

            case "97":
                workName = "Electrical Works";
                appNameText.setText("Electrical Station List");
                break;
            case "116":
                workName = "Instrumentation Works";
                appNameText.setText("Instrument Station List");
                break;
        }

        backButton.setOnClickListener(new FinishStationListListener(this));

        // The online path sends the supervisor, activity type and section ids together and waits
        // for onResult.
        if (AppUtils.checkInternetConnection(context)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "GetStationNameWithActivity");
            map.put("supervisor_id", userId);
            map.put("activity_type_id", activityTypeId);
            map.put("SectionID", sectionId);
            AppUtils.fetchActivityTypes(context, "get_all_activity_type.php", true, map);

        } else {
            // Offline, the screen reads the cached object for the current category.
            AppUtils.loginPreferences = context.getSharedPreferences("LoginCredentials", 0);
            String segmentString;
            // The keys must match the ones onResult writes. The Electrical key is
            // ElectrcalStationList in both places, so any change has to be made on both sides.
            switch (workName) {
                case "Mechanical Works":
                    segmentString = AppUtils.loginPreferences.getString("MechanicalStationList", "");
                    break;
                case "Civil Works":
                    segmentString = AppUtils.loginPreferences.getString("CivilStationList", "");
                    break;
                case "Electrical Works":
                    segmentString = AppUtils.loginPreferences.getString("ElectrcalStationList", "");
                    break;
                case "Instrumentation Works":
                    segmentString = AppUtils.loginPreferences.getString("InstrumentStationList", "");
                    break;
                default:
                    segmentString = "";
                    break;
            }
            // If the cache is missing or not valid JSON, object stays an empty JSONObject. The
            // task then fails at getString("result"), title stays null and no names are added, so
            // the empty text shows.
            JSONObject object = new JSONObject();
            try {
                object = new JSONObject(segmentString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new StationNameLoadTask(this, object).execute(new String[0]);
        }

    }

    /**
     * Caches and shows a station result for the current category.
     */
    @Override
    public void onResult(JSONObject response, String apiversion) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            // Android's getString turns a numeric 200 into "200", so both forms pass. A missing
            // code throws a JSONException, which is caught, and nothing is shown.
            if (response.getString("code").equals("200")) {
                // The task starts before the cache is written, and both use the same response
                // object.
                new StationNameLoadTask(this, response).execute(new String[0]);
                switch (workName) {
                    case "Mechanical Works":
                        editor.putString("MechanicalStationList", response.toString());
                        break;
                    case "Civil Works":
                        editor.putString("CivilStationList", response.toString());
                        break;
                    case "Electrical Works":
                        editor.putString("ElectrcalStationList", response.toString());
                        break;
                    case "Instrumentation Works":
                        editor.putString("InstrumentStationList", response.toString());
                        break;
                    // An unknown work name returns before apply, so nothing is cached, but the
                    // list still loads from the task started above.
                    default:
                        return;
                }
                editor.apply();
            } else {
                // On any other code, only the empty text is made visible; the list view keeps
                // whatever adapter it already had.
                emptyListText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray response, String apiversion) {

    }

    public ImageView backButton, logoutButton;
    public TextView appNameText;

    @SuppressLint("StaticFieldLeak")
    public class StationNameLoadTask extends AsyncTask {
        public ArrayList<String> stationNames = new ArrayList<>();
        public Context context;
        public JSONObject data;
        public String title;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            stationNames.clear();
        }

        public StationNameLoadTask(StationNameList context, JSONObject stations) {
            this.data = stations;
            this.context = context;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            try {
                // result holds a JSON object encoded as a string, so it is parsed a second time.
                // If result is already an object, getString returns its text and the parse still
                // succeeds.
                JSONObject object = new JSONObject(data.getString("result"));
                // The title is set before the segments are read, so a bad segment_details entry
                // still leaves the title in place.
                title = object.getString("activityTypeName") + " Stations";
                JSONArray segments = object.getJSONArray("segment_details");
                for (int i = 0; i < segments.length(); i++) {
                    String name;
                    JSONObject object1 = segments.getJSONObject(i);
                    // The key here is lowercase station-segment, while StationListActivity reads
                    // Station-Segment; JSON keys are case-sensitive.
                    name = object1.getString("station-segment");
                    stationNames.add(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((String) o);
            // title stays null only when parsing failed before activityTypeName was read; the
            // header text is then left unchanged.
            if (title != null) {
                titleText.setText(title);
            }
            // Unlike StationListActivity, the list view is never hidden here; only the empty text
            // is shown.
            if (stationNames.size() == 0) {
                emptyListText.setVisibility(View.VISIBLE);
            } else {
                StationNameAdapter adapter = new StationNameAdapter(stationNames);
                stationListView.setAdapter(adapter);
            }
        }

        public class StationNameAdapter extends BaseAdapter {

            public ArrayList<String> names;

            public StationNameAdapter(ArrayList<String> segmentNames) {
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
                // A new row is inflated per call, and its click listener captures position i.
                View rowView = getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);
                TextView textView = rowView.findViewById(R.id.txtViewItem);
                LinearLayout ll = rowView.findViewById(R.id.layoutDelete);
                LinearLayout layoutItem = rowView.findViewById(R.id.layoutItem);
                // The delete area is hidden; rows on this screen only navigate.
                ll.setVisibility(View.GONE);
                textView.setText(names.get(i));

                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the type id and the station name are passed on; workName and the
                        // title are not.
                        Intent intent = new Intent(context, StationTaskActivity.class);
                        intent.putExtra("Id", activityTypeId);
                        intent.putExtra("StationName", names.get(i));
                        startActivity(intent);
                    }
                });

                return rowView;
            }
        }
    }
}
