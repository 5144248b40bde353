/*
 * Shows the crossing activities for the user's section and opens the next screen when a row is
 * tapped. When online, onCreate posts a request whose reply arrives in onResult; when offline, it
 * reuses the last reply cached in shared preferences. Both paths hand a JSON object to
 * CrossingListTask, which flattens the activity array on a background thread. Back on the main
 * thread, the task either fills the list through CrossingAdapter or shows the empty text. The
 * group type read at start decides the filtering, the counters and which screen a row opens.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;
import app.util2.AppHelpers;
import app.listener.JsonResultListener;
import app.network.FormDataRequest;
import app.network.ProgressErrorExitListener;
import app.network.ProgressJsonResultResponseListener;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.hse.NonScrollListView;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

public class MainActivity extends AppCompatActivity implements JsonResultListener {
  public String groupType;
  public NonScrollListView activityList;
  public Context context;
  public TextView emptyText;
  public ScrollView scrollView;
  public SharedPreferences prefs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    context = this;

    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("Crossing Activity");

    activityList = findViewById(R.id.activityName);
    emptyText = findViewById(R.id.txtIfEmpty);
    scrollView = findViewById(R.id.scrollView);
    prefs = getSharedPreferences("LoginCredentials", MODE_PRIVATE);

    // groupType is read once here and used later by the task and the adapter; a value containing
    // "QC" marks a QC user.
    groupType = AppUtils.getGroupType(context);

    HashMap<String, String> jsonPara = AppHelpers.newSingleEntryMap("type", "GetCrossingActivity");
    jsonPara.put("SectionID", AppUtils.getUserSections(context));
    // GroupType is sent only for QC users; other users send just type and SectionID.
    if (AppUtils.getGroupType(context).contains("QC")) {
      jsonPara.put("GroupType", AppUtils.getGroupType(context));
    }
    if (AppUtils.checkInternetConnection(context)) {
      ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
      progressDialog.setCancelable(false);
      progressDialog.setMessage("Loading..");
      progressDialog.show();

      String script = "crossing_activity_restapi.php";
      String baseURL = "https://api.example/API_NEW/";
      String URL = AppHelpers.concat(baseURL, script);
      RequestQueue mRequestQueue = MyApplicationController.getInstance().getRequestQueue();
      // Volley method 1 is POST. The script name given to the response listener is the same string
      // that onResult compares against.
      FormDataRequest jsonObjectRequest = new FormDataRequest(
          1,
          URL,
          new ProgressJsonResultResponseListener(script, true, progressDialog, context),
          new ProgressErrorExitListener(true, progressDialog, context),
          jsonPara);
      // The timeout is 500000 ms (500 s), with one retry and a backoff multiplier of 1.0, so a
      // slow reply can wait that long per attempt before the error listener runs.
      jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
      mRequestQueue.add(jsonObjectRequest);
    } else {
      AppUtils.loginPreferences = context.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
      // The cached text is whatever onResult last stored. With nothing cached, the default ""
      // fails to parse and the catch leaves an empty JSONObject. The task then finds no "result"
      // key and shows the empty text.
      String actlistStr = AppUtils.loginPreferences.getString("CrossingActivityList", "");

      JSONObject mainActlist = new JSONObject();
      try {
        mainActlist = new JSONObject(actlistStr);
      } catch (Exception e) {
        e.printStackTrace();
      }
      new CrossingListTask(context, mainActlist).execute();
    }
    if (groupType.contains("QC")) {
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The action-bar up arrow closes this screen.
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResult(JSONObject response, String url) {
    try {
      if ("crossing_activity_restapi.php".equals(url)) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CrossingActivityList", response.toString());
        editor.apply();

        new CrossingListTask(context, response).execute();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onArrayResult(JSONArray response, String url) {

  }

  /**
   * Parses off the main thread but reads the outer activity's groupType and views, so it must be
   * created from a live MainActivity.
   */
  @SuppressLint("StaticFieldLeak")
  public class CrossingListTask extends AsyncTask {
    public JSONObject response;
    public Context context;
    public ArrayList<HashMap<String, String>> activityFullDetail = new ArrayList<>();

    public CrossingListTask(Context context, JSONObject response) {
      this.response = response;
      this.context = context;
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();

      // Starts every run with an empty row list.
      activityFullDetail.clear();
    }

    @Override
    public Object doInBackground(Object[] params) {
      try {
        // "result" is read as a string and parsed again. A missing key or bad element jumps to the
        // catch and ends the loop, keeping the rows already added.
        JSONObject result = new JSONObject(response.getString("result"));
        JSONArray jsonarray = result.getJSONArray("crossing_activity_details");

        for (int i = 0; i < jsonarray.length(); i++) {
          JSONObject jsonobject = jsonarray.getJSONObject(i);
          String activityname = jsonobject.getString("ActivityName");
          String acitivityid = jsonobject.getString("ActivityID");
          String totalQCTask = jsonobject.getString("totalQC");

          HashMap<String, String> map = new HashMap<>();
          map.put("ActivityName", activityname);
          map.put("ActivityID", acitivityid);
          map.put("totalQC", totalQCTask);

          // QC users do not see activities with an ID of 140 or above. For example, ID "145" is
          // skipped for a QC group but kept for any other group, and "139" is kept for both.
          int activityID = Integer.parseInt(acitivityid);
          if (groupType.contains("QC") && activityID >= 140) {
            // DO NOTHING
          } else {
            activityFullDetail.add(map);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(Object s) {
      super.onPostExecute((String) s);

      // Runs on the main thread, so it may touch the views; the list appears only if at least one
      // row survived parsing and filtering.
      if (activityFullDetail.size() > 0) {
        emptyText.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        CrossingAdapter ca = new CrossingAdapter(activityFullDetail);
        activityList.setAdapter(ca);
      } else {
        emptyText.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
      }
    }

    /**
     * Backs the list with the filtered rows; each row maps ActivityName, ActivityID and totalQC to
     * strings.
     */
    public class CrossingAdapter extends BaseAdapter {
      public ArrayList<HashMap<String, String>> users;

      public CrossingAdapter(ArrayList<HashMap<String, String>> users) {
        this.users = users;
      }

      @Override
      public int getCount() {
        return users.size();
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
      public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated on every call without reusing convertView; the delete
        // control is always hidden on this screen.
        View view = getLayoutInflater().inflate(R.layout.list_view_item, parent, false);
        TextView txtViewItem = view.findViewById(R.id.txtViewItem);
        LinearLayout btnDelete = view.findViewById(R.id.layoutDelete);
        LinearLayout layoutItem = view.findViewById(R.id.layoutItem);
        TextView textViewCounter = view.findViewById(R.id.txtViewCounter);
        btnDelete.setVisibility(View.GONE);

        String itemName = users.get(position).get("ActivityName");
        if (itemName != null) {
          // Title-cases the name, so "ROAD CROSSING" becomes "Road crossing".
          txtViewItem.setText(itemName.substring(0, 1).toUpperCase() + itemName.substring(1).toLowerCase());
        }
        String qctasktotal = users.get(position).get("totalQC");
        if (groupType.contains("QC")) {
          // The counter appears only for QC users, and only when totalQC holds a nonzero value;
          // the literal text "null" and "0" both leave it hidden.
          if (qctasktotal != null && !qctasktotal.equals("null") && !qctasktotal.equals("0")) {
            textViewCounter.setVisibility(View.VISIBLE);
            textViewCounter.setText(users.get(position).get("totalQC"));
          }
        }
        layoutItem.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent;
            // QC users go to QCActivity and everyone else to StationListActivity; both receive the
            // tapped row's ActivityID and ActivityName.
            if (groupType.contains("QC")) {
              intent = new Intent(context, QCActivity.class);
            } else {
              intent = new Intent(context, StationListActivity.class);
            }
            intent.putExtra("ActivityID", users.get(position).get("ActivityID"));
            intent.putExtra("ActivityName", users.get(position).get("ActivityName"));
            startActivity(intent);
          }
        });
        return view;
      }
    }
  }
}
