/*
 * Lists the user's hindrances fetched from the mobile API, reloading them whenever the screen
 * resumes. loadHindrances queues a request when online. HindranceListResponseListener rebuilds the
 * shared hindrances list from the JSON array and calls showHindrances, which toggles between the
 * ListView and the empty-state text and attaches a fresh HindranceListAdapter over that same list.
 * The progress dialog shown before the request is dismissed by both the response and error
 * listeners. A parse failure raises a dialog and a network error a toast.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import app.util2.AppHelpers;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.HindranceAddClickListener;
import app.ui.HindranceCancelListener;
import app.ui.HindranceDataRequest;
import app.ui.HindranceListFinishListener;
import app.ui.ProgressDialogHelper;

public class HindranceListActivity extends AppCompatActivity {
    public ListView lvHindrance;

    public ImageView backArrow;
    public TextView btnAddHindrance;
    public TextView txtEmptyList;

    public Context context;
    /**
     * Rows from the latest response, one map per hindrance keyed HindranceID, HindranceDate,
     * Chainage, Description and Status. It is created once in onCreate and refilled in place, so
     * every adapter shares this same object.
     */
    public ArrayList<HashMap<String, String>> hindrances;
    public ProgressDialogHelper progressHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindrance_list);

        lvHindrance = (ListView) findViewById(R.id.lvHindrance);
        backArrow = (ImageView) findViewById(R.id.backarrow);
        btnAddHindrance = (TextView) findViewById(R.id.btnAddHindrance);
        txtEmptyList = (TextView) findViewById(R.id.txtEmptyList);

        context = this;
        progressHelper = new ProgressDialogHelper(context);

        hindrances = new ArrayList<>();

        btnAddHindrance.setOnClickListener(new HindranceAddClickListener(this));
        backArrow.setOnClickListener(new HindranceListFinishListener(this));
    }

    /**
     * Runs after onCreate too, so this is also the first load; coming back from HindranceActivity
     * loads the list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHindrances();
    }

    /**
     * The progress dialog is shown only when a request is actually queued. Offline, a
     * non-cancelable dialog appears instead, so the user must press Ok and HindranceCancelListener
     * handles what follows.
     */
    public void loadHindrances() {
        if (AppUtils.isNetworkConnected(this)) {
            progressHelper.showProgress();
            RequestQueue requestQueue = AppUtils.newRequestQueue(this);
            StringRequest stringRequest = new HindranceDataRequest(this,
                    Request.Method.POST,
                    "https://pipeline.example/API_NEW/mobile_api.php",
                    new HindranceListResponseListener(),
                    new HindranceErrorListener());
            requestQueue.add(stringRequest);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("No Internet connection.");
            builder.setNegativeButton("Ok", new HindranceCancelListener(this));
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Chooses between the list and the empty-state text from the current size, then attaches a new
     * adapter over the same hindrances object. For example, zero rows hides the ListView and shows
     * txtEmptyList.
     */
    public void showHindrances() {
        if (hindrances.isEmpty()) {
            lvHindrance.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        } else {
            lvHindrance.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
        }
        lvHindrance.setAdapter(new HindranceListAdapter(context, hindrances));
    }

    public class HindranceListResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            Log.e("Response ", response);
            progressHelper.dialog.dismiss();
            // Clearing before parsing drops rows from an earlier load, so a reload never
            // duplicates them.
            hindrances.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, String> hindrance = new HashMap<>();
                    // optString turns a missing key into an empty string, so every row map carries
                    // all five keys even when the server omits some.
                    hindrance.put("HindranceID", jsonObject.optString("HindranceID"));
                    hindrance.put("HindranceDate", jsonObject.optString("HindranceDate"));
                    hindrance.put("Chainage", jsonObject.optString("Chainage"));
                    hindrance.put("Description", jsonObject.optString("Description"));
                    hindrance.put("Status", jsonObject.optString("Status"));
                    hindrances.add(hindrance);
                }
            } catch (Exception e) {
                Log.e("Response ", "Invalid hindrance list", e);
                // Discards rows parsed before the failing element, then shows the empty state and
                // immediately hides its text. The screen ends up showing neither the list nor the
                // empty message, only the error dialog.
                hindrances.clear();
                showHindrances();
                txtEmptyList.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Unable to load hindrances.");
                builder.setPositiveButton("Ok", null);
                builder.show();
                return;
            }
            showHindrances();
        }
    }

    /**
     * Leaves hindrances and the adapter untouched, so rows from the previous successful load stay
     * on screen.
     */
    public class HindranceErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            progressHelper.dialog.dismiss();
        }
    }

    /**
     * Renders one row per map in the list it was given. It keeps that reference rather than a
     * copy, and item ids are simply positions.
     */
    public class HindranceListAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<HashMap<String, String>> hindrances;

        public HindranceListAdapter(Context context, ArrayList<HashMap<String, String>> hindrances) {
            this.context = context;
            this.hindrances = hindrances;
        }

        @Override
        public int getCount() {
            return hindrances.size();
        }

        @Override
        public Object getItem(int i) {
            return hindrances.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when ListView passes one, inflating a new row only when none
            // is available.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.hindrance_list_item, viewGroup, false);
            }
            HashMap<String, String> hindrance = hindrances.get(i);
            TextView dateText = (TextView) view.findViewById(R.id.txtHindranceDate);
            TextView chainageText = (TextView) view.findViewById(R.id.txtChainage);
            TextView descriptionText = (TextView) view.findViewById(R.id.txtDescription);
            TextView statusText = (TextView) view.findViewById(R.id.txtStatus);
            // The background is set on every call because a recycled view keeps its old colour.
            // Even positions are white and odd ones use fade_color; for example, position 3 gets
            // fade_color.
            if (i % 2 == 0) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.fade_color));
            }
            dateText.setText(hindrance.get("HindranceDate"));
            chainageText.setText(hindrance.get("Chainage"));
            descriptionText.setText(hindrance.get("Description"));
            statusText.setText(hindrance.get("Status"));
            return view;
        }
    }
}
