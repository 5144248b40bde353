/*
 * Lists the marker activities for the user's section, either fetched from the server or, when
 * offline, taken from the copy cached in the "LoginCredentials" preferences. Each fetched response
 * is stored under "MarkerActivityList" before MarkerListTask parses it, so the offline path reuses
 * the last response received. Tapping a row opens QCMarkerActivity when the group type contains
 * "QC" and MarkerStationListActivity otherwise, passing the activity's id and name. A connectivity
 * receiver, registered at the end of onCreate and released in onDestroy, swaps the cloud icon
 * through onConnected and onDisconnected.
 */
package renlera.com.mbpl2sec4kptl.marker;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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
import com.android.volley.RequestQueue;

import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.NetworkChangeReceiver2;
import app.listener.JsonResultListener;
import app.network.DialogJsonResponseListener;
import app.network.DialogErrorListener;
import app.network.HeaderMapRequestC;
import app.marker.MarkerBackClickListener;
import app.marker.MarkerLogoutClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

public class MarkerActivity extends AppCompatActivity implements JsonResultListener, NetworkChangeReceiver2.NetworkStateListener {


	public Context context;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	/**
	 * Read once in onCreate. The adapter tests it for "QC" to decide whether the counter shows and
	 * which screen opens.
	 */
	public String activityType="";

