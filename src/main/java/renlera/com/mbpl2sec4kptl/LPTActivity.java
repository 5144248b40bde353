/*
 * Drives a form for recording an LPT report against a task taken from the TaskCode intent extra.
 * The form holds a date, a report number, a joint ID assembled from KM, type, joint number and
 * suffix, an accept/reject result, remarks, an optional camera photo, and machinery and manpower
 * entries. On submit, onCreate's click handler checks the required fields and gathers everything
 * into one string map. That map is either POSTed through Volley by postData or, with no active
 * network, inserted into the local lpt_table. Machinery and manpower choices come from two SQLite
 * tables that loadLists puts into spinners; added entries live in four index-aligned lists per
 * kind, which the review dialog can shrink.
 */
package renlera.com.mbpl2sec4kptl;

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
import android.graphics.drawable.Drawable;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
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

import app.util2.AppHelpers;

import app.ui.LptItemSelectedListener;
import app.ui.LptSecondItemSelectedListener;
import app.ui.NetworkChangeReceiver2;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares one set of mutable fields between the UI callbacks. The joint* strings, result,
 * photoData, imagePath and the resource lists are written by watchers, listeners and activity
 * results, and are read at submit time. As a NetworkStateListener it only swaps the cloud icon;
 * whether to send or store is decided separately by isNetworkAvailable when Submit is pressed.
 */
public class LPTActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener
{

    /**
     * Request code given to startActivityForResult in takePhoto; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    @BindView(R.id.spinerJointTypeFrom)
    public Spinner spinerJointTypeFrom;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.textView509)
    public TextView editDate;
    @BindView(R.id.network_state_imageview)
    public ImageView netStatus;

    /**
     * Per-kind parallel lists filled by addMachinery and addManpower: index i of machineNames,
     * machineHours, machineNumbers and machineLabels describes the same entry. Despite their
     * names, machineNames and manpowerNames hold the selected resource IDs, and the *Labels lists
     * hold the display names. Every add and delete must touch all four lists of a kind to keep
     * them aligned.
     */
    public ArrayList<String> manpowerNames, manpowerHours, machineNames,
            machineHours, machineLabels, manpowerLabels, manpowerNumbers, machineNumbers;

