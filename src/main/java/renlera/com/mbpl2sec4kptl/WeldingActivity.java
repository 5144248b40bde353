/*
 * Records one pipeline welding joint, either by sending it to a web API or by saving it to a local
 * table when there is no network. onCreate fills the WPS, welder, manpower, machinery and
 * alignment spinners from local SQLite tables and attaches listeners to the form. The two add
 * buttons build up manpower and machinery entries in four parallel lists each, which ItemAdapter
 * shows in a dialog and can delete from. The submit button checks the required fields in order,
 * then copies the form into one key-value map that either submitRecord posts or the offline branch
 * inserts; a success in either path resets the per-joint fields through clearForm. A camera photo
 * is shrunk, saved again and kept as Base64 in imageData, and network changes swap a cloud icon
 * through the listener callbacks.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.util2.AppHelpers;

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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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

import app.ui.ValueHolder;
import app.ui.dd.DatabaseHelper;
import app.ui.NetworkChangeReceiver2;
import app.ui.PlaceholderBase;
import app.ui.StringHolder;
import app.ui.WeldingJointWatcher;
import app.ui.JointSummaryWatcher;
import app.ui.JointTextWatcher2;
import app.ui.WeldingJointSelectedListener;
import app.ui.WeldingItemSelectedListener;
import app.ui.WeldingMachinerySelectedListener;
import app.ui.AlignmentSelectedListener;
import app.ui.LeftPipeScanListener;
import app.ui.WeldingBarcodeClickListener;
import app.ui.ResourceData;

public class WeldingActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    /**
     * Set to this activity in onCreate before any toast, adapter or dialog uses it, so these calls
     * all get an Activity context; submitRecord depends on that when it casts its context to
     * Activity.
     */
    public Context appContext;
    /**
     * photoPath is written by createImageFile just before the camera starts and read back in
     * onActivityResult, so it has to survive the camera app taking the foreground;
     * onSaveInstanceState and onCreate carry it across activity recreation.
     */
    public String extraText1,extraText2,extraText3,photoPath;
    public DatabaseHelper databaseHelper;
    /**
     * Built once in onCreate as non-cancelable, shown by submitRecord and dismissed in both of its
     * Volley callbacks.
     */
    public ProgressDialog progressDialog;


    /**
     * Toggled between a connected and a crossed-out cloud drawable by onConnected and
     * onDisconnected.
     */
    @BindView(R.id.imgNetStatus) public ImageView netStatus;
    /**
     * Created and registered in registerConnectivityReceiver, and removed and unregistered in
     * onDestroy, so every activity instance owns exactly one receiver.
     */
    public NetworkChangeReceiver2 connectivityReceiver;

    @BindView(R.id.editTaskName) public TextView editTask;
    @BindView(R.id.btnAddManpower) public TextView btnAddManpower;
    @BindView(R.id.btnAddMachinery) public TextView btnAddMachinery;
    @BindView(R.id.btnReviewMachinery) public TextView btnReviewMachinery;
    @BindView(R.id.btnReviewManpower) public TextView btnReviewManpower;
    @BindView(R.id.txttakephoto) public TextView txtTakePhoto;
    @BindView(R.id.editMachineryNo) public EditText editMachineryNo;
    @BindView(R.id.editManpowerNo) public EditText editManpowerNo;
    @BindView(R.id.editManpowerHrs) public EditText editManpowerHrs;
    @BindView(R.id.editMachineryHrs) public EditText editMachineryHrs;
    @BindView(R.id.editPipe_thick) public EditText editPipe_thick;
    @BindView(R.id.editPipe_dia) public EditText editPipe_dia;
    /**
     * edKM, edSuffix and edJointNo get text watchers in onCreate, while edJoint (the editNext
     * view) is the value submitted as JointID, so the validation checks both edJoint and
     * edJointNo.
     */
    @BindView(R.id.edKM) public EditText edKM;
    @BindView(R.id.editReportNo) public EditText editReportNo;
    @BindView(R.id.edSuffix) public EditText edSuffix;
    @BindView(R.id.edJointNo) public EditText edJointNo;
    @BindView(R.id.editChainageFrom) public EditText editChainageFrom;
    @BindView(R.id.editChainageTo) public EditText editChainageTo;
    @BindView(R.id.editProcess) public EditText editProcess;
    @BindView(R.id.editMaterial) public EditText editMaterial;
    @BindView(R.id.editRemarks) public EditText editRemarks;
    /**
     * All twelve welder spinners share welderAdapter, and a spinner position is used directly as
     * an index into welderItems, whose slot 0 holds the placeholder value "0".
     */
    @BindView(R.id.edRootWelders1) public Spinner edRootWelders1;
    @BindView(R.id.edRootWelders2) public Spinner edRootWelders2;
    @BindView(R.id.edHotWelders1) public Spinner edHotWelders1;
    @BindView(R.id.edHotWelders2) public Spinner edHotWelders2;
    @BindView(R.id.edFiller1Welders1) public Spinner edFiller1Welders1;
    @BindView(R.id.edFiller1Welders2) public Spinner edFiller1Welders2;

    @BindView(R.id.edFiller2Welders1) public Spinner edFiller2Welders1;
    @BindView(R.id.edFiller2Welders2) public Spinner edFiller2Welders2;
    @BindView(R.id.edFiller3Welders1) public Spinner edFiller3Welders1;
    @BindView(R.id.edFiller3Welders2) public Spinner edFiller3Welders2;


    @BindView(R.id.edCappingWelders1) public Spinner edCappingWelders1;
    @BindView(R.id.edCappingWelders2) public Spinner edCappingWelders2;
    @BindView(R.id.edit_Date) public TextView editDate;
    @BindView(R.id.edit_Weather) public Spinner editWeather;
    /**
     * Tapping a scan icon runs its listener; onActivityResult puts a returned barcode into the
     * left pipe field for request code 101 and into the right pipe field for 102.
     */
    @BindView(R.id.imgLeftScan) public ImageView imgLeftScan;
    @BindView(R.id.imgRightScan) public ImageView imgRightScan;
    @BindView(R.id.edit_LeftPipeNo) public EditText edit_LeftPipeNo;
    @BindView(R.id.edit_RightPipeNo) public EditText edit_RightPipeNo;
    @BindView(R.id.editNext) public EditText edJoint;

    @BindView(R.id.imgBackArrowWelding) public ImageView backArrow;
    @BindView(R.id.editSubContractorName) public EditText editSubContractor;
    @BindView(R.id.spinAlignment) public Spinner spinAlignment;
    @BindView(R.id.spinerWPS) public Spinner spinWPS;
    @BindView(R.id.spinJointType) public Spinner spinerJointType;
    /**
     * Sent as "Ok" when checked and as "No" otherwise, in both the online and the offline path.
     */
    @BindView(R.id.checkboxFitup) public CheckBox editFitup;
    @BindView(R.id.checkboxWeld) public CheckBox editWeld_Visual;
    /**
     * Row 0 of both resource spinners is the "select" entry with code "0"; addManpower and
     * addMachinery refuse to add a record while the selected code is still "0".
     */
    @BindView(R.id.spinManpower) public Spinner spinManpower;
    @BindView(R.id.spinMachinery) public Spinner spinMachinery;


    /**
     * Each electrode diameter and batch field is copied into the submit map under a key of the
     * same name, such as electrode_e6010_dia.
     */
    @BindView(R.id.editelectrode_e6010_dia) public EditText editelectrode_e6010_dia;
    @BindView(R.id.editelectrode_e6010_batch) public EditText editelectrode_e6010_batch;
    @BindView(R.id.editelectrode_e8010_dia) public EditText editelectrode_e8010_dia;
    @BindView(R.id.editelectrode_e8010_batch) public EditText editelectrode_e8010_batch;
    @BindView(R.id.editelectrode_e9045_dia) public EditText editelectrode_e9045_dia;
    @BindView(R.id.editelectrode_e9045_batch) public EditText editelectrode_e9045_batch;
    @BindView(R.id.editelectrode_B221868_dia) public EditText editelectrode_B221868_dia;
    @BindView(R.id.editelectrode_B221868_batch) public EditText editelectrode_B221868_batch;
    @BindView(R.id.editelectrode_806012_dia) public EditText editelectrode_806012_dia;
    @BindView(R.id.editelectrode_806012_batch) public EditText editelectrode_806012_batch;

    @BindView(R.id.btnSubmit) public TextView btnSubmit;

    /**
     * Names, ids and holder items are filled in the same cursor loop, so index i is the same row
     * in every list; the spinner position is later used as an index into the holder lists.
     */
    public  ArrayList<String> wpsNames,welderNames;
    public ArrayList<String> manpowerNames,machineryNames;
    public ArrayList<ValueHolder> wpsItems;
    public ArrayList<StringHolder> welderItems;
    public ArrayList<ResourceData> machineryItems,manpowerItems;
    public ArrayList<String> wpsIds,welderIds,alignmentIds,alignmentNames;
    public ArrayList<PlaceholderBase> alignmentItems;
    public ArrayAdapter<ValueHolder> wpsAdapter;
    public ArrayAdapter alignmentAdapter;
    public ArrayAdapter manpowerAdapter,machineryAdapter;
    public ArrayAdapter<StringHolder> welderAdapter;

    /**
     * Request code of the camera intent, matched again in onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;


    /**
     * taskCode comes from the "TaskCode" extra, is shown in editTask and is sent as TaskID; the
     * two distances fill the chainage fields at start.
     */
    public String taskCode,startDistance,endDistance;



    /**
     * Parallel lists: entry i of manpowerCodes, manpowerHours, manpowerRecordNames and
     * manpowerNumbers describe the same manpower record, and the machine lists work the same way;
     * ItemAdapter reads index i from all four, so they must always grow and shrink together.
     */
    public  ArrayList<String> manpowerCodes, manpowerHours;
    public  ArrayList<String> machineCodes, machineHours, machineryNames1;



    /**
     * The same list objects are passed to ItemAdapter, so deleting a row in the review dialog
     * changes what the next submit sends.
     */
    public  ArrayList<String>  machineRecordNames,manpowerRecordNames,machineNumbers,manpowerNumbers;
    /**
     * Read by the add buttons; a code of "0" means the placeholder row is still selected.
     */
    public String selectedMachineName,selectedMachineCode,selectedManpowerName,selectedManpowerCode;



    /**
     * A new byte stream is made on each call and handed with the bitmap, JPEG format, quality 100
     * and Base64.DEFAULT flags to AppHelpers.compressToBase64, whose String result becomes
     * imageData.
     */
    public String encodeBitmap(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream, Base64.DEFAULT);
    }


    /**
     * Puts the given adapter into a ListView from list_view_resource and shows it in a cancelable
     * dialog whose only button, labelled "Cancel", does nothing beyond closing it; all edits
     * happen inside the rows through ItemAdapter's delete listeners.
     */
    private static void showListDialog(Context context, ItemAdapter listAdapter){

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = (ListView)itemView.findViewById(R.id.listView);
        listView.setAdapter(listAdapter);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Dialoge")
                .setView(itemView)
                .setCancelable(true)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.create().show();
    }


    /**
     * Empty until a photo is captured, reset by clearForm, and sent as ImageData, so a record
     * without a photo sends an empty string.
     */
    public String imageData = "";
    /**
     * Starts empty and is sent as TR_alignment; the alignment spinner's listener is given the
     * activity.
     */
    public String alignmentValue = "";
    /**
     * Decides WType at submit: "Main Line Welding" gives "Mainline", "Tie-In" gives "TieIn", and
     * any other name leaves WType out of the map, so the offline row then gets a null WType.
     */
    public String taskName = "";

    /**
     * Adds one manpower record: the selected name and code, plus the hours and number fields, each
     * handed to AppHelpers.addTrimmedText with its own list, so one record is added to all four
     * lists.
     */
    @OnClick(R.id.btnAddManpower)
    public void addManpower(){


        // "0" is the code of the "select" row, so nothing is added until a real resource is
        // picked.
        if (selectedManpowerCode.equals("0")){

            Toast.makeText(appContext,"please select ",Toast.LENGTH_SHORT).show();

        }else{
            manpowerRecordNames.add(selectedManpowerName);
            manpowerCodes.add(selectedManpowerCode);
            AppHelpers.addTrimmedText(editManpowerHrs, manpowerHours);
            // The fields are emptied after each add so the next record starts blank; the spinner
            // keeps its selection, so the same resource can be added again with other hours.
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText(editManpowerNo, manpowerNumbers);
            editManpowerNo.setText("");
            Toast.makeText(appContext,"Record Added",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Works like addManpower but for machinery, filling machineRecordNames, machineCodes,
     * machineHours and machineNumbers at the same index.
     */
    @OnClick(R.id.btnAddMachinery)
    public void addMachinery(){


        if (selectedMachineCode.equals("0")){

            Toast.makeText(appContext,"please select ",Toast.LENGTH_SHORT).show();

        }else{
            machineRecordNames.add(selectedMachineName);
            machineCodes.add(selectedMachineCode);
            AppHelpers.addTrimmedText(editMachineryHrs, machineHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText(editMachineryNo, machineNumbers);
            editMachineryNo.setText("");
            Toast.makeText(appContext,"Record Added",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Resets the per-joint fields and the recorded resource codes, hours, names and numbers. Date,
     * report number, WPS, welders, electrodes, pipe size, weather, process, material and joint type
     * keep their values for the next joint.
     */
    private void clearForm(){
        edKM.getText().clear();
        edJointNo.getText().clear();
        edSuffix.getText().clear();
        edit_LeftPipeNo.setText("");
        edit_RightPipeNo.setText("");
        edJoint.setText("");
        editRemarks.setText("");
        // These are the same lists the review dialogs and the submit read, so clearing them also
        // empties both review dialogs.
        machineHours.clear();
        machineCodes.clear();
        manpowerHours.clear();
        manpowerCodes.clear();
        machineRecordNames.clear();
        manpowerRecordNames.clear();
        machineNumbers.clear();
        manpowerNumbers.clear();
        editChainageFrom.setText("");
        editChainageTo.setText("");

        // Reset so the photo of the last joint is not sent again with the next one.
        imageData = "";


        // The subcontractor name is reset per joint, unlike the fields the doc comment lists as
        // kept.
        editSubContractor.getText().clear();

    }

    /**
     * Handles three results: barcode scans for the left (101) and right (102) pipe numbers, and
     * the camera photo (TAKE_PICTURE).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The barcode branches read extras from data, so they need a non-null data and RESULT_OK;
        // the camera branch below is checked on its own because its image arrives in the file at
        // photoPath, not in data.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 101) {
                Bundle b = data.getExtras();
                String barCode = b.getString("barCode");
                edit_LeftPipeNo.setText(barCode);
            }
            if (requestCode == 102) {
                Bundle b = data.getExtras();
                String barCode = b.getString("barCode");
                edit_RightPipeNo.setText(barCode);
            }
        }


        // A cancelled capture does nothing, so imageData keeps any earlier photo.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            boolean delted = false;

            // photoPath was set by createImageFile, or restored in onCreate if the activity was
            // recreated while the camera was open.
            File imgFile = new File(photoPath);
            if(imgFile.exists()){

                Bitmap myBitmap = null;

                // Target for the longest side: larger images are decoded at a power-of-two
                // reduction.
                int IMG_SIZE = 1024; // pixels

                // The Options object comes from AppHelpers, which is also given the "Image
                // Captured!" toast text.
                BitmapFactory.Options op = AppHelpers.toastAndCreateOptions(appContext, "Image Captured!", Toast.LENGTH_SHORT);

                // Only read the image dimensions without loading the full image into memory
                op.inJustDecodeBounds = true;
                try {
                    FileInputStream fis = new FileInputStream(imgFile);
                    BitmapFactory.decodeStream(fis, null, op);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Smallest power of two that brings the longest side to 1024 or less. A 4000x3000
                // photo gives 1024/4000 = 0.256; log(0.256)/log(0.5) is about 1.97, ceil gives 2,
                // so inSampleSize is 4 and the bitmap is 1000x750; a 2048x1536 photo gives exactly
                // 2 and becomes 1024x768; anything up to 1024 keeps 1.
                int nr_samples = 1;
                if (op.outHeight > IMG_SIZE || op.outWidth > IMG_SIZE) {
                    double max_samples = (double) IMG_SIZE / Math.max(op.outHeight, op.outWidth);
                    nr_samples = (int) Math.pow(2d, (int) Math.ceil(Math.log(max_samples)/Math.log(0.5d)));
                }

                // Now load the down-sampled image in memory
                BitmapFactory.Options bitFactory = new BitmapFactory.Options();
                // A second, fresh Options object is used here, because the first one has
                // inJustDecodeBounds set and would decode no pixels.
                bitFactory.inSampleSize = nr_samples;
                try {
                    FileInputStream fis = new FileInputStream(imgFile);
                    myBitmap = BitmapFactory.decodeStream(fis, null, bitFactory);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode returns here, leaving imageData as it was and the original file
                // not deleted.
                if (myBitmap == null) {
                    Toast.makeText(appContext, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // App-specific pictures directory on external storage; the camera temp file is in
                // this same directory.
                File myDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try {
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Name to the second, so two captures within one second map to the same file name.
                String random = "img_"
                        + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".jpg";
                File file = new File(myDir, random);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // The saved copy is JPEG quality 40, while imageData below is made from the
                    // same downsampled bitmap at quality 100 by encodeBitmap, so the sent data is
                    // not this file.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The full-size camera original is deleted once the smaller copy is written; the
                // result of the delete is only logged.
                delted = new File(photoPath).delete();
                Log.e("ImagePath", "" + file.getAbsolutePath() + "\t" + String.valueOf(delted));

                imageData = encodeBitmap(myBitmap);

            } else {
                Toast.makeText(appContext, "Error", Toast.LENGTH_SHORT).show();
            }
        }


    }








    /**
     * Callback from NetworkChangeReceiver2; it only swaps the status icon and does not retry any
     * saved record.
     */
    @Override
    public void onConnected() {

        netStatus.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.icons8_cloud_50));

    }

    @Override
    public void onDisconnected() {

        netStatus.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.icons8_cloud_cross_50));
    }

    /**
     * Index 0, "Select Type", is the placeholder that submit rejects through
     * AppHelpers.spinnerEquals.
     */
    public String[] jointTypes = { "Select Type","M", "T", "FT","GT","FTR","TR","MTR" };
    public String defaultJointType = "K";
    /**
     * Shown in the weather spinner; the selected text is appended into the Weather value at
     * submit.
     */
    public String[] weatherOptions = { "Sunny","Cloudy" ,"Rainy"};

    /**
     * Only photoPath is saved, because the camera result needs it; onCreate rebuilds the spinner
     * lists from the database, while the recorded resource lists start empty again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Order matters: setContentView must come before ButterKnife.bind, and bind before anything
     * touches a bound view, including the connectivity callbacks that set netStatus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_welding);


        appContext = WeldingActivity.this;

        ButterKnife.bind(this);
        registerConnectivityReceiver();
        ProgressDialog progressDialog1 = new ProgressDialog(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // One helper serves all the lookup reads below and the offline insert in submit.
        databaseHelper = new DatabaseHelper(appContext);

        wpsItems = new ArrayList<>();
        wpsNames = new ArrayList<>();


        wpsIds = new ArrayList<>();

        alignmentItems = new ArrayList<>();
        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();
        welderItems = new ArrayList<>();
        welderNames = new ArrayList<>();
        welderIds = new ArrayList<>();
        machineryNames1 = new ArrayList<>();
        machineryItems = new ArrayList<>();
        manpowerItems = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        machineryItems = new ArrayList<>();
        machineryNames = new ArrayList<>();
        manpowerCodes = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        machineCodes = new ArrayList<>();
        machineHours = new ArrayList<>();
        machineRecordNames = new ArrayList<>();
        manpowerRecordNames = new ArrayList<>();
        machineNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();


        // The chainage fields and task label come from the launching intent's extras.
        Intent intent = getIntent();

        if (intent != null) {
            Bundle b = intent.getExtras();
            taskCode = intent.getStringExtra("TaskCode");
            taskName = intent.getStringExtra("TaskName");
            startDistance = intent.getStringExtra("startDistance");
            endDistance = intent.getStringExtra("endDistance");
            editChainageFrom.setText(startDistance);
            editChainageTo.setText(endDistance);
            Toast.makeText(appContext,taskCode,Toast.LENGTH_SHORT).show();
        }
        editTask.setText(taskCode);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        // WPS lookup: column 0 is the id kept in wpsItems and wpsIds, column 1 the shown name;
        // there is no placeholder row, so spinner position 0 is the first WPS.
        wpsIds.clear();
        wpsNames.clear();
          String countQuery = "SELECT WpsID,WPSName FROM tbl_welding_wps_num ";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        System.out.println("count---" +cursor.getCount());
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                do {
                    // Rows loop

                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.value = cursor.getString(0);
                   String WPSName = cursor.getString(1);
                    wpsIds.add(cursor.getString(0));
                    wpsNames.add(cursor.getString(1));
                    wpsItems.add(valueHolder);
                } while (cursor.moveToNext());
                // while current cursor have next line (row)
            }
        }else{
            Toast.makeText(WeldingActivity.this,"No WPS number found or Please update WPS number details",Toast.LENGTH_SHORT).show();
        }
        cursor.close();


        // The spinner shows wpsNames, while submit reads wpsItems at the same position, which
        // works because both lists were filled in one loop.
        wpsAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, wpsNames);
        wpsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinWPS.setAdapter(wpsAdapter);
        wpsAdapter.notifyDataSetChanged();



        welderIds.clear();
        welderNames.clear();
        countQuery = "SELECT WelderID,WelderName FROM tbl_welding_welder_num ";
        db = databaseHelper.getReadableDatabase();
        Cursor cur2 = db.rawQuery(countQuery, null);
        System.out.println("count---" +cur2.getCount());

        // Placeholder welder: id "0" and a blank name at index 0 of all three lists, so a welder
        // spinner left blank sends "0".
        StringHolder sh = new StringHolder();
        sh.value = "0";
        welderIds.add("0");
        welderNames.add("");
        welderItems.add(sh);
        if (cur2.getCount() > 0) {
            if (cur2.moveToFirst()) {

                do {
                    // Rows loop

                    StringHolder stringHolder = new StringHolder();
                    stringHolder.value = cur2.getString(0);
                    String WelderName = cur2.getString(1);
                    welderIds.add(cur2.getString(0));
                    welderNames.add(cur2.getString(1));
                    welderItems.add(stringHolder);
                } while (cur2.moveToNext());
                // while current cursor have next line (row)
            }
        }else{
            Toast.makeText(WeldingActivity.this,"No Welder number found or Please update Welder number details",Toast.LENGTH_SHORT).show();
        }
        cur2.close();

        welderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, welderNames);
        welderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A single shared adapter is enough because the spinners only read from it; each keeps its
        // own selected position.
        edRootWelders1.setAdapter(welderAdapter);
        edRootWelders2.setAdapter(welderAdapter);
        edFiller1Welders1.setAdapter(welderAdapter);
        edFiller1Welders2.setAdapter(welderAdapter);

        edFiller2Welders1.setAdapter(welderAdapter);
        edFiller2Welders2.setAdapter(welderAdapter);

        edFiller3Welders1.setAdapter(welderAdapter);
        edFiller3Welders2.setAdapter(welderAdapter);

        edHotWelders1.setAdapter(welderAdapter);
        edHotWelders2.setAdapter(welderAdapter);
        edCappingWelders1.setAdapter(welderAdapter);
        edCappingWelders2.setAdapter(welderAdapter);
        welderAdapter.notifyDataSetChanged();

        manpowerItems.clear();
      manpowerNames.clear();

        // The "select" entry with code "0" goes at index 0 of both manpowerItems and
        // manpowerNames, keeping the two lists aligned for the spinner listener.
        AppHelpers.addNewItem("0", "select", manpowerItems);
        manpowerNames.add("select");

        String countQuery2 = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower ";
        SQLiteDatabase db2 = databaseHelper.getReadableDatabase();
        Cursor cursor2 = db2.rawQuery(countQuery2, null);
        System.out.println("count---" +cursor2.getCount());
        if (cursor2.getCount() > 0) {
            if (cursor2.moveToFirst()) {

                // Each row's ResourceData is built in the body, while the loop condition hands the
                // cursor, column 1 and manpowerNames to AppHelpers.addStringAndMoveNext, whose
                // boolean result decides whether another row follows.
                do {
                    // Rows loop

                    ResourceData resourceData = new ResourceData(cursor2.getString(0), cursor2.getString(1));
                    manpowerItems.add(resourceData);

                } while (AppHelpers.addStringAndMoveNext(cursor2, 1, manpowerNames));
                // while current cursor have next line (row)
            }
        }else{
            Toast.makeText(WeldingActivity.this,"No Manpower number found or Please update Manpower details",Toast.LENGTH_SHORT).show();
        }
        cursor2.close();

        // The resource spinners use the app's item_spinner layout instead of the platform one.
        manpowerAdapter = new ArrayAdapter(appContext, R.layout.item_spinner, manpowerNames);

        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        // The listener is given the activity, which holds the selected manpower name and code
        // fields that addManpower reads.
        spinManpower.setOnItemSelectedListener(new WeldingItemSelectedListener(this));


        // Same pattern as manpower: a "select"/"0" row first, then one entry per row of
        // tbl_resource_machinery.
        machineryItems.clear();
        machineryNames.clear();
        AppHelpers.addNewItem("0", "select", machineryItems);
        machineryNames.add("select");

        String countQuery3 = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery ";
        SQLiteDatabase db3 = databaseHelper.getReadableDatabase();
        Cursor cursor3 = db3.rawQuery(countQuery3, null);
        System.out.println("count---" +cursor3.getCount());
        if (cursor3.getCount() > 0) {
            if (cursor3.moveToFirst()) {

                do {
                    // Rows loop

                    ResourceData resourceData = new ResourceData(cursor3.getString(0), cursor3.getString(1));
                    machineryItems.add(resourceData);

                } while (AppHelpers.addStringAndMoveNext(cursor3, 1, machineryNames));
                // while current cursor have next line (row)
            }
        }else{
            Toast.makeText(WeldingActivity.this,"No Machinery number found or Please update Machinery details",Toast.LENGTH_SHORT).show();
        }
        cursor3.close();

        machineryAdapter = new ArrayAdapter(appContext, R.layout.item_spinner, machineryNames);

        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();

        spinMachinery.setOnItemSelectedListener(new WeldingMachinerySelectedListener(this));



        // Alignment lookup without a placeholder row; AppHelpers.readRowItem builds an item from
        // columns 0 and 1 of the current row.
        alignmentIds.clear();
        alignmentNames.clear();
        String countQuery1 = "SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ";
        SQLiteDatabase db1 = databaseHelper.getReadableDatabase();
        Cursor cursor1 = db1.rawQuery(countQuery1, null);
        System.out.println("count---" +cursor1.getCount());
        if (cursor1.getCount() > 0) {
            if (cursor1.moveToFirst()) {

                do {
                    // Rows loop
                    PlaceholderBase placeholderBase = AppHelpers.readRowItem(cursor1, 0, 1);
                    alignmentIds.add(cursor1.getString(0));
                    alignmentNames.add(cursor1.getString(1));
                    alignmentItems.add(placeholderBase);
                } while (cursor1.moveToNext());
                // while current cursor have next line (row)
            }
        }else{
            Toast.makeText(appContext,"No Alignment number found or Please update Alignment number details",Toast.LENGTH_SHORT).show();
        }
        cursor1.close();

        alignmentAdapter = new ArrayAdapter<String>(WeldingActivity.this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        alignmentAdapter.notifyDataSetChanged();
        spinAlignment.setOnItemSelectedListener(new AlignmentSelectedListener(this));

        // A new ItemAdapter is made on each tap over the live lists, so the dialog always shows
        // the current records.
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show the added manpower records in a dialog
                ItemAdapter listAdapter = new ItemAdapter(appContext, manpowerCodes, manpowerHours, manpowerRecordNames,manpowerNumbers);
                showListDialog(appContext, listAdapter);
            }
        });

        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show the added machinery records in a dialog
                ItemAdapter listAdapter = new ItemAdapter(appContext, machineCodes, machineHours, machineRecordNames,machineNumbers);
                showListDialog(appContext, listAdapter);
            }
        });



        // The joint type list is fixed in code, not read from the database.
        ArrayAdapter<String> type = new ArrayAdapter<String>(appContext, android.R.layout.simple_spinner_dropdown_item, jointTypes);
        spinerJointType.setAdapter(type);

        // The dropdown also uses simple_spinner_item, so dropdown rows look like the closed
        // spinner.
        ArrayAdapter<String> weatherOptions1 = new ArrayAdapter<String>(WeldingActivity.this, android.R.layout.simple_spinner_item, weatherOptions);
        weatherOptions1.setDropDownViewResource(android.R.layout.simple_spinner_item);
        editWeather.setAdapter(weatherOptions1);
   

        // The left and right pipe fields are filled from these scans through onActivityResult, as
        // well as by typing.
        imgLeftScan.setOnClickListener(new LeftPipeScanListener(this));

    imgRightScan.setOnClickListener(new WeldingBarcodeClickListener(this));

    // Watchers on KM, suffix and joint number, plus a joint type listener, each given the
    // activity.
    edKM.addTextChangedListener(new WeldingJointWatcher(this));
    edSuffix.addTextChangedListener(new JointSummaryWatcher(this));
    edJointNo.addTextChangedListener(new JointTextWatcher2(this));
    spinerJointType.setOnItemSelectedListener(new WeldingJointSelectedListener(this));

    // The date defaults to today: AppHelpers.appendSumAndSetText gets the month, 1 to add
    // (Calendar.MONTH counts from 0, so month index 2 is shown as 3), a builder started with the
    // day and "-", then "-" and the year.
    final Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR); // current year
    int mMonth = c.get(Calendar.MONTH); // current month
    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

    AppHelpers.appendSumAndSetText(mMonth, 1, AppHelpers.newBuilderWithIntAndString(mDay, "-"), "-", mYear, editDate);

    // With camera permission the capture starts at once; without it, permission is requested with
    // code 100 and the capture does not start on this tap.
    txtTakePhoto.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (ContextCompat.checkSelfPermission(WeldingActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WeldingActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        100);

            } else {
                dispatchCameraIntent();
            }
        }
    });

    editDate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            showDatePickerDialog();

        }
    });
    

    // Validation runs first; only with no error is the map built and either sent or stored.
    btnSubmit.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HashMap<String, String> Details = new HashMap<>();
            // errorMsg stays null unless a check fails; the else-if chain stops at the first
            // failure, so only one message is shown per tap.
            String errorMsg = null;

            // Checks run in this order: date, report number, left pipe, right pipe, pipes differ,
            // joint, KM, joint type, joint number.
            if (AppHelpers.viewTextEquals(editDate, ""))
                errorMsg = "Choose Date";

            else if (AppHelpers.textEquals(editReportNo, ""))
                errorMsg = "Enter Report No.";

            else if (edit_LeftPipeNo.getText().toString().trim().equals(""))
                errorMsg = "Enter Left Pipe No.";

            else if (edit_RightPipeNo.getText().toString().trim().equals(""))
                errorMsg = "Enter Right Pipe No.";
            else if (AppHelpers.getTrimmedText(edit_RightPipeNo).equals(edit_LeftPipeNo.getText().toString().trim()))
                errorMsg = "Enter Right Pipe No. should not match Left Pipe No.";
            else if (AppHelpers.textEquals(edJoint, ""))
                errorMsg = "Enter Joint No.";


            else if (AppHelpers.textEquals(edKM, ""))
                errorMsg = "Fill KM Fields";


            else if (AppHelpers.spinnerEquals(spinerJointType, "Select Type"))
                errorMsg = "Select Joint Type";
            else if (AppHelpers.textEquals(edJointNo, ""))
                errorMsg = "Enter Joint No.";
            else {


                // Fields Data
                Details.put("UserID", AppUtils.getUserId(appContext));
                AppHelpers.putLibraryAndValue(appContext, Details, "SectionID", "type", "welding");
                // Only these two task names set WType.
                if (taskName.equals("Main Line Welding")){
                    Details.put("WType", "Mainline");

                }else if(taskName.equals("Tie-In")){
                    Details.put("WType", "TieIn");

                }
                AppHelpers.putViewText(editDate, Details, "TR_Welding_Date");
                AppHelpers.putText(editReportNo, Details, "TR_Report_Number");
                AppHelpers.putText(edJoint, Details, "JointID");
                AppHelpers.putTrimmedText(edit_LeftPipeNo, Details, "LeftPipeNumber");
                AppHelpers.putText(edit_RightPipeNo, Details, "RightPipeNumber");
                // Position indexes the holder lists straight away, relying on them being aligned
                // with the spinner names.
                Details.put("WPSNo", wpsItems.get(spinWPS.getSelectedItemPosition()).value);
                Details.put("RWelderNumber1", welderItems.get(edRootWelders1.getSelectedItemPosition()).value);
                Details.put("RWelderNumber2", welderItems.get(edRootWelders2.getSelectedItemPosition()).value);
                Details.put("HWelderNumber1", welderItems.get(edHotWelders1.getSelectedItemPosition()).value);
                Details.put("HWelderNumber2", welderItems.get(edHotWelders2.getSelectedItemPosition()).value);
                Details.put("FWelderNumber1", welderItems.get(edFiller1Welders1.getSelectedItemPosition()).value);
                Details.put("FWelderNumber2", welderItems.get(edFiller1Welders2.getSelectedItemPosition()).value);
                Details.put("F2WelderNumber1", welderItems.get(edFiller2Welders1.getSelectedItemPosition()).value);
                Details.put("F2WelderNumber2", welderItems.get(edFiller2Welders2.getSelectedItemPosition()).value);

                Details.put("CWelderNumber1", welderItems.get(edCappingWelders1.getSelectedItemPosition()).value);
                Details.put("CWelderNumber2", welderItems.get(edCappingWelders2.getSelectedItemPosition()).value);


                Details.put("F3WelderNumber1", welderItems.get(edFiller3Welders1.getSelectedItemPosition()).value);
                Details.put("F3WelderNumber2", welderItems.get(edFiller3Welders2.getSelectedItemPosition()).value);
                // Each AppHelpers.appendTextAndPut call gets a field, the running builder, an
                // empty string, the map and a key, and returns the builder the next call uses.
                StringBuilder builder = new StringBuilder();
                builder = AppHelpers.appendTextAndPut(editelectrode_e6010_dia, builder, "", Details, "electrode_e6010_dia");
                builder = AppHelpers.appendTextAndPut(editelectrode_e6010_batch, builder, "", Details, "electrode_e6010_batch");
                builder = AppHelpers.appendTextAndPut(editelectrode_e8010_dia, builder, "", Details, "electrode_e8010_dia");
                builder = AppHelpers.appendTextAndPut(editelectrode_e8010_batch, builder, "", Details, "electrode_e8010_batch");
                builder = AppHelpers.appendTextAndPut(editelectrode_e9045_dia, builder, "", Details, "electrode_e9045_dia");
                builder = AppHelpers.appendTextAndPut(editelectrode_e9045_batch, builder, "", Details, "electrode_e9045_batch");
                builder = AppHelpers.appendTextAndPut(editelectrode_B221868_dia, builder, "", Details, "electrode_B221868_dia");
                builder = AppHelpers.appendTextAndPut(editelectrode_B221868_batch, builder, "", Details, "electrode_B221868_batch");
                builder = AppHelpers.appendTextAndPut(editelectrode_806012_dia, builder, "", Details, "electrode_806012_dia");
                builder = AppHelpers.appendTextAndPut(editelectrode_806012_batch, builder, "", Details, "electrode_806012_batch");
                builder = AppHelpers.appendTextAndPut(editPipe_dia, builder, "", Details, "Pipe_dia");
                // The Weather value is the builder returned after Pipe_thick with the selected
                // weather text appended.
                Details.put("Weather", AppHelpers.appendTextAndPut(editPipe_thick, builder, "", Details, "Pipe_thick").append(editWeather.getSelectedItem().toString()).append("").toString());
                StringBuilder builder2 = new StringBuilder();
                builder2 = AppHelpers.appendTextAndPut(editChainageFrom, builder2, "", Details, "ChainageFrom");
                builder2 = AppHelpers.appendTextAndPut(editChainageTo, builder2, "", Details, "ChainageTo");

                // Material is built the same way from the chainage builder, the Process field and
                // the material text.
                Details.put("Material", AppHelpers.appendTextAndPut(editProcess, builder2, "", Details, "Process").append(editMaterial.getText().toString()).append("").toString());

                // Each recorded list is turned into one string by AppHelpers.replaceListText,
                // which is given "[" and "]", each paired with an empty replacement.
                Details.put("Machinehrs", AppHelpers.replaceListText(machineHours, "[", "", "]", ""));
                Details.put("Machine", AppHelpers.replaceListText(machineCodes, "[", "", "]", ""));
                Details.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours, "[", "", "]", ""));
                Details.put("Manpower", AppHelpers.replaceListText(manpowerCodes, "[", "", "]", ""));
                Details.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", ""));
                Details.put("MachineNo", AppHelpers.replaceListText(machineNumbers, "[", "", "]", ""));
                    // Checkbox states become the strings "Ok" or "No".
                    Details.put("Fitup", editFitup.isChecked() ? "Ok" : "No");
                Details.put("Weld_Visual", editWeld_Visual.isChecked() ? "Ok" : "No");


                Details.put("TR_alignment",alignmentValue);
                Details.put("TaskID", taskCode);
                Details.put("subcontractor_name", editSubContractor.getText().toString());
                // Remarks go in under TN_Remarks; the returned builder starts from "Welding" and
                // gets a yyyyMMddHHmmss stamp and ".jpeg" added to form the Photo name.
                StringBuilder photoName = AppHelpers.putTextReturnBuilder(editRemarks, Details, "TN_Remarks", "Welding");
                AppHelpers.appendDateAndPutVoid(new SimpleDateFormat("yyyyMMddHHmmss"), photoName, ".jpeg", Details, "Photo");

                Details.put("ImageData", imageData);

                Log.e("Response", "Details = " + Details.toString());

                // Online path: the button is made unclickable and yellow so it cannot be sent
                // twice; submitRecord's callbacks restore it.
                if(isNetworkAvailable()){

                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(Color.YELLOW);
                    submitRecord(appContext, Details);

                }else {

                    // Offline path: the map is copied into a WELDING_Table row, with several map
                    // keys stored under other column names, such as TR_Welding_Date as date and
                    // TN_Remarks as remark.
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();

                    cv.put("user_id", Details.get("UserID"));
                    cv.put("type", Details.get("type"));
                    cv.put("sectionID", Details.get("SectionID"));
                    cv.put("date", Details.get("TR_Welding_Date"));
                    cv.put("WType", Details.get("WType"));
                    cv.put("reportno", Details.get("TR_Report_Number"));
                    cv.put("left_pipe_id", Details.get("LeftPipeNumber"));
                    cv.put("right_pipe_id", Details.get("RightPipeNumber"));
                    cv.put("WPSNo",Details.get("WPSNo"));
                    cv.put("joint_id", Details.get("JointID"));
                    cv.put("root_welder_1",Details.get("RWelderNumber1") );
                    cv.put("root_welder_2", Details.get("RWelderNumber2"));
                    cv.put("hot_welder_1", Details.get("HWelderNumber1"));
                    cv.put("hot_welder_2", Details.get("HWelderNumber2"));
                    cv.put("filler1_welder_1", Details.get("FWelderNumber1"));
                    cv.put("filler1_welder_2", Details.get("FWelderNumber2"));
                    cv.put("filler2_welder_1", Details.get("F2WelderNumber1"));
                    cv.put("filler2_welder_2", Details.get("F2WelderNumber2"));
                    cv.put("cap_welder_1", Details.get("CWelderNumber1"));
                    cv.put("cap_welder_2", Details.get("CWelderNumber2"));
                    cv.put("F3WelderNumber1", Details.get("F3WelderNumber1"));
                    cv.put("F3WelderNumber2", Details.get("F3WelderNumber2"));
                    cv.put("electrode_e6010_dia", Details.get("electrode_e6010_dia"));
                    cv.put("electrode_e6010_batch", Details.get("electrode_e6010_batch"));
                    cv.put("electrode_e8010_dia", Details.get("electrode_e8010_dia"));
                    cv.put("electrode_e8010_batch", Details.get("electrode_e8010_batch"));
                    cv.put("electrode_e9045_dia", Details.get("electrode_e9045_dia"));
                   cv.put("electrode_e9045_batch", Details.get("electrode_e9045_batch"));
                   cv.put("electrode_806012_dia", Details.get("electrode_806012_dia"));
                   cv.put("electrode_806012_batch", Details.get("electrode_806012_batch"));
                    cv.put("electrode_B221868_dia", Details.get("electrode_B221868_dia"));
                    cv.put("electrode_B221868_batch", Details.get("electrode_B221868_batch"));
                    cv.put("Pipe_dia", Details.get("Pipe_dia"));
                    cv.put("Pipe_thick", Details.get("Pipe_thick"));
                    cv.put("Weather",Details.get("Weather"));
                    cv.put("ChainageFrom", Details.get("ChainageFrom"));
                    cv.put("ChainageTo", Details.get("ChainageTo"));
                    cv.put("Process",Details.get("Process"));
                    cv.put("Material", Details.get("Material"));
                    cv.put("TR_alignment", Details.get("TR_alignment"));
                    cv.put("Fitup",  Details.get("Fitup"));
                    cv.put("Weld_Visual", Details.get("Weld_Visual"));
                    cv.put("remark", Details.get("TN_Remarks"));
                    cv.put("Photo", Details.get("Photo"));

                    cv.put("TaskID", Details.get("TaskID"));
                    cv.put("subcontractor_name", Details.get("subcontractor_name"));
                    cv.put("ImageData", Details.get("ImageData"));
                    cv.put("Machine", Details.get("Machine"));
                    cv.put("Machinehrs", Details.get("Machinehrs"));
                    cv.put("MachineNo", Details.get("MachineNo"));
                    cv.put("Manpower", Details.get("Manpower"));
                    cv.put("Manpowerhrs", Details.get("Manpowerhrs"));
                    cv.put("ManpowerNo", Details.get("ManpowerNo"));


                    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                    long res = db.insert("WELDING_Table", null, cv);

                    boolean success = (((int) res == -1)) ? false : true || false;
                    if (success) {
                        Toast.makeText(appContext, "Locally saved", Toast.LENGTH_SHORT).show();


                        // The form is cleared only after a successful insert; on failure all
                        // entries stay so the user can try again.
                        clearForm();
                        Details.clear();
                    } else {
                        Toast.makeText(appContext, "Not Inserted!", Toast.LENGTH_SHORT).show();
                    }


                }


            }

            // Shown for a failed check only; the success and failure messages of both save paths
            // come from their own branches.
            if (errorMsg != null) {

                Toast.makeText(appContext, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }

        }
    });







}


























    /**
     * Shows the progress dialog and queues a POST of params. Volley calls getParams when it builds
     * the body, so the values written there are read from the views at that moment and replace the
     * same keys set in submit; keys it does not write, such as the electrode, pipe, weather,
     * chainage and third filler welder keys, go out as submit set them.
     */
    public void submitRecord(final Context context, final Map<String, String> params) {
                    progressDialog.show();

                    // The context is cast to Activity, so callers must pass an Activity; the
                    // submit button passes appContext, which is this activity.
                    RequestQueue requestQueue = AppUtils.newRequestQueue((Activity)context);

                    Request<String> request = new StringRequest(
                            Request.Method.POST,
                            "https://pipeline-tracker.example/API_NEW/mobile_api.php",
                            new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {

                                    // Volley delivers this callback on the main thread, so it can
                                    // dismiss the dialog and change views directly.
                                    AppHelpers.logTwo("InsertMethod = ", response, "Response");

                                    progressDialog.dismiss();

                                    // Only a reply body containing "Success" clears the form. Any
                                    // other reply leaves the form as it is, says so, and makes the
                                    // button clickable again.
                                    if (response.contains("Success")) {
                                        Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_LONG).show();

                                        clearForm();
                                        // params is the same map object the submit button built,
                                        // so clearing it empties that map too.
                                        params.clear();
                                        btnSubmit.setClickable(true);
                                        btnSubmit.setBackgroundResource(R.drawable.btn_bg);
                                    } else {
                                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                        btnSubmit.setClickable(true);
                                        btnSubmit.setBackgroundResource(R.drawable.btn_bg);
                                    }
                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    // Any network or HTTP error is logged, shown as a toast and
                                    // leaves the form filled, with the button usable again.
                                    Log.e("API_ERROR", error.toString());
                                    progressDialog.dismiss();
                                    AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
                                    btnSubmit.setClickable(true);
                                    btnSubmit.setBackgroundResource(R.drawable.btn_bg);
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() {


                            params.put("UserID", AppUtils.getUserId(context));
                            // SectionID is replaced here with the value from
                            // AppUtils.getUserSections, not the one the submit button put in.
                            params.put("SectionID" , AppUtils.getUserSections(context));
                            params.put("type" ,"welding");
                            params.put("TR_Welding_Date", editDate.getText().toString());
                            params.put("TR_Report_Number",editReportNo.getText().toString());

                            params.put("JointID",edJoint.getText().toString());


                            params.put("LeftPipeNumber", edit_LeftPipeNo.getText().toString().trim());
                            params.put("RightPipeNumber", edit_RightPipeNo.getText().toString());
                            params.put("WPSNo",wpsItems.get(spinWPS.getSelectedItemPosition()).value);
                            params.put("RWelderNumber1", welderItems.get(edRootWelders1.getSelectedItemPosition()).value);
                            params.put("RWelderNumber2", welderItems.get(edRootWelders2.getSelectedItemPosition()).value);
                            params.put("HWelderNumber1", welderItems.get(edHotWelders1.getSelectedItemPosition()).value);
                            params.put("HWelderNumber2", welderItems.get(edHotWelders2.getSelectedItemPosition()).value);
                            params.put("FWelderNumber1", welderItems.get(edFiller1Welders1.getSelectedItemPosition()).value);
                            params.put("FWelderNumber2", welderItems.get(edFiller1Welders2.getSelectedItemPosition()).value);
                            params.put("F2WelderNumber1", welderItems.get(edFiller2Welders1.getSelectedItemPosition()).value);
                            params.put("F2WelderNumber2", welderItems.get(edFiller2Welders2.getSelectedItemPosition()).value);
                            params.put("CWelderNumber1", welderItems.get(edCappingWelders1.getSelectedItemPosition()).value);
                            params.put("CWelderNumber2", welderItems.get(edCappingWelders2.getSelectedItemPosition()).value);





                            params.put("Machinehrs", AppHelpers.replaceListText(machineHours, "[", "", "]", ""));
                            params.put("Machine", AppHelpers.replaceListText( machineCodes, "[", "", "]", ""));
                            params.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours, "[", "", "]", ""));
                            params.put("Manpower", AppHelpers.replaceListText( manpowerCodes, "[", "", "]", ""));


                            params.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", ""));
                            params.put("MachineNo", AppHelpers.replaceListText(machineNumbers, "[", "", "]", ""));

                            params.put("subcontractor_name",editSubContractor.getText().toString());
                            params.put("TN_Remarks", editRemarks.getText().toString());



                            // The Photo name is made again here with a ".jpg" ending, replacing
                            // the ".jpeg" name the submit button built.
                            params.put("Photo", AppHelpers.newBuilder("Welding").append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).append(".jpg").toString());
                            params.put("ImageData", ""+imageData);


                            return params;
                        }
                    };

                    // 600000 ms per attempt; DefaultRetryPolicy's default retry count and backoff
                    // multiplier then apply, so one upload with a large image can keep the dialog
                    // up for a long time.
                    int socketTimeout = 600000; // 10 minutes
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    request.setRetryPolicy(policy);
                    requestQueue.add(request);

                }



            /**
             * Mirrors registerConnectivityReceiver: the activity leaves the listener list, then
             * the receiver is unregistered.
             */
            @Override
    public void onDestroy() {
                super.onDestroy();

                connectivityReceiver.listeners.remove(this);
                unregisterReceiver(connectivityReceiver);

                    }


            /**
             * Makes a new receiver, adds this activity as a listener, calls notifyListener with
             * it, then registers the receiver for CONNECTIVITY_ACTION broadcasts.
             */
            public void registerConnectivityReceiver() {
                connectivityReceiver = new NetworkChangeReceiver2();
                connectivityReceiver.listeners.add(this);
                connectivityReceiver.notifyListener(this);
                registerReceiver(connectivityReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * File.createTempFile adds a unique part between the prefix and the ".jpg" suffix, so two
     * captures in the same second still get different files; photoPath is set as a side effect for
     * onActivityResult.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = AppHelpers.concat("IMG_", timeStamp);
        File storageDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Shows one row per index of four parallel lists it shares with the activity; getCount uses
     * codes, so the other three must be at least as long.
     */
    public class ItemAdapter extends BaseAdapter {

        public ArrayList<String> codes, hours, names,numbers;
        public Context context;

        public ItemAdapter(Context context, ArrayList<String> codes, ArrayList<String> hours,ArrayList<String>  names,ArrayList<String>  numbers) {
            this.codes = codes;
            this.hours = hours;
            this.names = names;
            this.numbers = numbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            return codes.size();
        }

        /**
         * No item objects or ids are used; rows are handled only by position.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call rather than reusing the given view, so each row
            // gets its own delete listener bound to its own position.
            View listItem = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, viewGroup, false);

            final TextView txtViewItem = (TextView) listItem.findViewById(R.id.txtViewItem);
            final LinearLayout delete = (LinearLayout) listItem.findViewById(R.id.layoutDelete);

            // A row with name "Welder", hours "8" and number "2" reads "Welder: Hours=[ 8
            // ],Number=[2]".
            final String each = names.get(i) + ": Hours=[ " + hours.get(i) + " ],Number=["+ numbers.get(i) + "]" ;
            txtViewItem.setText(each);

            // The position is fixed when the row is built; a delete rebuilds the rows.
            delete.setOnClickListener(new DeleteClickListener(ItemAdapter.this, i, listItem));

            return listItem;
        }

        /**
         * Holds the adapter, row position and row view a delete needs, and asks for confirmation
         * before anything is removed.
         */
        public class DeleteClickListener implements View.OnClickListener {

            public final ItemAdapter adapter;
            public final int position;
            public final View row;

            public DeleteClickListener(ItemAdapter adapter, int position, View row) {
                this.adapter = adapter;
                this.position = position;
                this.row = row;
            }

            @Override
            public void onClick(View v) {


                // Choosing "Yes" hands over to ConfirmDeleteListener; "No" only closes the dialog.
                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(adapter.context);
                alertDialog2.setTitle("Alert").setMessage("Do you want to delete?").setPositiveButton("Yes", new ConfirmDeleteListener(DeleteClickListener.this)).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();


            }

            /**
             * Removes the stored position from all four lists, so the record disappears from the
             * activity's data, not only from the screen.
             */
            public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

                public final DeleteClickListener deleteListener;

                public ConfirmDeleteListener(DeleteClickListener outerInstance) {
                    deleteListener = outerInstance;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ArrayList.remove(int) shifts later items down by one, and removing the same
                    // index from each list keeps the four lists aligned.
                    deleteListener.adapter.codes.remove(deleteListener.position);
                    deleteListener.adapter.hours.remove(deleteListener.position);
                    deleteListener.adapter.names.remove(deleteListener.position);
                    deleteListener.adapter.numbers.remove(deleteListener.position);
                    // The row is hidden at once, before the rebuild gives the remaining rows their
                    // new positions.
                    deleteListener.row.setVisibility(LinearLayout.GONE);
                    // rebuild the rows so the remaining items get their new positions
                    deleteListener.adapter.notifyDataSetChanged();
                }


            }
        }

    }
    /**
     * Also returns true while a network is still connecting, so submit can take the online path
     * before the connection is fully up.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts the camera only if some app can handle ACTION_IMAGE_CAPTURE; the photo goes to a new
     * file through a FileProvider URI in EXTRA_OUTPUT, so the full-size image is written to
     * photoPath rather than returned in the result intent.
     */
    public void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, TAKE_PICTURE);
            }
        }
    }

    /**
     * Opens a date picker at today's date and writes the chosen date in the same day-month-year
     * form as onCreate, adding 1 to the zero-based month; AppHelpers.setMaxDateAndShow gets both
     * the picker and the dialog.
     */
    public final void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        AppHelpers.appendSumAndSetText(monthOfYear, 1, AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-"), "-", year, editDate);


                    }
                }, mYear, mMonth, mDay);
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

        }
