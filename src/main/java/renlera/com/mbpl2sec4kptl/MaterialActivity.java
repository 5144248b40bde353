/*
 * Records material consumption: the user picks a date, an activity category and an activity,
 * enters or scans a material reference, and posts the entry to the server. setUp sends three sync
 * requests to the material API, binds all listeners and fills the activity spinner from the local
 * tbl_mainline table. Choosing Station in the category spinner refills the activity spinner from
 * tbl_station instead. When the reference field loses focus it looks up its unit of measure in
 * tbl_material, and a barcode scan fills the reference and code fields. Submit validates the form,
 * builds a parameter map and sends it through submitMaterial, which clears the fields on success.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;
import app.util2.AppHelpers;
import app.ui.PlaceholderBase;
import app.ui.MaterialSyncHandler;
import app.ui.MaterialErrorListener;
import app.ui.MaterialSyncRequest;
import app.ui.MainlineSyncResponse;
import app.ui.MaterialErrorListener2;
import app.ui.MainlineListRequest;
import app.ui.StationResponseListener;
import app.ui.StationSyncRequest;
import app.ui.dd.DatabaseHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MaterialActivity extends AppCompatActivity {

    /**
     * setUp uses these views directly, so they must be assigned before it runs; onCreate calls
     * ButterKnife.bind before setUp.
     */
    public EditText edMaterialCode;
    public EditText edMaterialRefID;
    public EditText edMaterialQuantity;
    public TextView editDate;
    public ProgressDialog progressDialog;
    public ImageView backArrow;
    public EditText eduom;
    public ImageView scanMaterial;
    public TextView btnSubmit;

    public ArrayAdapter categoryAdapter, activityAdapter;
    public Spinner spinActivityCategory;
    public Spinner spinActivity;

    /**
     * activityIds and activityNames are kept in parallel: index i of each comes from the same
     * table row, and activityNames backs the activity spinner.
     */
    public ArrayList activityNames;
    public ArrayList activityIds;
    public ArrayList<PlaceholderBase> activityItems;

    public DatabaseHelper dbHelper;
    public Context context;
    /**
     * The order matters: the category spinner's positions 0, 1 and 2 are matched to Select,
     * Mainline and Station in its selection switch.
     */
    public String[] categories = {"Select", "Mainline", "Station"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        ButterKnife.bind(this);
        context = MaterialActivity.this;
        setUp();
    }

    public void setUp() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        activityIds = new ArrayList<>();
        activityNames = new ArrayList<>();
        activityItems = new ArrayList<>();

        dbHelper = new DatabaseHelper(context);

        java.util.Calendar c = java.util.Calendar.getInstance();
        int mYear = c.get(java.util.Calendar.YEAR);
        int mMonth = c.get(java.util.Calendar.MONTH);
        int mDay = c.get(java.util.Calendar.DAY_OF_MONTH);

        TextView textView = editDate;
        // Writes today's date as day-month-year with "-" between the parts. The month gets 1 added
        // because Calendar months count from 0, so day 5 of month index 2 shows as 5-3 followed by
        // the year.
        StringBuilder newBuilder = AppHelpers.newBuilderWithIntAndString(mDay, "-");
        AppHelpers.appendSumAndSetText(mMonth, 1, newBuilder, "-", mYear, textView);
        // Three POSTs (Volley method 1) go to the same script, each on its own new request queue,
        // so they run concurrently and finish in no set order. Each handler receives this
        // activity.
        progressDialog.show();

        String URL = "https://api.example/API_NEW/getmaterialapi.php";
        MaterialSyncRequest contactSyncRequest = new MaterialSyncRequest(MaterialActivity.this, 1, URL, new MaterialSyncHandler(this), new MaterialErrorListener(this));
        RequestQueue rQueue = AppUtils.newRequestQueue(MaterialActivity.this);
        rQueue.add(contactSyncRequest);

        progressDialog.show();
        String URl1 = "https://api.example/API_NEW/getmaterialapi.php";
        MainlineListRequest contactSyncRequest1 = new MainlineListRequest(MaterialActivity.this, 1,
                URl1, new MainlineSyncResponse(this), new MaterialErrorListener2(this));
        RequestQueue rQueue1 = AppUtils.newRequestQueue(MaterialActivity.this);
        rQueue1.add(contactSyncRequest1);

        progressDialog.show();

        String stationURl = "https://api.example/API_NEW/getmaterialapi.php";
        StationSyncRequest contactSyncRequest2 = new StationSyncRequest(MaterialActivity.this, 1,
                stationURl, new StationResponseListener(this), new MaterialErrorListener(this));
        RequestQueue rQueue2 = AppUtils.newRequestQueue(MaterialActivity.this);
        rQueue2.add(contactSyncRequest2);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        categoryAdapter = new ArrayAdapter(MaterialActivity.this, android.R.layout.simple_spinner_item, categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinActivityCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        // Volley delivers replies asynchronously, so this first load reads whatever tbl_mainline
        // already holds, not the result of the requests just queued.
        loadMainlineActivities();
        scanMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaterialActivity.this.context, BarCodeReaderActivity.class);
                // 201 is the request code that onActivityResult checks for the scanner's result.
                startActivityForResult(intent, 201);
            }
        });
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(MaterialActivity.this);
            }
        });

        edMaterialRefID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edMaterialRefID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when the field loses focus, so typing alone does not
                // trigger it. A scan sets the text and requests focus, and the lookup follows once
                // focus moves away.
                if (hasFocus == false) {
                    // The query uses the trimmed reference ID as its parameter. If several rows
                    // match, each overwrites eduom in turn and the last row's UOM remains. With no
                    // match, a toast asks for a material update and eduom keeps its previous text.
                    Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                            "SELECT UOM FROM tbl_material where MaterialReferenceID ==?",
                            new String[]{edMaterialRefID.getText().toString().trim()});
                    if (AppHelpers.appendCountAndPrint(cursor, new StringBuilder("count---"), System.out) > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                eduom.setText(cursor.getString(0));
                            } while (cursor.moveToNext());
                        }
                    } else {
                        Toast.makeText(context, "No Material found or Please update Material", Toast.LENGTH_SHORT).show();
                    }
                    cursor.close();
                }
            }
        });
        spinActivityCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("Select") does nothing, so the current list stays, including the
                // mainline list loaded in setUp. Position 1 reloads the mainline list and position
                // 2 loads stations.
                switch (position) {
                    case 0:
                        //DO NOTHING
                        break;
                    case 1:
                        reloadMainlineActivities(MaterialActivity.this);
                        break;
                    case 2:
                        // Clears the parallel lists before refilling them from tbl_station, as
                        // loadMainlineActivities does for mainline. The spinner gets a new adapter
                        // over activityNames even when no rows come back, which leaves it empty.
                        activityIds.clear();
                        activityNames.clear();
                        String selectQuery = "SELECT ActivityID,ActivityName FROM tbl_station";
                        SQLiteDatabase db = MaterialActivity.this.dbHelper.getReadableDatabase();
                        Cursor c = db.rawQuery(selectQuery, null);
                        int appendCountAndPrint = AppHelpers.appendCountAndPrint(c, new StringBuilder("count---"), System.out);
                        if (appendCountAndPrint > 0) {
                            if (c.moveToFirst()) {
                                do {
                                    PlaceholderBase item = new PlaceholderBase();
                                    c.getString(0);
                                    c.getString(1);
                                    activityIds.add(c.getString(0));
                                    activityNames.add(c.getString(1));
                                    activityItems.add(item);
                                } while (c.moveToNext());
                            }
                        } else {
                            Toast.makeText(MaterialActivity.this, "No Activity found or Please update Activity details", Toast.LENGTH_SHORT).show();
                        }
                        c.close();
                        activityAdapter = new ArrayAdapter(MaterialActivity.this, android.R.layout.simple_spinner_item, activityNames);
                        activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinActivity.setAdapter(activityAdapter);
                        activityAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: date, category, reference ID,
                // then quantity. Activity, code and UOM are not checked and are sent as they are.
                if (AppHelpers.viewTextEquals(editDate, "")) {
                    Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
                } else if (AppHelpers.spinnerEquals(spinActivityCategory, "Select")) {
                    Toast.makeText(context, "Select Activity category", Toast.LENGTH_SHORT).show();
                } else if (edMaterialRefID.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Enter Ref ID", Toast.LENGTH_SHORT).show();
                } else if (edMaterialQuantity.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Enter Quantity", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap hashMap = new HashMap();
                    hashMap.put("UserID", AppUtils.getUserId(MaterialActivity.this.context));
                    AppHelpers.putLibraryAndValue(MaterialActivity.this.context, hashMap, "SectionID", "type", "MaterialConsumption");
                    AppHelpers.putViewText(editDate, hashMap, "Date");
                    AppHelpers.putSpinnerSelection(spinActivityCategory, hashMap, "ActivityType");
                    AppHelpers.putSpinnerSelection(spinActivity, hashMap, "Activity");
                    AppHelpers.putTrimmedText(edMaterialRefID, hashMap, "MaterialReferenceID");
                    AppHelpers.putTrimmedText(edMaterialCode, hashMap, "MaterialCode");
                    AppHelpers.putTrimmedText(edMaterialQuantity, hashMap, "Quantity");
                    // UOM comes from eduom, which the focus lookup fills from tbl_material.
                    hashMap.put("UOM", eduom.getText().toString().trim());
                    Log.e("Response", "Details = " + hashMap.toString());
                    // The network check comes only after validation, so an offline user sees
                    // validation toasts first.
                    if (isNetworkAvailable()) {
                        submitMaterial(MaterialActivity.this.context, hashMap);
                    } else {
                        Toast.makeText(MaterialActivity.this.context, "Internet is not available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the activity spinner from tbl_mainline: it clears the parallel id and name lists,
     * appends one entry per row, and swaps in a new adapter over activityNames. With an empty
     * table it shows a toast and leaves the spinner empty. Called from setUp and when Mainline is
     * chosen.
     */
    public final void loadMainlineActivities() {
        activityIds.clear();
        activityNames.clear();
        String selectQuery1 = "SELECT ActivityID,ActivityName FROM tbl_mainline";
        SQLiteDatabase db1 = MaterialActivity.this.dbHelper.getReadableDatabase();
        Cursor c1 = db1.rawQuery(selectQuery1, null);
        int appendCountAndPrint = AppHelpers.appendCountAndPrint(c1, new StringBuilder("count---"), System.out);
        if (appendCountAndPrint > 0) {
            if (c1.moveToFirst()) {
                do {
                    PlaceholderBase item = new PlaceholderBase();
                    c1.getString(0);
                    c1.getString(1);
                    activityIds.add(c1.getString(0));
                    activityNames.add(c1.getString(1));
                    activityItems.add(item);
                } while (c1.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Activity found or Please update Activity details", Toast.LENGTH_SHORT).show();
        }
        c1.close();
        activityAdapter = new ArrayAdapter(MaterialActivity.this, android.R.layout.simple_spinner_item, activityNames);
        activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinActivity.setAdapter(activityAdapter);
        activityAdapter.notifyDataSetChanged();
    }

    /**
     * Static entry points that only forward to the instance methods; the anonymous listeners call
     * through them.
     */
    public static void openDatePicker(MaterialActivity materialActivity) {
        materialActivity.showDatePicker();
    }

    public static void reloadMainlineActivities(MaterialActivity materialActivity) {
        materialActivity.loadMainlineActivities();
    }

    /**
     * Posts the map as form fields, since getParams returns it as it is, and both listeners
     * dismiss the dialog shown here. A reply containing "Success" clears the form fields and
     * empties the map. Any other reply body leaves the form as typed.
     */
    public void submitMaterial(final Context context, final Map<String, String> hashMap) {
        progressDialog.show();
        StringRequest sr = new StringRequest(
                1,
                "https://api.example/API_NEW/getmaterialapi.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o1) {
                        String response = (String) o1;
                        AppHelpers.logTwo("InsertMethod = ", response, "Response");
                        progressDialog.dismiss();
                        if (response.contains("Success")) {
                            Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            edMaterialRefID.setText("");
                            eduom.setText("");
                            edMaterialCode.setText("");
                            edMaterialQuantity.setText("");
                            hashMap.clear();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("API_ERROR", error.toString());
                        progressDialog.dismiss();
                        AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                return hashMap;
            }

        };
        // The cast requires context to be an Activity; the submit listener passes this activity.
        RequestQueue rQueue = AppUtils.newRequestQueue((Activity) context);
        rQueue.add(sr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result carrying data is handled, whatever the result code.
        if (requestCode == 201) {
            if (data != null) {
                String barCode = data.getExtras().getString("barCode");
                try {
                    // Splits a "#"-separated code. For example, "X#CODE#9#REF" gives refId "REF",
                    // the part after the last "#". temp drops that "#" and the character before
                    // it, giving "X#CODE#". temp1 cuts at its last "#", giving "X#CODE", and code
                    // is the text after the remaining last "#", "CODE". Without any "#", the whole
                    // scan becomes the reference ID and the code is cleared.
                    if (barCode.contains("#")) {
                        String refId = barCode.substring(barCode.lastIndexOf("#") + 1, barCode.length());
                        String temp = barCode.substring(0, barCode.lastIndexOf("#") - 1);
                        String temp1 = temp.substring(0, temp.lastIndexOf("#"));
                        String code = temp1.substring(temp1.lastIndexOf("#") + 1);
                        edMaterialRefID.setText(refId);
                        // Focusing the field means the UOM lookup runs once the user leaves it.
                        edMaterialRefID.requestFocus();
                        edMaterialCode.setText(code);
                    } else {
                        edMaterialRefID.setText(barCode);
                        edMaterialRefID.requestFocus();
                        edMaterialCode.setText("");
                    }
                } catch (Exception e) {
                    // Index errors from short input land here. For "#X", lastIndexOf minus 1 is
                    // negative, so the substring throws before any field is set and only the toast
                    // appears.
                    Toast.makeText(context, "Invalid bar code", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Treats a network that is still connecting as available; with no active network it returns
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens on today's date. The chosen date replaces editDate's text in the same day-month-year
     * form as setUp, with the month offset by 1.
     */
    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                TextView textView = editDate;
                StringBuilder newBuilder = AppHelpers.newBuilderWithIntAndString(day, "-");
                AppHelpers.appendSumAndSetText(month, 1, newBuilder, "-", year, textView);
            }
        }, mYear, mMonth, mDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        AppHelpers.setMaxDateAndShow(datePicker, datePickerDialog);
    }

}
