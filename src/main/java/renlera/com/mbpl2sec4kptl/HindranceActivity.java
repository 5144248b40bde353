/*
 * Collects a hindrance report (a date, a chainage and a description) and posts it as form data to
 * the mobile API. onCreate fills the date with today and wires the back, date and submit
 * listeners. The submit listener validates the fields before building the parameter map that
 * submitHindrance sends. submitHindrance shows a progress dialog, which both the success and error
 * callbacks dismiss, and the screen closes only when the server reply has Status "1".
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import app.util2.AppHelpers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.ui.ProgressDialogHelper;

public class HindranceActivity extends AppCompatActivity {
    public ImageView backArrow;
    public TextView editDate;
    public EditText editChainage;
    public EditText editDescription;
    public TextView btnSubmit;

    public Context context;
    public ProgressDialogHelper progressHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindrance);

        backArrow = (ImageView) findViewById(R.id.backarrow);
        editDate = (TextView) findViewById(R.id.edit_date);
        editChainage = (EditText) findViewById(R.id.edit_chainage);
        editDescription = (EditText) findViewById(R.id.edit_description);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);

        context = this;
        progressHelper = new ProgressDialogHelper(context);

        // Prefills the date field with today, so the date check on submit passes unless the text
        // is later cleared. onDateSet uses the same two helper calls, so the prefilled and the
        // picked date share one format.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        StringBuilder newBuilder = AppHelpers.newBuilderWithIntAndString(mDay, "-");
        // Calendar.MONTH is zero-based (January is 0), which is why the month goes in together
        // with 1, here and in onDateSet.
        AppHelpers.appendSumAndSetText(mMonth, 1, newBuilder, "-", mYear, editDate);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, showing one toast: date,
                // chainage, description, then network. Chainage and description count as empty
                // when they hold only whitespace; the date text is not trimmed.
                if (AppHelpers.viewTextEquals(editDate, "")) {
                    Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
                } else if (editChainage.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Enter Chainage", Toast.LENGTH_SHORT).show();
                } else if (editDescription.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Enter Description", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isNetworkConnected(context)) {
                    // Chainage and description are sent trimmed, matching the values that passed
                    // validation; the date goes exactly as displayed.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "AddHindranceData");
                    hashMap.put("UserID", AppUtils.getUserId(context));
                    hashMap.put("SectionID", AppUtils.getUserSections(context));
                    hashMap.put("HindranceDate", editDate.getText().toString());
                    hashMap.put("Chainage", editChainage.getText().toString().trim());
                    hashMap.put("Description", editDescription.getText().toString().trim());
                    submitHindrance(hashMap);
                } else {
                    AppUtils.showNoInternetDialog(context);
                }
            }
        });
    }

    /**
     * Posts the map as form parameters through getParams, showing the progress dialog first. Both
     * callbacks dismiss it, so any new path out of the request must dismiss it too.
     */
    public void submitHindrance(final Map<String, String> hashMap) {
        progressHelper.showProgress();
        StringRequest sr = new StringRequest(
                Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response ", response);
                        progressHelper.dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            // optString yields an empty string for a missing Status, so only an
                            // explicit "1" closes the screen. Any other value keeps the form
                            // filled in, so the user can retry after reading msg.
                            if (jsonObject.optString("Status").equals("1")) {
                                finish();
                            }
                        } catch (Exception e) {
                            // Reached when the body is not a JSON object, for example an HTML
                            // error page. The dialog was already dismissed above, so only the
                            // toast is needed here.
                            Log.e("Response ", "Invalid response", e);
                            Toast.makeText(context, "Submission failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressHelper.dialog.dismiss();
                        AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                return hashMap;
            }
        };
        RequestQueue rQueue = AppUtils.newRequestQueue(this);
        rQueue.add(sr);
    }

    /**
     * Opens a picker that starts on today's date; choosing a date overwrites editDate in the same
     * format as the default set in onCreate.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                StringBuilder newBuilder = AppHelpers.newBuilderWithIntAndString(day, "-");
                AppHelpers.appendSumAndSetText(month, 1, newBuilder, "-", year, editDate);
            }
        }, mYear, mMonth, mDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        AppHelpers.setMaxDateAndShow(datePicker, datePickerDialog);
    }
}
