/*
 * Collects a route-handover report and either posts it to a server or, with no network, stores it
 * in the local rou_table. Spinners are filled from two local resource tables. Machinery, manpower
 * and material entries build up in parallel ArrayLists that share one index per entry, and the
 * review adapters show and delete them. On submit, required fields are checked in order and every
 * value goes into one string map, with lists flattened to comma-separated text. That map is either
 * posted with Volley or copied into a row, and a successful post or save clears the lists and most
 * fields.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import app.ui.NetworkChangeReceiver2;
import app.ui.NoOpClickListener;
import app.ui.ResourceData;
import app.ui.RouItemSelectedListener;
import app.ui.RouSecondItemSelectedListener;
import app.ui.dd.DatabaseHelper;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is also the NetworkStateListener of its own connectivity receiver, so onConnected
 * and onDisconnected are called back into it.
 */
public class ROU_InputForm extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    public EditText edSkipping_detail;
    public EditText edObstacle;
    public EditText edRPanchnama;
    public TextView editDate;
    public EditText editReportNo;
    public EditText editMachineryNo;
    public EditText editMachineryHrs;
    public Spinner spinMachinery;
    public TextView btnAddMachinery;
    public EditText editManpowerNo;
    public EditText editManpowerHrs;
    public Spinner spinManpower;
    public TextView btnAddManpower;
    public TextView btnReviewManpower;
    public TextView btnReviewMachinery;
    public TextView btnSubmit;
    public EditText edRemark;
    public TextView editTask;
    public ImageView imgPhoto;
    public ImageView backArrow;
    public EditText editSubContractor;

    /**
     * Other code reads and writes the local database through this helper. The resource queries in
     * loadResources and the offline insert in the submit handler both use it.
     */
    public DatabaseHelper dbHelper;
    public Context appContext;
    //Intent
    public String taskCode, startDistance, endDistance;
    /**
     * addMachinery and addManpower read these at call time, so the entry added uses whatever was
     * assigned to them last; nothing in this class assigns them.
     */
    public String machineryId, machineryName, manpowerId, manpowerName;

    //Progress Dialog
    public ProgressDialog progressDialog;
    // status check code
    public ImageView netStatus;
    //Resources
    public Spinner spinMaterialUOM;
    public Spinner edTypeTerrain;
    /**
     * Choices for the terrain spinner; the selected text is posted as TypeTerrain.
     */
    public String[] teran = {"Normal", "Rock", "Seismic"};
    public ArrayAdapter ArrayMaschinery;
    public ArrayAdapter ArrayManpower;
    public EditText editChainageFrom, editChainageTo, edMaterialName, edMaterialQuantity;
    /**
     * Choices for the material unit spinner; the selected text is stored for each material in
     * materialUoms.
     */
    public String[] texts = {"Unit", "Meter", "Kg"};
    /**
     * Base64 JPEG text from the last camera capture. It is null until a photo is taken and is set
     * to an empty string after each successful post or local save.
     */
    public String capturedImageData;
    public Button btnAddMaterial, btnPreviewMaterial;
    public CheckBox chbMaterial;
    /**
     * Counter for material serial numbers. It is incremented before each add, so the first
     * material gets 1, and resetForm sets it back to 0.
     */
    public int serial = 0;

    public NetworkChangeReceiver2 connectivityReceiver;

    /**
     * Clears the four material lists together and resets the serial, so the next added material is
     * numbered 1 again. The machinery and manpower lists are not touched here; the callers clear
     * them separately.
     */
    public static void resetForm(ROU_InputForm form){
        form.materialRefIds.clear();
        form.materialQuantities.clear();
        form.materialUoms.clear();
        form.materialSerials.clear();
        form.serial = 0;
    }

    /**
     * Sends params as a form POST and reports the outcome with a toast. The context must be an
     * Activity because it is cast without a check. The progress dialog shown here is dismissed in
     * both the success and the error callback, and both callbacks make the submit button clickable
     * again.
     */
    public void postForm(final Context context, final Map<String, String> params) {
        Activity a = (Activity) context;
        progressDialog.show();

        RequestQueue requestQueue = AppUtils.newRequestQueue(a);

        // Volley delivers both callbacks on the main thread, which is why they can update views
        // and show toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://server.example/API_NEW/mobile_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        String apiString;
                        progressDialog.dismiss();
                        btnSubmit.setClickable(true);
                        // Success is decided by a substring check on the raw body, so any reply
                        // containing "Success" counts. Only then are the text fields, resource
                        // lists, photo and material lists cleared. The date, report number and
                        // terrain choice stay as they were.
                        if (response.contains("Success")) {
                            editChainageFrom.getText().clear();
                            editChainageTo.getText().clear();
                            edSkipping_detail.getText().clear();
                            edObstacle.getText().clear();
                            edRPanchnama.getText().clear();
                            edRemark.getText().clear();
                            machineryHours.clear(); machineryIds.clear(); manpowerHours.clear(); manpowerIds.clear(); machineryNames.clear(); manpowerNames.clear(); manpowerNumbers.clear(); machineryNumbers.clear();
                            editSubContractor.getText().clear();
                            capturedImageData = "";
                            resetForm(ROU_InputForm.this);
                            apiString = "Submitted Successfully";
                        } else {
                            apiString = "Something went wrong";
                        }
                        Toast.makeText(context, apiString, Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // The timeout is 600000 ms (ten minutes) with one retry. Volley grows the timeout by the
        // timeout times the multiplier, so the retry waits 1200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rou__input_form);
        registerConnectivityReceiver();

        appContext = this;
        // The helper must exist before loadResources runs, because that method queries both
        // resource tables through it.
        dbHelper = new DatabaseHelper(appContext);

        ButterKnife.bind(this);
        new ProgressDialog(appContext);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        // The dialog cannot be cancelled by the back key or by a touch outside it, so it stays up
        // until a postForm callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        // Runs before the extras are read. It builds the resource and posting lists, fills both
        // spinners and writes today's date into editDate.
        loadResources();

        if (intent != null) {
            Bundle data = intent.getExtras();
            taskCode = intent.getStringExtra("TaskCode");
            startDistance = intent.getStringExtra("startDistance");
            endDistance = intent.getStringExtra("endDistance");
            // The chainage fields are prefilled from the extras; a missing extra is null and
            // leaves the field blank.
            editChainageFrom.setText(startDistance);
            editChainageTo.setText(endDistance);
            Toast.makeText(appContext, taskCode, Toast.LENGTH_SHORT).show();
        }
        // Creates the material lists and wires the material controls. Submit reads materialRefIds
        // and the other material lists, so these must exist before it can run.
        setupMaterialControls();
        editTask.setText(taskCode);
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, teran);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_item);
        edTypeTerrain.setAdapter(aa);

        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(ROU_InputForm.this);
            }
        });

        // The adapter wraps the live manpower lists, so deletions made in the dialog change the
        // data that submit will send.
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceListAdapter listViewAdapter = new ResourceListAdapter(appContext, manpowerIds, manpowerHours, manpowerNames, manpowerNumbers);
                showListDialog(appContext, listViewAdapter);
            }
        });

        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceListAdapter listViewAdapter = new ResourceListAdapter(appContext, machineryIds, machineryHours, machineryNames, machineryNumbers);
                showListDialog(appContext, listViewAdapter);
            }
        });

        // Checks the required fields in a fixed order and reports only the first one missing. For
        // example, with a date set but an empty report number, the toast reads "Enter Report No.".
        // The remaining free-text fields may be empty.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg;
                if ( editDate.getText().toString().equals("")) {
                    msg = "Choose Date";
                } else if ( editReportNo.getText().toString().equals("") ) {
                    msg = "Enter Report No.";
                } else if ( editChainageFrom.getText().toString().equals("")) {
                    msg = "Enter Chainage From";
                } else if ( editChainageTo.getText().toString().equals("")) {
                    msg = "Enter Chainage To";
                } else {
                    // Every value is sent as a string in one map, and the same map feeds both the
                    // POST and the offline row.
                    Map<String, String> postMap = new HashMap<>();
                    postMap.put("type", "rouhandover");

                    postMap.put("UserID", AppUtils.getUserId(appContext));
                    postMap.put("SectionID", AppUtils.getUserSections(appContext));

                    postMap.put("TR_Rouhandover_Date", editDate.getText().toString());
                    postMap.put("TR_Report_Number", editReportNo.getText().toString());
                    postMap.put("MR_Chainage_From", editChainageFrom.getText().toString());
                    postMap.put("MR_Chainage_To", editChainageTo.getText().toString());
                    postMap.put("Skipping_detail", edSkipping_detail.getText().toString());
                    postMap.put("Obstacle", edObstacle.getText().toString());
                    postMap.put("RPanchnama", edRPanchnama.getText().toString());
                    postMap.put("subcontractor_name", editSubContractor.getText().toString());


                    // The selected item is the terrain text, one of the three teran entries.
                    postMap.put("TypeTerrain", edTypeTerrain.getSelectedItem().toString());
                    // ArrayList.toString gives "[a, b]", and removing the brackets leaves "a, b",
                    // so hours 2 and 5 are sent as "2, 5". Each list keeps the order of its id
                    // list, so the server receives matching positions.
                    postMap.put("Machinehrs", machineryHours.toString().replace("[", "").replace("]", ""));
                    postMap.put("Machine", machineryIds.toString().replace("[", "").replace("]", ""));
                    postMap.put("Manpowerhrs", manpowerHours.toString().replace("[", "").replace("]", ""));

                    postMap.put("Manpower", manpowerIds.toString().replace("[", "").replace("]", "") );
                    postMap.put("ManpowerNo", manpowerNumbers.toString().replace("[", "").replace("]", "") );
                    postMap.put("MachineNo", machineryNumbers.toString().replace("[", "").replace("]", "") );
                    postMap.put("Materialrefid", materialRefIds.toString().replace("[", "").replace("]", "") );
                    postMap.put("Materialquantity", materialQuantities.toString().replace("[", "").replace("]", "") );
                    postMap.put("Materialuom", materialUoms.toString().replace("[", "").replace("]", "") );

                    postMap.put("TaskID", taskCode);

                    // The name is RouteHandOver followed by a 14-digit yyyyMMddHHmmss timestamp
                    // and .jpg. Only this name and the Base64 text are sent; no file is written
                    // here.
                    SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMddHHmmss");
                    String fName = "RouteHandOver" + timeStamp.format(new Date()) + ".jpg";
                    postMap.put("Photo", fName);
                    // If no photo was captured, the field is still null and the concatenation
                    // sends the text "null". After a reset it sends an empty string.
                    postMap.put("ImageData", "" + capturedImageData + "");
                    postMap.put("TN_Remarks", edRemark.getText().toString());

                    // send right away when online, otherwise keep the record in the local table
                    if (isNetworkAvailable()) {
                        // Clicks stay disabled until postForm's response or error callback enables
                        // them again, so a second tap cannot queue a duplicate request. The early
                        // return skips the toast below because postForm shows its own.
                        btnSubmit.setClickable(false);
                        postForm(appContext, postMap);
                        return;
                    } else {

                        // Offline path: each map entry is copied into a column of rou_table.
                        // insert returns the new row id, or -1 on failure.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("user_id", postMap.get("UserID"));
                        cv.put("sectionID", postMap.get("SectionID"));
                        cv.put("type", postMap.get("type"));
                        cv.put("date", postMap.get("TR_Rouhandover_Date"));
                        cv.put("reportno", postMap.get("TR_Report_Number"));
                        cv.put("chainage_from", postMap.get("MR_Chainage_From"));
                        cv.put("chainage_to", postMap.get("MR_Chainage_To"));
                        cv.put("Skipping_detail", postMap.get("Skipping_detail"));
                        cv.put("Obstacle", postMap.get("Obstacle"));
                        cv.put("RPanchnama", postMap.get("RPanchnama"));
                        cv.put("remark", postMap.get("TN_Remarks"));
                        cv.put("Materialrefid", postMap.get("Materialrefid"));
                        cv.put("Materialquantity", postMap.get("Materialquantity"));
                        cv.put("Materialuom", postMap.get("Materialuom"));

                        cv.put("Photo", postMap.get("Photo"));
                        cv.put("TaskID", postMap.get("TaskID"));
                        cv.put("subcontractor_name", postMap.get("subcontractor_name"));
                        cv.put("ImageData", postMap.get("ImageData"));
                        cv.put("Machine", postMap.get("Machine"));
                        cv.put("Machinehrs", postMap.get("Machinehrs"));
                        cv.put("MachineNo", postMap.get("MachineNo"));

                        cv.put("Manpower", postMap.get("Manpower"));
                        cv.put("Manpowerhrs", postMap.get("Manpowerhrs"));
                        cv.put("ManpowerNo", postMap.get("ManpowerNo"));



                        long insert = db.insert("rou_table", null, cv);
                        Log.e("Database", String.valueOf(insert));
                        boolean isInserted = insert != -1;
                        // Only a successful insert clears the form, so a failed save keeps the
                        // entered data for another try.
                        if (isInserted) {
                            msg = "Locally saved";
                            editChainageFrom.getText().clear();
                            editChainageTo.getText().clear();
                            edSkipping_detail.getText().clear();
                            edObstacle.getText().clear();
                            edRPanchnama.getText().clear();
                            edRemark.getText().clear();
                            editSubContractor.getText().clear();
                            machineryHours.clear(); machineryIds.clear(); manpowerHours.clear(); manpowerIds.clear(); machineryNames.clear(); manpowerNames.clear(); manpowerNumbers.clear(); machineryNumbers.clear();
                            capturedImageData = "";
                            postMap.clear();
                            resetForm(ROU_InputForm.this);
                        } else {
                            msg = "Data Not Inserted!";
                        }
                    }
                }
                // Shows the validation message or the result of the offline save.
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes registerConnectivityReceiver: the activity is removed from the receiver's
        // listeners and the receiver is unregistered from the system.
        connectivityReceiver.listeners.remove(this);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Parallel lists for manpower entries. addManpower appends one value to each, so index i in
     * all four lists describes the same entry, and a deletion removes the same index from all
     * four.
     */
    public ArrayList manpowerIds;
    public ArrayList manpowerHours;
    public ArrayList manpowerNames;
    public ArrayList manpowerNumbers;

    /**
     * Parallel lists for materials, created in setupMaterialControls and filled by the Add
     * Material button. Index i in each list belongs to the same material.
     */
    public ArrayList materialRefIds;
    public ArrayList materialQuantities;
    public ArrayList materialUoms;
    public ArrayList materialSerials;

    /**
     * Parallel lists for machinery entries, filled by addMachinery and kept aligned in the same
     * way as the manpower lists.
     */
    public ArrayList machineryIds;
    public ArrayList machineryHours;
    public ArrayList machineryNames;
    public ArrayList machineryNumbers;

    /**
     * Spinner backing data. Index 0 is the "select" placeholder with id "0", and each label list
     * holds the same names in the same order, so a spinner position maps straight to a
     * ResourceData.
     */
    public ArrayList<ResourceData> manpowerResources;
    public ArrayList<ResourceData> machineryResources;

    public ArrayList manpowerSpinnerLabels;
    public ArrayList machinerySpinnerLabels;

    /**
     * Rebuilds the posting lists and both spinners from the local resource tables, sets today's
     * date and wires the back arrow. Calling it again discards any machinery or manpower already
     * added, because every list is replaced with a new one.
     */
    public void loadResources() {
        // reset or re-initialize the data structures hold the spinner list item
        manpowerResources = new ArrayList<>();
        manpowerSpinnerLabels = new ArrayList();

        machineryResources = new ArrayList<>();
        machinerySpinnerLabels = new ArrayList();

        // reset or re-initialize the data structures hold the data to be posted
        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();
        machineryNames = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        machineryNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();


        // Machinery setup
        machineryResources.clear();
        machinerySpinnerLabels.clear();

        String dataString = "select";
        String machineryDefaultId = "0";
        machineryResources.add(new ResourceData(machineryDefaultId, dataString));
        machinerySpinnerLabels.add("select");

        SQLiteDatabase localDB = dbHelper.getReadableDatabase();
        String str = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_route_handover ";
        // Column 0 is ResourceID and column 1 is ResourceName. Each row adds one ResourceData and
        // one label, so a table of three rows gives a spinner of four items, counting the
        // placeholder.
        Cursor cursor = localDB.rawQuery(str, null);
        int count = cursor.getCount();
        System.out.println("count---" + count);
        if ( cursor.getCount() > 0 ) {
            if ( cursor.moveToFirst()) {
                do {
                    ResourceData sifr = new ResourceData( cursor.getString(0), cursor.getString(1));
                    machineryResources.add(sifr);
                    machinerySpinnerLabels.add(cursor.getString(1));
                } while( cursor.moveToNext() );
            }
        } else {
            // With an empty table only the placeholder remains, and this toast asks for the
            // details to be updated.
            String msg = "No Machinery number found or Please update Machinery details";
            Toast.makeText( appContext, msg, Toast.LENGTH_SHORT ).show();
        }
        cursor.close();
        ArrayMaschinery = new ArrayAdapter(appContext, R.layout.item_spinner, machinerySpinnerLabels);
        spinMachinery.setAdapter(ArrayMaschinery);
        ArrayMaschinery.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new RouSecondItemSelectedListener(this));

        // Manpower setup
        manpowerResources.clear();
        manpowerSpinnerLabels.clear();

        dataString = "select";
        String manpowerIdString = "0";
        manpowerResources.add(new ResourceData(manpowerIdString, dataString));
        manpowerSpinnerLabels.add("select");

        str = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_route_handover ";
        // A fresh readable handle is requested for the manpower query. Each cursor is closed after
        // its loop.
        cursor = dbHelper.getReadableDatabase().rawQuery(str, null);
        count = cursor.getCount();
        System.out.println("count---" + count);
        if ( cursor.getCount() > 0 ) {
            if ( cursor.moveToFirst()) {
                do {
                    ResourceData sifr = new ResourceData( cursor.getString(0), cursor.getString(1));
                    manpowerResources.add(sifr);
                    manpowerSpinnerLabels.add(cursor.getString(1));
                } while( cursor.moveToNext() );
            }
        } else {
            String msg = "No Manpower number found or Please update Manpower details";
            Toast.makeText( appContext, msg, Toast.LENGTH_SHORT ).show();
        }
        cursor.close();
        ArrayManpower = new ArrayAdapter(appContext, R.layout.item_spinner, manpowerSpinnerLabels);
        spinManpower.setAdapter(ArrayManpower);
        ArrayManpower.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new RouItemSelectedListener(this));


        // Date setup
        int year;
        int month;
        int day;
        // Calendar.MONTH is zero-based, so 1 is added; for example, month index 2 is shown as 3.
        // Day and month are not zero-padded, and the date picker writes the same day-month-year
        // format.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        editDate.setText(day + "-" + (month + 1) + "-" + year);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes the activity; nothing entered is saved.
                finish();
            }
        });
    }

    /**
     * Shows machinery or manpower entries in the review dialog. It holds the caller's lists rather
     * than copies, so removing a row here also removes it from the data that submit sends.
     */
    public class ResourceListAdapter extends BaseAdapter {
        public ArrayList<String> resourceIds;
        public ArrayList<String> hours;
        public ArrayList<String> resourceNames;
        public ArrayList<String> numbers;
        public Context context;

        public ResourceListAdapter(Context context, ArrayList<String> resourceIds,ArrayList<String> hours, ArrayList<String> resourceNames, ArrayList<String> numbers ) {
            this.resourceIds = resourceIds;
            this.hours = hours;
            this.resourceNames = resourceNames;
            this.numbers = numbers;
            this.context=context;
        }

        @Override
        public int getCount() {
            // The id list sets the row count, so the hours, name and number lists must be at least
            // as long for getView to find each position.
            return resourceIds.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; getView builds each row straight from the lists.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView. The delete
            // listener captures this row's position, and notifyDataSetChanged rebuilds the rows
            // with their new positions.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);
            TextView textView = (TextView) itemView.findViewById(R.id.txtViewItem);
            LinearLayout deleteLayout = (LinearLayout) itemView.findViewById(R.id.layoutDelete);

            // For example, a row reads "Excavator: Hours=[ 4 ],Number=[2]".
            textView.setText( resourceNames.get(position) + ": Hours=[ " + hours.get(position) + " ]," +
                              "Number=[" + numbers.get(position) + "]" );

            deleteLayout.setOnClickListener( new ResourceDeleteListener(this, position, itemView) );
            return itemView;
        }
    }

    /**
     * Shows a cancelable dialog around a ListView that uses the given adapter. The Cancel handler
     * can be empty because AlertDialog closes itself when a button is pressed.
     */
    public static void showListDialog(final Context context, ResourceListAdapter listViewAdapter) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.list_view_resource, null);

        ListView listView = (ListView) promptsView.findViewById(R.id.listView);
        listView.setAdapter(listViewAdapter);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Dialoge");
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Adds this activity as a listener and calls notifyListener once before registering for
     * CONNECTIVITY_ACTION broadcasts; onDestroy undoes both steps.
     */
    public void registerConnectivityReceiver() {
        connectivityReceiver = new NetworkChangeReceiver2();
        connectivityReceiver.listeners.add(this);
        connectivityReceiver.notifyListener(this);
        registerReceiver(connectivityReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Static entry point used by the date field's click handler; it only forwards to
     * showDatePickerDialog.
     */
    public static void openDatePicker(ROU_InputForm form) {
        form.showDatePickerDialog();
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the output with
     * a line break every 76 characters.
     */
    public String bitmapToBase64(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Appends one machinery entry across all four lists and then empties the two text boxes. Name
     * and id come from the fields assigned outside this class; hours and count come from the text
     * boxes. No value is checked, so empty text is added as an empty string.
     */
    public void addMachinery() {
        machineryNames.add(machineryName);
        machineryIds.add(machineryId);
        machineryHours.add(editMachineryHrs.getText().toString().trim());

        editMachineryHrs.setText("");

        machineryNumbers.add(editMachineryNo.getText().toString().trim());
        editMachineryNo.setText("");

        Toast.makeText(appContext, "Record Added", Toast.LENGTH_SHORT).show();
    }

    /**
     * Works like addMachinery, but for the four manpower lists and the manpower text boxes.
     */
    public void addManpower() {
        manpowerNames.add(manpowerName);
        manpowerIds.add(manpowerId);
        manpowerHours.add(editManpowerHrs.getText().toString().trim());

        editManpowerHrs.setText("");

        manpowerNumbers.add(editManpowerNo.getText().toString().trim());
        editManpowerNo.setText("");

        Toast.makeText(appContext, "Record Added", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected() {

        // Both connectivity callbacks only swap the status icon. Submit checks the network itself
        // through isNetworkAvailable.
        netStatus.setImageDrawable(ContextCompat.getDrawable( appContext, R.drawable.icons8_cloud_50));
    }

    public void captureImage() {
        int permissionZero = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int imageCaptureRequestCode = 100;

        // PERMISSION_GRANTED is 0, so any other value means the camera permission is not held. In
        // that case this call only requests the permission with code 100, and the camera opens on
        // a later call once the permission is granted.
        if (permissionZero != 0) {
            ActivityCompat.requestPermissions(ROU_InputForm.this, new String[]{ Manifest.permission.CAMERA}, imageCaptureRequestCode );
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, imageCaptureRequestCode );
        }
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable( appContext, R.drawable.icons8_cloud_cross_50));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled: 201 comes back from the barcode reader and 100 from the
        // camera.
        if (requestCode == 201) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String barCode = bundle.getString("barCode");
                // Keeps the text after the last "#", so "AB#12" gives "12". Text with no "#" is
                // kept whole, because lastIndexOf returns -1 and the substring then starts at 0.
                String filterValue = barCode.substring(barCode.lastIndexOf("#") + 1, barCode.length());
                edMaterialName.setText(filterValue);
            }
        }
        int captureImageREquestCode = 100;
        // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED.
        final int resultOK = -1;
        final int resultCanceled = 0;
        if (requestCode == captureImageREquestCode ) {
            if (resultCode == resultOK ) {
                // With no EXTRA_OUTPUT set, the camera app returns a small thumbnail bitmap under
                // the "data" extra, and that thumbnail is what gets encoded.
                Bundle extras = data.getExtras();
                Bitmap photo = (Bitmap) extras.get("data");
                Toast.makeText(appContext, "Image Captured!", Toast.LENGTH_SHORT).show();
                capturedImageData = bitmapToBase64(photo);
            } else if (resultCode == resultCanceled ) {
                Toast.makeText(appContext, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(appContext, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the four material lists, fills the unit spinner and wires the barcode, add and
     * preview handlers.
     */
    public void setupMaterialControls() {
        materialRefIds = new ArrayList<>();
        materialQuantities = new ArrayList<>();
        materialUoms = new ArrayList<>();
        materialSerials = new ArrayList<>();

        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, texts);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinMaterialUOM.setAdapter(aa);
        edMaterialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The barcode reader opens only when the checkbox is ticked; otherwise the
                // material name is typed directly.
                if (chbMaterial.isChecked()) {
                    Intent i = new Intent(ROU_InputForm.this, BarCodeReaderActivity.class);
                    startActivityForResult(i, 201);
                }
            }
        });

        btnAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The serial goes up before it is used, so materials are numbered 1, 2, 3 within a
                // form. Deleting a row does not renumber the rest.
                serial++;
                materialRefIds.add("" + edMaterialName.getText().toString().trim());
                materialSerials.add("" + serial);
                materialUoms.add(spinMaterialUOM.getSelectedItem().toString());
                materialQuantities.add("" + edMaterialQuantity.getText().toString().trim());
                edMaterialName.setText("");
                edMaterialQuantity.setText("");
            }
        });


        btnPreviewMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter wraps the live material lists, so deletions in the preview change
                // what submit sends.
                MaterialListAdapter listViewAdapter = new MaterialListAdapter(appContext, materialSerials, materialRefIds, materialQuantities, materialUoms);
                Context context = appContext;
                LayoutInflater li = LayoutInflater.from(context);
                View promptsView = li.inflate(R.layout.list_view_resource, null);

                ListView listView = (ListView) promptsView.findViewById(R.id.listView);
                listView.setAdapter(listViewAdapter);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Dialoge");
                alertDialogBuilder.setView(promptsView);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Cancel", new NoOpClickListener());
                alertDialogBuilder.create().show();
            }
        });
    }

    /**
     * Material counterpart of ResourceListAdapter. Its rows are deleted through
     * MaterialDeleteListener, which removes the same index from all four lists.
     */
    public class MaterialListAdapter extends BaseAdapter {
        public ArrayList<String> materialSerials;
        public ArrayList<String> materialRefIds;
        public ArrayList<String> materialQuantities;
        public ArrayList<String> materialUoms;
        public Context context;

        public MaterialListAdapter(Context context, ArrayList<String> materialSerial, ArrayList<String> materialRefId, ArrayList<String> materialQuantities, ArrayList<String> materialUOM) {
            this.materialSerials = materialSerial;
            this.materialRefIds = materialRefId;
            this.materialQuantities = materialQuantities;
            this.materialUoms = materialUOM;
            this.context=context;
        }

        @Override
        public int getCount() {
            // The ref-id list sets the row count, so the serial, quantity and unit lists must stay
            // the same length.
            return materialRefIds.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);
            TextView textView = (TextView) itemView.findViewById(R.id.txtViewItem);
            LinearLayout deleteLayout = (LinearLayout) itemView.findViewById(R.id.layoutDelete);

            textView.setText( "Material Ref Id:  " + materialRefIds.get(position) + ", Quantity: " + materialQuantities.get(position) + ", UoM: " + materialUoms.get(position) );

            deleteLayout.setOnClickListener( new MaterialDeleteListener(this, position, itemView) );
            return itemView;
        }
    }

    /**
     * isConnectedOrConnecting treats a network that is still connecting as available, so submit
     * takes the online path in that state too.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens a picker preset to today. setMaxDate with the current time blocks future dates, and
     * the chosen date is written in the same day-month-year format as the default.
     */
    public final void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                editDate.setText(day +"-"+(month+1)+"-"+year);
            }
        }, year, month, day);

        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }
}
