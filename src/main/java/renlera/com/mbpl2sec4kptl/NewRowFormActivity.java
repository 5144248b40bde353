/*
 * Collects a route-survey report (form fields, manpower, machinery and material entries, a date
 * and an optional camera photo) and submits it. When a network is active it sends the data as POST
 * parameters through a Volley request queue; otherwise it stores one row in the local
 * NEW_ROW_Table. onCreate binds the views and fills the terrain, weather, manpower, machinery and
 * alignment spinners from fixed arrays and local SQLite tables. It also hands this activity to
 * several listener objects that use its public fields and methods. Entries build up in parallel
 * ArrayLists that share an index, and onSubmit flattens each list into one comma-separated string.
 * A connectivity receiver swaps a status icon; it is registered in onCreate and removed in
 * onDestroy.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.ui.NetworkChangeReceiver2;
import app.ui.NewRowSpinnerListener;
import app.ui.NewRowResponseListener;
import app.ui.NewRowFormErrorListener;
import app.ui.HashMapParamsRequest;
import app.ui.PlaceholderBase;
import app.ui.RowSpinnerListener;
import app.ui.RowSpinnerListenerB;
import app.ui.NewRowFormClickListener;
import app.ui.NewRowCloseListener;
import app.ui.NewRowSaveClickListener;
import app.ui.NewRowSubmitListener;
import app.ui.NoOpDialogListener2;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements NetworkStateListener so the receiver created in registerNetworkReceiver can call
 * onConnected and onDisconnected on this activity.
 */
