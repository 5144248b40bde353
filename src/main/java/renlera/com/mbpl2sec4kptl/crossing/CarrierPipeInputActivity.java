/*
 * Collects one crossing activity record for a station and sends it to a server. The activity name,
 * id and station come from intent extras, and the section and user ids come from stored login
 * data. The date starts at today and can be changed with a picker, and a checkbox toggles the
 * status between Complete and Incomplete. Submitting builds a parameter map from these fields and,
 * after a yes/no confirmation and a connectivity check, posts it to an insert endpoint; onResult
 * shows the server's msg and crossing_activity values in a dialog.
 */
package renlera.com.mbpl2sec4kptl.crossing;

import app.util.AppUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import app.listener.JsonResultListener;

import app.util2.AppHelpers;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class CarrierPipeInputActivity extends AppCompatActivity implements JsonResultListener {

    public Context context;

    public CheckedTextView completionCheckBox;
    public TextView activityNameView,stationView,dateView;
    public Button submitButton;
    public String activityType,activityId,stationName,sectionId,userId;
    /**
     * Starts as Complete to match the checkbox being checked in onCreate; the click listener keeps
     * the two in step.
     */
    public String activityStatus = "Complete";

    /**
     * Set once in onCreate from the current calendar and used to seed the date picker; month is
     * zero-based, as Calendar.MONTH returns it.
     */
    public int day,month,year;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier_pipe_input);

        context = this;

        // A missing extra leaves the field null, and that null is later put into the submitted map
        // as is.
        activityType = getIntent().getStringExtra("ActivityName");
        activityId = getIntent().getStringExtra("ActivityID");
        stationName = getIntent().getStringExtra("StationName");

        // requireNonNull throws if the theme supplies no action bar, so the next call can use it
        // directly.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(activityType);

        getSharedPreferences("LoginCredentials",0);
        sectionId = AppUtils.getUserSections(context);
        userId = AppUtils.getUserId(context);

        final Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DAY_OF_MONTH);
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);

        completionCheckBox = (CheckedTextView) findViewById(R.id.txtCheckedTextView);
        dateView = (TextView)findViewById(R.id.txtDate);
        stationView = (TextView)findViewById(R.id.txtStation);
        activityNameView = (TextView)findViewById(R.id.txtActivityName);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        activityNameView.setText(activityType);
        stationView.setText(stationName);

        // The handler flips the checked state itself, then sets the drawable and the status from
        // that new state, so the icon, status and toast always agree.
        if (completionCheckBox != null) {
            completionCheckBox.setChecked(true);
            completionCheckBox.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
            completionCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    completionCheckBox.setChecked(!completionCheckBox.isChecked());
                    completionCheckBox.setCheckMarkDrawable(completionCheckBox.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                    if (completionCheckBox.isChecked()) activityStatus = "Complete";
                    else activityStatus = "Incomplete";
                    Toast.makeText(context,activityStatus,Toast.LENGTH_SHORT).show();
                }
            });
        }
        // One is added because Calendar months run from 0, so month 0 shows as 1; there is no zero
        // padding, so day 5 of month 0 reads 5-1- followed by the year.
        dateView.setText(day + "-" + (month + 1) + "-" + year);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openDatePickerDialog();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The date sent is whatever the view shows, either the default from onCreate or
                // the last picked value, in day-month-year form.
                String date = dateView.getText().toString().trim();

                // Built before the dialog and declared final so the anonymous Yes handler can
                // capture it.
                final HashMap<String, String> map = AppHelpers.newSingleEntryMap("type","InsertCrossingActivity");
                map.put("SectionID", sectionId);
                map.put("UserID", userId);
                map.put("activity_id", activityId);
                map.put("activity_type", activityType);
                map.put("date", date);
                map.put("crossing_station", stationName);
                map.put("activity_status", activityStatus);

                Log.e("Kiran", map.toString());
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage("Do you want to insret ?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a connection only a toast is shown and nothing is kept, so the
                        // user has to submit again.
                        boolean isNetAvail = AppUtils.checkInternetConnection(context);
                        if (isNetAvail)
                            AppUtils.fetchKptlEndpoint(context, "insert_crossing_activity_api.php", true, map);
                        else
                            AppUtils.showToast("No Internet Connection.", context);
                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do Nothing
                    }
                });
                alertDialog.show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the activity, but every item, including home, still goes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onArrayResult(JSONArray jsonArray, String reqCode) {
    }

    @Override
    public void onResult(JSONObject jsonObject, String reqCode) {
        try {
            // The result field holds a JSON string that is parsed a second time; any missing key
            // throws, which is caught and only printed, so no dialog appears.
            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
            jsonObject1.getString("msg");
            jsonObject1.getString("crossing_activity");
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(jsonObject1.getString("msg"));
            dialog.setMessage(jsonObject1.getString("crossing_activity"));
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * The picker opens on the year, month and day fields, which are set only in onCreate, so it
     * starts on the launch date rather than on the last pick.
     */
    public final void openDatePickerDialog() {
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // The picker also reports a zero-based month, so m + 1 gives the same numbering
                // that onCreate writes.
                String date = AppHelpers.newBuilderWithIntAndString(d, "-").append(m + 1).append("-").append(y).toString();
                dateView.setText(date);
            }
        }, year, month, day);
        dateDialog.show();
    }
}
