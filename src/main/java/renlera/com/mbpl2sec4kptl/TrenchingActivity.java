/*
 * Collects a daily trenching report and either posts it as form data or, when offline, stores it
 * as one row of trenching_table. The report covers the task and chainage from the starting intent,
 * date, joints, dimensions, weather, remarks, a photo, and lists of manpower, machinery and
 * materials. onCreate fills the resource and alignment spinners from local tables while two
 * network loads run asynchronously, and it binds the add, review, date and submit controls.
 * Manpower, machinery and material entries live in index-aligned parallel lists that the adapters
 * and delete listeners edit in place and that submission flattens into strings. After a successful
 * send or local save, clearForm and clearResources reset the entries.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.ui.EmptyDialogListener;
import app.ui.JointFromSpinnerListener;
import app.ui.JointFromTextWatcher;
import app.ui.JointFromWatcher;
import app.ui.JointToSpinnerListener;
import app.ui.JointToTextWatcher;
import app.ui.JointToWatcher;
import app.ui.JointTextWatcher;
import app.ui.JointTextWatcher3;
import app.ui.NetworkChangeReceiver2;
import app.ui.PlaceholderBase;
import app.ui.ProgressDialogHelper;
import app.ui.ResourceData;
import app.ui.TrenchingSpinnerListener;
import app.ui.TrenchingSpinnerListener2;
import app.ui.TrenchingTypeSpinnerListener;
import app.ui.dd.DatabaseHelper;

import app.util2.AppHelpers;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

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
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import butterknife.BindView;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class TrenchingActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    /**
     * alignmentNames feeds the alignment spinner. alignmentItems and alignmentIds are filled in
     * the same loop, so index i in each describes one alignment row.
     */
    public ArrayList<String> alignmentNames;
    public ArrayList<PlaceholderBase> alignmentItems;
    public ArrayList machineTypes, manpowerTypes;
    /**
     * Choices for the material unit spinner. The selected text is stored as it is in materialUoms.
     */
    public String[] unitOptions = {"Unit", "Meter", "Kg"};
    /**
     * Index 0 is a placeholder. Both joint type spinners share one adapter over this array.
     */
    public String[] jointTypeOptions = {"Select Type", "M", "T", "FT", "GT", "FTR", "TR", "MTR",};
    public String[] weatherOptions = {"Sunny", "Cloudy", "Rainy"};
    /**
     * manpowerName/manpowerId and machineryName/machineryId hold the current spinner selection.
     * addManpower and addMachinery copy them into the lists. imageData holds the encoded photo and
     * stays null until a capture succeeds.
     */
    public String manpowerName, machineryName, manpowerId, machineryId, imageData;
    public String jointFromPrefix = "K";
    public String jointToPrefix = "K";
    public String jointFromType, jointToType;
    public DatabaseHelper dbHelper;
    public Context context;
    /**
     * Counter behind material reference ids. It is incremented before each add, so ids start at
     * "1", and clearResources sets it back to 0.
     */
    public int materialCount = 0;
    public ArrayAdapter manpowerAdapter, machineryAdapter, alignmentAdapter;
    /**
     * manpowerIds, manpowerHours, manpowerTypes and manpowerNumbers form one set of parallel
     * lists, and the machine lists form another. Entry i of each list describes one added
     * resource, and review, delete and submit all rely on that alignment.
     */
    public ArrayList manpowerIds, machineIds, manpowerHours, machineHours,materialRefIds,
            manpowerNumbers,manpowerNames,
            machineryNames, machineNumbers;
    public ArrayList<ResourceData> machineryResources, manpowerResources;
    /**
     * alignmentSheet starts empty and goes into the submitted map unchanged unless something
     * assigns it.
     */
    public String startDistance, endDistance, alignmentSheet = "";
    /**
     * loadingHelper serves the resource loads. progressDialog is the non-cancelable spinner shown
     * while a report is being posted.
     */
    public ProgressDialogHelper loadingHelper;
    public ProgressDialog progressDialog;
    /**
     * The material lists are index-aligned with materialRefIds. They are created in
     * setupMaterials, so they are null until onCreate reaches that call.
     */
    public ArrayList<String> alignmentIds,materialIds,materialQuantities,materialUoms;
    public String taskCode;

    @BindView(R.id.trenchingAddMaterial)
    public Button btnAddMaterial;
    @BindView(R.id.trenchingPreviewMaterial)
    public Button btnPreviewMaterial;
    @BindView(R.id.trenchingMaterialName)
    public EditText edMaterialName;
    @BindView(R.id.trenchingMaterialUOM)
    public Spinner spinMaterialUOM;
    @BindView(R.id.trenchingMaterialQuantity)
    public EditText edMaterialQuantity;

    @BindView(R.id.chainage_from)
    public EditText editChainageFrom;
    @BindView(R.id.chainage_to)
    public EditText editChainageTo;
    @BindView(R.id.editManpower_hrs)
    public EditText editManpowerHrs;
    @BindView(R.id.editMachinery_hrs)
    public EditText editMachineryHrs;
    @BindView(R.id.editWidth_at_bottom)
    public EditText editBottomWidth;
    @BindView(R.id.edit_date)
    public TextView editDate;
    @BindView(R.id.edit_task)
    public TextView editTask;
    @BindView(R.id.editReport_no)
    public EditText editReportNo;
    @BindView(R.id.spin_joint_type_from)
    public Spinner spinerJointTypeFrom;
    @BindView(R.id.spin_joint_type_to)
    public Spinner spinerJointTypeTo;

    @BindView(R.id.spinner_manpower)
    public Spinner spinManpower;
    @BindView(R.id.spinner_machinery)
    public Spinner spinMachinery;
    @BindView(R.id.spin_alignment)
    public Spinner spinAlignment;


    @BindView(R.id.edit_manpower_no)
    public EditText editManpowerNo;
    @BindView(R.id.edit_machinery_no)
    public EditText editMachineryNo;
    @BindView(R.id.editTypeOfTerrain)
    public EditText edittypeOfTerrain;
    @BindView(R.id.edit_weather)
    public Spinner editWeather;
    @BindView(R.id.editSub_contractor)
    public EditText editSubContractor;
    @BindView(R.id.editRemarks)
    public EditText editRemarks;
    @BindView(R.id.trenchWidth)
    public EditText trenchWidth;
    @BindView(R.id.trenchDepth)
    public EditText trenchDepth;
    @BindView(R.id.editDistance)
    public EditText editDistance;


    @BindView(R.id.btn_add_manpower)
    public TextView btnAddManpower;
    @BindView(R.id.btn_review_manpower)
    public TextView btnReviewManpower;

    @BindView(R.id.btn_add_machinery)
    public TextView btnAddMachinery;
    @BindView(R.id.btn_review_machinery)
    public TextView btnReviewMachinery;


    @BindView(R.id.editKM_from)
    public EditText edKMFrom;
    @BindView(R.id.editJoint_no_from)
    public EditText edJointNoFrom;
    @BindView(R.id.editSuffix_from)
    public EditText edSuffixFrom;
    @BindView(R.id.editKM_to)
    public EditText edKMTo;
    @BindView(R.id.editJoint_no_to)
    public EditText edJointNoTo;
    @BindView(R.id.editSuffix_to)
    public EditText edSuffixTo;
    @BindView(R.id.edJoint_from)
    public EditText edJointFrom;
    @BindView(R.id.edJoint_to)
    public EditText edJointTo;

    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.image)
    public ImageView imgPhoto;
    @BindView(R.id.back_arrow)
    public ImageView backArrow;
    @BindView(R.id.net_status)
    public ImageView netStatus;
    @BindView(R.id.chbMaterial)
    public CheckBox chbMaterial;
    public String jointFromKm, jointFromNumber, jointFromSuffix, jointToKm, jointToNumber, jointToSuffix;
    public NetworkChangeReceiver2 networkReceiver;

    /**
     * Order matters here. ButterKnife.bind must follow setContentView so the annotated views are
     * non-null, and every list must exist before a listener or a network response reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trenching);
        this.context = this;
        ButterKnife.bind(this);
        registerNetworkReceiver();
        loadingHelper = new ProgressDialogHelper(this);
        // Cannot be dismissed by back or outside touch. Only the response and error callbacks in
        // submitTrenching close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new DatabaseHelper(this.context);
        // Reads the task code and chainage range sent by the launching screen. A missing extra
        // comes back null, and TextView shows null text as empty.
        Intent start = getIntent();
        if (start != null) {
            start.getExtras();
            taskCode = start.getStringExtra("TaskCode");
            startDistance = start.getStringExtra("startDistance");
            endDistance = start.getStringExtra("endDistance");
            editChainageFrom.setText(startDistance);
            editChainageTo.setText(endDistance);
            Toast.makeText(this, taskCode, Toast.LENGTH_SHORT).show();

        }
        editTask.setText(taskCode);
        manpowerIds = new ArrayList();
        machineIds = new ArrayList();
        alignmentItems = new ArrayList<>();
        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();
        manpowerResources = new ArrayList<>();
        manpowerNames = new ArrayList();
        machineryResources = new ArrayList<>();
        machineryNames = new ArrayList();

        manpowerIds = new ArrayList();
        manpowerHours = new ArrayList();
        machineIds = new ArrayList();
        machineHours = new ArrayList();
        machineTypes = new ArrayList();
        manpowerTypes = new ArrayList();
        machineNumbers = new ArrayList();
        manpowerNumbers = new ArrayList();


        // Weather comes from a fixed list. Submit sends the selected item's text.
        ArrayAdapter weatherAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, weatherOptions);
        weatherAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        editWeather.setAdapter(weatherAdapter);

        // When online, both loads are asynchronous, and their responses arrive after onCreate has
        // filled the same lists from the local tables below. A response then appends a further
        // "select" entry and the server rows to those lists and installs a new spinner adapter.
        loadManpowerResources();
        loadMachineryResources();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both review buttons build adapters over the live lists rather than copies. Deleting a
        // row in the dialog therefore changes what is submitted.
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceListAdapter adapter = new ResourceListAdapter(context, manpowerIds, manpowerHours, manpowerTypes, manpowerNumbers);
                showResourceDialog(context, adapter);
            }
        });

        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceListAdapter adapter = new ResourceListAdapter(context, machineIds, machineHours, machineTypes, machineNumbers);
                showResourceDialog(context, adapter);
            }
        });


        // One adapter over jointTypeOptions serves both the from and the to spinner.
        ArrayAdapter joinTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, jointTypeOptions);
        spinerJointTypeFrom.setAdapter(joinTypeAdapter);
        spinerJointTypeTo.setAdapter(joinTypeAdapter);

        /** Load ManPower Type */
        manpowerResources.clear();
        // Position 0 is a "select" placeholder with id "0", so spinner position i maps to
        // manpowerResources index i. addManpower rejects id "0".
        manpowerNames.clear();
        AppHelpers.addNewItem("0", "select", manpowerResources);
        manpowerNames.add("select");
        // Reads the cached manpower resources. An empty table leaves only the placeholder and
        // shows a hint toast.
        Cursor c1 = this.dbHelper.getReadableDatabase().rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_trenching ", null);
        System.out.println("count---" + c1.getCount());
        if (c1.getCount() > 0) {
            for (c1.moveToFirst(); !c1.isAfterLast(); c1.moveToNext()) {
                AppHelpers.addNewItem(c1.getString(0), c1.getString(1), manpowerResources);

                manpowerNames.add(c1.getString(1));
            }
        } else
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        c1.close();

        manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerNames);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        // A spinner holds one selection listener at a time, so this replaces the one
        // loadManpowerResources set just before.
        spinManpower.setOnItemSelectedListener(new TrenchingSpinnerListener(this));

        /** Load Machinery list */
        machineryResources.clear();
        machineryNames.clear();
        // Same placeholder rule as for manpower: position 0 has id "0", and spinner positions
        // match machineryResources indexes.
        AppHelpers.addNewItem("0", "select", machineryResources);
        machineryNames.add("select");
        Cursor c2 = this.dbHelper.getReadableDatabase().rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_trenching ", null);
        System.out.println("count---" + c2.getCount());
        if (c2.getCount() > 0) {
            for (c2.moveToFirst(); !c2.isAfterLast(); c2.moveToNext()) {
                AppHelpers.addNewItem(c2.getString(0), c2.getString(1), machineryResources);
                machineryNames.add(c2.getString(1));
            }
        } else
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        c2.close();
        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner, machineryNames);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        // Replaces the listener set in loadMachineryResources, for the same reason as for
        // manpower.
        spinMachinery.setOnItemSelectedListener(new TrenchingTypeSpinnerListener(this));

        /** Load Alignment list*/
        alignmentIds.clear();
        // The alignment list has no placeholder, so spinner position i maps directly to entry i of
        // alignmentIds and alignmentNames. alignmentItems is not cleared here and only grows.
        alignmentNames.clear();
        Cursor c3 = this.dbHelper.getReadableDatabase().rawQuery("SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ", null);
        System.out.println("count---" + c3.getCount());
        if (c3.getCount() > 0) {
            for (c3.moveToFirst(); !c3.isAfterLast(); c3.moveToNext()) {
                alignmentItems.add(AppHelpers.readRowItem(c3, 0, 1));
                alignmentIds.add(c3.getString(0));
                alignmentNames.add(c3.getString(1));
            }
        } else
            Toast.makeText(context, "No Alignment number found or Please update Alignment number details", Toast.LENGTH_SHORT).show();
        c3.close();

        alignmentAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        alignmentAdapter.notifyDataSetChanged();
        spinAlignment.setOnItemSelectedListener(new TrenchingSpinnerListener2(this));

        // The joint part fields and joint type spinners each get a listener holding this activity.
        // Submission reads edJointFrom and edJointTo, not the individual parts.
        edKMFrom.addTextChangedListener(new JointFromTextWatcher(this));
        edJointNoFrom.addTextChangedListener(new JointFromWatcher(this));
        edSuffixFrom.addTextChangedListener(new JointToWatcher(this));
        edKMTo.addTextChangedListener(new JointTextWatcher(this));
        edJointNoTo.addTextChangedListener(new JointTextWatcher3(this));
        edSuffixTo.addTextChangedListener(new JointToTextWatcher(this));
        spinerJointTypeFrom.setOnItemSelectedListener(new JointFromSpinnerListener(this));
        spinerJointTypeTo.setOnItemSelectedListener(new JointToSpinnerListener(this));

        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        // Shown as day-month-year with no zero padding. Calendar.MONTH counts from 0, hence the
        // +1, so the first month shows as 1.
        editDate.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year).toString());

        // Creates the material lists. clearResources and the submit handler dereference them, so
        // this must run before either can fire.
        setupMaterials();

        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(TrenchingActivity.this);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first empty field, so one click
                // shows at most one toast. Subcontractor, remarks, terrain and the resource lists
                // are not required.
                if (AppHelpers.viewTextEquals(editDate, ""))
                    Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(editReportNo,""))
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(editDistance,""))
                    Toast.makeText(context, "Enter Length", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(trenchDepth,""))
                    Toast.makeText(context, "Enter Depth", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(trenchWidth,""))
                    Toast.makeText(context, "Enter Trench Width", Toast.LENGTH_SHORT).show();
                else {


                    // Keys are the server's form field names. The offline branch copies the same
                    // keys into trenching_table columns.
                    final HashMap<String, String> map = new HashMap<>();

                    map.put("UserID", AppUtils.getUserId(context));
                    AppHelpers.putLibraryAndValue(context,map,"SectionID", "type", "trenching");
                    AppHelpers.putViewText(editDate, map, "TR_Trenching_Date");
                    AppHelpers.putText(editReportNo,map,"TR_Report_Number");
                    AppHelpers.putText(editChainageFrom, map, "ChainageFrom");
                    AppHelpers.putText(editChainageTo, map, "ChainageTo");
                    AppHelpers.putText(editBottomWidth, map, "TN_Trenching_Lower_Width");
                    map.put("Alignment_Sheet", alignmentSheet);
                    // Each parallel list is flattened into one string per field. The server
                    // therefore receives, for instance, machine ids and machine hours as two
                    // separate strings that match up by position.
                    map.put("Machinehrs", AppHelpers.replaceListText(machineHours, "[", "", "]", ""));
                    map.put("Machine", AppHelpers.replaceListText(machineIds, "[", "", "]", ""));
                    map.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours, "[", "", "]", ""));
                    map.put("Manpower", AppHelpers.replaceListText(manpowerIds, "[", "", "]", ""));
                    map.put("TaskID", taskCode);
                    map.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", ""));
                    map.put("MachineNo", AppHelpers.replaceListText(machineNumbers, "[", "", "]", ""));
                    AppHelpers.putText(edJointFrom, map, "TN_JointNumber_From");
                    AppHelpers.putText(edJointTo,map,"TN_JointNumber_To");
                    AppHelpers.putText(editSubContractor,map,"subcontractor_name");
                    AppHelpers.putText(editDistance,map,"MR_Distance_Cleared");
                    AppHelpers.putText(trenchDepth,map,"MN_Trenching_Depth");
                    AppHelpers.putText(trenchWidth,map,"MN_Trenching_UpperWidth");
                    map.put("TypeofTerrain", edittypeOfTerrain.getText().toString());
                    map.put("Weather", "" + editWeather.getSelectedItem().toString());

                    // The builder helpers receive TN_Remarks and Photo as map keys, and the
                    // offline branch reads both back. The final string has imageData appended, and
                    // StringBuilder appends a null imageData as the text "null".
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String imgName = AppHelpers.appendDateAndPutBuilder(dateFormat,AppHelpers.putTextReturnBuilder(editRemarks, map, "TN_Remarks", "Trenching"), ".jpg", map, "Photo").append(imageData).toString();
                    map.put("ImageData", imgName);
                    map.put("Materialrefid", AppHelpers.replaceListText(materialIds,"[","","]",""));
                    map.put("Materialquantity", AppHelpers.replaceListText(materialQuantities,"[","","]",""));
                    map.put("Materialuom", AppHelpers.replaceListText(materialUoms,"[","","]",""));

                    Log.d("Responce", "Details = " + map.toString());
                    // Online sends now and makes the button unclickable until a response or error
                    // arrives, so a second tap cannot post the same report again.
                    if (isNetworkAvailable()) {

                        btnSubmit.setClickable(false);
                        submitTrenching(context, map);
                    } else {

                        // Offline, the map is copied field by field into one new row. A key absent
                        // from the map is stored as NULL.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", map.get("UserID"));
                        values.put("sectionID", map.get("SectionID"));
                        values.put("type", map.get("type"));
                        values.put("date", map.get("TR_Trenching_Date"));
                        values.put("reportno", map.get("TR_Report_Number"));
                        values.put("Alignment_Sheet", map.get("Alignment_Sheet"));
                        values.put("chainage_from", map.get("ChainageFrom"));
                        values.put("chainage_to", map.get("ChainageTo"));
                        values.put("width_at_bottom", map.get("TN_Trenching_Lower_Width"));
                        values.put("joint_from", map.get("TN_JointNumber_From"));
                        values.put("joint_to", map.get("TN_JointNumber_To"));
                        values.put("section_length", map.get("MR_Distance_Cleared"));
                        values.put("depth", map.get("MN_Trenching_Depth"));
                        values.put("width", map.get("MN_Trenching_UpperWidth"));
                        values.put("TypeofTerrain", map.get("TypeofTerrain"));
                        values.put("Weather", map.get("Weather"));
                        values.put("remark", map.get("TN_Remarks"));
                        values.put("Materialrefid", map.get("Materialrefid"));
                        values.put("Materialquantity", map.get("Materialquantity"));
                        values.put("Materialuom", map.get("Materialuom"));
                        values.put("Photo", map.get("Photo"));
                        values.put("TaskID", map.get("TaskID"));
                        values.put("subcontractor_name", map.get("subcontractor_name"));
                        values.put("ImageData", map.get("ImageData"));
                        values.put("Machine", map.get("Machine"));
                        values.put("Machinehrs", map.get("Machinehrs"));
                        values.put("MachineNo", map.get("MachineNo"));
                        values.put("Manpower", map.get("Manpower"));
                        values.put("Manpowerhrs", map.get("Manpowerhrs"));
                        values.put("ManpowerNo", map.get("ManpowerNo"));

                        int newRowId = (int) db.insert("trenching_table", null, values);

                        // insert() returns -1 when the row could not be written
                        if (newRowId != -1) {
                            Toast.makeText(TrenchingActivity.this.context, "Locally saved", Toast.LENGTH_SHORT).show();
                            // The form is cleared only after a successful insert, so a failed
                            // write leaves every entry in place for another try.
                            clearForm(TrenchingActivity.this);
                            clearResources(TrenchingActivity.this);
                            map.clear();
                        } else {
                            Toast.makeText(TrenchingActivity.this.context, "Data Not Inserted!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }


    /**
     * Posts the report map as form parameters. getParams returns this same map object, so clearing
     * it after success also empties what the request holds.
     */
    public void submitTrenching(final Context context, final Map<String, String> map) {
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue((Activity) context);
        Request stringRequest = new StringRequest(Request.Method.POST, "https://api.example/API_NEW/mobile_api.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object responseObject) {
                        String response = (String) responseObject;
                        AppHelpers.logTwo("InsertMethod = ", response, "Response");
                        progressDialog.dismiss();
                        btnSubmit.setClickable(true);
                        // Success is judged by the substring "Success" anywhere in the body.
                        // Anything else keeps the form filled and only shows a toast.
                        if (response.contains("Success")) {
                            clearForm(TrenchingActivity.this);
                            clearResources(TrenchingActivity.this);
                            map.clear();
                            Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // Both callbacks restore the button and close the progress dialog, so the user can
            // resubmit after a failure.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                btnSubmit.setClickable(true);
                progressDialog.dismiss();
                AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return map;
            }
        };
        // Uses a 10-minute timeout and one retry. With a backoff multiplier of 1.0, the retry
        // waits 600000 + 600000 × 1.0 = 1200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0F));
        queue.add(stringRequest);
    }


    /**
     * Empties the joint parts, dimensions, chainage, terrain, subcontractor and remarks fields,
     * plus the manpower and machinery lists. Date, report number, weather, alignment and
     * edJointFrom/edJointTo are left as they are; the material lists are reset by clearResources.
     */
    public static void clearForm(TrenchingActivity activity) {
        activity.edKMTo.getText().clear();
        activity.edJointNoTo.getText().clear();
        activity.edSuffixTo.getText().clear();
        activity.edKMFrom.getText().clear();
        activity.edJointNoFrom.getText().clear();
        activity.edSuffixFrom.getText().clear();
        activity.editDistance.setText("");
        activity.trenchDepth.setText("");
        activity.trenchWidth.setText("");
        activity.editChainageFrom.getText().clear();
        activity.editChainageTo.getText().clear();
        activity.editBottomWidth.getText().clear();
        activity.edittypeOfTerrain.getText().clear();
        activity.machineHours.clear();
        activity.machineIds.clear();
        activity.manpowerHours.clear();
        activity.manpowerIds.clear();
        activity.manpowerNumbers.clear();
        activity.machineNumbers.clear();
        activity.manpowerTypes.clear();
        activity.machineTypes.clear();
        activity.editSubContractor.getText().clear();
        activity.editRemarks.getText().clear();
    }

    /**
     * Resets the material entries. Zeroing materialCount gives the next added material reference
     * id "1" again.
     */
    public static void clearResources(TrenchingActivity activity) {
        activity.materialIds.clear();
        activity.materialQuantities.clear();
        activity.materialUoms.clear();
        activity.materialRefIds.clear();
        activity.materialCount = 0;

    }


    /**
     * Detaches this listener from the receiver and unregisters the receiver that
     * registerNetworkReceiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        /** Stop receiving network state callbacks */
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Adds this activity to the receiver's listeners, whose onConnected and onDisconnected swap
     * the status icon, and registers the receiver for CONNECTIVITY_ACTION broadcasts.
     */
    public void registerNetworkReceiver() {
        /** Register the network change receiver */
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        /** Let Activity know whenever the network state changes */
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * When online, posts type "machinery" with TaskName "4". If the body contains "Success", it is
     * parsed as a JSON array of objects with ResourceID and ResourceName, and a "select"
     * placeholder plus each row are appended to machineryResources and machineryNames together. A
     * JSONException is ignored, which keeps any rows appended before it. When offline, a
     * no-internet dialog is shown instead.
     */
    public void loadMachineryResources() {
        if (AppUtils.isNetworkConnected(this)) {
            loadingHelper.showProgress();
            loadingHelper.dialog.dismiss();
            String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

            RequestQueue requestQueue = AppUtils.newRequestQueue(this);
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.example/API/mobile_api.php", new Response.Listener() {
                @Override
                public void onResponse(Object responseObject) {
                    String response = (String) responseObject;

                    Log.e("Response ", response);
                    if (response.contains("Success")) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // Resources and names get the same appends in the same order, so
                            // spinner position and resource index stay matched.
                            machineryResources.add(new ResourceData("0", "select"));
                            machineryNames.add("select");
                            for (int i = 0; i < array.length(); i++) {
                                machineryResources.add(new ResourceData(array.getJSONObject(i).getString("ResourceID"), array.getJSONObject(i).getString("ResourceName")));
                                machineryNames.add(array.getJSONObject(i).getString("ResourceName"));
                                Log.e("ResourceName", array.getJSONObject(i).getString("ResourceName"));
                            }
                            machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner, machineryNames);
                            spinMachinery.setAdapter(machineryAdapter);
                            machineryAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                        }
                    }
                    loadingHelper.dialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.getMessage();
                    loadingHelper.dialog.dismiss();
                    AppHelpers.showMessageToast(error, TrenchingActivity.this.context, Toast.LENGTH_SHORT);
                }
            }) {
                @Override
                public Map<String, String> getParams() {

                    Map<String, String> parameters = AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "4");

                    return parameters;
                }
            };
            requestQueue.add(MyStringRequest);
        } else {
            AppUtils.showNoInternetDialog(this);
        }
        // Maps the selected position to the same index in machineryResources to set the current
        // name and id. onCreate later replaces this listener.
        spinMachinery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                AppHelpers.logConcat("position ", position, " Selected Item position");
                machineryName = machineryResources.get(position).resourceName;
                machineryId = machineryResources.get(position).resourceId;


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    /**
     * Same flow as loadMachineryResources, but with type "manpower", filling manpowerResources and
     * manpowerNames.
     */
    public void loadManpowerResources() {
        if (AppUtils.isNetworkConnected(this)) {
            loadingHelper.showProgress();
            loadingHelper.dialog.dismiss();
            final String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

            RequestQueue requestQueue = AppUtils.newRequestQueue(this);
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.example/API/mobile_api.php", new Response.Listener() {
                @Override
                public void onResponse(Object responseObject) {
                    String response = (String) responseObject;

                    Log.e("Response ", response);
                    if (response.contains("Success")) {
                        try {
                            JSONArray array = new JSONArray(response);
                            manpowerResources.add(new ResourceData("0", "select"));
                            manpowerNames.add("select");
                            for (int i = 0; i < array.length(); i++) {
                                manpowerResources.add(new ResourceData(array.getJSONObject(i).getString("ResourceID"), array.getJSONObject(i).getString("ResourceName")));
                                manpowerNames.add(array.getJSONObject(i).getString("ResourceName"));
                                Log.e("ResourceName", array.getJSONObject(i).getString("ResourceName"));
                            }
                            manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerNames);
                            spinManpower.setAdapter(manpowerAdapter);
                            manpowerAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                        }
                    }
                    loadingHelper.dialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.getMessage();
                    loadingHelper.dialog.dismiss();
                    AppHelpers.showMessageToast(error, TrenchingActivity.this.context, Toast.LENGTH_SHORT);
                }
            }) {
                @Override
                public Map<String, String> getParams() {

                    Map<String, String> parameters = AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "4");

                    return parameters;
                }
            };
            requestQueue.add(MyStringRequest);
        } else {
            AppUtils.showNoInternetDialog(this);
        }
        // Maps the selected position to manpowerResources to set manpowerName and manpowerId.
        // onCreate later replaces this listener.
        spinManpower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                AppHelpers.logConcat("position ", position, " Selected Item position");
                manpowerName = manpowerResources.get(position).resourceName;
                manpowerId = manpowerResources.get(position).resourceId;


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Shows the resource review list in a dialog. The single button only dismisses it; deletions
     * happen through the row listeners the adapter attaches.
     */
    public static void showResourceDialog(Context context, ResourceListAdapter adapter) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = dialogView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(dialogView);
        builder.setCancelable(true);
        DialogInterface.OnClickListener emptyDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder.setPositiveButton("Cancel", emptyDialogListener);
        builder.create().show();
    }

    public static void showDatePickerDialog(TrenchingActivity activity) {
        activity.showDatePicker();
    }

    /**
     * Compresses the bitmap as JPEG and returns it as an encoded string.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality. The helper returns the encoded text that
        // becomes imageData.
        String encodedImage = AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream, 0);
        return encodedImage;
    }

    /**
     * Rejects the "select" placeholder, id "0". Otherwise it appends the selected machine plus the
     * trimmed hours and number text to the four machine lists together so they stay aligned, then
     * clears both inputs.
     */
    public void addMachinery() {
        String text1;
        if (machineryId.equals("0")) {
            text1 = "please select ";
            Toast.makeText(this.context, text1, Toast.LENGTH_SHORT).show();
        } else {
            machineTypes.add(machineryName);
            machineIds.add(machineryId);
            AppHelpers.addTrimmedText(editMachineryHrs, machineHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText(editMachineryNo, machineNumbers);
            editMachineryNo.setText("");
            text1 = "Record Added";
            Toast.makeText(this.context, text1, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as addMachinery for manpower: id "0" is rejected, and one entry goes into each of the
     * four manpower lists.
     */
    public void addManpower() {
        String text1;
        if (manpowerId.equals("0")) {
            text1 = "please select ";
            Toast.makeText(this.context, text1, Toast.LENGTH_SHORT).show();
        } else {
            manpowerTypes.add(manpowerName);
            manpowerIds.add(manpowerId);
            AppHelpers.addTrimmedText(editManpowerHrs, manpowerHours);
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText(editManpowerNo, manpowerNumbers);
            editManpowerNo.setText("");
            text1 = "Record Added";
            Toast.makeText(this.context, text1, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnected() {
        // Shows the connected cloud icon; onDisconnected shows the crossed one.
        netStatus.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    /**
     * Requests the camera permission if it is missing, and otherwise opens the camera. Request
     * code 0x64 equals 100, the value onActivityResult checks for the photo.
     */
    public void captureImage() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(TrenchingActivity.this, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            android.support.v4.app.ActivityCompat.requestPermissions(TrenchingActivity.this, new String[]{android.Manifest.permission.CAMERA}, 0x64);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, 0x64);  /** 100 */
        }
    }


    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
    }

    /**
     * Handles two results: code 0xC9 from the barcode reader started in setupMaterials, and code
     * 100 from captureImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 0xC9 && data != null) {

            Bundle resultBundle = data.getExtras();
            String scanResult = resultBundle.getString("barCode");
            // Keeps the text after the last '#'. With no '#', lastIndexOf gives -1 and
            // substring(0) keeps the whole string, so "AB#X12" becomes "X12" and "X12" stays
            // "X12".
            int index = scanResult.lastIndexOf("#");
            String barCode = scanResult.substring(index + 1, scanResult.length());
            edMaterialName.setText(barCode);
        }

        if (requestCode == 100 /* const code */) {
            if (resultCode == RESULT_OK) {
                // Without an output location, the camera returns a small bitmap in the "data"
                // extra. It is encoded and kept in imageData for the next submit.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
                imageData = encodeBitmap(bitmap);
            } else {
                String message = resultCode == RESULT_CANCELED ? "User cancelled image capture" : "Sorry! Failed to capture image";
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Review list over four parallel lists shared with the activity. getCount follows ids, so the
     * other three lists must be at least as long.
     */
    public class ResourceListAdapter extends BaseAdapter {

        public ArrayList<String> ids, hours, types, numbers;
        public Context context;

        public ResourceListAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours, ArrayList<String> types, ArrayList<String> numbers) {
            this.ids = ids;
            this.hours = hours;
            this.types = types;
            this.numbers = numbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            return ids.size();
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

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.list_view_item_resource, parent, false);
            TextView textView = convertView.findViewById(R.id.txtViewItem);
            LinearLayout btnDelete = convertView.findViewById(R.id.layoutDelete);
            textView.setText(types.get(position) + ": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]");
            btnDelete.setOnClickListener(new ResourceDeleteClickListener(this, position, convertView));
            return convertView;
        }

    }

    // Material UI Listeners:


    public class MaterialListAdapter extends BaseAdapter {

        /**
         * These are the same list objects the activity holds, so removals made by
         * MaterialDeleteClickListener change what submit sends.
         */
        public ArrayList<String> materialRefIds, materialIds, materialQuantities, materialUoms;

        public Context context;

        public MaterialListAdapter(Context context, ArrayList<String> materialRefIds, ArrayList<String> materialIds, ArrayList<String> materialQuantities, ArrayList<String> materialUoms) {
            this.materialRefIds = materialRefIds; this.materialIds = materialIds;
            this.materialQuantities = materialQuantities; this.materialUoms = materialUoms;
            this.context = context;
        }


        @Override
        public int getCount() {
            // The row count follows materialIds. Deletions hide rows instead of notifying the
            // adapter, so the remaining rows keep their positions until the dialog is reopened.
            return materialIds.size();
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
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.list_view_item_resource, parent, false);
            TextView textView = convertView.findViewById(R.id.txtViewItem);
            LinearLayout btnDelete = convertView.findViewById(R.id.layoutDelete);
            textView.setText("Material Ref Id:  " + materialIds.get(position) +
                    ", Quantity: " + materialQuantities.get(position) +
                    ", UoM: " + materialUoms.get(position));
            btnDelete.setOnClickListener(new MaterialDeleteClickListener(this, position, convertView));
            return convertView;
        }

    }

    /**
     * Creates the material lists, which clearResources and submit need to be non-null, and wires
     * the material controls.
     */
    public void setupMaterials() {
        materialIds = new ArrayList<>();
        materialQuantities = new ArrayList<>();
        materialUoms = new ArrayList<>();
        materialRefIds = new ArrayList<>();
        ArrayAdapter unitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, unitOptions);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinMaterialUOM.setAdapter(unitAdapter);
        edMaterialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name field opens the barcode reader only while the checkbox is ticked.
                // Otherwise it behaves as a plain text field.
                if (chbMaterial.isChecked()) {
                    Intent barIntent = new Intent(context, BarCodeReaderActivity.class);
                    startActivityForResult(barIntent, 0xC9);
                }
            }
        });
        btnAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one entry to each of the four lists together. An empty name or quantity is
                // accepted and stored as an empty string. The reference id is the counter value,
                // such as "3" for the third add since the last clear.
                materialCount++;
                materialIds.add(""+edMaterialName.getText().toString().trim());
                materialRefIds.add(""+materialCount);
                materialUoms.add(spinMaterialUOM.getSelectedItem().toString());
                materialQuantities.add(""+edMaterialQuantity.getText().toString().trim());
                edMaterialName.setText("");
                edMaterialQuantity.setText("");
            }
        });
        btnPreviewMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh adapter over the live lists on every click, so the dialog shows
                // the current entries.
                MaterialListAdapter adapter = new MaterialListAdapter(context, materialRefIds, materialIds, materialQuantities, materialUoms);
                Context context = TrenchingActivity.this.context;
                View dialogView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
                ListView listView = dialogView.findViewById(R.id.listView);
                listView.setAdapter(adapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Dialoge");
                builder.setView(dialogView);
                builder.setCancelable(true);
                DialogInterface.OnClickListener emptyDialogListener = new EmptyDialogListener();
                builder.setPositiveButton("Cancel", emptyDialogListener);
                builder.create().show();
            }
        });
    }

    /**
     * Returns true when an active network is connected or connecting. No active network gives
     * false, which sends submit down the local-save path.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void showDatePicker() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today. On confirm, the picked day, the zero-based month passed along
        // with 1, and the year go to the helper, which writes the text into editDate.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        TextView et = editDate;
                        AppHelpers.appendSumAndSetText(monthOfYear, 1, new StringBuilder().append(dayOfMonth).append("-"), "-", year, et);
                    }
                }, year, month, day);
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

}
