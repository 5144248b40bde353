/*
 * Activity that collects one levelling report: date, report number, a joint identifier built from
 * KM, type, number and suffix inputs, cover, remarks, GPS coordinates, an optional photo, and
 * lists of machinery and manpower entries with hours and numbers. On submit it checks the required
 * fields and builds one parameter map. When a network is active, that map is posted with Volley;
 * otherwise the same values are inserted as a row of the local "levelling" table. In onCreate the
 * machinery, manpower and alignment spinners are filled from local SQLite tables and wired to
 * app.ui listener classes that receive this activity, which is why its fields and helpers are
 * public. A captured photo is downsampled, recompressed and Base64-encoded into imageData, and
 * clearForm resets the inputs and accumulated lists after a successful online or local save.
 */
package renlera.com.mbpl2sec4kptl;

import app.util2.AppHelpers;
import app.ui.GpsLocationTracker;
import app.ui.LevellingDetailSpinnerListener;
import app.ui.LevellingOpenListener;
import app.ui.LevellingSpinnerListener;
import app.ui.LevellingStartClickListener;
import app.ui.LevellingTypeSpinnerListener;
import app.ui.NetworkChangeReceiver2;
import app.ui.PlaceholderBase;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

import app.util.AppUtils;

import android.annotation.SuppressLint;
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
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements NetworkStateListener so the network receiver registered in onCreate can switch the
 * cloud icon through onConnected and onDisconnected; fields stay public because listener objects
 * built with this instance read and write them.
 */
