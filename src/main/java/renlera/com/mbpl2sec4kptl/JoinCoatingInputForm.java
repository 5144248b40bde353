/*
 * Collects one joint-coating inspection record on an Android screen and either posts it to a
 * remote endpoint or, without a network connection, stores it as a row in the local joint_coating
 * SQLite table. onCreate binds the views, reads the task code and chainage range from the
 * launching intent, fills the option spinners from arrays and the machinery, manpower and
 * alignment spinners from local tables, and wires the listeners. Three TextWatchers and the
 * joint-type selection keep a composite joint number in edJointNumber, rebuilt from the KM, type,
 * joint number and suffix fields. Manpower and machinery entries accumulate in parallel lists:
 * addManpower and addMachinery append to them, the review dialog's adapter deletes from them, the
 * submit handler flattens them into comma-separated values, and resetForm clears them. A camera
 * photo goes through createImageFile, which sets photoPath, and then onActivityResult, which
 * downsamples it and leaves a Base64 string in photoData for the next submit.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;
import app.util2.AppHelpers;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.dd.DatabaseHelper;
import app.ui.NetworkChangeReceiver2;
import app.ui.PlaceholderBase;
import app.ui.JoinCoatingCloseListener;
import app.ui.JoinCoatingSpinnerListener;
import app.ui.JoinCoatingItemSelectedListener;
import app.ui.JoinCoatingSecondItemSelectedListener;
import app.ui.ResourceData;

/**
 * Implements the network-state callback so onConnected and onDisconnected can swap the cloud icon
 * in netStatus; the receiver that calls them is created in registerNetworkReceiver and released in
 * onDestroy.
 */
