/*
 * Lists the stations of the user's section for a marker activity chosen on the previous screen,
 * and opens SuperVisorTaskList for the tapped station. Online, a POST with type
 * GetMarkerStationList returns a JSON array through onArrayResult, which caches it under
 * "MarkerStationList" and starts StationListTask. Offline, the cached array is parsed instead.
 * StationListTask turns each entry's "Station-Segment" value into one row and switches between the
 * list and the empty text. The connectivity receiver is registered in onCreate, unregistered in
 * onStop and registered again in onRestart.
 */
package renlera.com.mbpl2sec4kptl.marker;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.ui.NetworkChangeReceiver2;
import app.listener.JsonResultListener;
import app.network.ProgressJsonArrayListener;
import app.network.ProgressDialogNetworkErrorListener;
import app.network.JsonMapRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

public class MarkerStationListActivity extends AppCompatActivity implements JsonResultListener , NetworkChangeReceiver2.NetworkStateListener{

	public SharedPreferences prefs;

	public Context context;
	public ListView stationList;
	public TextView emptyText;

	/**
	 * Read from the launching intent and passed on unchanged in every row's click, along with the
	 * station name.
	 */
	public String activityName;
	public String activityId;

	public NetworkChangeReceiver2 connectivityReceiver;
	public ImageView netStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marker_station_list);

		context = this;

		// enable the action bar's home button
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

		stationList = (ListView) findViewById(R.id.stationList);
		emptyText = (TextView) findViewById(R.id.txtIfEmpty);
		netStatus = (ImageView) findViewById(R.id.netstatus);

		prefs = getSharedPreferences("LoginCredentials" ,Context.MODE_PRIVATE);

		String userId=AppUtils.getUserId(context);
		String sectionId = AppUtils.getUserSections(context);
		activityName=getIntent().getStringExtra("ActivityName");
		activityId = getIntent().getStringExtra("ActivityID");

		HashMap<String, String> params = new HashMap<>();
		params.put("type", "GetMarkerStationList");
		params.put("SectionID",sectionId);
		// activityId from the intent is not sent with the request. It is only forwarded when a row
		// is clicked.
		params.put("UserID",userId);

		// Offline branch: a cached value that does not parse leaves an empty JSONArray, so the
		// task finds no stations and shows the empty text.
		if (!AppUtils.checkInternetConnection(context)) {
			AppUtils.loginPreferences = context.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
			String markerStatList = AppUtils.loginPreferences.getString("MarkerStationList", "");
			JSONArray jsonArray = new JSONArray();
			try {
				jsonArray = new JSONArray(markerStatList);
			}catch (Exception e) {
				e.printStackTrace();
			}
			new StationListTask(context, jsonArray).execute();
		}
		else {

			final Context context = this;
			final ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading..");
			progressDialog.show();

			String url = "https://app-server.example/API_NEW/" + "route_survey_marker_api.php";


			RequestQueue queue = MyApplicationController.getInstance().getRequestQueue();

			// The listener tag "GetStationNameUser" differs from the request type, but it is the
			// string onArrayResult checks, so those two must stay equal. The retry policy allows
			// one retry, whose timeout the 1.0 multiplier doubles from 500000 ms to 1000000 ms.
			JsonMapRequest postRequest = new JsonMapRequest
					(1,
							url,
							new ProgressJsonArrayListener("GetStationNameUser", true, progressDialog, context),
							new ProgressDialogNetworkErrorListener(true, progressDialog, context),
							params);
			// retry policy for the request
			postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

			queue.add(postRequest);
		}
		registerNetworkReceiver();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the listener entry is removed here. The system registration is released in onStop.
		connectivityReceiver.listeners.remove(this);
	}
	public void registerNetworkReceiver() {
		connectivityReceiver = new NetworkChangeReceiver2();
		connectivityReceiver.listeners.add(this);
		connectivityReceiver.notifyListener(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onResult(JSONObject jsonObject, String sourceUrl) {

	}

	@Override
	public void onArrayResult(JSONArray jsonArray, String sourceUrl) {
		try {
			if(sourceUrl.equals("GetStationNameUser")){
				SharedPreferences.Editor prefsEditor = prefs.edit();
				// Cached before parsing, so the offline branch replays exactly this array.
				prefsEditor.putString("MarkerStationList",jsonArray.toString());
				prefsEditor.apply();
				new StationListTask(context, jsonArray).execute();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onConnected() {
		netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
	}

	@Override
	public void onDisconnected() {
		netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@SuppressLint("StaticFieldLeak")
	public class StationListTask extends AsyncTask {

		public JSONArray stationsArray;
		public Context context;

		public ArrayList<String> stations;

		public StationListTask(Context context, JSONArray jsonArray) {
			this.stationsArray =jsonArray;
			this.context = context;
			stations = new ArrayList<>();
		}
		@Override
		public Object doInBackground(Object[] objects) {
			try {

				// A row without "Station-Segment" throws and stops the loop, keeping the stations
				// read before it. With four rows where the second lacks the key, one station is
				// listed.
				for(int i=0; i < stationsArray.length(); i++){
					JSONObject dataObj = stationsArray.getJSONObject(i);
					String stationName = dataObj.getString("Station-Segment");
					stations.add(stationName);
				}

			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {
			super.onPostExecute((String) o);
			// Zero stations, including after a failed parse, shows emptyText and hides the list.
			if(stations.size()==0){
				emptyText.setVisibility(View.VISIBLE);
				stationList.setVisibility(View.GONE);
			}
			else {
				emptyText.setVisibility(View.GONE);
				stationList.setVisibility(View.VISIBLE);
				StationListAdapter stationListAdapter = new StationListAdapter(stations);
				stationList.setAdapter(stationListAdapter);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			stations.clear();
		}

		public class StationListAdapter extends BaseAdapter
		{
			public ArrayList<String> stations;
			public StationListAdapter(ArrayList<String> stations) {
				this.stations =stations;
			}
			@Override
			public int getCount() {
				return stations.size();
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

				View v = getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);

				TextView viewItem = (TextView) v.findViewById(R.id.txtViewItem);
				LinearLayout iconDelete = (LinearLayout) v.findViewById(R.id.layoutDelete);
				LinearLayout layoutItem = (LinearLayout) v.findViewById(R.id.layoutItem);

				iconDelete.setVisibility(View.GONE);

				viewItem.setText(stations.get(i));

				layoutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Forwards the activityId and activityName this screen was started with,
						// so the next screen receives the same values.
						Intent intent=new Intent(StationListTask.this.context,SuperVisorTaskList.class);
						intent.putExtra("ActivityID",activityId);
						intent.putExtra("ActivityName",activityName);
						intent.putExtra("StationName",stations.get(i));
						startActivity(intent);
					}
				});

				return v;
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button enabled in onCreate finishes this activity.
		if (item.getItemId() == android.R.id.home) {
		finish();
	}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Re-registers what onStop removed, calling notifyListener first, in the same order as
		// registerNetworkReceiver.
		connectivityReceiver.notifyListener(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onStop() {
		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered. The catch keeps onStop going so that super.onStop() still runs.
			unregisterReceiver(connectivityReceiver);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