    public ProgressDialog progressDialog;
    @BindView(R.id.textView511)
    public TextView editTask;
    @BindView(R.id.btnAddMachinary)
    public TextView btnAddMachinery;
    @BindView(R.id.btnAddManpower)
    public TextView btnAddManpower;
    /**
     * Task identifier read from the launching intent in onCreate and sent as TaskID; stays null if
     * no extra was supplied.
     */
    public String taskCode;
    /**
     * Current spinner selections, read by addMachinery and addManpower; an ID of "0" means the
     * "select" placeholder given that ID in loadLists.
     */
    public String selectedMachineLabel, selectedMachineId, selectedManpowerLabel, selectedManpowerId;
    @BindView(R.id.sp_manpower)
    public Spinner spinManpower;
    @BindView(R.id.sp_machineary)
    public Spinner spinMachinery;
    @BindView(R.id.auto_sub_contructor)
    public EditText editSubContractor;
    @BindView(R.id.editMachineryHrs)
    public EditText editMachineryHrs;
    @BindView(R.id.editMachineryNo)
    public EditText editMachineryNo;
    @BindView(R.id.editManpowerNo)
    public EditText editManpowerNo;
    @BindView(R.id.btnReviewMachinery)
    public TextView btnReviewMachinery;
    @BindView(R.id.btnReviewManpower)
    public TextView btnReviewManpower;
    @BindView(R.id.editManpowerHrs)
    public EditText editManpowerHrs;
    @BindView(R.id.txtResult)
    public CheckedTextView txtResult;
    //Resource
    public ArrayList<ResourceData> manpowerResources, machineryResources;
    /**
     * Raw-typed name lists backing the two spinners; position 0 is always the "select" placeholder
     * added in loadLists.
     */
    public ArrayList machineryResourceNames, manpowerResourceNames;
    public ArrayAdapter machineryAdapter, manpowerAdapter;
    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;
    @BindView(R.id.back_arrow)
    public ImageView backArrow;
    public Context context;
    public DatabaseHelper dbHelper;
    public NetworkChangeReceiver2 networkReceiver;
    /**
     * Absolute path of the temp file the camera writes into. It is saved in onSaveInstanceState
     * and restored in onCreate so onActivityResult can still find it if the activity was recreated
     * while the camera app ran.
     */
    public String imagePath;
    /**
     * The four joint parts are concatenated in this order to form the joint ID. Example: KM "5",
     * type "FT", joint "7", suffix "A" gives prefix "K05", type "FT", number "07" and suffix "A".
     * jointPrefix always restarts from "K" before a KM edit is applied.
     */
    public String jointPrefix = "K";
    public String jointType = "";
    public String jointNo = "";
    public String jointSuffix = "";
    @BindView(R.id.edKMFrom)
    public EditText edKMFrom;
    @BindView(R.id.edJointNoFrom)
    public EditText edJointNoFrom;
    @BindView(R.id.edJointNumber)
    public EditText edJointNumber;
    @BindView(R.id.editReportNo)
    public EditText editReportNo;
    @BindView(R.id.edSuffixFrom)
    public EditText edSuffixFrom;
    /**
     * Encoded photo from encodeImage, or empty when no photo was taken since the last clearForm;
     * it is appended to the ImageData parameter.
     */
    public String photoData = "";
    /**
     * Sent as the Result parameter; only the txtResult click handler and clearForm change it,
     * toggling between "Accept" and "Reject".
     */
    public String result = "Reject";
    /**
     * Index 0 is a placeholder: onControlRoomSelected ignores position 0, and submit refuses a
     * spinner still showing "Select Type".
     */
    public String[] jointTypeArray = {"Select Type", "M", "T", "FT", "GT", "FTR", "TR", "MTR"};
    @BindView(R.id.editText15)
    public EditText edit_remark;

    /**
     * Sends the form map as a POST body; the anonymous StringRequest returns the same map object
     * from getParams, so the map must stay unchanged until the request is built. The progress
     * dialog is shown first and dismissed in both callbacks. On a response containing "Success"
     * the form and the map are cleared and the response is toasted. Any other response is only
     * logged, leaving the form filled so the user can retry. Errors are logged and handed to
     * AppHelpers.showToastOfObject.
     */
    public void postData(Context context, Map<String,String> params)
    {
        progressDialog.show();
        // The cast means the context passed in must be an Activity; the submit handler passes this
        // activity.
        RequestQueue queue = AppUtils.newRequestQueue((Activity) context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://reports.example/API_NEW/mobile_api.php",
                response -> {
                    Log.e("Response",response);
                    progressDialog.dismiss();
                    if (response.contains("Success"))
                    {
                        clearForm();
                        params.clear();
                        Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    progressDialog.dismiss();
                    Log.e("API_ERROR",error.toString());
                    AppHelpers.showToastOfObject(error,context,Toast.LENGTH_SHORT);
                }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // Volley DefaultRetryPolicy arguments: an initial timeout of 600000 ms (ten minutes), one
        // retry, and a backoff multiplier of 1.0, so the retry waits the same timeout again.
        request.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                1,
                1.0f));
        queue.add(request);
    }

    //Image
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful capture for REQUEST_IMAGE_CAPTURE. The full image at imagePath
        // is downscaled, written as a new JPEG under the app's external Pictures folder, the
        // original capture is deleted, and the downscaled bitmap is kept in photoData. A cancelled
        // capture leaves photoData as it was.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            File file = new File( imagePath );
            if (file.exists()) {
                BitmapFactory.Options optionsOriginal = AppHelpers.toastAndCreateOptions(context, "Image Captured!", Toast.LENGTH_SHORT);
                // With inJustDecodeBounds set, the first decode reads only outWidth and outHeight
                // and returns no bitmap, so b stays null after this pass.
                optionsOriginal.inJustDecodeBounds = true;

                double targetSize = 1024;
                Bitmap b = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream( file );
                    b = BitmapFactory.decodeStream( fis, null, optionsOriginal );
                    fis.close();
                } catch ( FileNotFoundException e ) {
                    e.printStackTrace();
                } catch ( IOException e ) {
                    e.printStackTrace();
                }

