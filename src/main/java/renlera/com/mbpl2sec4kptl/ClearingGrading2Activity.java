/*
 * Collects a clearing-and-grading field report. onCreate binds the views, fills the weather,
 * ground and unit spinners from fixed arrays and the machinery, manpower and alignment spinners
 * from local SQLite tables, then wires the buttons. Machinery, manpower and material entries build
 * up in groups of parallel string lists that stay index-aligned, because adding appends to every
 * list of a group at once and the delete dialog removes the same index from each. The add button
 * validates the form and flattens it into a parameter map: with a network it is posted through
 * Volley, otherwise it is written as one CNG_Table row. Both success paths call resetForm and
 * clearLists, which empty all entry lists and most text fields for the next report.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.ui.ClearingGradingItemSelectedListener;
import app.ui.ClearingGradingSecondItemSelectedListener;
import app.ui.MachinerySelectListener;
import app.ui.NoOpDialogListener2;
import app.ui.NetworkChangeReceiver2;
import app.ui.PlaceholderBase;
import app.ui.ProgressDialogHelper;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.support.annotation.Nullable;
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
 * Implements the network state listener so onConnected and onDisconnected can swap the connection
 * icon in netStatus.
 */
public class ClearingGrading2Activity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    public ImageView backArrow, imgPhoto, netStatus;
    /**
     * The manpower and machinery number and hours fields are read by addManpower and addMachinery,
     * while the IP and TP fields go straight into the submit map.
     */
    public EditText editChainageFrom, editChainageTo, editReportNo, editSubContractor, editOtherDetails, editRemarks, editManpowerNo,editManpowerHrs, editMachineryNo,  editMachineryHrs,
            edMaterialQuantity,edMaterialName, editIPNofrom, editIPNoTo, editTPNoFrom, editTPNoto;
    public TextView editDate, editDistance, editTask;
    public Button btnAdd,btnAddMaterial,btnPreviewMaterial;

    /**
     * For each resource group, index i of the names, hours, numbers and matching labels lists
     * describes one entry. addMachinery and addManpower append to all four together, and the
     * delete dialog removes the same index from all four, so the lists must never be changed one
     * at a time.
     */
    public ArrayList<String> machineNumbers;
    public ArrayList<String> manpowerNumbers;
    public ArrayList<String> machineNames;
    public ArrayList<String> manpowerNames;
    public ArrayList<String> machineHours;
    public ArrayList<String> manpowerHours;

    /**
     * Each list starts with a ("0", "select") placeholder followed by the table rows, so spinner
     * position p matches the element at p in both the resource list and its label list.
     */
    public ArrayList<ResourceData> manpowerResources, machineryResources;
    public ArrayList manpowerSpinnerLabels, machinerySpinnerLabels;
    public ArrayAdapter manpowerAdapter, machineryAdapter;
    public DatabaseHelper dbHelper;
    /**
     * Filled together from tbl_alignment_sheet, so index i of the ids and names refers to the same
     * sheet; only the names are shown in spinAlignment.
     */
    public ArrayList<String> alignmentIds;
    public ArrayList<String> alignmentNames;
    public Context context;
    public ArrayList<String> alignmentChoices;
    public ArrayAdapter  alignmentAdapter;
    public ProgressDialogHelper progressHelper;
    /**
     * All three come from the launching intent's extras; taskCode is also shown in editTask and
     * sent as TaskID.
     */
    public String taskCode;
    public String startDistance;
    public String endDistance;
    /**
     * One PlaceholderBase per alignment row, in the same order as alignmentIds and alignmentNames.
     */
    public ArrayList<PlaceholderBase> alignmentItems;
    public TextView btnAddMachinery, btnAddManpower, btnReviewManpower, btnReviewMachinery;
    public Spinner spinAlignment, edWeather, spinManpower, spinMachinery,spinGround,spinMaterialUOM;
    public ArrayList manpowerLabels,machineryLabels;
    /**
     * This class only reads these; addManpower and addMachinery append whatever they hold at that
     * moment, which is null for any that was never assigned.
     */
    public String manpowerLabel,machineryLabel,manpowerName,machineryName;
    /**
     * Sent as Alignment_Sheet in both the online and the offline path.
     */
    public String alignmentSheet = "";
    /**
     * Serial counter for materials. It is incremented before each add, so serials start at "1",
     * and clearLists resets it to 0. Deleting does not renumber, so deleting the second of three
     * entries leaves serials 1 and 3.
     */
    public int materialCount = 0;
    /**
     * Parallel material lists filled by the add-material button; index i of each describes one
     * material. The serials list is the only one not sent to the server or stored offline.
     */
    public ArrayList<String> materialRefIds, materialQuantities,materialUoms,materialSerials;
    /**
     * The selected text is stored as-is in materialUoms.
     */
    public String[] uomOptions = {"Unit", "Meter", "Kg"};
    public CheckBox chbMaterial;
    /**
     * Empties the four material lists and resets the serial counter so the next material gets
     * serial 1. Both success paths call it right after resetForm, which does not touch the
     * material lists.
     */
    public static void  clearLists(ClearingGrading2Activity CNG){
        CNG.materialRefIds.clear();
        CNG.materialQuantities.clear();
        CNG.materialUoms.clear();
        CNG.materialSerials.clear();
        CNG.materialCount = 0;
    }
    public String[] weatherOptions = {"Sunny", "Cloudy", "Rainy"};

    /**
     * Created in registerNetworkReceiver during onCreate; onDestroy relies on it being set to
     * unregister.
     */
    public NetworkChangeReceiver2 networkReceiver;
    /**
     * Base64 JPEG of the last camera result, or an empty string when there is no photo. It is sent
     * as ImageData and cleared by resetForm.
     */
    public String   imageData = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clearing_and_grading);
        // Binding has to follow setContentView so the view fields can be resolved from the
        // inflated layout before any of the code below touches them.
        ButterKnife.bind(this);
        context = this;
        registerNetworkReceiver();

        alignmentChoices = new ArrayList<String>() ;
        alignmentChoices.add("alignment");
        alignmentChoices.add("alignment1");
        alignmentChoices.add("alignment2");
        alignmentChoices.add("alignment3");
        alignmentChoices.add("alignment4");

        // The helper is built on the application context and used for every read and the offline
        // insert in this activity.
        dbHelper = new DatabaseHelper( getApplicationContext());
        alignmentItems =new ArrayList<PlaceholderBase>();
        alignmentIds = new ArrayList<String>();
        alignmentNames = new ArrayList<String>();

        context=this;

        Intent intent = getIntent();
        if (intent !=null){
            Bundle extras=intent.getExtras();
            // A missing extra leaves the matching field null; the chainage fields are prefilled
            // from the two distances.
            taskCode = intent.getStringExtra("TaskCode");
            startDistance = intent.getStringExtra("startDistance");
            endDistance = intent.getStringExtra("endDistance");
            editChainageFrom.setText(startDistance);
            editChainageTo.setText(endDistance);
            Toast.makeText(context,taskCode,Toast.LENGTH_SHORT).show();

        }
        // Runs even without an intent, so editTask then receives whatever taskCode holds.
        editTask.setText(taskCode);
         // Both Volley callbacks in submitRecord dismiss this helper's dialog.
         progressHelper = new ProgressDialogHelper(context);
        ArrayList<String> manpowerNumberList = new ArrayList<>();
        ArrayList<String> machineNumberList = new ArrayList<>();
        manpowerResources = new ArrayList<>();
        manpowerSpinnerLabels = new ArrayList<>();
        machineryResources = new ArrayList<>();
        machinerySpinnerLabels = new ArrayList<>();

        manpowerNames=new ArrayList();
        manpowerHours=new ArrayList();

        machineNames=new ArrayList();
        machineHours=new ArrayList();

        manpowerLabels=new ArrayList();
        machineryLabels=new ArrayList();
        manpowerNumbers=new ArrayList();
        machineNumbers=new ArrayList();
        // Initialize the spinner for weather
        ArrayAdapter<String> weatherAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, weatherOptions);
        // The drop-down reuses the same simple item layout as the closed spinner.
        weatherAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        edWeather.setAdapter(weatherAdapter);

        //addItemsOnMachinerySpinner
        machineryResources.clear();
        machinerySpinnerLabels.clear();
        // Placeholder at position 0 keeps spinner positions aligned with machineryResources; its
        // id "0" stands for no selection.
        machineryResources.add(new ResourceData("0", "select"));
        machinerySpinnerLabels.add("select");

        SQLiteDatabase dbMachine = dbHelper.getReadableDatabase();
        String fetchMachineQuery = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_clearing ";
        // Columns are read by position: 0 is ResourceID and 1 is ResourceName, as in the SELECT
        // list.
        Cursor cursorMachine = dbMachine.rawQuery(fetchMachineQuery, null);
        int fetchedMachinesCount = cursorMachine.getCount();
        System.out.println("count---"+fetchedMachinesCount);
        // With no rows only a toast is shown and the spinner holds just the placeholder.
        if (fetchedMachinesCount > 0) {
            if (cursorMachine.moveToFirst()) {
                do {
                    String id = cursorMachine.getString(0);
                    String type = cursorMachine.getString(1);
                    machineryResources.add(new ResourceData(id, type));
                    machinerySpinnerLabels.add(type);
                } while (cursorMachine.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        // Closed once the rows have been copied, since the lists hold strings and not cursor
        // references.
        cursorMachine.close();

        machineryAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, machinerySpinnerLabels);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        // The select listener receives the whole activity, not just the spinner.
        spinMachinery.setOnItemSelectedListener(new MachinerySelectListener(this));

        //addItemsOnManpowerSpinner
        manpowerResources.clear();
        manpowerSpinnerLabels.clear();
        // Same placeholder scheme as machinery, so manpower spinner position p matches
        // manpowerResources at p.
        manpowerResources.add(new ResourceData("0", "select"));
        manpowerSpinnerLabels.add("select");

        SQLiteDatabase dbManpower = dbHelper.getReadableDatabase();
        String fetchQuery = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_clearing ";
        Cursor cursorManpower = dbManpower.rawQuery(fetchQuery, null);
        int fetchedCount = cursorManpower.getCount();
        System.out.println("count---"+fetchedCount);
        if (fetchedCount > 0) {
            if (cursorManpower.moveToFirst()) {
                do {
                    String id = cursorManpower.getString(0);
                    String desc = cursorManpower.getString(1);
                    manpowerResources.add(new ResourceData(id, desc));
                    manpowerSpinnerLabels.add(desc);
                } while (cursorManpower.moveToNext());
            }
        } else {
            // With no rows only a toast is shown and the spinner holds just the placeholder.
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        cursorManpower.close();

        manpowerAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, manpowerSpinnerLabels);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new ClearingGradingSecondItemSelectedListener(this));

        //addItemsOnAlignmentSheetSpinner and add on spinAlignment
        alignmentIds.clear();
        alignmentNames.clear();

        SQLiteDatabase dbAlignment = dbHelper.getReadableDatabase();

        String fetchAlignmentQuery = "SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ";
        // Column 0 is AlignmentID and column 1 is AlignmentName, matching the SELECT list.
        Cursor cursorAlignment = dbAlignment.rawQuery(fetchAlignmentQuery, null);
        int fetchedAlignmentCount = cursorAlignment.getCount();
         System.out.println("count---"+fetchedAlignmentCount);
        if (fetchedAlignmentCount > 0) {
            if (cursorAlignment.moveToFirst()) {
                do {
                    String id=cursorAlignment.getString(0);
                    String name    = cursorAlignment.getString(1);
                    // Each sheet is kept three ways: as a PlaceholderBase and in the id and name
                    // lists at the same index.
                    PlaceholderBase d = new PlaceholderBase(id, name);
                   alignmentIds.add(id);
                    alignmentNames.add(name);
                    alignmentItems.add(d);
                } while (cursorAlignment.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Alignment number found or Please update Alignment number details", Toast.LENGTH_SHORT).show();
        }
        cursorAlignment.close();

// Initialize the spinner for alignment sheets
        alignmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);

        alignmentAdapter.notifyDataSetChanged();
        // The item listener is given the activity so it can reach its fields.
        spinAlignment.setOnItemSelectedListener(new ClearingGradingItemSelectedListener(this));


        // Initialize the date field
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1; day 5 of month index 2 shows as 5-3
        // followed by the year, with no zero padding. showDatePicker writes the same format.
        editDate.setText(day + "-" + (month + 1) + "-" + year);

        // Creates the four material lists. It must run before any click handler or clearLists
        // touches them.
        setupMaterialSection();
        progressHelper = new ProgressDialogHelper(this);


        // groundOptions is declared lower down, but field initializers run before onCreate, so the
        // array is already filled here.
        ArrayAdapter<String> groundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groundOptions);
        groundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinGround.setAdapter(groundAdapter);

        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter receives the live lists, not copies, so deleting a row in the dialog
                // changes what is later submitted. The argument order is names, hours, labels,
                // numbers.
                ResourceListAdapter adapter = new ResourceListAdapter(context,manpowerNames,manpowerHours,manpowerLabels,manpowerNumbers);
                ClearingGrading2Activity.showListDialog(context,adapter);

            }
        });
        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the manpower review, but over the four machinery lists.
                ResourceListAdapter adapter = new ResourceListAdapter(context,machineNames,machineHours,machineryLabels,machineNumbers);
                ClearingGrading2Activity.showListDialog(context,adapter);
            }
        });

         btnAdd.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // Checks run in order and stop at the first empty
                                                // field with a toast. The date is prefilled in
                                                // onCreate, so this check fails only if the date
                                                // text is empty.
                                                if (editDate.getText().toString().equals("")) {
                                                    Toast.makeText(ClearingGrading2Activity.this, "Choose Date", Toast.LENGTH_SHORT).show();

                                                }
                                                else if (editReportNo.getText().toString().equals("")) {
                                                    Toast.makeText(ClearingGrading2Activity.this, "Enter Report No.", Toast.LENGTH_SHORT).show();

                                                }
                                                else if (editChainageFrom.getText().toString().equals("")) {
                                                    Toast.makeText(ClearingGrading2Activity.this, "Enter Chainage From", Toast.LENGTH_SHORT).show();

                                                }
                                                else if (editChainageTo.getText().toString().equals("")) {
                                                    Toast.makeText(ClearingGrading2Activity.this, "Enter Chainage To", Toast.LENGTH_SHORT).show();

                                               }  else {
                                                    // Every value is a plain string. The same map is
                                                    // posted online or copied into the offline row.
                                                    Map<String, String> params = new HashMap<>();
                                                    params.put("type", "clearing");
                                                    params.put("UserID", AppUtils.getUserId(ClearingGrading2Activity.this));
                                                    params.put("SectionID",  AppUtils.getUserSections(ClearingGrading2Activity.this));
                                                    params.put("Alignment_Sheet", alignmentSheet);
                                                    params.put("MR_Chainage_From", editChainageFrom.getText().toString());
                                                    params.put("MR_Chainage_To", editChainageTo.getText().toString());
                                                    params.put("IPFrom", editIPNofrom.getText().toString());
                                                    params.put("IPTo",  editIPNoTo.getText().toString());
                                                    params.put("TPFrom", editTPNoFrom.getText().toString());
                                                    params.put("TPTo",  editTPNoto.getText().toString());
                                                    // Both spinners are filled from fixed arrays, so a
                                                    // selected item exists whenever the arrays are
                                                    // non-empty.
                                                    params.put("Weather", ""+ edWeather.getSelectedItem().toString() );
                                                    params.put("spinGround",  spinGround.getSelectedItem().toString());
                                                    // List toString gives "[a, b]", and stripping the
                                                    // brackets leaves "a, b". Hours ["2","3"] become "2,
                                                    // 3", and an empty list becomes "". Brackets inside
                                                    // an element are stripped too.
                                                    params.put("Machinehrs", machineHours.toString().replace("[", "").replace("]", ""));
                                                    params.put("Machine", machineNames.toString().replace("[", "").replace("]", ""));
                                                    params.put("Manpowerhrs",  manpowerHours.toString().replace("[", "").replace("]", ""));
                                                    params.put("Manpower", manpowerNames.toString().replace("[", "").replace("]", ""));
                                                    params.put("ManpowerNo",  manpowerNumbers.toString().replace("[", "").replace("]", ""));
                                                    params.put("MachineNo", machineNumbers.toString().replace("[", "").replace("]", ""));
                                                    // Only reference ids, quantities and units are sent;
                                                    // materialSerials stays local.
                                                    params.put("Materialrefid",  materialRefIds.toString().replace("[", "").replace("]", ""));
                                                    params.put("Materialquantity",  materialQuantities.toString().replace("[", "").replace("]", ""));
                                                    params.put("Materialuom",  materialUoms.toString().replace("[", "").replace("]", ""));
                                                    params.put("TaskID", taskCode);
                                                    params.put("subcontractor_name", editSubContractor.getText().toString());
                                                    params.put("TR_Report_Number", editReportNo.getText().toString());
                                                    params.put("structure", editOtherDetails.getText().toString());
                                                    params.put("TR_Clearing_Date", editDate.getText().toString());
                                                    params.put("TN_Remarks",editRemarks.getText().toString());
                                                    // The timestamp has 14 digits, so the photo name is
                                                    // "Clearing", those digits and ".jpg". Only the name
                                                    // is sent as Photo, while the image itself travels
                                                    // as ImageData.
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                                    String currentDateTime = sdf.format(new Date());
                                                    String imageName = "Clearing" + currentDateTime + ".jpg";
                                                    params.put("Photo", imageName);
                                                    params.put("ImageData", ""+ imageData);

                                                    // Offline, only the columns below are kept.
                                                    if (isNetworkAvailable()){
                                                        // The button stays unclickable until one of
                                                        // submitRecord's callbacks turns it back on, which
                                                        // blocks a second post of the same report.
                                                        btnAdd.setClickable(false);
                                                        submitRecord(params);
                                                    }else{
                                                        // Parameter keys are mapped to the table's column
                                                        // names; spinGround is stored as ground_type,
                                                        // TR_Clearing_Date as date and structure as
                                                        // structure_details.
                                                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                                                        ContentValues values = new ContentValues();

                                                        values.put("user_id", params.get("UserID"));
                                                        values.put("type", params.get("type"));
                                                        values.put("sectionID", params.get("SectionID"));
                                                        values.put("date", params.get("TR_Clearing_Date"));
                                                        values.put("reportno", params.get("TR_Report_Number"));
                                                        values.put("chainage_from", params.get("MR_Chainage_From"));
                                                        values.put("chainage_to", params.get("MR_Chainage_To"));
                                                        values.put("Alignment_Sheet", params.get("Alignment_Sheet"));
                                                        values.put("IPFrom", params.get("IPFrom"));
                                                        values.put("IPTo", params.get("IPTo"));
                                                        values.put("TPFrom", params.get("TPFrom"));
                                                        values.put("TPTo", params.get("TPTo"));
                                                        values.put("ground_type", params.get("spinGround"));
                                                        values.put("Weather", params.get("Weather"));


                                                        values.put("structure_details", params.get("structure"));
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
                                                        values.put("Manpower",params.get("Manpower"));
                                                        values.put("Manpowerhrs", params.get("Manpowerhrs"));
                                                        values.put("ManpowerNo", params.get("ManpowerNo"));
                                                        // SQLite insert returns the new row id, or -1 on
                                                        // failure, which the next line turns into a flag.
                                                        int id = (int) db.insert("CNG_Table", null, values);
                                                        boolean val = id == -1 ? false : true;
                                                        String msg = "";

                                                        // The form and lists are reset only after a
                                                        // successful insert; on failure everything stays
                                                        // filled in for another try.
                                                        if (val){
                                                            msg = "Locally saved";
                                                            resetForm(ClearingGrading2Activity.this);
                                                           ClearingGrading2Activity.clearLists(ClearingGrading2Activity.this);
                                                            params.clear();

                                                        }else{
                                                             msg = "Not Inserted";
                                                        }
                                                        Toast.makeText(ClearingGrading2Activity.this,msg, Toast.LENGTH_SHORT).show();
                                                    }

                                              }

                                            }

                                        });

                // The date text field is not typed into; a tap opens the picker.
                editDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        openDatePicker(ClearingGrading2Activity.this);
                    }
                });


                        backArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

            // Pairs with registerNetworkReceiver in onCreate: the activity leaves the listener
            // list before the receiver is unregistered.
            networkReceiver.listeners.remove(this);
            unregisterReceiver(networkReceiver);

    }




    /**
     * Adds this activity as a listener and calls notifyListener before the receiver is registered
     * for connectivity broadcasts.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Shows the given resource adapter in a list dialog. The button labeled Cancel has an empty
     * handler, so it only closes the dialog. Deletes made through the rows change the adapter's
     * lists in place.
     */
    public static void showListDialog(Context context, ResourceListAdapter  adapter) {
        // Create a custom view for the dialog layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.list_view_resource, null);

        // Find the ListView in the custom layout
        ListView listView = dialogView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        // Set up the AlertDialog with the custom layout
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge")
                .setView(dialogView)  // Set the custom view with the ListView
                .setCancelable(true)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                    }

                })
                .create().show();
    }

    /**
     * Clears the chainage, IP, TP, subcontractor, other-details and remarks fields, all machinery
     * and manpower lists, and the photo. The date, report number, per-entry number and hours
     * fields, and material lists are left as they are, so clearLists is called right after this.
     */
    public static void resetForm(ClearingGrading2Activity CNG) {
        CNG.editChainageFrom.getText().clear();
        CNG.editChainageTo.getText().clear();
        CNG.editIPNofrom.getText().clear();
        CNG.editIPNoTo.getText().clear();
        CNG.editTPNoFrom.getText().clear();
        CNG.editTPNoto.getText().clear();
        CNG.editSubContractor.getText().clear();
        CNG.editOtherDetails.getText().clear();
        CNG.editRemarks.getText().clear();
        CNG.machineHours.clear();
        CNG.machineNames.clear();
        CNG.manpowerHours.clear();
        CNG.manpowerNames.clear();


        CNG.manpowerNumbers.clear();
        CNG.machineNumbers.clear();

        CNG.manpowerLabels.clear();
        CNG.machineryLabels.clear();
        CNG.imageData = "";
    }



    /**
     * Posts the map as form fields. getParams returns the same map object when the request is
     * sent, and it is cleared only after a successful reply.
     */
    public final void submitRecord(final Map<String, String> params) {
        RequestQueue queue = AppUtils.newRequestQueue(ClearingGrading2Activity.this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://fieldreports.example/API_NEW/mobile_api.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        Toast.makeText(ClearingGrading2Activity.this,response,Toast.LENGTH_LONG).show();
                        btnAdd.setClickable(true);
                        // Success is judged by a substring match on the reply text, and any reply
                        // without "Success" leaves the form filled. Both branches re-enable the
                        // button and dismiss the progress dialog.
                        if (response.contains("Success")){
                            resetForm(ClearingGrading2Activity.this);
                            ClearingGrading2Activity.clearLists(ClearingGrading2Activity.this);
                            params.clear();


                            Toast.makeText(context, "Submitted Successfully",Toast.LENGTH_LONG).show();
                        } else{
                            Toast.makeText(context, "Something went wrong.",Toast.LENGTH_LONG).show();
                        }
                        // getProgressHelper returns the same progressHelper field that the error
                        // callback uses directly.
                        getProgressHelper(ClearingGrading2Activity.this).dialog.dismiss();

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressHelper.dialog.dismiss();
                        Toast.makeText(ClearingGrading2Activity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
                        Log.e("Error", String.valueOf(error.getMessage()));
                        btnAdd.setClickable(true);

                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {

                return params;
            }
        };

        // 10 * 60 * 1000 = 600000 ms, a ten-minute initial timeout per attempt; Volley's default
        // retry count and backoff multiplier are kept.
        int TIMEOUT_MS = 10 * 60 * 1000;

        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(postRequest);

    }
    /**
     * Static wrapper that calls the instance method showDatePicker.
     */
    public static void openDatePicker(ClearingGrading2Activity CNG) {
        CNG.showDatePicker();
    }
    public static ProgressDialogHelper getProgressHelper(ClearingGrading2Activity ctx) {
        return ctx.progressHelper;
    }

    /**
     * Compresses at JPEG quality 100. Base64.DEFAULT wraps the output with line breaks, and the
     * resulting text goes into imageData.
     */
    public String encodeImage(Bitmap bm)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }






    /**
     * Appends one machinery entry to all four lists in a single step so indices stay aligned.
     * Hours and number are trimmed and their fields cleared, and empty input is accepted as an
     * empty string.
     */
    public void addMachinery(){
        machineryLabels.add(machineryLabel);
        machineNames.add(machineryName);
        machineHours.add(editMachineryHrs.getText().toString().trim());
        editMachineryHrs.setText("");
        machineNumbers.add(editMachineryNo.getText().toString().trim());
        editMachineryNo.setText("");
        Toast.makeText(context, "Record Added",Toast.LENGTH_SHORT).show();
    }

    /**
     * Manpower counterpart of addMachinery with the same four-list append, trimming and field
     * clearing.
     */
    public void addManpower(){
        manpowerLabels.add(manpowerLabel);
        manpowerNames.add(manpowerName);
        manpowerHours.add(editManpowerHrs.getText().toString().trim());
        editManpowerHrs.setText("");
        manpowerNumbers.add(editManpowerNo.getText().toString().trim());
        editManpowerNo.setText("");
        Toast.makeText(context, "Record Added",Toast.LENGTH_SHORT).show();
    }
    /**
     * Used both as the permission request code and as the camera activity request code; barcode
     * results use 201 instead.
     */
    private static final int CAMERA_REQUEST = 100;

    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icons8_cloud_50));
    }

    /**
     * Without the camera permission it only asks for it and returns. This class does not override
     * onRequestPermissionsResult, so the camera opens only on a later call after the grant.
     */
    public void captureImage()
    {

        if ( ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions( this,new String[] {Manifest.permission.CAMERA},CAMERA_REQUEST);
        }else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    @Override
    public void onDisconnected() {
         netStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icons8_cloud_cross_50));
    }

    ///// Image Capture
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the scanner launched from the material name field. Everything after the last '#'
        // is kept: "A#B#C" gives "C", and text without '#' is kept whole because lastIndexOf
        // returns -1 and the start becomes 0.
        if (requestCode == 201 && data != null) {
            Bundle bundle = data.getExtras();
            String barCode =  bundle.getString("barCode");
            // The material reference id is the part after the last '#'
            String refId = barCode.substring( barCode.lastIndexOf("#") + 1,  barCode.length());
            edMaterialName.setText(refId);

        }
        if (requestCode == CAMERA_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {
                // Without an output file the camera returns a small bitmap under the "data" extra.
                // It replaces any earlier photo in imageData.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                Toast.makeText(context,"Image Captured!",Toast.LENGTH_SHORT).show();
                imageData = encodeImage(thumbnail);
            } else {
                String toasText = "Sorry! Failed to capture image";
                // Cancelling gets its own message; any other non-OK result shows the generic
                // failure text.
                if (resultCode == Activity.RESULT_CANCELED) {
                    toasText = "User cancelled image capture";
                }
                Toast.makeText(context, toasText, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Shows one resource group in the review dialog. It holds references to the activity's lists,
     * and getCount uses names, so the hours, labels and numbers lists must be at least as long.
     */
    public class ResourceListAdapter extends BaseAdapter{

        public ArrayList<String> names;
        public ArrayList<String> hours;
        public ArrayList<String> labels;
        public ArrayList<String> numbers;
        public Context context;

        public ResourceListAdapter(Context context, ArrayList<String> names, ArrayList<String> hours,ArrayList<String> labels, ArrayList<String> numbers) {
            this.names = names;
            this.hours = hours;
            this.labels = labels;
            this.numbers = numbers;
            this.context = context;
        }
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row is inflated on every call. The row position is captured in its delete
         * listener, and notifyDataSetChanged after a delete rebuilds the rows so each listener
         * holds the right index again.
         */
        @Override
        public   View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rowView = inflater.inflate(R.layout.list_view_item_resource, parent, false);

            // Find and set the TextView in the custom layout
            TextView txtViewItem = rowView.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = rowView.findViewById(R.id.layoutDelete);
            String item = "";
            // Label "Excavator", hours "4" and number "2" show as "Excavator: Hours=[ 4
            // ],Number=[2]".
            item = labels.get(position)+": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]";
            txtViewItem.setText(item);
            layoutDelete.setOnClickListener(new ClearingGrading2Activity$ResourceListAdapter$DeleteClickListener(this, position, rowView));
            return rowView;
        }
    }
    /**
     * Shows the material lists in the preview dialog. The row count comes from refIds, and serials
     * are removed on delete but never displayed.
     */
    public class MaterialListAdapter extends BaseAdapter{

        public ArrayList<String> serials;
        public ArrayList<String> refIds;
        public ArrayList<String> quantities;
        public ArrayList<String> uoms;
        public Context context;

        public MaterialListAdapter(Context context, ArrayList<String> serials, ArrayList<String> refIds,ArrayList<String> quantities, ArrayList<String> uoms) {
            this.serials = serials;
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
        public   View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rowView = inflater.inflate(R.layout.list_view_item_resource, parent, false);

            // Find and set the TextView in the custom layout
            TextView txtViewItem = rowView.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = rowView.findViewById(R.id.layoutDelete);
            // Reference id "M7", quantity "3" and unit "Kg" show as "Material Ref Id:  M7,
            // Quantity: 3, UoM: Kg".
            String item = "Material Ref Id:  " +refIds.get(position)+  ", Quantity: " +quantities.get(position)+  ", UoM: " +uoms.get(position);
            txtViewItem.setText(item);
            layoutDelete.setOnClickListener(new ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener(this, position, rowView));
            return rowView;
        }
    }

    /**
     * Creates the material lists and wires the unit spinner, the scan-on-tap name field, and the
     * add and preview buttons that work on those lists.
     */
    public void setupMaterialSection() {

        materialRefIds = new ArrayList<>();
        materialQuantities = new ArrayList<>();
        materialUoms = new ArrayList<>();
        materialSerials = new ArrayList<>();



        ArrayAdapter<String> uomAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, uomOptions);
        uomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinMaterialUOM.setAdapter(uomAdapter);

      edMaterialName.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // With the checkbox ticked, a tap opens the barcode reader under request code 201,
              // and onActivityResult writes the scanned id back into this field; unticked, the tap
              // does nothing extra.
              if (chbMaterial.isChecked()) {

                  Intent i = new Intent(context, BarCodeReaderActivity.class);
                  startActivityForResult(i, 201);
              }
          }
      });
        btnAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incremented before use, so the first material gets serial "1".
                materialCount++;

                // All four lists get one element per click, with no check for empty name or
                // quantity.
                materialRefIds.add("" +edMaterialName.getText().toString().trim());
                materialSerials.add(materialCount+ "" );
                materialUoms.add(spinMaterialUOM.getSelectedItem().toString());
                materialQuantities.add(edMaterialQuantity.getText().toString().trim()+ "" );
                edMaterialName.setText("");
                edMaterialQuantity.setText("");

            }
        });
        btnPreviewMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same dialog pattern as showListDialog, but over the live material lists, so
                // deletes here change what is submitted.
                MaterialListAdapter adapter = new MaterialListAdapter(context,materialSerials,materialRefIds,materialQuantities,materialUoms);
                // Create a custom view for the dialog layout
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.list_view_resource, null);

                // Find the ListView in the custom layout
                ListView listView = dialogView.findViewById(R.id.listView);
                listView.setAdapter(adapter);

                // Set up the AlertDialog with the custom layout
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Dialoge")
                        .setView(dialogView)  // Set the custom view with the ListView
                        .setCancelable(true)
                        .setPositiveButton("Cancel", new NoOpDialogListener2())
                        .create().show();
            }
        });
    }
    /**
     * Also true while a connection is still being set up, so a submit can start before the link
     * works; the Volley error callback then re-enables the button.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public String[] groundOptions = {"Normal", "Rock", "Seismic"};
    /**
     * Opens on today's date. The max date is now, so future days cannot be picked, and the chosen
     * date is written in the same day-month-year format as onCreate.
     */
    public final void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                editDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

}