	public NetworkChangeReceiver2 connectivityReceiver;
	public ListView markerList;
	public ImageView netStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marker);

		context = this;

		// onResult uses this preferences file to write the cache, and the offline branch reads the
		// same file.
		prefs = getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);

		activityType = AppUtils.getGroupType(context);

		new ArrayList<>();

		markerList = (ListView) findViewById(R.id.markerList);
		netStatus = (ImageView) findViewById(R.id.netstatus);

		ImageView backIV = (ImageView) findViewById(R.id.imgBack);
		ImageView logoutIV = (ImageView) findViewById(R.id.imgLogout);
		TextView headerTitleTV = (TextView) findViewById(R.id.txtAppName);

		backIV.setVisibility(View.VISIBLE);
		logoutIV.setVisibility(View.GONE);
		headerTitleTV.setText("Markers Activity");

		backIV.setOnClickListener(new MarkerBackClickListener(this));
		logoutIV.setOnClickListener(new MarkerLogoutClickListener(this));

		HashMap<String, String> params = new HashMap<>();
		params.put("type", "GetMarkerActivity");
		params.put("SectionID",AppUtils.getUserSections(context));

		// GroupType is sent only when AppUtils.getGroupType contains "QC". The same test on activityType later
		// decides whether the counter shows and which screen opens.
		if(AppUtils.getGroupType(context).contains("QC")){
			params.put("GroupType", AppUtils.getGroupType(context));
		}

		// Offline branch: if the cached text does not parse, the empty JSONObject is handed on,
		// getString("result") then fails inside the task, and no adapter is set.
		if (!AppUtils.checkInternetConnection(context)) {
			AppUtils.loginPreferences = context.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
			String markerActivityList = AppUtils.loginPreferences.getString("MarkerActivityList", "");
			JSONObject jsonObject = new JSONObject();

			try {
				jsonObject = new JSONObject(markerActivityList);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			new MarkerListTask(context, jsonObject).execute();
		}
		else {

			final Context context = this;
			final Dialog progressDialog = new Dialog(context, R.style.NewDialog);
			progressDialog.setContentView(R.layout.progress_dialog_layout);
			progressDialog.show();

			String url = "https://app-server.example/API_NEW/" + "route_survey_marker_api.php";


			RequestQueue queue = MyApplicationController.getInstance().getRequestQueue();

			// Method 1 is Volley's POST. onResult handles only sourceUrl "GetMarkerActivity", the
			// same string given to this response listener. The retry policy allows one retry, and
			// the 1.0 multiplier doubles that retry's timeout from 500000 ms to 1000000 ms.
			HeaderMapRequestC postRequest = new HeaderMapRequestC
					(1,
							url,
							new DialogJsonResponseListener("GetMarkerActivity", true, progressDialog, context),
							new DialogErrorListener(true, progressDialog, context),
							params);
			// retry policy for the request
			postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

			queue.add(postRequest);
		}
		// Runs in both branches, so the network icon is tracked even when the list came from the
		// cache.
		registerNetworkReceiver();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes both steps of registerNetworkReceiver: first the listener entry, then the system
		// registration.
		connectivityReceiver.listeners.remove(this);
		unregisterReceiver(connectivityReceiver);
	}
	public void registerNetworkReceiver() {
		connectivityReceiver = new NetworkChangeReceiver2();
		connectivityReceiver.listeners.add(this);
		connectivityReceiver.notifyListener(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	@Override
	public void onResult(JSONObject jsonObject, String sourceUrl) {

		try {
			if (sourceUrl.equals("GetMarkerActivity")) {
				SharedPreferences.Editor prefsEditor = prefs.edit();
				// The whole response is saved before parsing, so a response that later fails to
				// parse is still cached and will be replayed offline.
				prefsEditor.putString("MarkerActivityList", jsonObject.toString());
				prefsEditor.apply();
				new MarkerListTask(context, jsonObject).execute();

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onArrayResult(JSONArray jsonArray, String sourceUrl) {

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
	public class MarkerListTask extends AsyncTask {
		public JSONObject response;
		public Context context;
		public ArrayList<HashMap<String, String>> markers;

		public MarkerListTask(Context context, JSONObject jsonObject) {
			this.response = jsonObject;
			this.context = context;
			markers = new ArrayList<>();
		}
		@Override
		public Object doInBackground(Object[] objects) {
			JSONArray jsonArray = null;
			try {
				// A missing "result" or "marker_activity_details" leaves the list empty. A row
				// lacking any of the three keys stops the loop there, and earlier rows are kept.
				jsonArray = new JSONObject(response.getString("result")).getJSONArray("marker_activity_details");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataObj = jsonArray.getJSONObject(i);
					String activityName = dataObj.getString("ActivityName");
					String activityId = dataObj.getString("ActivityID");
					String totalQc = dataObj.getString("totalQC");
					HashMap<String, String> markerActivity = new HashMap<>();
					markerActivity.put("ActivityName", activityName);
					markerActivity.put("ActivityID", activityId);
					markerActivity.put("totalQC", totalQc);
					markers.add(markerActivity);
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
			// With zero markers no adapter is set, so the ListView keeps the adapter it already
			// had, or none on the first load.
			if (markers.size() > 0) {
				MarkerActivity.MarkerListTask.MarkerListAdapter markerListAdapter1 = new MarkerActivity.MarkerListTask.MarkerListAdapter(markers);
				markerList.setAdapter(markerListAdapter1);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			markers.clear();
		}

		public class MarkerListAdapter extends BaseAdapter {
			public ArrayList<HashMap<String, String>> markers;

			public MarkerListAdapter(ArrayList<HashMap<String, String>> markers) {
				this.markers = markers;
			}

			@Override
			public int getCount() {
				return markers.size();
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
				LinearLayout layoutItem = (LinearLayout) v.findViewById(R.id.layoutItem);
				LinearLayout layoutDelete = (LinearLayout) v.findViewById(R.id.layoutDelete);

				TextView activityCounterTV = (TextView) v.findViewById(R.id.txtViewCounter);

				// The delete area of the shared list_view_item layout is hidden on every row.
				layoutDelete.setVisibility(View.GONE);

				viewItem.setText(markers.get(i).get("ActivityName"));
				String totalQCCount = markers.get(i).get("totalQC");
				// The counter is shown only when the group type contains "QC" and totalQC is
				// present and is neither "null" nor "0". A value of "5" shows 5, while "0" leaves
				// the view as inflated. The text "null" is what getString returns for a JSON null.
				if ((activityType.contains("QC")) && totalQCCount != null && !totalQCCount.equals("null") && !totalQCCount.equals("0")) {
					activityCounterTV.setVisibility(View.VISIBLE);
					activityCounterTV.setText(markers.get(i).get("totalQC"));
				}
				layoutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = null;
						if (activityType.contains("QC")) {
							intent = new Intent(MarkerActivity.MarkerListTask.this.context, QCMarkerActivity.class);
						}
						else {
							intent = new Intent(MarkerActivity.MarkerListTask.this.context, MarkerStationListActivity.class);
						}
						// i is the row position captured as final, so each listener reads its own
						// row's map when clicked.
						intent.putExtra("ActivityID", markers.get(i).get("ActivityID"));
						intent.putExtra("ActivityName", markers.get(i).get("ActivityName"));
						startActivity(intent);
					}
				});

				return v;
			}
		}
	}
}