public class JoinCoatingInputForm extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    //declared variable for join coating page
    public TextView editDate, txtTakePhoto,editTask;
    /**
     * Starts empty and is submitted as TR_alignment online and as the Alignment_Sheet column
     * offline.
     */
    public String selectedAlignment = "";
    public Spinner spinerJointType;
    /**
     * Index 0 is a placeholder: submit refuses to proceed while it is selected, and
     * onControlRoomSelected ignores position 0, so only indexes 1 to 8 ever become jointTypeCode.
     */
    public String[] jointTypes = {"Select Type", "M", "T", "FT", "GT", "GTR", "FTR", "TR", "MTR"};
    /**
     * Prefix part of the composite joint number; the KM watcher resets it to "K" before each edit
     * and then appends the field text, zero-padded to two characters when the text has one
     * character.
     */
    public String kmValue = "K"; // Initial value
    /**
     * jointTypeCode stays empty until a joint type other than the placeholder is chosen; the
     * selected ids and names are what addMachinery and addManpower copy into the resource lists,
     * and an id of "0" marks the placeholder row.
     */
    public String jointTypeCode = "", selectedMachineryId, selectedMachineryName, selectedManpowerId,
            selectedManpowerName;
    /**
     * Zero-padded when a single character is typed, so "7" is held as "07".
     */
    public String jointNoValue = ""; // To hold the manually entered joint number
    public String suffixValue = ""; // To hold the entered suffix
    public EditText edPeelTest, editSurfaceRoughness, editRH, editDustContamination,
            editWFTPrimer, edJointNumber;
    public EditText editDsposition3, editDsposition6, editDsposition9, editDsposition12, editDspositionAvg;
    public EditText editUsposition3, editUsposition6, editUsposition9, editUsposition12, editUspositionavg;
    public EditText editWeldposition3, editWeldposition6, editWeldposition9, editWeldposition12,
            editWeldpositionavg;
    public Spinner editVisual;
    public String[] visualOptions = {"OK", "Not OK"};
    public Spinner editWeather;
    public String[] weatherOptions = {"Sunny", "Cloudy", "Rainy"};
    public EditText editElecometerno, editSleeve, editcalibrationfreq, editBatchNo, editPipematerial, editPipethick,
            editPipedia, editReportNo, edJointCoatThick, edPipeCoat, editPrimerAbatch, editPrimerBbatch,
            editHolidayTesterNo, edKM, edJointNo, edSuffix, edit_remark,
            editTypeofCoating, editChainageFrom, editChainageTo,editSubContractor,
            editMachineryHrs, editMachineryNo, editManpowerHrs, editManpowerNo;
    public TextView btnSubmit, btnAddManpower, btnAddMachinery, btnReviewManpower, btnReviewMachinery;
    public DatabaseHelper dbHelper;
    public Context context;
    public ImageView imgScan, netStatus, backArrow;
    /**
     * The ids, hours, numbers and selected-name lists for each resource kind are parallel: the add
     * methods append to all four together and the delete dialog removes the same index from all
     * four, so index i in each list describes the same entry.
     */
    public ArrayList<String> manpowerNames, machineryNames, manpowerIds,
            manpowerHours, machineryIds, machineryHours, machineryNos, manpowerNos, selectedManpowerNames, selectedMachineryNames;
    /**
     * Alignment rows read from tbl_alignment_sheet are appended after whatever
     * AppHelpers.createProgressList returns.
     */
    public ArrayList<PlaceholderBase> alignmentItems;
    public Spinner spinManpower, spinMachinery, spinAlignment;
    public ProgressDialog progressDialog;
    public RadioGroup rdGroupVisual, rdGroupHoliday;
    public RadioButton radioButtonHolidayAccept, radioButtonHolidayReject, selectedVisualRadio;
    /**
     * photoPath holds the file the camera writes to; createImageFile sets it before the camera
     * starts and onActivityResult reads it back, which is why it is also kept in the saved
     * instance state.
     */
    public String taskCode,photoPath,startDistance,endDistance;
    public ArrayAdapter alignmentAdapter, manpowerAdapter, machineryAdapter;
    public ArrayList<String> alignmentIds, alignmentNames;
    public ArrayList<ResourceData> manpowerResources, machineryResources;
    public NetworkChangeReceiver2 networkReceiver;

    /**
     * Base64 JPEG of the last captured photo, sent as ImageData; it stays empty until a photo is
     * taken, and resetForm sets it back to empty.
     */
    public String photoData = "";


    /**
     * Saves photoPath because the camera app runs in front of this activity, and if the activity
     * is recreated in the meantime the path would otherwise be lost before onActivityResult needs
     * it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path saved by onSaveInstanceState; on a fresh start there is no
        // bundle, and photoPath stays null until a photo is requested.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_join_coating_input_form);
        context = JoinCoatingInputForm.this;
        // Bind fields with the views
        ButterKnife.bind(JoinCoatingInputForm.this);
        // dbHelper serves the read-only spinner queries below; the offline branch of submit opens
        // its own DatabaseHelper.
        dbHelper = new DatabaseHelper(context);

        // Registered early so the connection icon reflects the state from the start; onDestroy
        // undoes both the listener entry and the registration.
        registerNetworkReceiver();
        // Cannot be cancelled by the back button or an outside touch, so it stays up from
        // postJointCoating until the response or error callback dismisses it.
        progressDialog = new ProgressDialog(JoinCoatingInputForm.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Get the bundle from the intent
        Intent intent = getIntent();
        // The launcher passes TaskCode, startDistance and endDistance; the two distances prefill
        // the chainage fields, which the user can still edit before submit, and taskCode is sent
        // as TaskID.
        if (intent != null) {
            Bundle extras = intent.getExtras(); // Retrieve the extras (bundle)
            taskCode = intent.getStringExtra("TaskCode");
            startDistance = intent.getStringExtra("startDistance");
            endDistance = intent.getStringExtra("endDistance");
           editChainageFrom.setText(startDistance);
           editChainageTo.setText(endDistance);
            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();
            editTask.setText(taskCode);
        }



        // Both option spinners use the same simple item layout for the closed and drop-down views;
        // editVisual's choice is submitted as TN_Profile and editWeather's as Weather.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                visualOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        editVisual.setAdapter(adapter);


        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                weatherOptions);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_item);
        editWeather.setAdapter(adapter2);

        // Initialize Spinner
        ArrayAdapter<String> jointArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, jointTypes);
        // A position in this spinner indexes straight into jointTypes, which onControlRoomSelected
        // relies on.
        jointArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinerJointType.setAdapter(jointArrayAdapter);


        // Set a listener on the date field to show a DatePickerDialog when clicked
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date replaces the default of today that is set later in onCreate.
                showDatePicker(); // Call method to show DatePickerDialog
            }
        });

        // Set up the Text Take Photo button to open the camera
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check for camera permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 100 is used only for this permission request; when permission
                    // is already granted, or on versions before runtime permissions, the camera is
                    // launched directly.
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    } else {
                        dispatchTakePictureIntent();
                    }
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });


        // Submit button listener to collect and validate data
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Collect form data
                String date = editDate.getText().toString();
                // Date and report number are the first two required fields; the remaining text
                // fields may be blank and are sent as empty strings.
                String reportNo = editReportNo.getText().toString();
                String remark = edit_remark.getText().toString();
                String jointID = edJointNumber.getText().toString();
                // The checked id of the visual radio group is resolved to the button so its label
                // can be sent as Visuals.
                int selectedId = rdGroupVisual.getCheckedRadioButtonId();
                selectedVisualRadio = findViewById(selectedId);

                // Input validation (basic)
                if (date.equals("")) {
                    Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show();
                    return;
                }
                if (reportNo.equals("")) {
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Validation stops at the first failing check with a toast, in this order: date,
                // report number, KM, joint type, joint number; nothing is sent or saved when any
                // check fails.
                if (AppHelpers.textEquals(edKM, "")) {
                    Toast.makeText(context, "Fill KM Fields", Toast.LENGTH_LONG).show();
                    return;
                }
                // "Select Type" is index 0 of jointTypes, the placeholder that must be changed
                // before submitting.
                if (AppHelpers.spinnerEquals(spinerJointType, "Select Type")) {
                    Toast.makeText(context, "Select Joint Type", Toast.LENGTH_LONG).show();
                    return;
                }
                if (AppHelpers.textEquals(edJointNo, "")) {
                    Toast.makeText(context, "Enter Joint No.", Toast.LENGTH_LONG).show();
                    return;
                }


                // One map carries every field for both paths: online it becomes the POST form
                // parameters, and the offline branch copies its values into ContentValues under
                // column names.
                Map<String, String> imageParams = new HashMap<String, String>();
                imageParams.put("UserID", AppUtils.getUserId(context));
                // The offline branch later reads SectionID and type from this map, so this call is
                // the one that has to fill those two keys.
                AppHelpers.putLibraryAndValue(context,imageParams,"SectionID","type","jointcoating");
                imageParams.put("JointCoatingRepNo", reportNo);
                imageParams.put("JointDate", date);
                imageParams.put("JointID", jointID);
                imageParams.put("Visuals", selectedVisualRadio.getText().toString());
                imageParams.put("Weather", "" + editWeather.getSelectedItem().toString());

                // Sends "Accept" or "Reject" depending on which holiday radio button is checked,
                // and an empty string when neither is.
                imageParams.put("Holiday_", radioButtonHolidayAccept.isChecked() ? "Accept" : radioButtonHolidayReject.isChecked() ? "Reject" : "");

                imageParams.put("TN_Coating_Thick", edPipeCoat.getText().toString());
                imageParams.put("JointCoatingThickness", edJointCoatThick.getText().toString());
                imageParams.put("TN_Remarks", remark);
                imageParams.put("TR_alignment", selectedAlignment);
                imageParams.put("Relative_humidity", editRH.getText().toString());
                imageParams.put("TN_PrimerABatch", editPrimerAbatch.getText().toString());
                imageParams.put("TN_PrimerBBatch", editPrimerBbatch.getText().toString());
                imageParams.put("TN_Holidya_Tester", editHolidayTesterNo.getText().toString());
                imageParams.put("TN_Type_Coating", editTypeofCoating.getText().toString());
                imageParams.put("TN_Sleave", editSleeve.getText().toString());
                imageParams.put("TN_Callibaration", editcalibrationfreq.getText().toString());
                imageParams.put("TN_Batch", editBatchNo.getText().toString());
                imageParams.put("ChainageFrom", editChainageFrom.getText().toString());
                imageParams.put("ChainageTo", editChainageTo.getText().toString());
                imageParams.put("Pipe_Dia", editPipedia.getText().toString());
                imageParams.put("Thickness", editPipethick.getText().toString());
                imageParams.put("Material", editPipematerial.getText().toString());
                imageParams.put("TN_RH", editRH.getText().toString());
                imageParams.put("TN_Elcometer", editElecometerno.getText().toString());
                imageParams.put("TN_PeelTest", edPeelTest.getText().toString());
                imageParams.put("TN_Roughness", editSurfaceRoughness.getText().toString());
                imageParams.put("TN_Dust", editDustContamination.getText().toString());
                // TN_Profile comes from the OK/Not OK spinner, while Visuals above comes from the
                // radio group; the two are separate inputs.
                imageParams.put("TN_Profile", editVisual.getSelectedItem().toString());
                imageParams.put("TN_WFT_Microns", editWFTPrimer.getText().toString());
                imageParams.put("TN_Pipe_Coating_3", editDsposition3.getText().toString());
                imageParams.put("TN_Pipe_Coating_6", editDsposition6.getText().toString());
                imageParams.put("TN_Pipe_Coating_9", editDsposition9.getText().toString());
                imageParams.put("TN_Pipe_Coating_12", editDsposition12.getText().toString());
                imageParams.put("TN_Pipe_Coating_avg", editDspositionAvg.getText().toString());
                imageParams.put("TN_Pipe_Coatingu_3", editUsposition3.getText().toString());
                imageParams.put("TN_Pipe_Coatingu_6", editUsposition6.getText().toString());
                imageParams.put("TN_Pipe_Coatingu_9", editUsposition9.getText().toString());
                imageParams.put("TN_Pipe_Coatingu_12", editUsposition12.getText().toString());
                imageParams.put("TN_Pipe_Coatingu_avg", editUspositionavg.getText().toString());
                imageParams.put("TN_Joint_Coating_3", editWeldposition3.getText().toString());
                imageParams.put("TN_Joint_Coating_6", editWeldposition6.getText().toString());
                imageParams.put("TN_Joint_Coating_9", editWeldposition9.getText().toString());
                imageParams.put("TN_Joint_Coating_12", editWeldposition12.getText().toString());
                imageParams.put("TN_Joint_Coating_avg", editWeldpositionavg.getText().toString());
                // ArrayList.toString gives "[a, b]", so stripping the brackets sends "a, b": two
                // machines of 3 and 5 hours make Machinehrs "3, 5", and an empty list sends an
                // empty string. The six lists keep their order, so the nth value of each refers to
                // the same entry.
                imageParams.put("Machinehrs", machineryHours.toString().replace("[", "").replace("]", ""));
                imageParams.put("Machine", machineryIds.toString().replace("[", "").replace("]", ""));
                imageParams.put("Manpowerhrs", manpowerHours.toString().replace("[", "").replace("]", ""));
                imageParams.put("Manpower", manpowerIds.toString().replace("[", "").replace("]", ""));
                imageParams.put("ManpowerNo", manpowerNos.toString().replace("[", "").replace("]", ""));
                imageParams.put("MachineNo", machineryNos.toString().replace("[", "").replace("]", ""));
                imageParams.put("TaskID", taskCode);
                imageParams.put("subcontractor_name", editSubContractor.getText().toString());
                // The photo name is "JointCoating" followed by the 14-digit yyyyMMddHHmmss time of
                // submit and ".jpeg"; it is generated even when photoData is empty.
                imageParams.put("Photo", "JointCoating" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg");
                imageParams.put("ImageData", photoData);

                // Logs the whole map, including the Base64 image, at error level.
                Log.e("json send to server", imageParams.toString());

                // Connectivity is checked at submit time rather than taken from the receiver's
                // last callback.
                if (isNetworkConnected()) {

                    // Blocks repeated taps while the request is in flight; both Volley callbacks
                    // make the button clickable again.
                    btnSubmit.setClickable(false);
                    postJointCoating(context, imageParams);
                } else {
                    // Offline path: writes the collected values as one row of joint_coating
                    // through a separate writable database handle.
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("user_id", imageParams.get("UserID"));
                    contentValues.put("sectionID", imageParams.get("SectionID"));
                    contentValues.put("type", imageParams.get("type"));
                    contentValues.put("date", imageParams.get("JointDate"));
                    contentValues.put("reportno", imageParams.get("JointCoatingRepNo"));
                    contentValues.put("Alignment_Sheet", imageParams.get("TR_alignment"));
                    contentValues.put("joint_id", imageParams.get("JointID"));
                    contentValues.put("Visuals", imageParams.get("Visuals"));
                    contentValues.put("Holiday", imageParams.get("Holiday_"));
                    contentValues.put("Weather", imageParams.get("Weather"));
                    // Most columns share the map key's name, but a few differ: pipe coat thickness
                    // goes to body_temp, joint coat thickness to weld_temp, TR_alignment to
                    // Alignment_Sheet and Holiday_ to Holiday.
                    contentValues.put("body_temp", imageParams.get("TN_Coating_Thick"));//Pipe Coat
                    contentValues.put("weld_temp", imageParams.get("JointCoatingThickness"));
                    contentValues.put("TN_Remarks", imageParams.get("TN_Remarks"));
                    contentValues.put("Relative_humidity", imageParams.get("Relative_humidity"));
                    contentValues.put("TN_PrimerABatch", imageParams.get("TN_PrimerABatch"));
                    contentValues.put("TN_PrimerBBatch", imageParams.get("TN_PrimerBBatch"));
                    contentValues.put("TN_Holidya_Tester", imageParams.get("TN_Holidya_Tester"));
                    contentValues.put("TN_Type_Coating", imageParams.get("TN_Type_Coating"));
                    contentValues.put("TN_Sleave", imageParams.get("TN_Sleave"));
                    contentValues.put("TN_Callibaration", imageParams.get("TN_Callibaration"));
                    contentValues.put("TN_Batch", imageParams.get("TN_Batch"));
                    contentValues.put("ChainageFrom", imageParams.get("ChainageFrom"));
                    contentValues.put("ChainageTo", imageParams.get("ChainageTo"));
                    contentValues.put("Pipe_Dia", imageParams.get("Pipe_Dia"));
                    contentValues.put("Thickness", imageParams.get("Thickness"));
                    contentValues.put("Material", imageParams.get("Material"));
                    contentValues.put("TN_RH", imageParams.get("TN_RH"));
                    contentValues.put("TN_Elcometer", imageParams.get("TN_Elcometer"));
                    contentValues.put("TN_PeelTest", imageParams.get("TN_PeelTest"));
                    contentValues.put("TN_Roughness", imageParams.get("TN_Roughness"));
                    contentValues.put("TN_Dust", imageParams.get("TN_Dust"));
                    contentValues.put("TN_WFT_Microns", imageParams.get("TN_WFT_Microns"));
                    contentValues.put("TN_Pipe_Coating_3", imageParams.get("TN_Pipe_Coating_3"));
                    contentValues.put("TN_Pipe_Coating_6", imageParams.get("TN_Pipe_Coating_6"));
                    contentValues.put("TN_Pipe_Coating_9", imageParams.get("TN_Pipe_Coating_9"));
                    contentValues.put("TN_Pipe_Coating_12", imageParams.get("TN_Pipe_Coating_12"));
                    contentValues.put("TN_Pipe_Coating_avg", imageParams.get("TN_Pipe_Coating_avg"));
                    contentValues.put("TN_Pipe_Coatingu_3", imageParams.get("TN_Pipe_Coatingu_3"));
                    contentValues.put("TN_Pipe_Coatingu_6", imageParams.get("TN_Pipe_Coatingu_6"));
                    contentValues.put("TN_Pipe_Coatingu_9", imageParams.get("TN_Pipe_Coatingu_9"));
                    contentValues.put("TN_Pipe_Coatingu_12", imageParams.get("TN_Pipe_Coatingu_12"));
                    contentValues.put("TN_Pipe_Coatingu_avg", imageParams.get("TN_Pipe_Coatingu_avg"));
                    contentValues.put("TN_Joint_Coating_3", imageParams.get("TN_Joint_Coating_3"));
                    contentValues.put("TN_Joint_Coating_6", imageParams.get("TN_Joint_Coating_6"));
                    contentValues.put("TN_Joint_Coating_9", imageParams.get("TN_Joint_Coating_9"));
                    contentValues.put("TN_Joint_Coating_12", imageParams.get("TN_Joint_Coating_12"));
                    contentValues.put("TN_Joint_Coating_avg", imageParams.get("TN_Joint_Coating_avg"));
                    contentValues.put("Photo", imageParams.get("Photo"));
                    contentValues.put("TaskID", imageParams.get("TaskID"));
                    contentValues.put("subcontractor_name", imageParams.get("subcontractor_name"));
                    contentValues.put("ImageData", imageParams.get("ImageData"));
                    contentValues.put("Machine", imageParams.get("Machine"));
                    contentValues.put("Machinehrs", imageParams.get("Machinehrs"));
                    contentValues.put("MachineNo", imageParams.get("MachineNo"));
                    contentValues.put("Manpower", imageParams.get("Manpower"));
                    contentValues.put("Manpowerhrs", imageParams.get("Manpowerhrs"));
                    contentValues.put("ManpowerNo", imageParams.get("ManpowerNo"));
                    contentValues.put("Photo", imageParams.get("Photo"));


                    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails,
                    // so the check below is the only error signal; the form is reset only on
                    // success, so a failed save keeps the entered data.
                    long result = db.insert("joint_coating", null, contentValues);
                    if ((int) result != -1) {
                        resetForm();
                        Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Error To Inserted Locally!", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        // Rebuilds the KM prefix on every edit: beforeTextChanged resets it, onTextChanged
        // recomputes it from the full field text, and afterTextChanged pushes the new composite
        // joint number into edJointNumber.
        edKM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                kmValue = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the whole field text, so typing "5" gives "K05", "12" gives "K12", and
                // clearing the field gives plain "K".
                kmValue = (s.length() == 1 ? kmValue + "0" : kmValue) +s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds the KM prefix, joint type code and joint number in that order and hands
                // them, with the suffix and edJointNumber, to AppHelpers.appendAndSetEditText;
                // with KM "5", type "FT" and joint "7" the builder holds "K05FT07".
                AppHelpers.appendAndSetEditText(new StringBuilder().append(kmValue).append(jointTypeCode).append(jointNoValue),suffixValue, edJointNumber);


            }
        });

        // Follows the same pattern as the KM watcher, for the joint number part and without a
        // letter prefix.
        edJointNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNoValue = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A single character gets a leading zero, so "7" becomes "07" while "12" or "123"
                // are kept as typed; an empty field gives "".
                jointNoValue = (s.length() == 1 ? "0" : "")+s;

            }

            @Override
            public void afterTextChanged(Editable s) {

                AppHelpers.appendAndSetEditText(new StringBuilder().append(kmValue).append(jointTypeCode).append(jointNoValue),suffixValue,edJointNumber);
                }
        });
        // Keeps suffixValue in step with the suffix field so all three watchers and the joint-type
        // selection build the same composite value.
        edSuffix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                suffixValue = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole field text on each change through
                // AppHelpers.concatChars with an empty prefix.
                suffixValue = AppHelpers.concatChars("",s);

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                AppHelpers.appendAndSetEditText(new StringBuilder().append(kmValue).append(jointTypeCode).append(jointNoValue),suffixValue,edJointNumber);

            }
        });

        // Request code 101 routes the scanner's result back to onActivityResult, which writes the
        // scanned text into the sleeve field.
        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BarCodeReaderActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        // Shows the added manpower entries with their hours and numbers in a dialog.
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter is given the activity's own lists, so deleting a row in the dialog
                // changes what the next submit sends.
                ResourceListAdapter adapter = new ResourceListAdapter(context, manpowerIds, manpowerHours, selectedManpowerNames, manpowerNos);
                showResourceDialog(context, adapter);
            }
        });

        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceListAdapter adapter = new ResourceListAdapter(context, machineryIds, machineryHours,
                        selectedMachineryNames, machineryNos);
                showResourceDialog(context, adapter);
            }

        });

        // All lists are created here, after the listeners above are attached but before any click
        // can reach them, because the add methods, review dialogs and submit handler all use them.
        alignmentItems = AppHelpers.createProgressList(context);
        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();
        manpowerResources = new ArrayList<>();
        machineryResources = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        machineryNames = new ArrayList<>();


        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();
        selectedMachineryNames = new ArrayList<>();
        selectedManpowerNames = new ArrayList<>();

        manpowerNos = new ArrayList<>();
        machineryNos = new ArrayList<>();


        // Position 0 of the machinery spinner is the "select" placeholder with id "0", which
        // addMachinery refuses.
        machineryResources.clear();
        machineryNames.clear();
        AppHelpers.addNewItem("0","select",machineryResources);

        machineryNames.add("select");

        // Loads machinery rows (id in column 0, name in column 1) into the resource list; the loop
        // condition AppHelpers.addStringAndMoveNext receives the cursor, column 1 and the name
        // list, and the loop runs while it returns true.
        SQLiteDatabase querydb = dbHelper.getReadableDatabase();
        Cursor cursor;
        //For viewing selected data
        cursor = querydb.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_jointcoating ", null);
        System.out.println("count---" + cursor.getCount());
        // An empty table leaves only the placeholder and shows a toast asking for the machinery
        // details to be updated.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    machineryResources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                } while (AppHelpers.addStringAndMoveNext(cursor,1,machineryNames));
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        machineryAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner, machineryNames);

        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();

        // The selection listener is handed this activity so it can reach the selection fields and
        // the resource lists.
        spinMachinery.setOnItemSelectedListener(new JoinCoatingSecondItemSelectedListener(this));

        manpowerResources.clear();
        manpowerNames.clear();

        // Manpower is loaded the same way as machinery, with its own placeholder id "0", which
        // addManpower refuses.
        AppHelpers.addNewItem("0","select",manpowerResources);

        manpowerNames.add("select");


        SQLiteDatabase querydb2 = dbHelper.getReadableDatabase();
        Cursor cursor2;
        //For viewing selected data
        cursor2 = querydb2.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_jointcoating", null);
        System.out.println("count---" + cursor2.getCount());
        if (cursor2.getCount() > 0) {
            if (cursor2.moveToFirst()) {
                do {
                    manpowerResources.add(new ResourceData(cursor2.getString(0), cursor2.getString(1)));
                } while (AppHelpers.addStringAndMoveNext(cursor2,1,manpowerNames));
            }
        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        manpowerAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner, manpowerNames);

        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new JoinCoatingItemSelectedListener(this));


        // The default date is today as day-month-year without zero padding; Calendar months are
        // zero-based, hence the +1, so month index 2 is written as 3.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear  = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        editDate.setText(day + "-" + (monthOfYear + 1) + "-" + year);




        // The alignment spinner has no placeholder row; names, ids and items are appended together
        // for each row, so they share indexes.
        alignmentIds.clear();
        alignmentNames.clear();
        SQLiteDatabase querydb3 = dbHelper.getReadableDatabase();
        Cursor cursor3;
        //For viewing selected data
        cursor3 = querydb3.rawQuery("SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ", null);
        System.out.println("count---" + cursor3.getCount());

        if (cursor3.getCount() > 0) {
            if (cursor3.moveToFirst()) {
                do {
                    PlaceholderBase alignmentItem = AppHelpers.readRowItem(cursor3,0,1);
                    alignmentIds.add(cursor3.getString(0));
                    alignmentNames.add(cursor3.getString(1));
                    alignmentItems.add(alignmentItem);
                } while (cursor3.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Alignment number found or Please update Alignment number details", Toast.LENGTH_SHORT).show();
        }
        alignmentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        alignmentAdapter.notifyDataSetChanged();
        // The alignment and close listeners also receive this activity.
        spinAlignment.setOnItemSelectedListener(new JoinCoatingSpinnerListener(this));
        backArrow.setOnClickListener(new JoinCoatingCloseListener(this));


    }

    /**
     * Removes this activity from the receiver's listener list and unregisters the receiver,
     * matching registerNetworkReceiver, so no callbacks reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        // notifyListener is called with this activity right after it is added and before the
        // receiver is registered.
        networkReceiver.notifyListener(this);

        // Later connectivity changes arrive through the CONNECTIVITY_ACTION broadcast.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Handles two request codes, 101 from the barcode screen and 1 from the camera; other codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The barcode text is read from the "barCode" extra and written into the sleeve field.
        if (data != null && resultCode == RESULT_OK && requestCode == 101) {

            // use extras from from intent
            String barCodeText = data.getExtras().getString("barCode");
            editSleeve.setText(barCodeText);
        }

        // The camera writes to photoPath through EXTRA_OUTPUT, so the file itself is checked
        // rather than the returned intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            BitmapFactory.Options bmOptions;
            File file = new File(photoPath);

            if (file.exists()) {
                bmOptions = AppHelpers.toastAndCreateOptions(context, "Image Captured!", Toast.LENGTH_SHORT);
                // First pass: with inJustDecodeBounds set, decodeStream returns no bitmap and only
                // fills outWidth and outHeight, so the size is known without loading the full
                // image into memory.
                bmOptions.inJustDecodeBounds = true;  // decode bounds only
                Bitmap bitmap = null;
                try {
                    FileInputStream inp = new FileInputStream(file);
                    BitmapFactory.decodeStream(inp, null, bmOptions);
                    inp.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // inSampleSize is a power of two chosen so the longer side ends up at most 1024
                // pixels; an image already within 1024 on both sides keeps a scale of 1.
                int scaleFactor = 1;
                int MAX_IMAGE_SIZE = 1024;
                if (bmOptions.outHeight > MAX_IMAGE_SIZE || bmOptions.outWidth > MAX_IMAGE_SIZE) {
                    // Takes the log base 0.5 of 1024 divided by the longer side and rounds up to a
                    // power of two. For a 4000-pixel side, 1024/4000 = 0.256, the log is about
                    // 1.97, the ceiling is 2 and the factor is 4, which decodes to about 1000
                    // pixels. For exactly 2048 the log is 1 and the factor is 2.
                    double scaleFactorLog = Math.log(MAX_IMAGE_SIZE / (double) Math.max(bmOptions.outHeight, bmOptions.outWidth)) / Math.log(0.5);
                    scaleFactor = (int) Math.pow(2, (int) Math.ceil(scaleFactorLog));
                }

                // Fresh options, so inJustDecodeBounds is no longer set and this second decode
                // returns a real bitmap.
                bmOptions = new BitmapFactory.Options();
                bmOptions.inSampleSize = scaleFactor;
                // decode bitmap with inSampleSize set
                try {
                    FileInputStream inp = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(inp, null, bmOptions);
                    inp.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap means the file could not be decoded; photoData keeps its previous
                // value in that case.
                if (bitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                File photoDir2;
                // A downscaled copy is saved into the app's external Pictures directory under a
                // time-stamped img_ name.
                photoDir2 = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!photoDir2.exists())
                        photoDir2.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String img_date = "img_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                File file1 = new File(photoDir2, img_date);

                try {
                    FileOutputStream fOut = new FileOutputStream(file1);
                    // The saved copy uses JPEG quality 40; photoData below is encoded separately
                    // from the same bitmap at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
                    fOut.flush();
                    fOut.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The full-size camera file is deleted once the smaller copy has been written; the
                // delete result is only logged.
                boolean deleted = new File(photoPath).delete();
                String imagepath = file1.getAbsolutePath();
                Log.e("ImagePath", "" + imagepath + '\t' + deleted);

                 // The downsampled bitmap in memory, not the saved file, is what gets encoded into
                 // photoData.
                 photoData = encodeBitmap(bitmap); // Send this to server

            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Shows the given adapter in a list dialog; the method is static and needs only a context, and
     * the Cancel button just closes the dialog.
     */
    public static void showResourceDialog(final Context context, final ResourceListAdapter adapter) {

        LayoutInflater inflater2 = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view2 = inflater2.inflate(R.layout.list_view_resource, null);
        ListView listView = view2.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge")
                .setView(view2)
                .setCancelable(true)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Empty handler, because AlertDialog buttons dismiss the dialog on their own.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Compresses the bitmap as JPEG at full quality and returns it as Base64 text; flag 0 is
     * Base64.DEFAULT, which wraps the output into lines.
     */
    public String encodeBitmap (Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), 0);
    }
    /**
     * Appends one machinery entry to the four parallel lists and clears the hours and number
     * inputs; it expects selectedMachineryId and selectedMachineryName to hold the current spinner
     * choice.
     */
    public void addMachinery() {
        // "0" is the id paired with the "select" placeholder, so the placeholder is never
        // recorded.
        if (selectedMachineryId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        }
        else {
            // Name, id, hours and number are appended together so the four lists keep the same
            // length and order, which the review adapter and the submit map depend on.
            selectedMachineryNames.add(selectedMachineryName);
            machineryIds.add(selectedMachineryId);
            AppHelpers.addTrimmedText(editMachineryHrs, machineryHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText(editMachineryNo,machineryNos);
            editMachineryNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();


        }
    }
    /**
     * Works like addMachinery, for the manpower lists and inputs.
     */
    public void addManpower() {

        if (selectedManpowerId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        }  else {
            selectedManpowerNames.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);
            AppHelpers.addTrimmedText(editManpowerHrs, manpowerHours);
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText(editManpowerNo, manpowerNos);
            editManpowerNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows the cloud icon while connected.
     */
    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    /**
     * Shows the crossed-cloud icon while disconnected.
     */
    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));

    }

    /**
     * Called with the joint-type spinner position. Position 0 is the placeholder and leaves the
     * previous jointTypeCode unchanged; any other position stores the code at that index of
     * jointTypes and rebuilds the composite joint number, so position 3 gives "FT".
     */
    public void onControlRoomSelected(int position) {

        if (position > 0) {
            jointTypeCode = jointTypes[position];
            AppHelpers.appendAndSetEditText(new StringBuilder().append(kmValue).append(jointTypeCode).append(jointNoValue),suffixValue,edJointNumber);
        }
    }

    /**
     * Clears the entered values and the added manpower and machinery records.
     */
    public final void resetForm() {
        // Clearing fields that hold text fires their TextWatchers: the KM and joint number parts
        // become "K" and "", the suffix is recomputed from empty text, and edJointNumber is
        // rebuilt from "K" plus the joint type code still selected.
        edSuffix.getText().clear();
        edit_remark.getText().clear();
        edKM.getText().clear();
        edJointNo.getText().clear();
        edPeelTest.getText().clear();
        edJointCoatThick.getText().clear();
        edPipeCoat.getText().clear();
        photoData = "";
        // Clearing the shared lists in place also empties any ResourceListAdapter built on them.
        machineryHours.clear();
        machineryIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        selectedMachineryNames.clear();
        selectedManpowerNames.clear();
        manpowerNos.clear();
        machineryNos.clear();
        editSubContractor.getText().clear();

    }

    // Method to create a new image file
    public final File createImageFile() throws IOException {
        // The name prefix is PHOTO_ plus the current yyyyMMddHHmmss time.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "PHOTO_" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts its own unique characters between prefix and suffix and creates
        // the empty file in the app's external Pictures directory.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Records the path for onActivityResult, which reopens this file and then deletes it.
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    // Check network connectivity
    public boolean isNetworkConnected() {
        // Connected-or-connecting counts as online, so a network that is still coming up sends the
        // form by POST instead of saving it locally.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    // Method to capture image using the camera
    public void dispatchTakePictureIntent() {
        // The camera is started only if some app can handle ACTION_IMAGE_CAPTURE; otherwise the
        // tap does nothing.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // Creating the file first sets photoPath; on failure the user is told and the
                // camera is not started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(JoinCoatingInputForm.this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // The file is shared through a content URI from FileProvider, and the authority
                // string has to match the provider declared for this app.
                Uri photoURI = FileProvider.getUriForFile(JoinCoatingInputForm.this,
                        "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is the one onActivityResult treats as a camera result.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    // Method to show the DatePickerDialog
    public final void showDatePicker() {
        // Get current date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Create the DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(JoinCoatingInputForm.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Create a formatted date string
                        editDate.setText(day + "-" + (month + 1) + "-" + year);
                    }
                }, year, month, day);
        // Opens on today's date; AppHelpers.setMaxDateAndShow receives the picker and the dialog,
        // and the listener above writes the chosen date as day-month-year, with the zero-based
        // month shifted by one.
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(),datePickerDialog);
    }


    /**
     * Sends the map as form parameters in one Volley POST; the progress dialog is shown before the
     * request, and both callbacks dismiss it and re-enable the submit button.
     */
    public void postJointCoating(Context context, final Map<String, String> params) {
        // The context is cast to Activity for the request queue, so callers must pass an Activity.
        final Activity activity = (Activity) context;
        progressDialog.show();
        RequestQueue queue = AppUtils.newRequestQueue(activity);
        Request request = new StringRequest(Request.Method.POST,
                "https://pipeline.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String o) {

                Log.e("Response", "" + o);
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                // Any response body containing "Success" counts as accepted; anything else keeps
                // the form data so the user can try again.
                if (o.contains("Success")) {
                    resetForm();
                    // The map is cleared only after a success.
                    params.clear();
                    Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the form is not reset, so the entries stay for
                // another attempt.
                Log.e("API_ERROR", "" + error.toString());
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                AppHelpers.showToastOfObject(error,context,1);
            }
        }) {
            // Volley form-encodes whatever this returns as the POST body.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // A timeout of 600000 ms is ten minutes, with one retry; a multiplier of 1 doubles the
        // timeout for that retry, to twenty minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(
                600000, // timeout in milliseconds
                1,      // number of retries
                1f
        ));
        queue.add(request);
    }

    /**
     * Row adapter for the review dialog over four parallel lists of ids, hours, names and numbers;
     * getCount follows the id list, so the other three lists need at least as many entries.
     */
    public class ResourceListAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<String> ids;
        public ArrayList<String> hours;
        public ArrayList<String> names;
        public ArrayList<String> numbers;

        /**
         * Keeps the references it is given rather than copies, so deletions here change the
         * activity's lists.
         */
        public ResourceListAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours,
                            ArrayList<String> names, ArrayList<String> numbers) {
            this.ids = ids;
            this.hours = hours;
            this.names = names;
            this.numbers = numbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are drawn by position straight from the lists, so getItem and getItemId play no
            // part in lookups.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call; the recycled view argument is not used.
            @SuppressLint({"ViewHolder", "InflateParams"}) View view2 =
                    LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, viewGroup, false);
            TextView txtViewItem = view2.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view2.findViewById(R.id.layoutDelete);
            // Each row reads like "Crane: Hours=[ 8 ],Number=[2]", taking the name, hours and
            // number at the same index.
            txtViewItem.setText(names.get(position) + ": Hours=[ "+hours.get(position) + " ],Number=["+numbers.get(position)+"]");
            // The listener captures this row's position, which is why the list is redrawn after a
            // delete, so later rows get their shifted positions.
            layoutDelete.setOnClickListener(new DeleteClickListener(this,position,view2));
            return view2;
        }

        /**
         * Asks for confirmation before removing an entry; it holds the adapter, the row's position
         * and the row view.
         */
        public class DeleteClickListener implements View.OnClickListener {
            public final ResourceListAdapter adapter;
            public final int position;
            public final View itemView;
            public DeleteClickListener(ResourceListAdapter adapter, int position, View itemView) {
                this.adapter = adapter;
                this.position = position;
                this.itemView = itemView;
            }

            /**
             * Runs on "Yes" and removes the same index from all four lists so they stay aligned.
             */
            public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                public final DeleteClickListener deleteClickListener;

                public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
                    this.deleteClickListener = deleteClickListener;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteClickListener.adapter.ids.remove(deleteClickListener.position);
                    deleteClickListener.adapter.hours.remove(deleteClickListener.position);
                    deleteClickListener.adapter.names.remove(deleteClickListener.position);
                    deleteClickListener.adapter.numbers.remove(deleteClickListener.position);
                    // Hides the row at once; notifyDataSetChanged then rebuilds every row with
                    // positions that match the shortened lists.
                    deleteClickListener.itemView.setVisibility(View.GONE);
                    // rebuild the rows so the remaining items get their new positions
                    deleteClickListener.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Alert")
                        .setMessage("Do you want to delete?")
                        .setPositiveButton("Yes", new ConfirmDeleteListener(this))
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // "No" only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();
            }
        }
    }
}