                // inSampleSize stays 1 unless either side exceeds 1024 px. Otherwise it becomes 2
                // raised to the integer exponent computed by AppHelpers.ceilLogBase from the log
                // of 1024 divided by the longer side.
                int scale = 1;
                if (optionsOriginal.outHeight > targetSize || optionsOriginal.outWidth > targetSize)
                {
                    scale = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, Math.log( targetSize / (double) Math.max(optionsOriginal.outHeight, optionsOriginal.outWidth) )));
                }
                // A fresh Options object is used so the second decode really produces pixels,
                // since inJustDecodeBounds is not set on it.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                b = null;
                try {
                    fis = new FileInputStream( file );
                    b = BitmapFactory.decodeStream( fis, null, options );
                    fis.close();
                } catch ( FileNotFoundException e ) {
                    e.printStackTrace();
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
                // A failed second decode stops here with a toast, before any file is written or
                // the original is deleted, so the capture at imagePath survives.
                if (b == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                OutputStream outputStream = null;
                File filePath = this.getExternalFilesDir( Environment.DIRECTORY_PICTURES);
                try {
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //store bitmap
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
                // The output name starts with "img_" and ends with ".jpg"; the yyyyMMddHHmmss
                // timestamp between them keeps two captures apart unless they happen within the
                // same second.
                String currentDateandTime = AppHelpers.appendFormattedNow(simpleDate, new StringBuilder("img_"), ".jpg");

                File fileBit = new File(filePath, currentDateandTime);

                try {
                    outputStream = new FileOutputStream(fileBit);
                    // Quality 100 keeps full JPEG quality; file size is reduced only by the
                    // earlier subsampling.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //delete original
                boolean isDeleted = new File( imagePath ).delete();
                Log.e( "ImagePath", fileBit.getAbsolutePath() + "\t" + String.valueOf( isDeleted ) );

                // photoData is built from the in-memory bitmap, not from the file just written, so
                // a failed file write is only logged and the photo is still sent.
                photoData = encodeImage(b);
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }

    }

    // Network Impl Listener
    @Override
    public void onConnected() {
        // Called through NetworkChangeReceiver2 when connectivity returns; it only changes the
        // status icon and does not resend anything.
        Drawable img = ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50);
        netStatus.setImageDrawable(img);
    }

    // Network Impl Listener
    @Override
    public void onDisconnected() {
        Drawable img = ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50);
        netStatus.setImageDrawable(img);
    }

    @Override
    public void onDestroy() {
        // Undoes both steps of registerNetworkReceiver: the listener entry is removed and the
        // broadcast receiver is unregistered, so the receiver no longer holds this finished
        // activity.
        super.onDestroy();
        networkReceiver.listeners.remove( this );
        unregisterReceiver(networkReceiver);
    }

    /**
     * Receives a position in jointTypeArray. Position 0, the placeholder, is ignored, so jointType
     * keeps its last real value. Example: position 3 sets jointType to "FT" and rebuilds the joint
     * ID.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            jointType = jointTypeArray[position];
            AppHelpers.appendAndSetEditText( new StringBuilder().append( jointPrefix ).append( jointType ).append( jointNo ), jointSuffix, edJointNumber );
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the start of onCreate; without it a camera result arriving
        // after recreation would find imagePath null.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any view setup so a pending onActivityResult, which runs after onCreate,
        // sees the temp file path.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        setContentView(R.layout.activity_lpt);
        context = LPTActivity.this;
        // Binding must follow setContentView and come before any @BindView field is used;
        // everything below depends on it.
        ButterKnife.bind(this);

        // Registers the connectivity receiver, which needs context and netStatus already set.
        registerNetworkReceiver();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        dbHelper = new DatabaseHelper(context);

        Intent i = getIntent();
        if(i != null)
        {
            Bundle b = i.getExtras();
            taskCode = i.getStringExtra("TaskCode");
            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();
        }

        editTask.setText(taskCode);

        // Spinner Drop down elements
        ArrayAdapter<String> jointTypeAdapterFrom = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, jointTypeArray);

        // attaching data adapter to spinner
        spinerJointTypeFrom.setAdapter(jointTypeAdapterFrom);

        // The result toggle starts unchecked, matching the "Reject" default; each tap flips the
        // check state, swaps the checkbox drawable and sets result to match.
        if (txtResult != null )
        {
            txtResult.setChecked( false );
            txtResult.setCheckMarkDrawable( android.R.drawable.checkbox_off_background );

            txtResult.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    txtResult.setChecked( !txtResult.isChecked() );
                    txtResult.setCheckMarkDrawable( txtResult.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background );
                    result = txtResult.isChecked() ? "Accept" : "Reject";
                }
            });
        }

        // Each edit first resets jointPrefix to "K" in beforeTextChanged, then onTextChanged
        // appends the full current KM text, so the prefix never accumulates old input. A single
        // character is zero-padded: "5" becomes "K05", "12" becomes "K12", and empty text leaves
        // "K". afterTextChanged passes the rebuilt parts to AppHelpers.appendAndSetEditText for
        // edJointNumber.
        edKMFrom.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointPrefix = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    jointPrefix = new StringBuilder().append( jointPrefix ).append( "0" ).append( s ).toString();
                } else {
                    jointPrefix = new StringBuilder().append( jointPrefix ).append( s ).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppHelpers.appendAndSetEditText( new StringBuilder().append( jointPrefix ).append( jointType ).append( jointNo ), jointSuffix, edJointNumber );
            }
        });

        // Same reset-then-rebuild pattern for the joint number. jointNo is cleared before each
        // change, and a one-character entry gets a leading zero, so "7" becomes "07" while "12"
        // stays "12".
        edJointNoFrom.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    jointNo = new StringBuilder().append("0").append( s ).toString();
                } else {
                    jointNo = new StringBuilder().append( s ).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppHelpers.appendAndSetEditText( new StringBuilder().append( jointPrefix ).append( jointType ).append( jointNo ), jointSuffix, edJointNumber );
            }
        });

        // The suffix is copied as typed, with no padding; an empty field gives an empty
        // jointSuffix.
        edSuffixFrom.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointSuffix = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointSuffix = new StringBuilder().append( "" ).append( s ).toString();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                AppHelpers.appendAndSetEditText( new StringBuilder().append( jointPrefix ).append( jointType ).append( jointNo ), jointSuffix, edJointNumber );
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker( LPTActivity.this );
            }
        });

        // Checks run in a fixed order and stop at the first failure with a toast: date, report
        // number, KM, joint type, then joint number. The suffix, remarks, photo and resource lists
        // are optional.
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String date = editDate.getText().toString();
                String reportNo = editReportNo.getText().toString();
                String remark = edit_remark.getText().toString();
                if (date.equals(""))
                    Toast.makeText(context, "Select Date", Toast.LENGTH_SHORT).show();
                else if (reportNo.equals(""))
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(edKMFrom, ""))
                    Toast.makeText(context, "Fill KM Fields", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.spinnerEquals(spinerJointTypeFrom, "Select Type"))
                    Toast.makeText(context, "Select Joint Type", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(edJointNoFrom, ""))
                    Toast.makeText(context, "Enter Joint No.", Toast.LENGTH_SHORT).show();
                else
                {
                    // The keys of this map are the server's parameter names; the offline branch
                    // below copies a subset of them into lpt_table columns, so a renamed key must
                    // be renamed in both places.
                    HashMap<String, String> params = new HashMap<>();
                    params.put( "UserID", AppUtils.getUserId(context) );
                    AppHelpers.putLibraryAndValue(context,params,"SectionID","type","lpt");
                    params.put( "TR_Report_Number", reportNo );
                    params.put( "ReportDate",date );
                    params.put( "Result",result );
                    params.put( "JointID",edJointNumber.getText().toString() );
                    params.put("Remarks",remark);

                    // Each resource list is passed to AppHelpers.replaceListText along with the
                    // bracket characters and empty replacements. All six lists are sent even when
                    // empty, and the index alignment between names, hours and numbers is what lets
                    // their values match up.
                    params.put("Machinehrs",AppHelpers.replaceListText( machineHours,"[","","]","" ));
                    params.put("Machine",AppHelpers.replaceListText( machineNames,"[","","]","" ));
                    params.put("Manpowerhrs",AppHelpers.replaceListText( manpowerHours,"[","","]","" ));
                    params.put("Manpower",AppHelpers.replaceListText( manpowerNames,"[","","]","" ));
                    params.put( "ManpowerNo",AppHelpers.replaceListText( manpowerNumbers,"[","","]","" ) );
                    params.put("MachineNo",AppHelpers.replaceListText( machineNumbers,"[","","]","" ));

                    params.put("TaskID",taskCode);
                    // The subcontractor builder returned here is reused for ImageData. It is
                    // passed with a timestamp format, the ".jpeg" suffix and the "Photo" key to
                    // AppHelpers.appendDateAndPutBuilder, and photoData is then appended to form
                    // the ImageData value.
                    StringBuilder subBuilder = AppHelpers.putTextReturnBuilder( editSubContractor, params, "subcontractor_name", "LPTActivity" );
                    params.put( "ImageData",
                            AppHelpers.appendDateAndPutBuilder( new SimpleDateFormat("yyyyMMddHHmmss"), subBuilder, ".jpeg", params, "Photo" )
                            .append( photoData ).append( "" ).toString() );

                    // The send/store choice is made from the current network state at tap time,
                    // not from the icon set by the receiver callbacks.
                    if(isNetworkAvailable())
                    {
                        Log.e("Params",params.toString());
                        postData(context,params);
                    }
                    else
                    {
                        Toast.makeText( context, "Not connected", Toast.LENGTH_SHORT ).show();
                        // The offline branch saves the same values locally with column names that
                        // partly differ from the parameter keys, for example ReportDate goes to
                        // date and TR_Report_Number to reportno. The form is cleared only when the
                        // insert succeeds, so a failed insert keeps the user's input.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues cv = new  ContentValues();
                        cv.put( "user_id", params.get("UserID") );
                        cv.put( "sectionID", params.get("SectionID") );
                        cv.put( "type", params.get("type"));
                        cv.put( "date", params.get("ReportDate"));
                        cv.put( "reportno", params.get("TR_Report_Number"));
                        cv.put( "joint_id", params.get("JointID"));
                        cv.put( "results", params.get("Result"));
                        cv.put( "remark", params.get("Remarks"));
                        cv.put( "Photo", params.get("Photo"));
                        cv.put( "TaskID", params.get("TaskID"));
                        cv.put( "subcontractor_name", params.get("subcontractor_name"));
                        cv.put( "ImageData", params.get("ImageData"));
                        cv.put( "Machine", params.get("Machine"));
                        cv.put( "Machinehrs", params.get("Machinehrs"));
                        cv.put( "MachineNo", params.get("MachineNo"));
                        cv.put( "Manpower", params.get("Manpower"));
                        cv.put( "Manpowerhrs", params.get("Manpowerhrs"));
                        cv.put( "ManpowerNo", params.get("ManpowerNo"));

                        long result = db.insert( "lpt_table", null, cv );
                        // insert returns -1 on failure
                        if (result != -1) {
                            clearForm();
                            params.clear();
                            Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Error To Inserted Locally!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }
        });


        // Runs last because the spinners, review buttons and default date it sets up need the
        // bound views and dbHelper created above.
        loadLists();

    }

    /**
     * Resets the form after a successful send or local save. Clearing the KM, joint number and
     * suffix fields fires their watchers, which reset jointPrefix, jointNo and jointSuffix.
     * jointType and the type spinner are not touched. All eight resource lists are emptied in
     * place, so adapters holding these same list objects see them empty too.
     */
    public final void clearForm() {
        edKMFrom.getText().clear();
        edJointNumber.getText().clear();
        edJointNoFrom.getText().clear();
        edSuffixFrom.getText().clear();
        edit_remark.getText().clear();
        txtResult.setChecked( false );
        txtResult.setCheckMarkDrawable( android.R.drawable.checkbox_off_background );
        result = "Reject";
        photoData  = "";
        machineNames.clear();
        manpowerHours.clear();
        manpowerNames.clear();
        machineLabels.clear();
        manpowerLabels.clear();
        manpowerNumbers.clear();
        machineHours.clear();
        machineNumbers.clear();
        editSubContractor.getText().clear();
    }

    /**
     * Shows one row per added resource entry and lets the user delete entries. The adapter keeps
     * references to the activity's own lists rather than copies, so a deletion here also removes
     * the entry from what submit will send.
     */
    public class ResourceListAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<String> items;
        public ArrayList<String> names;
        public ArrayList<String> hours;
        public ArrayList<String> numbers;

        /**
         * Argument order differs from field naming: the callers pass the ID list as items and the
         * label list as names, and rows show the labels.
         */
        public ResourceListAdapter(Context context, ArrayList<String> items, ArrayList<String> hrs, ArrayList<String> names, ArrayList<String> enumbers) {
            this.items = items;
            this.hours = hrs;
            this.names = names;
            this.numbers = enumbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count follows items, the ID list; the other three lists must have the same
            // length or getView indexes past their end.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A new row is inflated on every call and the recycled view argument is ignored, so
            // each row gets a fresh delete listener bound to its current position.
            View listViewItem = layoutInflater.inflate(R.layout.list_view_item_resource, parent, false);

            TextView items1 = (TextView) listViewItem.findViewById(R.id.txtViewItem);
            LinearLayout deleteLayout = (LinearLayout) listViewItem.findViewById(R.id.layoutDelete);
            // Example row: label "Crane", hours "4", number "2" gives "Crane: Hours=[ 4
            // ],Number=[2]".
            String resourceData = names.get(position) + ": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]";
            items1.setText(resourceData);

            deleteLayout.setOnClickListener( new DeleteClickListener( this, position, listViewItem ) );

            return listViewItem;
        }

        /**
         * Runs on the dialog's "Yes" button and removes the same index from all four parallel
         * lists, keeping them aligned.
         */
        public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            public final DeleteClickListener deleteListener;

            public ConfirmDeleteListener(DeleteClickListener deleteListener) {
                this.deleteListener = deleteListener;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                deleteListener.adapter.items.remove( deleteListener.position );
                deleteListener.adapter.hours.remove( deleteListener.position );
                deleteListener.adapter.names.remove( deleteListener.position );
                deleteListener.adapter.numbers.remove( deleteListener.position );

                // Hiding the row gives immediate feedback before the list is rebuilt.
                deleteListener.itemView.setVisibility( View.GONE );
                // rebuild the rows so later deletions use current positions
                deleteListener.adapter.notifyDataSetChanged();
            }
        }

        /**
         * Captures the adapter, the row position at bind time and the row view. It asks for
         * confirmation first; only the "Yes" button changes data, and "No" just closes the dialog.
         */
        public class DeleteClickListener implements View.OnClickListener {
            public final ResourceListAdapter adapter;
            public final int position;
            public final View itemView;

            public DeleteClickListener(ResourceListAdapter adapter, int position, View itemView)
            {
                this.adapter = adapter;
                this.position = position;
                this.itemView = itemView;
            }

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder( adapter.context );
                alertDialog.setTitle( "Alert" );
                alertDialog.setMessage( "Do you want to delete?" );
                alertDialog.setPositiveButton( "Yes", new ConfirmDeleteListener(this) );
                alertDialog.setNegativeButton( "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                } );
                alertDialog.show();
            }
        }
    }

    /**
     * Creates fresh resource and entry lists, so calling it again discards any entries already
     * added. It fills both spinners from the local tables with a "select" placeholder at position
     * 0, sets today's date, and wires the back and review buttons. The placeholder goes into both
     * the resource list and the name list first, so a spinner position lines up with the same
     * entry in each.
     */
    public void loadLists() {

        // Whatever list AppHelpers.createProgressList returns is emptied a few lines below, before
        // the placeholder is added.
        manpowerResources = AppHelpers.createProgressList(context);
        manpowerResourceNames = new ArrayList();
        machineryResources = new ArrayList<>();
        machineryResourceNames = new ArrayList();
        manpowerNames= new ArrayList<>();
        manpowerHours= new ArrayList<>();
        machineNames = new ArrayList<>();
        machineHours= new ArrayList<>();

        machineLabels = new ArrayList<>();
        manpowerLabels = new ArrayList<>();
        machineNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();

        machineryResources.clear();
        machineryResourceNames.clear();
        AppHelpers.addNewItem( "0", "select", machineryResources );
        machineryResourceNames.add("select");
        String selectQueryMachinery = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_lpt ";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery( selectQueryMachinery, null);
        // The helper's returned count decides the branch; with zero rows the spinner keeps only
        // the placeholder, and a toast asks the user to update the machinery data.
        if (AppHelpers.appendCountAndPrint(cursor,new StringBuilder().append("count---"),System.out) > 0) {
            if (cursor.moveToFirst()) {
                // Each pass builds a ResourceData from column 0 (ID) and column 1 (name); the loop
                // continues while AppHelpers.addStringAndMoveNext, given column 1 and the name
                // list, returns true.
                do {
                    ResourceData data = new ResourceData(cursor.getString(0), cursor.getString(1));
                    machineryResources.add(data);
                } while (AppHelpers.addStringAndMoveNext( cursor, 1, machineryResourceNames ));
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner,  machineryResourceNames);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        // Spinner selections are handled by LptSecondItemSelectedListener, which gets this
        // activity; addMachinery relies on selectedMachineId being set before it runs.
        spinMachinery.setOnItemSelectedListener(new LptSecondItemSelectedListener(this));



        manpowerResources.clear();
        manpowerResourceNames.clear();
        AppHelpers.addNewItem( "0", "select", manpowerResources );
        manpowerResourceNames.add("select");
        String selectQueryManpower = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_lpt";
        // Same load as for machinery, from the manpower table, feeding spinManpower and its own
        // placeholder.
        Cursor cursor1 = dbHelper.getReadableDatabase().rawQuery( selectQueryManpower, null);
        if (AppHelpers.appendCountAndPrint(cursor1,new StringBuilder().append("count---"),System.out) > 0) {
            if (cursor1.moveToFirst()) {
                do {
                    ResourceData data = new ResourceData(cursor1.getString(0), cursor1.getString(1));
                    manpowerResources.add(data);
                } while (AppHelpers.addStringAndMoveNext( cursor1, 1, manpowerResourceNames ));
            }
        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerResourceNames);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new LptItemSelectedListener(this));


        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so 1 is added to it before display: on 5 March the month
        // value 2 is shown as 3. This also sets a default date, so the date check at submit passes
        // unless the field is emptied.
        AppHelpers.appendSumAndSetText(mMonth, 1, AppHelpers.newBuilderWithIntAndString(mDay, "-"), "-", mYear, editDate);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a new adapter over the live manpower lists, so the dialog
                // always shows the current entries.
                ResourceListAdapter adapter = new ResourceListAdapter(context, manpowerNames, manpowerHours, manpowerLabels,manpowerNumbers);
                showResourceList(context,adapter);
            }
        });

        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceListAdapter adapter2 = new ResourceListAdapter(context, machineNames, machineHours, machineLabels, machineNumbers);
                showResourceList(context,adapter2);

            }
        });

    }

    /**
     * The listener is added and notified once before the broadcast is registered, so the status
     * icon reflects the current state without waiting for the first connectivity broadcast.
     * onDestroy reverses both the listener entry and the registration.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add( this );
        networkReceiver.notifyListener( this );
        registerReceiver( networkReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
    }

    /**
     * Shows the adapter's rows in a dialog built from list_view_resource. The positive button
     * labelled "Cancel" does nothing itself, and the dialog closes when it is pressed, as
     * AlertDialog buttons do.
     */
    public static void showResourceList(Context context, ResourceListAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View view = inflater.inflate( R.layout.list_view_resource, null );

        ListView lv = (ListView) view.findViewById( R.id.listView );
        lv.setAdapter( adapter );
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setTitle( "Dialoge" );
        builder.setView( view );
        builder.setCancelable( true );
        builder.setPositiveButton( "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DO Nothing
            }
        } );
        builder.create().show();
    }

    /**
     * Static entry point used by the date field's click handler; it simply forwards to the
     * instance method.
     */
    public static void openDatePicker(LPTActivity a)
    {
        a.showDatePickerDialog();
    }

    /**
     * Returns the string AppHelpers.compressToBase64 produces from the bitmap at JPEG quality 100,
     * using a new in-memory stream each call.
     */
    public  String encodeImage(Bitmap bitmap)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64( bitmap, Bitmap.CompressFormat.JPEG,100,bos,0 );
    }

    /**
     * Requires a real machinery selection: the placeholder ID "0" only shows a toast. Otherwise it
     * appends the label, ID, trimmed hours and trimmed number as one aligned entry and clears both
     * inputs. Hours and number are not checked, so empty strings can be recorded.
     */
    public void addMachinery()
    {
        if(selectedMachineId.equals("0"))
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        else
        {
            machineLabels.add(selectedMachineLabel);
            machineNames.add(selectedMachineId);
            AppHelpers.addTrimmedText( editMachineryHrs, machineHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText( editMachineryNo, machineNumbers);
            editMachineryNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }
    }
    public void addManpower()
    {
        // Manpower counterpart of addMachinery with the same placeholder check and the same
        // four-list append.
        if(selectedManpowerId.equals("0"))
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        else
        {
            manpowerLabels.add(selectedManpowerLabel);
            manpowerNames.add(selectedManpowerId);
            AppHelpers.addTrimmedText( editManpowerHrs, manpowerHours);
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText( editManpowerNo, manpowerNumbers);
            editManpowerNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }
    }

    //Add Image

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = AppHelpers.formatNow(new SimpleDateFormat( "yyyyMMddHHmmss" ));
        // File.createTempFile adds its own generated characters between this prefix and the ".jpg"
        // suffix, so two captures within the same second still get distinct files.
        String imageFileName = AppHelpers.concat( "CAPTURE_", timeStamp );
        File storageDir = this.getExternalFilesDir( Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for onActivityResult
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Does nothing when no app can handle the capture intent. If the temp file cannot be created
     * the user is told and no camera is launched; otherwise the file is exposed through the
     * FileProvider as the output URI and the result arrives in onActivityResult.
     */
    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for this app, or
                // getUriForFile throws and no camera opens.
                Uri photoURI = FileProvider.getUriForFile(this,"renlera.com.mbpl2sec4kptl.fileprovider",photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    /**
     * Opens a picker preset to today. AppHelpers.setMaxDateAndShow receives the picker and dialog
     * before showing it, and the chosen date is written back to editDate with the zero-based month
     * adjusted by 1.
     */
    public final void showDatePickerDialog() {

        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        AppHelpers.appendSumAndSetText(monthOfYear, 1, AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-"), "-", year, editDate);
                    }
                }, mYear, mMonth, mDay);
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network at all; the submit handler uses this to choose between postData and the local
     * insert.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = conManager.getActiveNetworkInfo();
        return networkinfo != null && networkinfo.isConnectedOrConnecting();
    }
}