public class LevellingActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener{
    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.edKM)
    public EditText edKM;
    @BindView(R.id.edJointNumber)
    public EditText edJointNumber;
    @BindView(R.id.edJointNoFrom)
    public EditText edJointNoFrom;
    @BindView(R.id.edSuffixFrom)
    public EditText edSuffixFrom;
    @BindView(R.id.spinerJointTypeFrom)
    public Spinner spinerJointTypeFrom;
    /**
     * Index 0 is a placeholder: onControlRoomSelected ignores position 0, and submit refuses while
     * the spinner still shows "Select Type". The joint type spinner adapter is built from this
     * array, so spinner positions equal array indices.
     */
    public String[] jointTypes = {
            "Select Type",
            "M",
            "T",
            "FT",
            "GT",
            "FTR",
            "TR",
            "MTR",
    };
    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;
    @BindView(R.id.edCover)
    public EditText edCover;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.edit_remark)
    public EditText edit_remark;
    @BindView(R.id.editTask)
    public TextView editTask;
    @BindView(R.id.btnReviewManpower)
    public TextView btnReviewManpower;
    @BindView(R.id.btnReviewMachinery)
    public TextView btnReviewMachinery;
    @BindView(R.id.editManpowerNo)
    public EditText editManpowerNo;
    @BindView(R.id.editMachineryNo)
    public EditText editMachineryNo;
    @BindView(R.id.editDate)
    public TextView editDate;
    @BindView(R.id.editReportNo)
    public EditText editReportNo;
    @BindView(R.id.editManpowerHrs)
    public EditText editManpowerHrs;
    @BindView(R.id.editMachineryHrs)
    public EditText editMachineryHrs;
    @BindView(R.id.backArrow)
    public ImageView backArrow;
    @BindView(R.id.editSubContractor)
    public EditText editSubContractor;
    @BindView(R.id.btnAddMachinery)
    public TextView btnAddMachinery;
    @BindView(R.id.btnAddManpower)
    public TextView btnAddManpower;
    @BindView(R.id.spin_alignment_sheet)
    public Spinner spinAlignment;
    @BindView(R.id.spin_machinery)
    public Spinner spinMachinery;
    @BindView(R.id.spin_manpower)
    public Spinner spinManpower;

    /**
     * Opened in onCreate; used for the three spinner queries and for the offline insert into
     * "levelling".
     */
    public DatabaseHelper databaseHelper;

    public GpsLocationTracker locationTracker;
    /**
     * Read once in onCreate and sent as XCord, YCord and ZCord; when no provider is available they
     * keep the double default 0.0 and are submitted as "0.0".
     */
    public double latitude, longitude, altitude;

    /**
     * Absolute path of the temporary file the camera writes into; set by createImageFile before
     * the camera starts and kept across recreation by onSaveInstanceState.
     */
    public String photoPath;
    /**
     * Base64 JPEG of the last captured photo; empty until onActivityResult succeeds and reset by
     * clearForm.
     */
    public String imageData = "";
    /**
     * Parts of the joint identifier that edJointNumber shows as prefix + type + number + suffix;
     * jointPrefix is rebuilt from "K" on every KM edit.
     */
    public String jointPrefix = "K";
    public String jointType = "";
    public String jointNumber = "";
    public String jointSuffix = "";
    /**
     * Sent as Alignment_Sheet; this class never assigns it after initialization.
     */
    public String alignmentSheet = "";
    /**
     * Copied from the launching intent's "TaskCode" extra, shown in editTask and sent as TaskID.
     */
    public String taskCode;
    public Context context;


    public ProgressDialog progressDialog;

    /**
     * alignmentIds, alignmentNames and alignments are filled in the same pass over
     * tbl_alignment_sheet, so index i of each refers to the same row; alignmentNames backs the
     * alignment spinner.
     */
    public ArrayList<String> alignmentNames;
    public ArrayList<String> alignmentIds;
    public ArrayList<PlaceholderBase> alignments;
    public ArrayAdapter alignmentAdapter;
    /**
     * manpowerResources and manpowerNames both start with a "select" entry and then get one entry
     * per table row, so a spinner position indexes both lists alike; the same holds for the
     * machinery pair.
     */
    public ArrayList<ResourceData> manpowerResources;
    public ArrayList manpowerNames;
    /**
     * The selected names, hours and number lists grow by one entry each per addManpower or
     * addMachinery call and are flattened into single strings on submit.
     */
    public ArrayList selectedManpowerNames;
    public ArrayList manpowerHours;
    public ArrayList<ResourceData> machineryResources;
    public ArrayList machineryNames;
    public ArrayList selectedMachineryNames;
    public ArrayList machineryHours;
    /**
     * Only "0" is rejected by addManpower and addMachinery; these fields are assigned by code
     * outside this class.
     */
    public String selectedManpower;
    public String selectedMachinery;
    public String manpowerNumber;
    public String machineryNumber;
    /**
     * manpowerNumbers and machineryNumbers hold text typed into the number inputs and are what
     * submit sends as ManpowerNo and MachineNo; the selected-number lists hold the manpowerNumber
     * and machineryNumber field values instead.
     */
    public ArrayList manpowerNumbers;
    public ArrayList machineryNumbers;
    public ArrayList selectedManpowerNumbers;
    public ArrayList selectedMachineryNumbers;
    public ArrayAdapter manpowerAdapter;
    public ArrayAdapter machineryAdapter;

    /**
     * Icon switched by onConnected and onDisconnected.
     */
    public ImageView netStatus;
    public NetworkChangeReceiver2 networkReceiver;


    /**
     * Keeps photoPath so the camera result can still locate its file if the activity is destroyed
     * and recreated while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any result is delivered, since onActivityResult opens new
        // File(photoPath).
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_levelling);
        context = this;
        ButterKnife.bind(this);


        // One non-cancelable dialog reused by submitReport; both the response and the error
        // listener dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Registers the connectivity receiver and adds this activity as its listener; onDestroy
        // undoes both.
        registerNetworkReceiver();


        databaseHelper = new DatabaseHelper(context);

        // TaskCode is the only extra used: it is toasted, shown in editTask and later sent as
        // TaskID.
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
            taskCode = intent.getStringExtra("TaskCode");
            intent.getStringExtra("startDistance");
            intent.getStringExtra("endDistance");
            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();
            editTask.setText(taskCode);

        }

        // Built from jointTypes so a selected position maps straight to jointTypes[position].
        ArrayAdapter<String> jFAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, jointTypes);
        spinerJointTypeFrom.setAdapter(jFAdapter);

        // Every edit resets jointPrefix to "K" in beforeTextChanged and appends the whole current
        // text in onTextChanged, so nothing accumulates; a one-character value gets a leading "0":
        // "5" gives "K05" and "12" gives "K12". afterTextChanged then rebuilds the full
        // identifier.
        edKM.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    jointPrefix = jointPrefix + "0";
                    jointPrefix = jointPrefix + s;
                } else {
                    jointPrefix = jointPrefix + s;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointPrefix = "K";
            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointNumber.setText(jointPrefix + jointType + jointNumber + jointSuffix);
            }
        });


        // One character is padded with "0" ("7" gives "07"); empty or longer text is copied
        // unchanged ("123" stays "123"). With KM "5", type "FT", number "7" and suffix "A",
        // edJointNumber reads "K05FT07A".
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    jointNumber = "0" + s;
                } else {
                    jointNumber = "" + s;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNumber = "";

            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointNumber.setText(jointPrefix + jointType + jointNumber + jointSuffix);
            }
        });


        // The suffix is copied unpadded; edJointNumber has no watcher of its own, so setting its
        // text here does not trigger further rebuilds.
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                jointSuffix = "" + s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointSuffix = "";

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                edJointNumber.setText(jointPrefix + jointType + jointNumber + jointSuffix);

            }
        });
        // Coordinates are taken once; when lastLocation is null the tracker's own latitude,
        // longitude and altitude fields are used as they stand, and without a provider only the
        // settings dialog is shown.
        locationTracker = new GpsLocationTracker(this);
        if (locationTracker.hasProvider) {
            if (locationTracker.lastLocation != null) {
                locationTracker.latitude = locationTracker.lastLocation.getLatitude();
            }
            latitude = locationTracker.latitude;
            if (locationTracker.lastLocation != null) {
                locationTracker.longitude = locationTracker.lastLocation.getLongitude();
            }
            longitude = locationTracker.longitude;
            if (locationTracker.lastLocation != null) {
                locationTracker.altitude = locationTracker.lastLocation.getAltitude();
            }
            altitude = locationTracker.altitude;

            Log.e("Your Location is", "" +
                    " \nLat: " + latitude +
                    "\nLong: " + longitude);
        } else {
            locationTracker.showGpsSettingsDialog();
        }

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(LevellingActivity.this);
            }
        });
        // Checks run in order and only the first failure is toasted; date, report number, KM,
        // joint type, joint number and cover are required, while remarks, photo and resource lists
        // may be empty.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String levellingDate = editDate.getText().toString();
                String repNo = editReportNo.getText().toString();
                String remark = edit_remark.getText().toString();

                if (levellingDate.equals("")) {
                    Toast.makeText(context, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (repNo.equals("")) {
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();
                } else if (AppHelpers.textEquals(edKM,"")) {
                    Toast.makeText(context, "Fill KM Fields", Toast.LENGTH_SHORT).show();
                } else if (AppHelpers.spinnerEquals(spinerJointTypeFrom, "Select Type")) {
                    Toast.makeText(context, "Select Joint Type", Toast.LENGTH_SHORT).show();
                } else if (AppHelpers.textEquals(edJointNoFrom,"")) {
                    Toast.makeText(context, "Enter Joint No.", Toast.LENGTH_SHORT).show();
                }
                else if (AppHelpers.textEquals(edCover,"")) {
                    Toast.makeText(context, "Enter Cover ", Toast.LENGTH_SHORT).show();
                }
                else {

                    // Keys are the form fields posted to the server; the offline branch copies the
                    // same values into table columns, some under other names (LevellingDate to
                    // date, LevellingRepNo to reportno, JointID to joint_from, Remarks to remark).
                    Map<String, String> params = new HashMap<>();
                    String createID = AppUtils.getUserId(context);
                    params.put("UserID", createID);
                    AppHelpers.putLibraryAndValue(context, params, "SectionID", "type", "levelling");
                    params.put("Alignment_Sheet",alignmentSheet);
                    params.put("LevellingDate", levellingDate);
                    params.put("LevellingRepNo", repNo);
                    // The builder returned for the joint field gets the cover input appended, and
                    // that combined text is what is stored under Cover.
                    StringBuilder jointDetail=AppHelpers.putTextReturnBuilder(edJointNumber,params,"JointID","");
                    jointDetail.append(edCover.getText().toString());
                    params.put("Cover",jointDetail.toString());
                    params.put("XCord", "" + latitude);
                    params.put("YCord", "" + longitude);
                    params.put("ZCord", "" + altitude);
                    params.put("Remarks", remark);
                    // Each accumulated list is flattened to one string by replaceListText, which
                    // is given the bracket characters with empty replacements.
                    params.put("Machinehrs", AppHelpers.replaceListText(machineryHours,"[","","]",""));
                    params.put("Machine", AppHelpers.replaceListText(selectedMachineryNames,"[","","]",""));
                    params.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours,"[","","]",""));
                    params.put("Manpower", AppHelpers.replaceListText(selectedManpowerNames,"[","","]",""));
                    params.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers,"[","","]",""));
                    params.put("MachineNo", AppHelpers.replaceListText(machineryNumbers,"[","","]",""));
                    String task_code = taskCode;
                    params.put("TaskID", task_code);
                    StringBuilder subContrName=AppHelpers.putTextReturnBuilder(editSubContractor,params,"subcontractor_name","Levelling");
                    // The photo name comes from the subcontractor builder followed by a
                    // yyyyMMddHHmmss timestamp and ".jpeg".
                    AppHelpers.appendDateAndPutVoid(new SimpleDateFormat("yyyyMMddHHmmss"),subContrName,".jpeg",params,"Photo");
                    params.put("ImageData", imageData);

                    // Online: the button is disabled until submitReport's response or error
                    // listener re-enables it, so the same report is not posted twice meanwhile.
                    if (isNetworkAvailable()) {
                        btnSubmit.setClickable(false);
                        submitReport(context, params);
                    } else {

                        SQLiteDatabase db = databaseHelper.getWritableDatabase();

                        ContentValues saveData = new ContentValues();

                        saveData.put("user_id", params.get("UserID"));
                        saveData.put("sectionID", params.get("SectionID"));
                        saveData.put("type", params.get("type"));
                        saveData.put("Alignment_Sheet",params.get("Alignment_Sheet"));
                        saveData.put("date", params.get("LevellingDate"));
                        saveData.put("reportno", params.get("LevellingRepNo"));
                        saveData.put("joint_from", params.get("JointID"));
                        saveData.put("Cover", params.get("Cover"));
                        saveData.put("XCord", params.get("XCord"));
                        saveData.put("YCord", params.get("YCord"));
                        saveData.put("ZCord", params.get("ZCord"));
                        saveData.put("remark", params.get("Remarks"));
                        saveData.put("Photo", params.get("Photo"));
                        saveData.put("TaskID", params.get("TaskID"));
                        saveData.put("subcontractor_name", params.get("subcontractor_name"));
                        saveData.put("ImageData", params.get("ImageData"));
                        saveData.put("Machine", params.get("Machine"));
                        saveData.put("Machinehrs", params.get("Machinehrs"));
                        saveData.put("MachineNo", params.get("MachineNo"));
                        saveData.put("Manpower", params.get("Manpower"));
                        saveData.put("Manpowerhrs", params.get("Manpowerhrs"));
                        saveData.put("ManpowerNo", params.get("ManpowerNo"));

                        // insert returns -1 on failure; the form is cleared only on success so the
                        // user can retry with the same input.
                        long id = db.insert("levelling", null, saveData);
                        Toast toast;
                        boolean insertData = (int) id != -1;

                        if (insertData) {
                            clearForm();
                            toast = Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(context, "Error To Inserted Locally!", Toast.LENGTH_SHORT);
                        }

                        toast.show();
                    }
                }


            }
        });

        new ProgressDialog(context);
        alignmentNames=new ArrayList<String>();
        alignmentIds=new ArrayList<String>();
        alignments=new ArrayList<PlaceholderBase>();
        alignmentNames=new ArrayList<String>();
        manpowerResources=new ArrayList<ResourceData>();
        manpowerNames=new ArrayList();
        machineryResources=new ArrayList<ResourceData>();
        machineryNames=new ArrayList();
        selectedManpowerNames=new ArrayList();
        manpowerHours=new ArrayList();
        selectedMachineryNames=new ArrayList();
        machineryHours=new ArrayList();
        selectedManpowerNumbers=new ArrayList();
        selectedMachineryNumbers=new ArrayList();
        machineryNumbers=new ArrayList();
        manpowerNumbers=new ArrayList();
//Machinery List
        machineryResources.clear();
        machineryNames.clear();
        AppHelpers.addNewItem("0","select",machineryResources);
        machineryNames.add("select");
        // Each row adds a ResourceData from columns 0 and 1; the loop condition hands the cursor,
        // column 1 and machineryNames to addStringAndMoveNext, and its boolean result decides
        // whether another row is read.
        Cursor machineryCursor=databaseHelper.getReadableDatabase().rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_leveling ",null);
        System.out.println("count---"+machineryCursor.getCount());
        if(machineryCursor.getCount()>0) {
            if (machineryCursor.moveToFirst()) {
                do {
                    machineryResources.add(
                            new ResourceData(machineryCursor.getString(0), machineryCursor.getString(1))
                    );

                      /* add the item in the array list */

                } while (AppHelpers.addStringAndMoveNext(machineryCursor,1,machineryNames));
            }
        } else {
           Toast.makeText(context,"No Machinery number found or Please update Machinery details",Toast.LENGTH_SHORT).show();
        }

        machineryAdapter = new ArrayAdapter <> (context, R.layout.item_spinner, machineryNames);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new LevellingDetailSpinnerListener(this));


        //Manpower List
        manpowerResources.clear();
        manpowerNames.clear();
        AppHelpers.addNewItem("0","select",manpowerResources);
        manpowerNames.add("select");
        Cursor manpowerCursor=databaseHelper.getReadableDatabase().rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_leveling",null);
        System.out.println("count---"+manpowerCursor.getCount());
        if(manpowerCursor.getCount()>0) {
            if (manpowerCursor.moveToFirst()) {
                do {
                    manpowerResources.add(
                            new ResourceData(manpowerCursor.getString(0),manpowerCursor.getString(1))
                    );

                      /* add the item in the array list */

                } while (AppHelpers.addStringAndMoveNext(manpowerCursor,1,manpowerNames));
            }
        }else {
            Toast.makeText(context,"No Manpower number found or Please update Manpower details",Toast.LENGTH_SHORT).show();
        }

        manpowerAdapter = new ArrayAdapter <> (context, R.layout.item_spinner, manpowerNames);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new LevellingSpinnerListener(this));

        //Alignment Sheet
        alignmentIds.clear();
        alignmentNames.clear();
        Cursor alignmentCursor=databaseHelper.getReadableDatabase().rawQuery("SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ",null);
        System.out.println("count---"+alignmentCursor.getCount());
        if(alignmentCursor.getCount()>0) {
            if (alignmentCursor.moveToFirst()) {
                do {
                    PlaceholderBase item = AppHelpers.readRowItem(alignmentCursor,0,1);

                      /* add alignment id and name to the array lists */
                    alignmentIds.add(alignmentCursor.getString(0));
                    alignmentNames.add(alignmentCursor.getString(1));
                    alignments.add(item);
                } while (alignmentCursor.moveToNext());
            }
        } else {
            Toast.makeText(context,"No Alignment number found or Please update Alignment number details",Toast.LENGTH_SHORT).show();
        }

        alignmentAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        alignmentAdapter.notifyDataSetChanged();
        spinAlignment.setOnItemSelectedListener(new LevellingTypeSpinnerListener(this));

        btnReviewManpower.setOnClickListener(new LevellingStartClickListener(this));
        btnReviewMachinery.setOnClickListener(new LevellingOpenListener(this));

        // Prefills today's date in the picker's format, day-month-year plus a trailing space;
        // Calendar.MONTH is zero-based, so day 5 with month index 2 gives "5-3-" followed by the
        // year.
        Calendar calendar=Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        editDate.setText(  new StringBuilder().append(day).append("-")
                .append(month + 1).append("-").append(year)
                .append(" "));

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Request code 1 is the one takePhoto uses. The first decode with inJustDecodeBounds only
     * reads the dimensions into outWidth and outHeight; the second decodes pixels with
     * inSampleSize so large camera images are not loaded at full size.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {

            File newFile = new File(photoPath);
            if (newFile.exists()) {
                Bitmap bitmap = null;

                BitmapFactory.Options options = AppHelpers.toastAndCreateOptions(context,"Image Captured!", Toast.LENGTH_SHORT);
                options.inJustDecodeBounds = true;

                try {
                    FileInputStream imgStream = new FileInputStream(newFile);
                    BitmapFactory.decodeStream(imgStream, null, options);
                    imgStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Scale stays 1 unless a side exceeds 1024; otherwise it is 2 raised to the
                // integer AppHelpers.ceilLogBase returns for base 0.5 and the log of 1024 over the
                // longer side. Android reduces each dimension by inSampleSize, so 4 turns
                // 4000x3000 into about 1000x750.
                int MAX_IMAGE_SIZE = 1024;
                int scale = 1;
                if (options.outHeight > MAX_IMAGE_SIZE || options.outWidth > MAX_IMAGE_SIZE) {
                    scale = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, Math.log((double) MAX_IMAGE_SIZE / (double) Math.max(options.outHeight, options.outWidth))));
                }

                options = new BitmapFactory.Options();
                options.inSampleSize = scale;

                try {
                    FileInputStream imgStream = new FileInputStream(newFile);
                    bitmap = BitmapFactory.decodeStream(imgStream, null, options);
                    imgStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On a failed decode the camera file is kept and imageData keeps its previous
                // value.
                if (bitmap == null) {
                    Toast.makeText(LevellingActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                File newPhotosDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try {
                    if (!newPhotosDir.exists()) {
                        newPhotosDir.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The downsampled bitmap is saved as a new img_<timestamp>.jpg at JPEG quality 40,
                // and the camera's temporary file is then deleted.
                String imageFileName = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"),AppHelpers.newBuilder("img_") ,".jpg");
                File imgFile = new File(newPhotosDir, imageFileName);

                try {
                    FileOutputStream out = new FileOutputStream(imgFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean newFileDeleted = new File(photoPath).delete();
                Log.e("ImagePath", "" + imgFile.getAbsolutePath() + "\t" + String.valueOf(newFileDeleted));

                // imageData is encoded from the in-memory bitmap at quality 100, not from the
                // quality-40 file just written.
                imageData=encodeImage(bitmap);


            } else {
                Toast.makeText(LevellingActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Releases what onCreate acquired: the listener entry, the receiver registration and the
     * tracker's location updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
        locationTracker.locationManager.removeUpdates(locationTracker);
    }

    /**
     * Registers a receiver that reports network state changes to this activity.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    /**
     * Posts params as form fields; any body containing "Success" counts as accepted. Both
     * listeners dismiss the dialog and re-enable the button, and the form is cleared only on
     * success.
     */
    public void submitReport(final Context context, final Map<String, String> params) {

        progressDialog.show();
        // The cast requires an Activity; the only caller in this class passes the activity itself.
        final RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        StringRequest requestData = new StringRequest(Request.Method.POST, "https://levelling-api.example/API_NEW/mobile_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        progressDialog.dismiss();
                        btnSubmit.setClickable(true);
                        if (response.contains("Success")) {
                            clearForm();
                            params.clear();
                            Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                Log.e("API_ERROR", error.toString());

                AppHelpers.showToastOfObject(error,context,Toast.LENGTH_SHORT);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        //Adding Retry Policy in Case Request Time out Error
        requestData.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(requestData);
    }

    /**
     * Static entry point so the date field's click listener can reach showDatePicker on a given
     * instance.
     */
    public static void openDatePicker(LevellingActivity activity) {
        activity.showDatePicker();
    }


    /**
     * JPEG at quality 100; Base64.DEFAULT inserts line breaks into the encoded text.
     */
    public String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, outputStream, Base64.DEFAULT);
    }

    /**
     * Shows four parallel lists as rows; the count comes from resourceIds, so every list must be
     * at least that long or getView throws. getItem and getItemId return fixed values, and each
     * row is inflated anew without reusing convertView.
     */
    public class ResourceAdapter extends BaseAdapter {

        public ArrayList <String> resourceIds;
        public ArrayList <String> numbers,hours,resourceNames;
        public Context context;

        public ResourceAdapter(Context context, ArrayList <String> resourceIds,ArrayList <String> hours,ArrayList <String> resourceNames,ArrayList <String> numbers) {
            this.resourceIds = resourceIds;
            this.hours = hours;
            this.resourceNames = resourceNames;
            this.numbers = numbers;
            this.context = context;

        }


        @Override
        public int getCount () {
            return resourceIds.size();
        }

        @Override
        public Object getItem ( int i){
            return null;
        }

        @Override
        public long getItemId ( int i){
            return 0;
        }

        @Override
        public View getView ( final int position, View convertView, ViewGroup parent){
            View view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);
            TextView textViewItem = (TextView) view.findViewById(R.id.txtViewItem);

            LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layoutDelete);

            String item = resourceNames.get(position);
            String hour = hours.get(position);
            String number = numbers.get(position);

            // With name "Roller", hour "8" and number "2" the row reads "Roller: Hours=[ 8
            // ],Number=[2]".
            String string = item + ": Hours=[ " + hour + " ]," +
                    "Number=[" + number + "]";

            textViewItem.setText(string);

            // The row's position is captured here; after a delete the refresh rebuilds rows, so
            // later listeners get the shifted positions.
            layoutDelete.setOnClickListener(new DeleteClickListener(this, position, view));

            return view;
        }
    }



    /**
     * Wraps the adapter's list in a cancelable dialog; its one button is labelled "Cancel" and
     * only closes the dialog.
     */
    public static void showListDialog(Context context, ResourceAdapter resourceAdapter) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(resourceAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(view);
        builder.setCancelable(true);

        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        builder.create().show();


    }

    /**
     * Position 0, the placeholder, leaves jointType unchanged; position 3 sets it to "FT" and
     * redisplays the identifier.
     */
    public void onControlRoomSelected ( int position){

        if (position > 0) {
            jointType = jointTypes[position];
            edJointNumber.setText(jointPrefix + jointType + jointNumber + jointSuffix);
        }

    }

    /**
     * The placeholder id "0" is rejected; otherwise one entry is appended to each of the four
     * machinery lists together, keeping them the same length, and the hour and number inputs are
     * emptied for the next entry.
     */
    public void addMachinery () {

        if (selectedMachinery.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {

            selectedMachineryNumbers.add(machineryNumber);
            selectedMachineryNames.add(selectedMachinery);
            AppHelpers.addTrimmedText(editMachineryHrs,machineryHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText(editMachineryNo,machineryNumbers);
            editMachineryNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Same as addMachinery for the four manpower lists.
     */
    public void addManpower ( ){

        if(selectedManpower.equals("0")){
            Toast.makeText(context,"please select ",Toast.LENGTH_SHORT).show();
        } else{

            selectedManpowerNumbers.add(manpowerNumber);
            selectedManpowerNames.add(selectedManpower);
            AppHelpers.addTrimmedText(editManpowerHrs,manpowerHours);
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText(editManpowerNo,manpowerNumbers);
            editManpowerNo.setText("");
            Toast.makeText(context,"Record Added",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));

    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));

    }

    /**
     * Clearing the inputs fires their watchers, which rewrite edJointNumber after it is cleared;
     * since jointType is not reset, with type "FT" the field ends as "KFT". Date, report number,
     * cover and spinner selections are kept.
     */
    public final void clearForm () {
        edKM.getText().clear();
        edJointNumber.getText().clear();
        edSuffixFrom.getText().clear();
        edit_remark.getText().clear();
        edJointNoFrom.getText().clear();

        manpowerHours.clear();
        selectedMachineryNames.clear();
        selectedManpowerNames.clear();
        machineryHours.clear();
        selectedMachineryNumbers.clear();
        selectedManpowerNumbers.clear();
        manpowerNumbers.clear();
        machineryNumbers.clear();
        imageData="";

        editSubContractor.getText().clear();



    }

    /**
     * createTempFile adds a unique suffix to the PHOTO_<timestamp> name; photoPath is set here
     * because onActivityResult reads it, not the intent data.
     */
    public final File createImageFile() throws IOException {

        String imageFileName = AppHelpers.concat("PHOTO_", AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss")));
        File image = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        photoPath = image.getAbsolutePath();
        return image;
    }



    /**
     * Counts a connecting network as available, so submit can take the online path before the link
     * is fully up; failures then reach the error listener.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Does nothing when no camera app can handle the intent. The FileProvider authority must match
     * a provider declared in the app manifest, and request code 1 must match onActivityResult.
     */
    public void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, 1);
            }
        }
    }

    /**
     * Opens on today's date and writes the choice in the same day-month-year format used in
     * onCreate; the picker and dialog are then passed to AppHelpers.setMaxDateAndShow.
     */
    public final void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create the Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        editDate.setText(new StringBuilder().append(dayOfMonth)
                                .append("-").append(monthOfYear + 1).append("-")
                                .append(year).append(" "));


                    }
                }, year, month, day);
        DatePicker datePic = dpd.getDatePicker();

        AppHelpers.setMaxDateAndShow(datePic, dpd);
    }


    /**
     * Holds the adapter and the row position captured in getView; a click asks for confirmation,
     * "Yes" delegates to ConfirmDeleteListener and "No" only closes the dialog.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        public final LevellingActivity.ResourceAdapter resourceAdapter;
        public final int position;
        public final View itemView;

        public DeleteClickListener(LevellingActivity.ResourceAdapter resourceAdapter, int position, View view) {
            this.resourceAdapter = resourceAdapter;
            this.position = position;
            this.itemView = view;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(resourceAdapter.context);
            builder.setTitle("Alert");
            builder.setMessage("Do you want to delete?");
            ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
            builder.setPositiveButton("Yes", confirmListener);
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }

    /**
     * Removes the confirmed row from the adapter's lists and refreshes the adapter.
     */
    public static class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public final DeleteClickListener deleteListener;

        public ConfirmDeleteListener(DeleteClickListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // remove(int) is the index overload; removing the same index from all four lists keeps
            // rows aligned, so deleting position 1 of three rows moves the old row 2 to index 1.
            deleteListener.resourceAdapter.resourceIds.remove(deleteListener.position);
            deleteListener.resourceAdapter.hours.remove(deleteListener.position);
            deleteListener.resourceAdapter.resourceNames.remove(deleteListener.position);
            deleteListener.resourceAdapter.numbers.remove(deleteListener.position);
            // The adapter is refreshed so the rows are rebuilt with their current positions.
            deleteListener.resourceAdapter.notifyDataSetChanged();

        }
    }
}
