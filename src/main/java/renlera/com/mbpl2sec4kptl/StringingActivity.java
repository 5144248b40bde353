/*
 * Drives the stringing report screen. onCreate fills the machinery, manpower and alignment
 * spinners from local SQLite tables, then sets up the weather and material pickers, GPS, the date
 * field and the click listeners. Add buttons append entries to parallel lists. The list dialogs
 * can shrink those lists, because their adapters hold the same list objects. Submit checks four
 * fields, flattens everything into one string map, and either posts it with Volley through
 * uploadRecord or, when no network is active, inserts it into STRINGING_Table. A successful post
 * or a local insert attempt clears the resource and material lists, so each report starts with its
 * own entries.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.ui.dd.DatabaseHelper;
import app.ui.GpsLocationTracker;
import app.ui.NetworkChangeReceiver2;
import app.ui.NoOpDialogListenerSecond;
import app.ui.PlaceholderBase;
import app.ui.ResourceData;
import app.ui.StringingSpinnerListener;
import app.ui.StringingSpinnerListener2;
import app.ui.StringingSpinnerSelectListener;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Registers itself with the connectivity receiver so onConnected and onDisconnected can swap the
 * cloud icon in netStatus.
 */
public class StringingActivity  extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    public DatabaseHelper dbHelper;

    public Context context;
    public ProgressDialog progressDialog;
    @BindView(R.id.imgBack)
    public ImageView backArrow;
    @BindView(R.id.net_status)
    public ImageView netStatus;
    @BindView(R.id.edit_date)
    public TextView editDate;
    @BindView(R.id.editReportNo)
    public EditText editReportNo;
    @BindView(R.id.editTask)
    public TextView editTask;
    @BindView(R.id.spinner_weather)
    public Spinner editWeather;
    @BindView(R.id.editChainageFrom)
    public EditText edit_chainage;
    @BindView(R.id.edit_PipeNo)
    public EditText edit_PipeNo;
    @BindView(R.id.edit_remark)
    public EditText edit_remark;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;

    /**
     * Starts the barcode reader with request code 101; onActivityResult writes the result into
     * edit_PipeNo.
     */
    @BindView(R.id.imgScan)
    public ImageView imgScan;
    /**
     * Tapping it runs captureImage through the OnClick binding; the photo it yields becomes
     * imageData.
     */
    @BindView(R.id.imgPhoto)
    public ImageView imgPhoto;
    /**
     * The two radios map to ConcreteCoating Yes or No on submit.
     */
    @BindView(R.id.rbAccept)
    public RadioButton radioAccept;
    @BindView(R.id.rbReject)
    public RadioButton radioReject;
    /**
     * When left empty, submit uses Stringing as the subcontractor name and as the photo name
     * prefix.
     */
    @BindView(R.id.editSubContractor)
    public EditText editSubContractor;
    @BindView(R.id.spinAlignment)
    public Spinner spinAlignment;

    @BindView(R.id.spinManpower)
    public Spinner spinManpower;
    @BindView(R.id.editManpowerHours)
    public EditText editManpowerHrs;
    @BindView(R.id.btnAddResource)
    public TextView btnAddManpower;
    @BindView(R.id.btnReviewManpower)
    public TextView btnReviewManpower;

    @BindView(R.id.spinMachinery)
    public Spinner spinMachinery;
    @BindView(R.id.editMachineryHours)
    public EditText editMachineryHrs;
    @BindView(R.id.btnAddResourceMachine)
    public TextView btnAddMachinery;
    @BindView(R.id.btnReviewMach)
    public TextView btnReviewMachinery;

    @BindView(R.id.edtManpowerNo)
    public EditText editManpowerNo;
    @BindView(R.id.edtMachineryNo)
    public EditText editMachineryNo;

    /**
     * Only while this is checked does tapping the material tag field open the barcode reader.
     */
    @BindView(R.id.chbMaterial)
    public CheckBox chbMaterial;
    /**
     * Holds the material reference id; a scanned tag is cut down to the text after its last #
     * sign.
     */
    @BindView(R.id.edtMaterialTagNo)
    public EditText edMaterialName;

    @BindView(R.id.spinMaterialUom)
    public Spinner spinMaterialUOM;

    @BindView(R.id.edtQuantity)
    public EditText edMaterialQuantity;

    @BindView(R.id.btnAddMaterial)
    public Button btnAddMaterial;

    @BindView(R.id.btnPreviewMaterial)
    public Button btnPreviewMaterial;


    /**
     * Alignment spinner data. alignmentIds and alignmentNames share indexes, and the spinner shows
     * alignmentNames directly, so a spinner position is also an index into alignmentIds.
     */
    public ArrayList<PlaceholderBase> alignmentSheets;
    public ArrayList<String> alignmentIds;
    public ArrayList<String> alignmentNames;
    public ArrayAdapter alignmentAdapter;

    public ArrayAdapter manpowerAdapter;
    public ArrayAdapter machineryAdapter;
    /**
     * Index 0 of each list is the placeholder ResourceData with id "0". Later entries follow table
     * row order, so spinner positions index these lists one for one.
     */
    public ArrayList<ResourceData> manpowerList;
    public ArrayList<ResourceData> machineryList;
    public ArrayList manpowerSpinnerItems;
    public ArrayList machinerySpinnerItems;

    /**
     * One entry per Add click. The id, hours, name and number lists of one resource kind grow and
     * shrink together, and a delete in the list dialog removes the same index from all four.
     */
    public ArrayList manpowerIds;
    public ArrayList manpowerHours;

    public ArrayList machineryIds;
    public ArrayList machineryHours;

    public String taskCode;

    public ArrayList manpowerNames;
    public ArrayList machineryNames;

    public ArrayList machineryNumbers;
    public ArrayList manpowerNumbers;
    /**
     * addMachinery and addManpower compare the selected id with the placeholder id "0" before
     * adding any entry.
     */
    public String selectedManpowerName;
    public String selectedMachineryName;
    public String selectedMachineryId;
    public String selectedManpowerId;
    /**
     * Sent unchanged as Alignment_Sheet on submit.
     */
    public String alignmentSheetId="";

    /**
     * Material entries, created in initMaterials and parallel by index. materialItemNumbers only
     * feeds the preview dialog and is not put into the submitted map.
     */
    public ArrayList materialRefIds;
    public ArrayList materialQuantities;
    public ArrayList materialUoms;

    public ArrayList materialItemNumbers;

    /**
     * Incremented before each material add, so the first item is numbered 1; clearMaterials sets
     * it back to 0.
     */
    public int materialCounter=0;
    /**
     * Spinner labels; the selected label itself is stored as the unit of measure.
     */
    public String[] uomOptions = new String[]{"Unit", "Meter","Kg"};


    public GpsLocationTracker gpsTracker;

    /**
     * Copied once from the tracker in onCreate. If no provider was found they keep Java's default
     * of 0.0, which submit sends as "0.0".
     */
    public double latitude,longitude;

    /**
     * Base64 JPEG of the last captured photo; sent as ImageData and replaced on each new capture.
     */
    public String imageData="";

    public String[] weatherOptions = new String[]{"Sunny", "Cloudy", "Rainy"};

    public NetworkChangeReceiver2 networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stringing);
        // Binding has to happen before any bound view is touched below, including netStatus inside
        // the connectivity callbacks.
        ButterKnife.bind(this);
        context = StringingActivity.this;

        dbHelper = new DatabaseHelper(context);

        // Runs after context is set and the views are bound, because onConnected and
        // onDisconnected use both.
        registerConnectivityReceiver();

        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();
        manpowerNames=new ArrayList<>();

        alignmentSheets = new ArrayList<>();
        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();

        manpowerList = new ArrayList<>();
        manpowerSpinnerItems = new ArrayList<>();

        machineryList = new ArrayList<>();
        machinerySpinnerItems = new ArrayList<>();
        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();

        machineryNames=new ArrayList<>();
        manpowerNames=new ArrayList<>();
        machineryNumbers=new ArrayList<>();
        manpowerNumbers=new ArrayList<>();

        machineryList.clear();
        machinerySpinnerItems.clear();
        // The placeholder keeps spinner positions aligned with machineryList. The first table row
        // lands at position 1, and position 0 yields id "0", which addMachinery rejects.
        machineryList.add(new ResourceData("0","select"));
        machinerySpinnerItems.add("select");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Column 0 is ResourceID and column 1 is ResourceName, matching the getString indexes used
        // below.
        Cursor cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_stringing ", null);
        System.out.println("count---"+cursor.getCount());
        if (cursor.getCount()>0) {

            if (cursor.moveToFirst()) {
                do {

                    machineryList.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                    machinerySpinnerItems.add(cursor.getString(1));

                } while (cursor.moveToNext());
            }
        }
        else
        {
            // With an empty table only the placeholder remains, so no machinery entry can be
            // added.
            Toast.makeText(context,"No Machinery number found or Please update Machinery details",Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner, machinerySpinnerItems);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        //spinner machinery
        spinMachinery.setOnItemSelectedListener(new StringingSpinnerListener2(this));

        manpowerList.clear();
        manpowerSpinnerItems.clear();
        // Same placeholder scheme as machinery: position 0 maps to id "0", which addManpower
        // rejects.
        manpowerList.add(new ResourceData("0","select"));
        manpowerSpinnerItems.add("select");
        db = dbHelper.getReadableDatabase();
        Cursor cursorM = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_stringing ", null);
        System.out.println("count---"+cursorM.getCount());
        if (cursorM.getCount()>0) {

            if (cursorM.moveToFirst()) {
                do {

                    manpowerList.add(new ResourceData(cursorM.getString(0), cursorM.getString(1)));
                    manpowerSpinnerItems.add(cursorM.getString(1));

                } while (cursorM.moveToNext());
            }
        }
        else
        {
            Toast.makeText(context,"No Manpower number found or Please update Manpower details",Toast.LENGTH_SHORT).show();
        }
        cursorM.close();
        manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerSpinnerItems);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        //spinner manpower
        spinManpower.setOnItemSelectedListener(new StringingSpinnerListener(this));

        // Unlike the resource spinners, the alignment lists get no placeholder, so position 0 is
        // the first table row.
        alignmentIds.clear();
        alignmentNames.clear();
        db = dbHelper.getReadableDatabase();
        Cursor cAlignment = db.rawQuery("SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ", null);
        System.out.println("count---"+cAlignment.getCount());
        if (cAlignment.getCount()>0) {

            if (cAlignment.moveToFirst()) {
                do {
                    PlaceholderBase noteObj = new PlaceholderBase(cAlignment.getString(0), cAlignment.getString(1));
                    alignmentIds.add(cAlignment.getString(0));
                    alignmentNames.add(cAlignment.getString(1));
                    alignmentSheets.add(noteObj);

                } while (cAlignment.moveToNext());
            }
        }
        else
        {
            Toast.makeText(context,"No Alignment number found or Please update Alignment number details",Toast.LENGTH_SHORT).show();
        }
        cAlignment.close();

        // The adapter wraps alignmentNames itself, so it shows the rows the loop above added.
        alignmentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        alignmentAdapter.notifyDataSetChanged();

        spinAlignment.setOnItemSelectedListener(new StringingSpinnerSelectListener(this));

        // Three fixed options, so getSelectedItem on submit always has a value.
        ArrayAdapter<String> weatherAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weatherOptions);
        weatherAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        editWeather.setAdapter(weatherAdapter);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Creates the material lists. It has to run before submit or any material button is used,
        // because those read the lists.
        initMaterials();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // TaskCode from the launching intent is shown in editTask and later sent as TaskID.
            taskCode = intent.getStringExtra("TaskCode");
            editTask.setText(taskCode);

        }
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateFieldClick(StringingActivity.this);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order and the first empty one sets the toast. Remark,
                // subcontractor, photo and resource entries are optional.
                String date = editDate.getText().toString();
                String reportNo = editReportNo.getText().toString();
                String chainage = edit_chainage.getText().toString();
                String PipeNo = edit_PipeNo.getText().toString();
                String remark = edit_remark.getText().toString();
                Toast toast = null;
                if (date.equals("")) {
                    toast = Toast.makeText(context, "Select Date", Toast.LENGTH_SHORT);
                } else if (reportNo.equals("")) {
                    toast = Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT);
                } else if (chainage.equals("")) {
                    toast = Toast.makeText(context, "Enter Chainage Value", Toast.LENGTH_SHORT);
                }
                else if (PipeNo.equals("")) {
                    toast = Toast.makeText(context, "Enter Pipe No Value", Toast.LENGTH_SHORT);
                }
                else {

                    // UserID and SectionID come from AppUtils. type marks the record as stringing
                    // in both the posted map and the local row.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("UserID", AppUtils.getUserId(StringingActivity.this));
                    params.put("SectionID", AppUtils.getUserSections(StringingActivity.this));
                    params.put("type", "stringing");
                    params.put("TR_Stringing_Date", date);
                    params.put("TR_Report_Number", reportNo);
                    params.put("MR_Chainage_From", chainage);
                    params.put("PipeID", PipeNo);
                    params.put("Alignment_Sheet",alignmentSheetId);
                    // ArrayList.toString gives "[2, 3.5]", and stripping the brackets sends "2,
                    // 3.5". The result is a comma-plus-space list whose order matches Machine and
                    // MachineNo.
                    params.put("Machinehrs", machineryHours.toString().replace("[", "").replace("]", ""));
                    params.put("Machine", machineryIds.toString().replace("[", "").replace("]", ""));
                    params.put("Manpowerhrs", manpowerHours.toString().replace("[", "").replace("]", ""));
                    params.put("Manpower", manpowerIds.toString().replace("[", "").replace("]", ""));
                    params.put("ManpowerNo", manpowerNumbers.toString().replace("[", "").replace("]", ""));
                    params.put("MachineNo", machineryNumbers.toString().replace("[", "").replace("]", ""));
                    params.put("TaskID", taskCode);
                    params.put("Weather",""+editWeather.getSelectedItem().toString());

                    String subContractorName;
                    if(editSubContractor.getText().toString().equals(""))
                    {
                        subContractorName="Stringing";
                    }
                    else
                    {
                        subContractorName=editSubContractor.getText().toString();
                    }
                    params.put("subcontractor_name",subContractorName);

                    // The photo name is the subcontractor name, an underscore, a 14-digit
                    // yyyyMMddHHmmss timestamp and .jpg. It is put in the map even when no photo
                    // was taken.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String imageName = subContractorName.concat("_").concat(sdf.format(new Date())) + ".jpg";
                    params.put("Photo",imageName);
                    params.put("ImageData", imageData + "");

                    params.put("latitude",""+latitude);
                    params.put("longitude",""+longitude);

                    // ConcreteCoating is Yes for accept, No for reject and blank when neither
                    // radio is checked.
                    String reportStatus="";
                    if(radioAccept.isChecked())
                    {
                        reportStatus="Yes";
                        params.put("ConcreteCoating",reportStatus);
                    }
                    else if(radioReject.isChecked())
                    {
                        reportStatus="No";
                        params.put("ConcreteCoating",reportStatus);
                    }
                    else
                    {
                        reportStatus="";
                        params.put("ConcreteCoating",reportStatus);
                    }
                    params.put("TN_Remarks", remark);
                    // Material lists are flattened the same way as the resource lists, so the
                    // three come out in matching order.
                    params.put("Materialrefid", materialRefIds.toString().replace("[", "").replace("]", ""));
                    params.put("Materialquantity", materialQuantities.toString().replace("[", "").replace("]", ""));
                    params.put("Materialuom", materialUoms.toString().replace("[", "").replace("]", ""));

                    // Disabling submit blocks repeat posts until uploadRecord's listeners
                    // re-enable it. The return skips toast.show below, because toast is still null
                    // on this branch.
                    if (isNetworkAvailable()) {
                        btnSubmit.setClickable(false);
                        uploadRecord(StringingActivity.this, params);
                        return;
                    } else {

                        long l = 0;
                        boolean isSuccess = false;
                        // Offline path: the same values are copied into STRINGING_Table, with
                        // column names mapped from the request keys.
                        SQLiteDatabase dbLocal = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", params.get("UserID"));
                        values.put("type", params.get("type"));
                        values.put("sectionID", params.get("SectionID"));
                        values.put("date", params.get("TR_Stringing_Date"));
                        values.put("reportno", params.get("TR_Report_Number"));
                        values.put("Alignment_Sheet", params.get("Alignment_Sheet"));
                        values.put("chainage_from", params.get("MR_Chainage_From"));
                        values.put("PIPE_ID", params.get("PipeID"));

                        values.put("LATITUDE", params.get("latitude"));
                        values.put("LONGITUDE", params.get("longitude"));

                        values.put("CONCRETE_COTING", params.get("ConcreteCoating"));
                        values.put("remark", params.get("TN_Remarks"));
                        values.put("Materialrefid", params.get("Materialrefid"));
                        values.put("Materialquantity", params.get("Materialquantity"));
                        values.put("Materialuom", params.get("Materialuom"));
                        values.put("Photo", params.get("Photo"));
                        values.put("TaskID", params.get("TaskID"));
                        values.put("subcontractor_name", params.get("subcontractor_name"));
                        values.put("ImageData", params.get("ImageData"));


                        values.put("Machine", params.get("Machine"));
                        values.put("Machinehrs", params.get("Machinehrs"));
                        values.put("MachineNo", params.get("MachineNo"));
                        values.put("Manpower", params.get("Manpower"));
                        values.put("Manpowerhrs", params.get("Manpowerhrs"));
                        values.put("ManpowerNo", params.get("ManpowerNo"));
                        values.put("Weather", params.get("Weather"));
                        // Inserting Row
                        l = dbLocal.insert("STRINGING_Table", null, values);
                        if (l == -1) {
                            isSuccess = false;
                        } else {
                            isSuccess = true;
                        }
                        // Inputs and lists are cleared after the insert attempt and before the
                        // result message is built.
                        clearForm();
                        clearMaterials();
                        params.clear();

                        String message = (isSuccess) ? "Locally saved" : "Not Inserted!";
                        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    }
                }
                // Every branch that reaches here has set toast, either to a validation message or
                // to the save result.
                toast.show();
            }
        });

        gpsTracker = new GpsLocationTracker(StringingActivity.this);
        // Location is read once here; submit uses these copies, not later tracker updates.
        if (gpsTracker.hasProvider) {

            latitude = gpsTracker.latitude;
            longitude =gpsTracker.longitude;

            Log.e("Your Location is"," " + "\nLat: " + latitude + "\nLong: " + longitude);
        } else {
            // Without a provider the coordinates stay 0.0 and the GPS settings dialog is offered
            // instead.
            gpsTracker.showGpsSettingsDialog();
        }

        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StringingActivity.this, BarCodeReaderActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        // set date to current date
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the +1 below turns MONTH 2 into 3. The text is
        // day-month-year without zero padding.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        editDate.setText(new StringBuilder().append(day).append("-")
                .append(month + 1).append("-").append(year));

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringingActivity.this.finish();
            }
        });

        // Resource review dialog
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter receives the activity's own lists, not copies, so deleting a row in
                // the dialog also removes it from the next submit.
                ResourceReviewAdapter adapterReview = new ResourceReviewAdapter(StringingActivity.this.context, manpowerIds, manpowerHours, manpowerNames,manpowerNumbers);
                showResourceReviewDialog(StringingActivity.this.context, adapterReview);
            }
        });


        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Machinery uses the same dialog over the machinery lists, with the same
                // shared-list effect.
                ResourceReviewAdapter adapterReview = new ResourceReviewAdapter(StringingActivity.this.context, machineryIds, machineryHours, machineryNames,machineryNumbers);
                showResourceReviewDialog(StringingActivity.this.context, adapterReview);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's setup: drops this listener, unregisters the receiver and stops the
        // tracker's location updates.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
        gpsTracker.locationManager.removeUpdates(gpsTracker);
    }

    public void registerConnectivityReceiver() {
        networkReceiver = new NetworkChangeReceiver2();

        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION broadcasts drive onConnected and onDisconnected
        // through the listener added above.
        registerReceiver(networkReceiver, filter);
    }


    /**
     * Wraps the adapter in a ListView inside a dialog. The only button, labelled Cancel, just
     * closes it.
     */
    public static void showResourceReviewDialog(Context context, ResourceReviewAdapter adapterReview) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with a null parent because the view's parent is the dialog set below.
        View dialogLayout = inflater.inflate(R.layout.list_view_resource, null);
        ListView lvResources= dialogLayout.findViewById(R.id.listView);

        lvResources.setAdapter(adapterReview);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(dialogLayout);
        builder.setCancelable(true);
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog adb = builder.create();
        adb.show();

    }

    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icons8_cloud_cross_50));
    }

    /**
     * Renders one row per entry in resourceIds and reads the other three lists at the same
     * position. getItem returns null and getItemId returns 0, so rows are identified only by
     * position.
     */
    public class ResourceReviewAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<String> resourceIds;
        public ArrayList<String> resourceHours;
        public ArrayList<String> resourceNames;
        public ArrayList<String> resourceNumbers;

        public ResourceReviewAdapter(Context context, ArrayList<String> resourceIds,ArrayList<String> resourceHours, ArrayList<String> resourceNames, ArrayList<String> resourceNumbers) {
            this.resourceIds = resourceIds;
            this.resourceHours = resourceHours;
            this.resourceNames = resourceNames;
            this.resourceNumbers = resourceNumbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            return resourceIds.size();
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
        public View getView(int position, View view, ViewGroup parent) {

            // A fresh row is inflated on every call instead of reusing view, so each rebind also
            // creates a delete listener holding the current position.
            view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);

            TextView txtViewObj = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
            String resourceHrs=resourceHours.get(position);
            // For name Crane, hours 4 and number 2 the row reads Crane: Hours=[ 4 ],Number=[2].
            txtViewObj.setText(resourceNames.get(position)+": Hours=[ "+resourceHrs+" ]"+
                    ",Number=["+resourceNumbers.get(position)+"]");

            layoutDelete.setOnClickListener(new StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener(this, position, view));

            return view;
        }
    }

    /**
     * Static entry used by the date field's listener; it only forwards to showDatePicker.
     */
    public static void onDateFieldClick(StringingActivity activityInstance) {
        activityInstance.showDatePicker();
    }

    /**
     * Compresses at JPEG quality 100, then Base64-encodes with DEFAULT flags, which insert line
     * breaks into the output string.
     */
    public String bitmapToJpegString(Bitmap picBitmap) {
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }


    /**
     * Needs selectedMachineryId set first, since equals is called on it. Hours and number are
     * stored trimmed with no further checks, so blank values are accepted. All four lists are
     * appended together to keep indexes aligned.
     */
    @OnClick(R.id.btnAddResourceMachine)
    public void addMachinery() {

        if (selectedMachineryId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {
            machineryNames.add(selectedMachineryName);
            machineryIds.add(selectedMachineryId);
            machineryHours.add(editMachineryHrs.getText().toString().trim());
            editMachineryHrs.setText("");
            machineryNumbers.add(editMachineryNo.getText().toString().trim());
            editMachineryNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as addMachinery, for the manpower lists and fields.
     */
    @OnClick(R.id.btnAddResource)
    public void addManpower() {

        if (selectedManpowerId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {
            manpowerNames.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);
            manpowerHours.add(editManpowerHrs.getText().toString().trim());
            editManpowerHrs.setText("");
            manpowerNumbers.add(editManpowerNo.getText().toString().trim());
            editManpowerNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * When permission is missing it only asks for it, with request code 100. The camera opens on a
     * later tap once permission is granted.
     */
    @OnClick(R.id.imgPhoto)
    public void captureImage() {
        if (ContextCompat.checkSelfPermission(StringingActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(StringingActivity.this, new String[] { Manifest.permission.CAMERA },100);
        } else {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Barcode results need non-null data and RESULT_OK; the camera branch below is checked
        // separately.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 101 comes from imgScan, and the whole scanned text becomes the pipe
                // number.
                if (requestCode == 101) {

                    Bundle bundle = data.getExtras();
                    String tagName = bundle.getString("barCode");

                    edit_PipeNo.setText(tagName);

                }
                if (requestCode == 201) {

                    Bundle bundle = data.getExtras();
                    String tagName = bundle.getString("barCode");
                    // Keeps the text after the last #, so "A#B#T12" gives "T12". With no #,
                    // lastIndexOf returns -1, the substring starts at 0, and the whole text is
                    // kept.
                    String tagNameOnly=tagName.substring(tagName.lastIndexOf("#") +1,tagName.length());
                    edMaterialName.setText(tagNameOnly);
                }
            }
        }
        // Request 100 is the camera intent. Its "data" extra carries a thumbnail Bitmap, which is
        // converted into imageData.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
                imageData = bitmapToJpegString(imageBitmap);

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Clears chainage, pipe number, remark, subcontractor and all eight resource lists. Date,
     * report number, radios, spinners and imageData are left as they are.
     */
    public void clearForm() {
        edit_chainage.setText("");
        edit_PipeNo.setText("");
        edit_remark.setText("");
        machineryHours.clear();
        machineryIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();

        machineryNames.clear();
        manpowerNames.clear();

        manpowerNumbers.clear();
        machineryNumbers.clear();
        editSubContractor.getText().clear();
    }

    /**
     * Clears the four material lists in place, so adapters sharing them see the change, and
     * restarts item numbering at 1.
     */
    public final void clearMaterials()
    {
        this.materialRefIds.clear();
        this.materialQuantities.clear();
        this.materialUoms.clear();

        this.materialItemNumbers.clear();
        materialCounter=0;
    }

    /**
     * Creates the material lists and wires the UoM spinner and the three material controls through
     * local listener classes.
     */
    public void initMaterials()
    {
        materialRefIds = new ArrayList<>();
        materialQuantities = new ArrayList<>();
        materialUoms = new ArrayList<>();
        materialItemNumbers = new ArrayList<>();

        ArrayAdapter<String> uomAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, uomOptions);
        uomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinMaterialUOM.setAdapter(uomAdapter);
        // scan barcode listener
        class MaterialNameClickListener implements View.OnClickListener {

            public MaterialNameClickListener() {
            }

            @Override
            public void onClick(View view) {

                // Scanning happens only while chbMaterial is checked; otherwise the tap opens
                // nothing and the tag is typed by hand.
                if(chbMaterial.isChecked())
                {
                    Intent intent = new Intent(context, BarCodeReaderActivity.class);
                    // Request code 201 routes the result to the material branch of
                    // onActivityResult.
                    startActivityForResult(intent, 201);
                }

            }
        }
        edMaterialName.setOnClickListener(new MaterialNameClickListener());

        //add material item listener
        class MaterialAddButtonClickListener implements View.OnClickListener {

            public MaterialAddButtonClickListener() {

            }

            @Override
            public void onClick(View view) {

                // Adds without checking the inputs, so blank tags or quantities are stored. The
                // third add, for example, stores item number "3".
                materialCounter++;
                materialRefIds.add("" + edMaterialName.getText().toString().trim());
                materialItemNumbers.add("" + materialCounter);
                materialUoms.add(spinMaterialUOM.getSelectedItem().toString());
                materialQuantities.add("" + edMaterialQuantity.getText().toString().trim());

                edMaterialName.setText("");
                edMaterialQuantity.setText("");

            }
        }
        this.btnAddMaterial.setOnClickListener(new MaterialAddButtonClickListener());
        // preview material listener
        class MaterialPreviewButtonClickListener implements View.OnClickListener {

            public MaterialPreviewButtonClickListener() {

            }

            @Override
            public void onClick(View view) {

                // Built on the live material lists, so deletes in the preview change the submitted
                // material data.
                MaterialPreviewAdapter adapterReview = new MaterialPreviewAdapter(StringingActivity.this.context, materialItemNumbers,materialRefIds, materialQuantities, materialUoms);
                Context context=StringingActivity.this.context;

                LayoutInflater inflater = LayoutInflater.from(context);

                View dialogLayout = inflater.inflate(R.layout.list_view_resource, null);
                ListView lvResources= dialogLayout.findViewById(R.id.listView);

                lvResources.setAdapter(adapterReview);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Dialoge");
                builder.setView(dialogLayout);
                builder.setCancelable(true);
                builder.setPositiveButton("Cancel", new NoOpDialogListenerSecond());

                AlertDialog adb = builder.create();
                adb.show();

            }
        }
        this.btnPreviewMaterial.setOnClickListener(new MaterialPreviewButtonClickListener());
    }

    /**
     * Uses the same row and delete mechanism as ResourceReviewAdapter and counts rows by refIds.
     */
    public class MaterialPreviewAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<String> itemNumbers;
        public ArrayList<String> refIds;
        public ArrayList<String> quantities;
        public ArrayList<String> uoms;

        public MaterialPreviewAdapter(Context context, ArrayList<String> itemNumbers,ArrayList<String> refIds, ArrayList<String> quantities, ArrayList<String> uoms) {
            this.itemNumbers = itemNumbers;
            this.refIds = refIds;
            this.quantities = quantities;
            this.uoms = uoms;
            this.context = context;
        }

        @Override
        public int getCount() {
            return refIds.size();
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
        public View getView(int position, View view, ViewGroup parent) {

            view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);

            TextView txtViewObj = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);

            // Item numbers are not displayed; each row shows the ref id, quantity and unit.
            txtViewObj.setText("Material Ref Id:  " + refIds.get(position) +
                    ", Quantity: "+ quantities.get(position) +
                    ", UoM: "+ uoms.get(position));

            layoutDelete.setOnClickListener(new StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener(this, position, view));

            return view;
        }
    }

    /**
     * A network that is still connecting also counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * The picker opens on today's date rather than the date in the field, and setMaxDate blocks
     * future days.
     */
    public final void showDatePicker() {
        final Calendar cldr = Calendar.getInstance();
        int year = cldr.get(Calendar.YEAR);
        int month = cldr.get(Calendar.MONTH);
        int day = cldr.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1, which matches the format set in
                // onCreate.
                editDate.setText(new StringBuilder().append(dayOfMonth).append("-")
                        .append(monthOfYear +1).append("-").append(year));
            }
        }, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Posts params as a form body through getParams. A reply counts as success when its text
     * contains Success. Other replies and errors re-enable submit and keep the form filled so it
     * can be sent again.
     */
    public void uploadRecord(Context context, Map<String, String> params) {
        Activity activity = (Activity) context;
        // Shown here and dismissed in both listeners. It is not cancelable, so the screen waits
        // for the request.
        progressDialog.show();
        RequestQueue requestQueue = AppUtils.newRequestQueue(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://records.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so views are updated directly
                // here.
                progressDialog.dismiss();
                Log.e("Response", response);
                btnSubmit.setClickable(true);
                if (response.contains("Success")) {
                    clearForm();
                    clearMaterials();
                    // params is the map getParams returns. It is cleared only after the response,
                    // once the body has been sent.
                    params.clear();
                    Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                // The error text is shown as is, and the form stays filled for another try.
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        // Volley's DefaultRetryPolicy takes a timeout in ms, a retry count and a multiplier. The
        // first attempt waits 480000 ms, and there is one retry. With multiplier 1.0, the retry
        // timeout becomes 480000 + 480000 = 960000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(480000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
}