public class NewRowFormActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.back_arrow)
    public ImageView backArrow;
    @BindView(R.id.txtDatePick)
    public TextView editDate;
    @BindView(R.id.editReportNo)
    public EditText editReportNo;
    @BindView(R.id.editChainageFrom)
    public EditText editChainageFrom;
    @BindView(R.id.editChainageTo)
    public EditText editChainageTo;
    @BindView(R.id.edit_OtherDetails)
    public EditText edit_OtherDetails;
    @BindView(R.id.editRemarks)
    public EditText editRemarks;
    @BindView(R.id.spinManpower)
    public Spinner spinManpower;
    @BindView(R.id.spinMachinery)
    public Spinner spinMachinery;
    @BindView(R.id.spinAlignmentSheet)
    public Spinner spinAlignment;
    @BindView(R.id.btnAddMan_NR)
    public TextView btnAddManpower;
    @BindView(R.id.btnAddMachine_NR)
    public TextView btnAddMachinery;
    @BindView(R.id.editManpowerHrs)
    public EditText editManpowerHrs;
    @BindView(R.id.editManpowerNo)
    public EditText editManpowerNo;
    @BindView(R.id.editMachineryHrs)
    public EditText editMachineryHrs;
    @BindView(R.id.editMachineryNo)
    public EditText editMachineryNo;
    @BindView(R.id.editTPChainage)
    public EditText editTPChainage;
    @BindView(R.id.editTPNo)
    public EditText editTPNo;
    @BindView(R.id.editIPNo)
    public EditText editIPNo;
    @BindView(R.id.editIPChainage)
    public EditText editIPChainage;
    @BindView(R.id.editBearingofAngle)
    public EditText editBearingofAngle;
    @BindView(R.id.editTPRemarks)
    public EditText editTPRemarks;
    @BindView(R.id.editChainageNR)
    public EditText editChainage;
    @BindView(R.id.editNameofStructure)
    public EditText editNameofStructure;
    @BindView(R.id.editTask)
    public TextView editTask;
    @BindView(R.id.imgCaptureEncode)
    public ImageView imgPhoto;
    @BindView(R.id.edMaterialName)
    public EditText edMaterialName;
    @BindView(R.id.edMaterialQuantity)
    public EditText edMaterialQuantity;

    @BindView(R.id.erTerrain)
    public Spinner editTerrain;

    @BindView(R.id.edWeather)
    public Spinner edWeather;

    @BindView(R.id.edSubcontractor)
    public EditText editSubContractor;

    @BindView(R.id.chbNonQRNO)
    public CheckBox chbMaterial;

    @BindView(R.id.btnMRAdd)
    public Button btnAddMaterial;

    @BindView(R.id.btnMRPreview)
    public Button btnPreviewMaterial;

    public Spinner spinMaterialUOM;

    @BindView(R.id.btnAddMan_Review)
    public TextView btnReviewManpower;

    @BindView(R.id.btnAddMachine_Review)
    public TextView btnReviewMachinery;

    /**
     * Built in onCreate as non-cancellable, so it cannot be dismissed by a back press or an
     * outside touch; onSubmit shows it just before queueing the network request.
     */
    public ProgressDialog progressDialog;


    public DatabaseHelper databaseHelper;
    public Context context;

    /**
     * Holds one PlaceholderBase per alignment-sheet row read in onCreate, in the same order as
     * alignmentIds and alignmentNames, so one index names one sheet in all three lists.
     */
    public ArrayList<PlaceholderBase> alignmentRows;

    public ArrayList<String> alignmentIds, alignmentNames;

    public ArrayAdapter alignmentAdapter;
    /**
     * For manpower, addManpower appends to names, ids, hours and numbers together, and
     * addMachinery does the same for machinery, so index i in each group describes one entry.
     * clearFormFields empties all eight lists at once.
     */
    public ArrayList manpowerIds, machineryIds, manpowerNames, machineryNames;
    public ArrayList manpowerHours, machineryHours, manpowerNumbers, machineryNumbers;
    /**
     * addManpower and addMachinery read these ids and treat "0" as no choice, because "0" is the
     * id given to the leading "select" placeholder in onCreate.
     */
    public String selectedManpowerId, selectedMachineryId;

    /**
     * The three unit choices offered for a material entry; the chosen text is stored as-is in
     * materialUoms.
     */
    public String[]  uomOptions = new String[]{"Unit", "Meter", "Kg"};

    public ArrayList manpowerLabels, machineryLabels;

    public ArrayAdapter manpowerAdapter, machineryAdapter;

    /**
     * Position 0 is the "select" placeholder and every later row is added to the matching label
     * list in the same order, so a spinner position indexes the ResourceData for that row
     * directly.
     */
    public ArrayList<ResourceData> manpowerItems, machineryItems;
    /**
     * Filled together by the add-material button, so each index is one material. materialSequence
     * holds the counter value as text, starting at "1", and is shown in the preview but not sent
     * by onSubmit.
     */
    public ArrayList materialUoms,materialIds,materialQuantities,materialSequence;
    public String selectedManpowerName, selectedMachineryName;

    public String taskCode,startDistance,endDistance;

    /**
     * Base64 JPEG text from the last successful capture, or empty when no photo was taken; sent as
     * ImageData and reset to empty by clearFormFields.
     */
    public String encodedImage = "";

    /**
     * Sent as Alignment_Sheet by onSubmit; this class does not assign it, so it stays empty unless
     * other code sets it.
     */
    public String alignmentSheetValue = "";
    @BindView(R.id.netStatus)
    public ImageView netStatus;

    /**
     * Created and registered in registerNetworkReceiver; onDestroy removes this activity from its
     * listeners and unregisters it, so the two calls must stay paired.
     */
    public NetworkChangeReceiver2 networkReceiver;

    public String[] terrainOptions = new String[]{"Normal", "Rock", "Seismic"};

    public String[] WeatherOptions = new String[]{"Sunny", "Cloudy", "Rainy"};

    /**
     * Incremented before each material is added, so it equals the number of materials added since
     * the last clearMaterialFields.
     */
    public int materialCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_row_form);
        // Binding has to follow setContentView, because the bound views exist only after the
        // layout is inflated, and it must come before any field below is used.
        ButterKnife.bind(this);

        context = this;

        Intent i = getIntent();

        if (i != null) {
            Bundle extra = i.getExtras();

            // Each extra is null when the starting intent does not carry it; setText then shows an
            // empty field.
            taskCode = i.getStringExtra("TaskCode");
            startDistance=i.getStringExtra("startDistance");
            endDistance=i.getStringExtra("endDistance");

            editChainageFrom.setText(startDistance);
            editChainageTo.setText(endDistance);


            Toast.makeText(this, taskCode, Toast.LENGTH_SHORT).show();
        }

        // Runs outside the null check, so with no intent the task field is set to null and appears
        // empty.
        editTask.setText(taskCode);

        Context context = NewRowFormActivity.this;
        progressDialog = new ProgressDialog(context);

        progressDialog = new ProgressDialog(NewRowFormActivity.this);
        // The dialog is only shown from the online branch of onSubmit; this method never hides it.
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Registration happens after binding because the receiver may update netStatus straight
        // away.
        registerNetworkReceiver();

        alignmentRows = new ArrayList<>();

        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();

        databaseHelper = new DatabaseHelper(context);

        ArrayList<String> reportNos = new ArrayList<>();
        ArrayList<String> reportIds = new ArrayList<>();

        manpowerItems = new ArrayList<>();
        manpowerLabels = new ArrayList<>();

        machineryItems = new ArrayList<>();
        machineryLabels = new ArrayList<>();

        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();

        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();

        machineryNames = new ArrayList<>();
        manpowerNames = new ArrayList<>();

        machineryNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();

        ArrayAdapter<String> terrainAdapter = new ArrayAdapter<>(NewRowFormActivity.this, android.R.layout.simple_spinner_item, terrainOptions);
        terrainAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        editTerrain.setAdapter(terrainAdapter);

        ArrayAdapter<String> weatherAdapter = new ArrayAdapter<>(NewRowFormActivity.this, android.R.layout.simple_spinner_item, WeatherOptions);
        weatherAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        edWeather.setAdapter(weatherAdapter);

        //--------------------MANPOWER------------------------------------///

        manpowerItems.clear();
        manpowerLabels.clear();
        // The placeholder keeps the spinner from starting on a real resource; its id "0" is what
        // addManpower rejects.
        manpowerItems.add(new ResourceData("0", "select"));
        manpowerLabels.add("select");

        String manpowerSelectQuery = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_route_survey ";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        Cursor cursor_manpower = db.rawQuery(manpowerSelectQuery, null);

        System.out.println("count---"
                + cursor_manpower.getCount());

        // Moving Cursor to the first position.

        if (cursor_manpower.getCount() > 0) {
            // Each row yields one ResourceData (id, name) and one label, added in the same order,
            // so both lists stay aligned.
            if (cursor_manpower.moveToFirst()) {
                do {
                    manpowerItems.add(new ResourceData(cursor_manpower
                            .getString(0), cursor_manpower.getString(1)));
                    manpowerLabels.add(cursor_manpower.getString(1));
                } while (cursor_manpower.moveToNext());
            }
        } else {
            // With an empty table the spinner shows only "select", and addManpower refuses every
            // attempt.
            Toast.makeText(context,"No Manpower number found or Please update Manpower details",Toast.LENGTH_SHORT).show();
        }

        // The cursor is closed once both lists are filled; the adapter reads the label list, not
        // the cursor.
        cursor_manpower.close();

        // The adapter wraps manpowerLabels itself, so later changes to that list appear in the
        // spinner after notifyDataSetChanged.
        manpowerAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, manpowerLabels);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new RowSpinnerListener(this));

        //----------------------MACHINERY-----------------------------------///

        machineryItems.clear();
        machineryLabels.clear();
        // Same placeholder pattern as manpower, so addMachinery can reject the id "0".
        machineryItems.add(new ResourceData("0", "select"));
        machineryLabels.add("select");

        String machinerySelectQuery = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_route_survey ";
        db = databaseHelper.getReadableDatabase();

        Cursor cursor_machinery = db.rawQuery(machinerySelectQuery, null);

        System.out.println("count---"
                + cursor_machinery.getCount());

        // Moving Cursor to the first position.

        if (cursor_machinery.getCount() > 0) {
            if (cursor_machinery.moveToFirst()) {
                do {
                    machineryItems.add(new ResourceData(cursor_machinery.getString(0), cursor_machinery.getString(1)));
                    machineryLabels.add(cursor_machinery.getString(1));
                } while (cursor_machinery.moveToNext());
            }
        } else {
            Toast.makeText(context,"No Machinery number found or Please update Machinery details",Toast.LENGTH_SHORT).show();
        }

        // Closed before the same database handle is reused for the alignment query.
        cursor_machinery.close();

        machineryAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, machineryLabels);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new RowSpinnerListenerB(this));

        //---------------ALIGNMENT SHEET--------------------------------------//

        alignmentIds.clear();
        alignmentNames.clear();

        String alignmentSelectQuery = "SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ";
        db = databaseHelper.getReadableDatabase();

        Cursor cursor_alignment = db.rawQuery(alignmentSelectQuery, null);

        System.out.println("count---"
                + cursor_alignment.getCount());

        // Moving Cursor to the first position.

        if (cursor_alignment.getCount() > 0) {
            if (cursor_alignment.moveToFirst()) {
                do {
                    // The id and name are added to their own lists and wrapped together in
                    // alignmentRows, keeping all three lists on the same index.
                    PlaceholderBase alignmentItem = new PlaceholderBase(cursor_alignment.getString(0), cursor_alignment.getString(1));

                    alignmentIds.add(cursor_alignment.getString(0));
                    alignmentNames.add(cursor_alignment.getString(1));
                    alignmentRows.add(alignmentItem);
                } while (cursor_alignment.moveToNext());
            }
        } else {
            Toast.makeText(this,"No Alignment number found or Please update Alignment number details",Toast.LENGTH_SHORT).show();
        }

        cursor_alignment.close();

        alignmentAdapter = new ArrayAdapter<>(NewRowFormActivity.this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        alignmentAdapter.notifyDataSetChanged();
        spinAlignment.setOnItemSelectedListener(new NewRowSpinnerListener(this));

        // The listener is given this activity; showDatePicker is the entry point that opens the
        // picker for it.
        editDate.setOnClickListener(new NewRowFormClickListener(this));

        final Calendar calendar = Calendar.getInstance();

        final int presentyear = calendar.get(Calendar.YEAR);
        final int presentmonth = calendar.get(Calendar.MONTH);
        final int presentday = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, hence the +1, and no zero padding is added: day 5 of month
        // index 2 gives "5-3-" followed by the year. showDatePickerDialog writes the same
        // day-month-year format.
        editDate.setText(presentday + "-" + (presentmonth + 1) + "-" + presentyear);

        backArrow.setOnClickListener(new NewRowCloseListener(this));

        btnReviewManpower.setOnClickListener(new NewRowSaveClickListener(this));

        btnReviewMachinery.setOnClickListener(new NewRowSubmitListener(this));

        // Must run after binding, since it sets listeners on bound buttons and fields, and it
        // creates the material lists that onSubmit and clearMaterialFields read.
        setupMaterialControls();


    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the listener before unregistering stops the receiver from holding on to a
        // destroyed activity.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Checks date, report number, chainage-from and chainage-to in that order, shows a toast for
     * the first empty one and stops there. Otherwise it builds one parameter map and either posts
     * it or, offline, writes it to NEW_ROW_Table.
     */
    public void onSubmit() {

        // The date field is filled with today's date in onCreate, so this check only fails if
        // other code empties it.
        if (editDate.getText().toString().equals("")) {
            Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
        } else if (editReportNo.getText().toString().equals("")) {
            Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();
        }
        else if(editChainageFrom.getText().toString().equals(""))
        {
            Toast.makeText(context, "Enter Chainage From", Toast.LENGTH_SHORT).show();
        }
        else if(editChainageTo.getText().toString().equals(""))
        {
            Toast.makeText(context, "Enter Chainage To", Toast.LENGTH_SHORT).show();
        }

        else {

            // Keys here are the POST parameter names; the offline branch reads the same keys back
            // to fill its table columns.
            HashMap RouteSurveyParams = new HashMap();

            RouteSurveyParams.put("type", "routesurvey");

            RouteSurveyParams.put("UserID", AppUtils.getUserId(context));
            RouteSurveyParams.put("SectionID", AppUtils.getUserSections(context));

            String ChainageFrom = editChainageFrom.getText().toString();
            RouteSurveyParams.put("MR_Chainage_From", ChainageFrom);

            String Chainageto=editChainageTo.getText().toString();
            RouteSurveyParams.put("MR_Chainage_To", Chainageto);

            String ReportNo = editReportNo.getText().toString();
            RouteSurveyParams.put("TR_Report_Number", ReportNo);

            RouteSurveyParams.put("Alignment_Sheet", alignmentSheetValue);

            // getSelectedItem returns a non-null value here because the weather and terrain
            // spinners each have a fixed list of three options.
            String Weather = edWeather.getSelectedItem().toString();
            RouteSurveyParams.put("Weather", Weather);

            String Nameofstructure =editNameofStructure.getText().toString();
            RouteSurveyParams.put("namestructre", Nameofstructure);

            String TPremark=editTPRemarks.getText().toString();
            RouteSurveyParams.put("tpremark",TPremark);

            String bearingangle=editBearingofAngle.getText().toString();
            RouteSurveyParams.put("bearingangle",bearingangle);

            String ipno=editIPNo.getText().toString();
            RouteSurveyParams.put("Ipno",ipno);

            String tpno=editTPNo.getText().toString();
            RouteSurveyParams.put("TpNo",tpno);

            String ipChainage=editIPChainage.getText().toString();
            RouteSurveyParams.put("IpChainage",ipChainage);

            String TpChainage=editTPChainage.getText().toString();
            RouteSurveyParams.put("TpChainage",TpChainage);

            String terrian=editTerrain.getSelectedItem().toString();
            RouteSurveyParams.put("terrian",terrian);

            String chainage=editChainage.getText().toString();
            RouteSurveyParams.put("chainage",chainage);


            // Arrays.toString gives "[4, 6]" for hours "4" and "6", and stripping the brackets
            // leaves "4, 6". An empty list gives "". Any bracket inside a stored value is removed
            // too, and entries are joined by a comma and a space.
            String Machinehrs = Arrays.toString(machineryHours.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Machinehrs", Machinehrs);

            String Machine = Arrays.toString(machineryIds.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Machine", Machine);

            String Manpowerhrs = Arrays.toString(manpowerHours.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Manpowerhrs", Manpowerhrs);

            String Manpower = Arrays.toString(manpowerIds.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Manpower", Manpower);

            String ManpowerNo = Arrays.toString(manpowerNumbers.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("ManpowerNo", ManpowerNo);

            String MachineNo = Arrays.toString(machineryNumbers.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("MachineNo", MachineNo);

            // Only ids, quantities and units are sent; materialSequence exists only for the
            // preview list.
            String Materialrefid = Arrays.toString(materialIds.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Materialrefid", Materialrefid);

            String Materialquantity = Arrays.toString(materialQuantities.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Materialquantity", Materialquantity);

            String Materialuom = Arrays.toString(materialUoms.toArray())
                    .replace("[", "").replace("]", "");
            RouteSurveyParams.put("Materialuom", Materialuom);

            RouteSurveyParams.put("TaskID", taskCode);

            String lyngSheetsubcontractor = editSubContractor.getText().toString();
            RouteSurveyParams.put("subcontractor_name", lyngSheetsubcontractor);



            // The name carries the current time to the second, e.g. "RouteSurvey" + 14 digits +
            // ".jpeg". It is put in the map even when no photo was captured and ImageData is
            // empty.
            String picname = "RouteSurvey" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg";
            RouteSurveyParams.put("Photo", picname);

            RouteSurveyParams.put("ImageData", encodedImage);

            String date = editDate.getText().toString();
            RouteSurveyParams.put("TR_Rou_Date", date);

            RouteSurveyParams.put("Others",edit_OtherDetails.getText().toString());
            RouteSurveyParams.put("TN_Remarks",editRemarks.getText().toString());


            // Connected-or-connecting counts as online, so a request can be queued while a link is
            // still coming up.
            if (isNetworkAvailable()) {


                // Stops a second tap from sending a duplicate report while the request runs;
                // nothing in this method makes the button clickable again.
                btnSubmit.setClickable(false);
                progressDialog.show();


                RequestQueue mRequestQueue = AppUtils.newRequestQueue(NewRowFormActivity.this);

                // The response listener receives the same parameter map, and the error listener
                // receives this activity.
                Request stringRequest = new HashMapParamsRequest(NewRowFormActivity.this, Request.Method.POST,
                        "https://pipeline-api.example/API_NEW/mobile_api.php", new NewRowResponseListener(this, RouteSurveyParams), new NewRowFormErrorListener(this), RouteSurveyParams);

                // The timeout is 600000 ms (ten minutes) with one retry; a backoff multiplier of 1
                // gives the retry the same timeout.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1f));
                mRequestQueue.add(stringRequest);

            }
            else {

                // Offline path: each map value is copied into a column. Most column names match
                // the keys, but Others becomes structure_details and TN_Remarks becomes remark.
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                int result;
                ContentValues cv = new ContentValues();

                cv.put("user_id", (String) RouteSurveyParams.get("UserID"));
                cv.put("type", (String) RouteSurveyParams.get("type"));
                cv.put("sectionID", (String) RouteSurveyParams.get("SectionID"));
                cv.put("date", (String) RouteSurveyParams.get("TR_Rou_Date"));
                cv.put("reportno", (String) RouteSurveyParams.get("TR_Report_Number"));
                cv.put("chainage_from", (String) RouteSurveyParams.get("MR_Chainage_From"));
                cv.put("chainage_to", (String) RouteSurveyParams.get("MR_Chainage_To"));
                cv.put("Alignment_Sheet", (String) RouteSurveyParams.get("Alignment_Sheet"));
                cv.put("namestructre", (String) RouteSurveyParams.get("namestructre"));
                cv.put("tpremark", (String) RouteSurveyParams.get("tpremark"));
                cv.put("bearingangle", (String) RouteSurveyParams.get("bearingangle"));
                cv.put("Ipno", (String) RouteSurveyParams.get("Ipno"));
                cv.put("IpChainage", (String) RouteSurveyParams.get("IpChainage"));
                cv.put("TpNo", (String) RouteSurveyParams.get("TpNo"));
                cv.put("TpChainage", (String) RouteSurveyParams.get("TpChainage"));
                cv.put("terrian", (String) RouteSurveyParams.get("terrian"));
                cv.put("chainage", (String) RouteSurveyParams.get("chainage"));
                cv.put("structure_details",(String) RouteSurveyParams.get("Others"));
                cv.put("remark",(String) RouteSurveyParams.get("TN_Remarks"));
                cv.put("Photo", (String) RouteSurveyParams.get("Photo"));
                cv.put("TaskID", (String) RouteSurveyParams.get("TaskID"));
                cv.put("subcontractor_name", (String) RouteSurveyParams.get("subcontractor_name"));
                cv.put("ImageData", (String) RouteSurveyParams.get("ImageData"));
                cv.put("Machinehrs", (String) RouteSurveyParams.get("Machinehrs"));
                cv.put("Manpowerhrs", (String) RouteSurveyParams.get("Manpowerhrs"));
                cv.put("Machine", (String) RouteSurveyParams.get("Machine"));
                cv.put("Manpower", (String) RouteSurveyParams.get("Manpower"));
                cv.put("ManpowerNo", (String) RouteSurveyParams.get("ManpowerNo"));
                cv.put("MachineNo", (String) RouteSurveyParams.get("MachineNo"));
                cv.put("Weather", (String) RouteSurveyParams.get("Weather"));
                cv.put("Materialrefid", (String) RouteSurveyParams.get("Materialrefid"));
                cv.put("Materialquantity", (String) RouteSurveyParams.get("Materialquantity"));
                cv.put("Materialuom", (String) RouteSurveyParams.get("Materialuom"));



                // SQLiteDatabase.insert returns the new row id, or -1 on failure, which selects
                // the toast below.
                result = (int) db.insert("NEW_ROW_Table", null, cv);
                if (result != -1) {

                    // Only a successful local save resets the form. Report number, date, spinners
                    // and the material entry fields are not cleared by these two calls.
                    clearFormFields();
                    clearMaterialFields();
                    RouteSurveyParams.clear();

                    Toast.makeText(context, "Data Locally Saved", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, "Not Inserted", Toast.LENGTH_LONG).show();

                }

            }


        }
    }

    /**
     * A new receiver is made per activity; notifyListener is given this activity before the
     * receiver is registered for CONNECTIVITY_ACTION broadcasts.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);

        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onConnected() {

        // Only the icon changes here; onSubmit checks connectivity again itself instead of relying
        // on this state.
        Drawable img = ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50);

        netStatus.setImageDrawable(img);


    }

    @Override
    public void onDisconnected() {

        Drawable img = ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50);
        netStatus.setImageDrawable(img);

    }

    /**
     * Static entry point, so code that holds only the activity reference can open the picker.
     */
    public static void showDatePicker(NewRowFormActivity activity) {
        activity.showDatePickerDialog();
    }

    /**
     * Opens a picker preset to today and capped at the current time, so no future day can be
     * chosen.
     */
    public final void showDatePickerDialog() {

        final Calendar calendar = Calendar.getInstance();

        final int presentyear = calendar.get(Calendar.YEAR);
        final int presentmonth = calendar.get(Calendar.MONTH);
        final int presentday = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // monthOfYear counts from 0, so the +1 keeps this text in the same format as the
                // default date set in onCreate.
                editDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            }

        };

        DatePickerDialog dp = new DatePickerDialog(this, date, presentyear, presentmonth, presentday);

        // setMaxDate takes epoch milliseconds; System.currentTimeMillis caps the picker at the
        // current moment.
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Show
        dp.show();

    }

    /**
     * Appends one manpower entry to the four parallel lists. Hours and number are trimmed but not
     * checked, so empty strings are stored as-is. For example, id "12" with hours " 8 " and number
     * "3" appends "12", "8" and "3" at the same index.
     */
    public void addManpower() {
        if (selectedManpowerId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();


        } else {
            manpowerNames.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);
            manpowerHours.add(editManpowerHrs.getText().toString().trim());
            // Each input is cleared right after it is read, so the next entry starts blank.
            editManpowerHrs.setText("");

            manpowerNumbers.add(editManpowerNo.getText().toString().trim());
            editManpowerNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Same as addManpower, for machinery: the placeholder id "0" is refused, and otherwise name,
     * id, trimmed hours and trimmed number are appended at one shared index.
     */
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
     * Compresses at JPEG quality 100 and Base64-encodes the bytes. Flag 0 is Base64.DEFAULT, which
     * inserts a line break every 76 output characters.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        byte[] bb = bos.toByteArray();

        return Base64.encodeToString(bb, 0);
    }

    /**
     * When camera permission is missing, it only asks for it; the camera intent starts on a later
     * call made once permission is granted. Request code 100 is also what onActivityResult treats
     * as a capture result.
     */
    public void captureImage() {
        if (ContextCompat.checkSelfPermission(NewRowFormActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    NewRowFormActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        } else {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data"
            // extra, which onActivityResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 201 is the barcode reader started from the material-name field in
        // setupMaterialControls.
        if (requestCode == 201 && data != null) {
            Bundle extras = data.getExtras();
            String barCode = extras.getString("barCode");

            // Keeps the text after the last '#', so "A#B#C12" gives "C12". With no '#',
            // lastIndexOf returns -1 and the whole string is kept.
            String name = barCode.substring(barCode.lastIndexOf("#") + 1, barCode.length());

            edMaterialName.setText(name);
        }

        // Code 100 is the camera request from captureImage.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();

                // Replaces any earlier photo, so only the most recent capture is sent.
                encodedImage = encodeBitmap(photo);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // Image capture failed, advise user
                Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false when there is no active network, which sends onSubmit down the local-save
     * path.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        return netinfo != null && netinfo.isConnectedOrConnecting();
    }

    /**
     * Resets text fields, the manpower and machinery lists and the photo. Report number, date,
     * task and spinner choices are left in place.
     */
    public final void clearFormFields() {

        editChainageFrom.getText().clear();

        editChainageTo.getText().clear();

        edit_OtherDetails.getText().clear();

        editRemarks.getText().clear();

        editTPChainage.getText().clear();

        editTPNo.getText().clear();

        editIPNo.getText().clear();

        editIPChainage.getText().clear();

        editBearingofAngle.getText().clear();

        editTPRemarks.getText().clear();

        editChainage.getText().clear();

        editNameofStructure.getText().clear();

        machineryHours.clear();

        machineryIds.clear();

        manpowerHours.clear();

        manpowerIds.clear();

        machineryNames.clear();

        manpowerNames.clear();

        manpowerNumbers.clear();

        machineryNumbers.clear();

        editSubContractor.getText().clear();

        encodedImage="";

    }

    /**
     * Clears the four material lists and resets the counter, so the next material's sequence
     * starts again at "1".
     */
    public final void clearMaterialFields() {
        materialIds.clear();

        materialQuantities.clear();;

        materialUoms.clear();;

        materialSequence.clear();;

        materialCounter=0;
    }


    /**
     * The dialog's only button is labelled "Cancel" and its handler is empty, so pressing it just
     * closes the dialog.
     */
    public static void showListDialog(Context context, ResourceAdapter adapter) {
        AlertDialog.Builder builder;
        AlertDialog dialog;

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogue_Lst = inflater.inflate(R.layout.list_view_resource, null);

        ListView lstDialog = dialogue_Lst.findViewById(R.id.listView);
        lstDialog.setAdapter(adapter);

        builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(dialogue_Lst);
        builder.setCancelable(true);

        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog = builder.create();
        dialog.show();
    }


    /**
     * Lists manpower or machinery entries from four parallel lists. It stores the lists it
     * receives, not copies, so a row deleted here is removed from those same lists.
     */
    public class ResourceAdapter extends BaseAdapter{
        public Context context ;

        public ArrayList<String> ids;
        public ArrayList<String> names;
        public ArrayList<String> hours;
        public ArrayList<String> numbers;

        public ResourceAdapter(Context context, ArrayList<String> ids,ArrayList<String> hours,ArrayList<String> names, ArrayList<String> numbers){
            this.ids = ids;
            this.hours = hours;
            this.names= names;
            this.numbers = numbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count comes from ids alone, so the other three lists must be at least as
            // long.
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are built only from the lists in getView; item lookup and stable ids are not
            // provided.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView( int position,  View convertView,  ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // A fresh row is inflated every time and convertView is not reused.
            View itemView = inflater.inflate(R.layout.list_view_item_resource, parent, false);

            TextView resourceItem = itemView.findViewById(R.id.txtViewItem);
            LinearLayout deleteLayout = itemView.findViewById(R.id.layoutDelete);

            // Example row: "Welder: Hours=[ 8 ],Number=[3]".
            String text = names.get(position) + ": Hours=[ " + hours.get(position) + " ]," +
                    "Number=["+numbers.get(position) +"]";

            resourceItem.setText(text);
            // The listener captures the row's position when the row is bound; the list is redrawn
            // after a delete, so every row gets its current index again.
            deleteLayout.setOnClickListener(new ResourceDeleteListener(this, position, itemView));

            return itemView;
        }


        /**
         * Asks for confirmation first; the lists change only if Yes is pressed.
         */
        class ResourceDeleteListener implements View.OnClickListener {

            ResourceAdapter adapter;
            int position;
            View itemView;

            ResourceDeleteListener(ResourceAdapter adapter, int position, View itemView){
                this.adapter = adapter;
                this.position = position;
                this.itemView = itemView;
            }

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Alert");
                builder.setMessage("Do you want to delete?");

                builder.setPositiveButton("Yes", new ConfirmResourceDeleteListener(this));

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                builder.show();
            }


            /**
             * Runs on Yes and removes the captured index from ids, hours, names and numbers
             * together, so the four lists stay aligned.
             */
            class ConfirmResourceDeleteListener implements DialogInterface.OnClickListener{
                ResourceDeleteListener deleteListener;
                ConfirmResourceDeleteListener(ResourceDeleteListener deleteListener){
                    this.deleteListener = deleteListener;
                }
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    deleteListener.adapter.ids.remove(deleteListener.position);
                    deleteListener.adapter.hours.remove(deleteListener.position);
                    deleteListener.adapter.names.remove(deleteListener.position);
                    deleteListener.adapter.numbers.remove(deleteListener.position);

                    // Redraws the list, rebinding delete listeners to the shifted positions.
                    deleteListener.adapter.notifyDataSetChanged();
                }
            }


        }

    }


    /**
     * Creates the material lists and wires the scanner field, the add button and the preview
     * button; onCreate calls it last, after binding.
     */
    public void setupMaterialControls()
    {
        materialIds = new ArrayList();
        materialQuantities = new ArrayList();
        materialUoms = new ArrayList();
        materialSequence = new ArrayList();

        ArrayAdapter<String> uomOptionAdapter = new ArrayAdapter<>(NewRowFormActivity.this, android.R.layout.simple_spinner_item, uomOptions);
        uomOptionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // The unit spinner offers exactly the three uomOptions, so getSelectedItem in the add
        // handler has a value to read.
        spinMaterialUOM.setAdapter(uomOptionAdapter);

        edMaterialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only when the checkbox is ticked; otherwise a tap just focuses
                // the field for typing.
                if(chbMaterial.isChecked()) {
                    Intent intent = new Intent(context, BarCodeReaderActivity.class);
                    startActivityForResult(intent, 201);
                }
            }
        });

        btnAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The counter goes up before use, so the first material gets sequence "1". Name
                // and quantity are trimmed but not checked, so empty values are stored too.
                materialCounter++;
                materialIds.add("" + edMaterialName.getText().toString().trim());
                materialSequence.add("" + materialCounter);
                materialUoms.add(spinMaterialUOM.getSelectedItem().toString());
                materialQuantities.add("" + edMaterialQuantity.getText().toString().trim());

                // Clearing both inputs after each add keeps one entry from being added twice by
                // accident.
                edMaterialName.setText("");

                edMaterialQuantity.setText("");


            }
        });

        btnPreviewMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new adapter over the live lists is built for each preview. Argument order
                // matters: materialSequence fills the adapter's ids and materialIds fills its
                // referenceIds.
                MaterialAdapter materialAdapter= new MaterialAdapter(context,materialSequence, materialIds, materialQuantities, materialUoms);

                Context context = NewRowFormActivity.this;

                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogue_Lst = inflater.inflate(R.layout.list_view_resource, null);

                ListView lstDialog = dialogue_Lst.findViewById(R.id.listView);
                lstDialog.setAdapter(materialAdapter);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Dialoge");
                builder.setView(dialogue_Lst);
                builder.setCancelable(true);

                // NoOpDialogListener2 is passed for the "Cancel" button, which then only closes
                // the dialog.
                builder.setPositiveButton("Cancel", new NoOpDialogListener2());

                AlertDialog dialog = builder.create();
                dialog.show();


            }
        });

    }//end btn material Controls



    /**
     * Shows materials from four parallel lists it stores by reference, so a deletion here also
     * removes the entry that onSubmit would send.
     */
    public class MaterialAdapter extends BaseAdapter{

        public Context context ;
        public ArrayList<String> ids;
        public ArrayList<String> referenceIds;
        public ArrayList<String> quantities;
        public ArrayList<String> uoms;

        public MaterialAdapter(Context context,ArrayList<String> ids, ArrayList<String> referenceIds
                ,ArrayList<String> quantities, ArrayList<String> uoms){
            this.ids = ids;
            this.referenceIds = referenceIds;
            this.quantities = quantities;
            this.uoms = uoms;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count comes from referenceIds, the material ids list, so the other three
            // lists must be at least as long.
            return referenceIds.size();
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
        public View getView( int position,  View convertView,  ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.list_view_item_resource, parent, false);

            TextView resourceItem = itemView.findViewById(R.id.txtViewItem);
            LinearLayout deleteLayout = itemView.findViewById(R.id.layoutDelete);

            // Example row: "Material Ref Id:  M7, Quantity: 10, UoM: Kg", with two spaces after
            // the first colon as written.
            String text = "Material Ref Id:  " + referenceIds.get(position) + ", "+
                          "Quantity: "+ quantities.get(position)+ ", "+ "UoM: " + uoms.get(position);
            resourceItem.setText(text);
            // Binds the delete listener to this row's index at the time the row is drawn.
            deleteLayout.setOnClickListener(new MaterialDeleteListener(this, position, itemView));

            return itemView;
        }


        /**
         * Shows a Yes/No dialog; only Yes changes any list.
         */
        class MaterialDeleteListener implements View.OnClickListener {

            MaterialAdapter adapter;
            int position;
            View itemView;

            MaterialDeleteListener(MaterialAdapter adapter, int position, View itemView){
                this.adapter = adapter;
                this.position = position;
                this.itemView = itemView;
            }


            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Alert");
                builder.setMessage("Do you want to delete?");

                builder.setPositiveButton("Yes", new ConfirmMaterialDeleteListener(this));

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                builder.show();
            }

            /**
             * Runs only when Yes is pressed in the dialog from MaterialDeleteListener.
             */
            class ConfirmMaterialDeleteListener implements DialogInterface.OnClickListener{
                MaterialDeleteListener deleteListener;
                ConfirmMaterialDeleteListener(MaterialDeleteListener deleteListener){
                    this.deleteListener = deleteListener;
                }
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // All four lists are cut at the same index so they stay parallel. The list is
                    // then rebuilt so each row holds its current position.
                    deleteListener.adapter.ids.remove(deleteListener.position);
                    deleteListener.adapter.referenceIds.remove(deleteListener.position);
                    deleteListener.adapter.quantities.remove(deleteListener.position);
                    deleteListener.adapter.uoms.remove(deleteListener.position);

                    deleteListener.adapter.notifyDataSetChanged();
                }
            }


        }

    }


}
