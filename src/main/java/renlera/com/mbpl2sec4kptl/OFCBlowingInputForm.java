/*
 * A single activity that records one blowing work entry: drum details, lengths, a From and a To
 * joint code, manpower and machinery rows, and an optional photo. Text watchers and the joint-type
 * choice build each joint code from a KM part, a type, a number and a suffix. Camera results are
 * downscaled and kept as Base64. Scanner results fill the drum number. On submit the fields are
 * checked in a fixed order, then sent with a Volley POST when a network is available, or stored as
 * a row in ofcblowing_Table when not. A connectivity broadcast receiver swaps the cloud icon while
 * the activity lives.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import app.util.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.dd.DatabaseHelper;
import app.ui.NetworkChangeReceiver2;
import app.ui.OfcBlowingCloseListener;
import app.ui.OfcBlowingItemSelectedListener;
import app.ui.OfcBlowingSaveListener;
import app.ui.OfcBlowingSecondItemSelectedListener;
import app.ui.OfcBlowingSubmitListener;
import app.ui.ResourceData;

/**
 * Implements NetworkStateListener so the NetworkChangeReceiver2 it registers can call onConnected
 * and onDisconnected on this activity.
 */
public class OFCBlowingInputForm extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    @BindView(R.id.edDrumNo)
    public EditText edDrumNo;
    @BindView(R.id.edDrumLength)
    public EditText edDrumLength;
    @BindView(R.id.editSectionLength)
    public EditText editSectionLength;
    @BindView(R.id.edPITlength)
    public EditText edPITlength;
    @BindView(R.id.editBlowingPit)
    public EditText editBlowingPit;
    @BindView(R.id.edKMFrom)
    public EditText edKMFrom;
    @BindView(R.id.spinerJointTypeFrom)
    public Spinner spinerJointTypeFrom;
    @BindView(R.id.edJointNoFrom)
    public EditText edJointNoFrom;
    @BindView(R.id.edSuffixFrom)
    public EditText edSuffixFrom;
    @BindView(R.id.edKMTo)
    public EditText edKMTo;
    @BindView(R.id.spinerJointTypeTo)
    public Spinner spinerJointTypeTo;
    @BindView(R.id.spinElectronicMarker)
    public Spinner spinElectronicMarker;
    @BindView(R.id.edJointNoTo)
    public EditText edJointNoTo;
    @BindView(R.id.edSuffixTo)
    public EditText edSuffixTo;
    @BindView(R.id.editRemarks)
    public EditText editRemarks;
    @BindView(R.id.editDate)
    public TextView editDate;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.editReportNo)
    public EditText editReportNo;
    @BindView(R.id.edLoopAtPit)
    public EditText edLoopAtPit;
    @BindView(R.id.edSequential)
    public EditText edSequential;
    @BindView(R.id.edJointFrom)
    public EditText edJointFrom;
    @BindView(R.id.edJointTo)
    public EditText edJointTo;
    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;
    @BindView(R.id.backArrow)
    public ImageView backArrow;
    @BindView(R.id.imgScan)
    public ImageView imgScan;
    @BindView(R.id.spinManpower)
    public Spinner spinManpower;
    @BindView(R.id.spinMachinery)
    public Spinner spinMachinery;
    @BindView(R.id.editManpowerHrs)
    public EditText editManpowerHrs;
    @BindView(R.id.editManpowerNo)
    public EditText editManpowerNo;
    @BindView(R.id.editMachineryNo)
    public EditText editMachineryNo;
    @BindView(R.id.editMachineryHrs)
    public EditText editMachineryHrs;
    @BindView(R.id.btnAddManpower)
    public TextView btnAddManpower;
    @BindView(R.id.btnAddMachinery)
    public TextView btnAddMachinery;
    @BindView(R.id.editTask)
    public TextView editTask;
    @BindView(R.id.btnReviewManpower)
    public TextView btnReviewManpower;
    @BindView(R.id.btnReviewMachinery)
    public TextView btnReviewMachinery;
    @BindView(R.id.editSubContractor)
    public EditText editSubContractor;
    @BindView(R.id.netStatus)
    public ImageView netStatus;
    /**
     * Created and registered in registerNetworkReceiver, and unregistered in onDestroy; the two
     * must stay paired.
     */
    public NetworkChangeReceiver2 networkReceiver;
    /**
     * Gives the writable database for offline saves and the readable one for the resource
     * spinners.
     */
    public DatabaseHelper dbHelper;

    /**
     * Read from the "TaskCode" intent extra and sent as TaskID with every submission.
     */
    public String taskCode;
    public ProgressDialog progressDialog;

    /**
     * The chosen text, not its index, is sent as Electronic_Marker.
     */
    public String[] electronicMarkerOptions = {"Done", "Balance"};
    /**
     * Each holds "K" plus the KM text, with a single digit padded to two, and is the first part of
     * its joint code.
     */
    public String kmPrefixFrom = "K", kmPrefixTo = "K";
    /**
     * The other three parts of the From code; jointTypeFrom stays empty until a type above
     * position 0 is chosen.
     */
    public String jointTypeFrom = "", jointNoFrom = "", suffixFrom = "";
    public String jointTypeTo = "", jointNoTo = "", suffixTo = "";
    /**
     * Position 0 is a placeholder. Both type spinners use this array, so a spinner position
     * indexes straight back into it.
     */
    public String[] jointTypeOptions = {"Select Type", "M", "T", "FT", "GT", "FTR", "TR", "MTR"};
    public Context context;
    /**
     * The resource lists hold a "select" entry at index 0, so spinner position i matches resource
     * index i.
     */
    public ArrayAdapter manpowerAdapter,machineryAdapter;
    public ArrayList<ResourceData> manpowerResources,machineryResources;
    /**
     * Entries added through addManpower or addMachinery go into these parallel lists at the same
     * index. clearForm empties them after a successful send or local save.
     */
    public ArrayList manpowerLabels,machineryLabels,manpowerNames,manpowerHours,
            machineNames,machineHours,machineNumbers,manpowerNumbers,
            manpowerNumberValues,machineNumberValues;
    /**
     * addManpower and addMachinery read these; the value "0" counts as nothing chosen.
     */
    public String selectedMachineryNo, selectedMachinery, selectedManpower,
            selectedManpowerNo;

    /**
     * Undoes registerNetworkReceiver: the listener is dropped before unregistering so the receiver
     * keeps no reference to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);

    }

    /**
     * Both callbacks read context and netStatus, which onCreate sets before
     * registerNetworkReceiver runs.
     */
    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
    }

    /**
     * The listener is added before notifyListener and registerReceiver so that any callback the
     * receiver makes already reaches this activity.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline; a
     * connecting network counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    /**
     * photoPath is kept across recreation because the camera result in onActivityResult reads the
     * file at this path.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Sets up views, the network icon, the joint-code watchers, the submit and photo handlers,
     * both resource spinners from SQLite, and today's date.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path saved in onSaveInstanceState, for when the activity is
        // rebuilt while the camera app is open.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_ofcblowing_input_form);
        context = OFCBlowingInputForm.this;
        // Must run before registerNetworkReceiver, because the network callbacks touch netStatus.
        ButterKnife.bind(this);
        registerNetworkReceiver();
        // Initialize ProgressDialog and other components
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new DatabaseHelper(context);

        // Only TaskCode is kept; it is shown in a toast and written into editTask.
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
            taskCode = intent.getStringExtra("TaskCode");
            intent.getStringExtra("startDistance");
            intent.getStringExtra("endDistance");
            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();
            editTask.setText(taskCode);
        }

        // Each joint-type spinner shows the same options, so a position chosen in either maps to
        // jointTypeOptions the same way.
        ArrayAdapter<String> adapterJointTypeFrom = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, jointTypeOptions);
        spinerJointTypeFrom.setAdapter(adapterJointTypeFrom);

        ArrayAdapter<String> adapterJointTypeTo = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, jointTypeOptions);
        spinerJointTypeTo.setAdapter(adapterJointTypeTo);

        ArrayAdapter<String> adapterMarker = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, electronicMarkerOptions);
        spinElectronicMarker.setAdapter(adapterMarker);


        // Rebuilds kmPrefixFrom on every change: beforeTextChanged resets it to "K", onTextChanged
        // appends the text, and afterTextChanged rewrites the whole From code. Typing "5" gives
        // "K05"; typing "12" gives "K12".
        edKMFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                kmPrefixFrom = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a one-character entry is zero-padded; empty text leaves just "K", and three
                // or more characters are appended as they are.
                if (s.length() == 1) {
                    kmPrefixFrom = kmPrefixFrom + "0"+s;
                } else {
                    kmPrefixFrom = kmPrefixFrom + s;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the whole From code with the new prefix.
                edJointFrom.setText(kmPrefixFrom + jointTypeFrom + jointNoFrom + suffixFrom);
            }
        });

        // Same reset-then-append pattern as the KM watcher: a joint number "7" becomes "07", and
        // "15" stays "15".
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNoFrom = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    jointNoFrom = jointNoFrom + "0"+s;
                } else {
                    jointNoFrom = jointNoFrom + s;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // jointTypeFrom is assigned only by onControlRoomSelected. Until a type is chosen
                // it is empty.
                edJointFrom.setText(kmPrefixFrom + jointTypeFrom + jointNoFrom + suffixFrom);
            }
        });

        // The suffix is copied as typed, with no padding, and is always the last part of the code.
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                suffixFrom = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suffixFrom = "" + s ;
            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointFrom.setText(kmPrefixFrom + jointTypeFrom + jointNoFrom + suffixFrom);
            }
        });

        // Mirrors the From watchers for the To code, using kmPrefixTo and the To fields.
        edKMTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                kmPrefixTo = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    kmPrefixTo = kmPrefixTo + "0"+s;
                } else {
                    kmPrefixTo = kmPrefixTo + s;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointTo.setText(kmPrefixTo + jointTypeTo + jointNoTo + suffixTo);
            }
        });

        // A single digit is padded to two here too, so "3" makes "03" in the To code.
        edJointNoTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNoTo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    jointNoTo = jointNoTo + "0"+s;
                } else {
                    jointNoTo = jointNoTo + s;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointTo.setText(kmPrefixTo + jointTypeTo + jointNoTo + suffixTo);
            }
        });

        // Empty suffix text leaves suffixTo empty, so the To code just ends with the joint number.
        edSuffixTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                suffixTo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suffixTo = "" + s ;
            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointTo.setText(kmPrefixTo + jointTypeTo + jointNoTo + suffixTo);
            }
        });

        // Position 0 is the "Select Type" placeholder and is ignored. Choosing a type rewrites
        // edJointTo as the whole To code.
        spinerJointTypeTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    jointTypeTo = jointTypeOptions[position];
                    edJointTo.setText( kmPrefixTo + jointTypeTo + jointNoTo + suffixTo);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // The date field is set only through the picker, which blocks future dates.
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        // Checks fields in a fixed order and shows only the first failure. For example, with both
        // date and report number empty, only "Choose Date" appears.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = null;
                if (editDate.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT);
                }
                else if (editReportNo.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT);
                }
                else if (edDrumNo.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Enter Drum No.", Toast.LENGTH_SHORT);
                }

                else if (edJointFrom.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Enter Spread No.", Toast.LENGTH_SHORT);
                }
                else if (edKMFrom.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Fill KM Fields", Toast.LENGTH_SHORT);
                }
                else if (spinerJointTypeFrom.getSelectedItem().toString().equals("Select Type")) {
                    toast = Toast.makeText(context, "Select Joint Type", Toast.LENGTH_SHORT);
                }
                else if (edJointNoFrom.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Enter Joint No.", Toast.LENGTH_SHORT);
                }
                else if (edJointTo.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Enter Joint To Field", Toast.LENGTH_SHORT);
                }
                else if (edKMTo.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Fill KM Fields", Toast.LENGTH_SHORT);
                }
                else if (spinerJointTypeTo.getSelectedItem().toString().equals("Select Type")) {
                    toast = Toast.makeText(context, "Select Joint Type", Toast.LENGTH_SHORT);
                }
                else if (edJointNoTo.getText().toString().equals("")) {
                    toast = Toast.makeText(context, "Enter Joint No.", Toast.LENGTH_SHORT);
                } else {
                    // Collect data from views
                    Map<String, String> postData = new HashMap<>();
                    // Keys here are the form parameter names sent to the server; the offline
                    // branch maps them to the table's own column names.
                    postData.put("UserID", AppUtils.getUserId(context));
                    postData.put("SectionID", AppUtils.getUserSections(context));
                    postData.put("type", "OFCBLOWING");
                    postData.put("OFCBlowingDate", editDate.getText().toString());
                    postData.put("ReportNo", editReportNo.getText().toString());
                    postData.put("Drumno", edDrumNo.getText().toString());
                    postData.put("Drum_lenth", edDrumLength.getText().toString());
                    postData.put("SectionLength", editSectionLength.getText().toString());
                    postData.put("sequencemeter", edSequential.getText().toString());
                    postData.put("blowingpit", editBlowingPit.getText().toString());
                    postData.put("JointFrom", edJointFrom.getText().toString());
                    postData.put("JointTo", edJointTo.getText().toString());
                    postData.put("loopatpit", edLoopAtPit.getText().toString());
                    postData.put("Pitcabel_lenth", edPITlength.getText().toString());
                    postData.put("Electronic_Marker", spinElectronicMarker.getSelectedItem().toString());
                    postData.put("Remarks", editRemarks.getText().toString());
                    // ArrayList.toString joins with ", " inside brackets, and the brackets are
                    // stripped, so hours ["4", "2"] are sent as "4, 2" and an empty list as "".
                    // Index i in each joined list describes the same entry.
                    postData.put("Machinehrs",machineHours.toString().replace("[","").replace("]",""));
                    postData.put("Machine",machineNames.toString().replace("[","").replace("]",""));
                    postData.put("Manpowerhrs",manpowerHours.toString().replace("[","").replace("]",""));
                    postData.put("Manpower",manpowerNames.toString().replace("[","").replace("]",""));

                    postData.put("ManpowerNo",manpowerNumbers.toString().replace("[","").replace("]",""));
                    postData.put("MachineNo",machineNumbers.toString().replace("[","").replace("]",""));
                    postData.put("TaskID",taskCode);
                    postData.put("subcontractor_name", editSubContractor.getText().toString());
                    // The photo name is "OFCBlow" followed by a 14-digit yyyyMMddHHmmss stamp and
                    // ".jpeg". It is set even when no photo was taken.
                    postData.put("Photo", new StringBuilder("OFCBlow")
                            .append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                            .append(".jpeg").toString());
                    // An empty string when no photo has been captured since the last clearForm.
                    postData.put("ImageData", imageData);
                    if (isNetworkAvailable()) {
                        // The button stays unclickable until submitData's success or error
                        // callback makes it clickable again, which stops repeat sends while a
                        // request is open.
                        btnSubmit.setClickable(false);
                        submitData(context, postData);
                        return;
                    }else {
                        // Offline path: the same values go into one local row, with some keys
                        // renamed, for example OFCBlowingDate to date, ReportNo to reportno and
                        // Remarks to remark.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", postData.get("UserID"));
                        values.put("sectionID", postData.get("SectionID"));
                        values.put("type", postData.get("type"));
                        values.put("date", postData.get("OFCBlowingDate"));
                        values.put("reportno", postData.get("ReportNo"));
                        values.put("Drumno", postData.get("Drumno"));
                        values.put("Drum_lenth", postData.get("Drum_lenth"));
                        values.put("sequencemeter", postData.get("sequencemeter"));
                        values.put("blowingpit", postData.get("blowingpit"));
                        values.put("section_length", postData.get("SectionLength"));
                        values.put("joint_from", postData.get("JointFrom"));
                        values.put("joint_to", postData.get("JointTo"));
                        values.put("loopatpit", postData.get("loopatpit"));
                        values.put("Pitcabel_lenth", postData.get("Pitcabel_lenth"));
                        values.put("Electronic_Marker", postData.get("Electronic_Marker"));
                        values.put("remark", postData.get("Remarks"));
                        values.put("Photo", postData.get("Photo"));
                        values.put("TaskID", postData.get("TaskID"));
                        values.put("subcontractor_name", postData.get("subcontractor_name"));
                        values.put("ImageData", postData.get("ImageData"));
                        values.put("Machine", postData.get("Machine"));
                        values.put("Machinehrs", postData.get("Machinehrs"));
                        values.put("MachineNo", postData.get("MachineNo"));
                        values.put("Manpower", postData.get("Manpower"));

                        values.put("Manpowerhrs", postData.get("Manpowerhrs"));
                        values.put("ManpowerNo", postData.get("ManpowerNo"));

                        long newRowId = db.insert("ofcblowing_Table", null, values);
                        // insert() returns -1 when the row could not be written
                        if (newRowId != -1) {
                            Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                            // The form is cleared only after a successful insert, so a failed
                            // insert keeps the typed data for another try.
                            clearForm();
                            postData.clear();
                            return;
                        } else {
                            toast = Toast.makeText(context, "Not Inserted!", Toast.LENGTH_SHORT);
                        }
                    }
                }

                // Reached only after a failed check or a failed insert, and each of those sets
                // toast; both success paths return before this line.
                toast.show();

            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From Android M on, a missing camera permission leads to a request with code 100
                // instead of opening the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });
        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 is matched in onActivityResult, which writes the returned
                // "barCode" extra into edDrumNo.
                Intent intent1 = new Intent(context, BarCodeReaderActivity.class);
                startActivityForResult(intent1, 101);
            }
        });
        // Every list is created here before any handler that adds to or clears it can run.
        manpowerResources=new ArrayList<>();
        manpowerLabels =new ArrayList();
        machineryResources=new ArrayList<>();
        machineryLabels =new ArrayList();

        manpowerNames=new ArrayList();
        manpowerHours=new ArrayList();
        machineNames=new ArrayList();
        machineHours=new ArrayList();
        machineNumberValues = new ArrayList();
        manpowerNumberValues = new ArrayList();
        machineNumbers=new ArrayList();
        manpowerNumbers=new ArrayList();

        manpowerResources.clear();
        manpowerLabels.clear();
        // The placeholder id is "0", which matches the "0" that addManpower treats as nothing
        // chosen.
        manpowerResources.add(new ResourceData("0", "select"));
        manpowerLabels.add("select");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Each row adds one ResourceData and one label, so manpowerResources and manpowerLabels
        // keep equal length with matching indexes.
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_ofc", null);
        Cursor count = cursor;
        System.out.println(new StringBuilder().append("count---").append(count.getCount()).toString());
        // An empty table leaves only the "select" entry and shows a toast asking for the manpower
        // details to be updated.
        if (count.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    manpowerResources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                    manpowerLabels.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        // The adapter is built from manpowerLabels, so a spinner position maps to the ResourceData
        // at the same index.
        manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerLabels);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new OfcBlowingItemSelectedListener(this));

        // Same loading as for manpower, from tbl_resource_machinery_ofc, with the "select"
        // placeholder at index 0.
        machineryResources.clear();
        machineryLabels.clear();
        machineryResources.add(new ResourceData("0", "select"));
        machineryLabels.add("select");

        SQLiteDatabase db2 = dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor2 = db2.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_ofc ", null);
        Cursor count2 = cursor2;
        System.out.println(new StringBuilder().append("count---").append(count2.getCount()).toString());
        if (count2.getCount() > 0) {
            if (cursor2.moveToFirst()) {
                do {
                    machineryResources.add(new ResourceData(cursor2.getString(0), cursor2.getString(1)));
                    machineryLabels.add(cursor2.getString(1));
                } while (cursor2.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner, machineryLabels);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new OfcBlowingSecondItemSelectedListener(this));

        // Calendar.MONTH is zero-based, so 1 is added. The text uses day-month-year with no
        // padding, matching the picker's format.
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        TextView editDate = this.editDate;
        editDate.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year).toString());
        //Click Action
        backArrow.setOnClickListener(new OfcBlowingCloseListener(this));
        btnReviewManpower.setOnClickListener(new OfcBlowingSaveListener(this));
        btnReviewMachinery.setOnClickListener(new OfcBlowingSubmitListener(this));
    }




    /**
     * Adds one manpower entry to all four manpower lists at once so their indexes stay matched,
     * then clears the hours and number fields for the next entry.
     */
    public void addManpower() {
        if (selectedManpower.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }
        manpowerNumberValues.add(selectedManpowerNo);
        manpowerNames.add(selectedManpower);
        // Hours and number are trimmed but not checked, so an empty field is added as "".
        manpowerHours.add(editManpowerHrs.getText().toString().trim());
        editManpowerHrs.setText("");
        manpowerNumbers.add(editManpowerNo.getText().toString().trim());
        editManpowerNo.setText("");

        Toast.makeText(context, "Record Added",
                Toast.LENGTH_SHORT).show();
    }


    /**
     * Same as addManpower for the machinery lists and fields.
     */
    public void addMachinery() {
        if (selectedMachinery.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }
        machineNumberValues.add(selectedMachineryNo);
        machineNames.add(selectedMachinery);
        machineHours.add(editMachineryHrs.getText().toString().trim());
        editMachineryHrs.setText("");
        machineNumbers.add(editMachineryNo.getText().toString().trim());
        editMachineryNo.setText("");


        Toast.makeText(context, "Record Added",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends postData as a form POST. Success or failure is decided in the callbacks, which also
     * close the progress dialog and make the submit button clickable again.
     */
    public void submitData(Context context, Map<String, String> postData) {
        progressDialog.show();
        // The context is cast to Activity, so callers must pass an Activity; this class passes
        // itself.
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);

        // URL of PHP file
        String url = "https://pipeline-api.example/API_NEW/mobile_api.php";

        // Creating request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Handle successful response
                Log.i("Responce","ofc = "+ response);
                progressDialog.dismiss();
                btnSubmit.setClickable(true);

                try {
                    // Any response body that contains "Success" anywhere counts as success and
                    // clears the form. Any other body keeps the data and shows an error toast.
                    if (response.contains("Success")) {
                        // Successful submission
                        Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        clearForm();
                    } else {
                        // Handle other types of responses
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handle error
                Log.e("API_ERROR", error.toString());
                // On a network or server error the form is not cleared, so the user can submit
                // again.
                btnSubmit.setClickable(true);
                progressDialog.dismiss();
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley reads the form body from getParams, so postData must not be cleared while the
            // request is waiting.
            @Override
            protected Map<String, String> getParams() {
                // Pass post data to the PHP file
                return postData;
            }
        };
        // Gives a 600000 ms, that is ten-minute, first timeout, with Volley's default retry count
        // and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the request queue
        requestQueue.add(stringRequest);
    }


    /**
     * Opens at today's date and writes the chosen date back in the same d-M-yyyy form used in
     * onCreate; monthOfYear is zero-based, so 1 is added.
     */
    private void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                TextView editDate = OFCBlowingInputForm.this.editDate;
                String date = new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year).toString();
                editDate.setText(date);
            }
        }, year, month, day);
        // Dates in the future cannot be picked
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Nothing happens when no app handles image capture. Otherwise the full-size photo is written
     * to a file from createImageFile, shared through FileProvider.
     */
    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // createImageFile sets photoPath as a side effect; onActivityResult later reads that
            // path.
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
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is the camera case in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }
    /**
     * Resets the entry fields, the resource lists and imageData after a send or local save. Date,
     * report number, task and spinner choices are kept.
     */
    public void clearForm() {
        // Clearing the KM, number and suffix fields fires their watchers, so after this method
        // edJointFrom and edJointTo hold "K" plus the joint type still held.
        edJointFrom.getText().clear();
        edKMFrom.getText().clear();
        edJointNoFrom.getText().clear();
        edSuffixFrom.getText().clear();
        edJointTo.getText().clear();
        edKMTo.getText().clear();
        edJointNoTo.getText().clear();
        edSuffixTo.getText().clear();
        editRemarks.setText("");
        edDrumLength.getText().clear();
        edDrumNo.getText().clear();
        editBlowingPit.getText().clear();
        editSectionLength.getText().clear();
        edLoopAtPit.getText().clear();
        edPITlength.getText().clear();
        edSequential.getText().clear();
        machineHours.clear();
        machineNames.clear();
        manpowerHours.clear();
        manpowerNames.clear();
        manpowerNumbers.clear();
        machineNumbers.clear();
        manpowerNumberValues.clear();
        machineNumberValues.clear();
        // Drops the encoded photo so the next entry is not sent with the previous image.
        imageData = "";
        editSubContractor.getText().clear();
    }

    /**
     * Base64 JPEG of the last captured photo, set in onActivityResult and sent as ImageData.
     */
    public String imageData = "";
    /**
     * Absolute path of the camera's output file; set by createImageFile and restored in onCreate
     * after recreation.
     */
    public String photoPath;
    /**
     * Creates an empty file in the app's external pictures folder. File.createTempFile adds random
     * characters between the "SITE_" stamp prefix and ".jpg", so names don't clash.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "SITE_" + timeStamp;
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100. Base64.DEFAULT wraps lines, so the result holds
     * line breaks.
     */
    public String encodeBitmap(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
    /**
     * Handles two request codes: 101 fills the drum number from the scanner, and 1 processes the
     * camera photo at photoPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner result needs the returned intent. The camera branch below does not check
        // data, since a capture with EXTRA_OUTPUT may return none.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 101) {
                    Bundle result = data.getExtras();
                    String barString = result.getString("barCode");
                    edDrumNo.setText(barString);
                }
            }
        }
        // Decodes the photo twice: first for its size only, then at a sample size chosen from that
        // size.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File imgFile = new File(photoPath);
            if(imgFile.exists()){
                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds fills outWidth and outHeight without allocating
                // pixels.
                options.inJustDecodeBounds = true;
                Bitmap btmp = null;
                try {
                    FileInputStream in= new FileInputStream(imgFile);
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int scale = 1;
                int maxSize = 1024;
                // Power-of-two sample size so the longer side fits into maxSize
                if (options.outHeight > maxSize || options.outWidth > maxSize) {
                    // Example: a 4000x3000 photo gives 1024/4000 = 0.256; log(0.256)/log(0.5) ≈
                    // 1.97, rounded up to 2, so scale is 4 and the bitmap decodes to about
                    // 1000x750. Photos of 1024 or less on both sides keep scale 1.
                    scale = (int)Math.pow(2, (int) Math.ceil(Math.log(maxSize/(double)Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
                }

                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // inSampleSize keeps every scale-th pixel on each side, so memory shrinks by about
                // scale squared.
                options2.inSampleSize = scale;
                try {
                    FileInputStream in= new FileInputStream(imgFile);
                    btmp = BitmapFactory.decodeStream(in, null, options2);
                    in.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode stops here, before any file is written or deleted and before
                // imageData changes.
                if (btmp == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Writes a copy at JPEG quality 40 under img_ plus a stamp. The camera's original
                // file is then deleted.
                File mediaStorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }
                }catch (Exception w){w.printStackTrace();}

                StringBuilder string_image_name= new StringBuilder().append("img_");

                String currentDateTimeString = string_image_name.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).append(".jpg").toString();

                File file = new File(mediaStorageDir, currentDateTimeString );
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    btmp.compress(Bitmap.CompressFormat.JPEG, 40, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The full-size camera file is removed once the smaller copy exists; deleted is
                // only logged.
                boolean deleted = new File(photoPath).delete();
                Log.e("ImagePath", file.getAbsolutePath() + "\t" + String.valueOf(deleted));
                // imageData comes from the downscaled bitmap re-encoded at quality 100, not from
                // the quality-40 file written above.
                imageData=encodeBitmap(btmp);
            }else{
                Toast.makeText(context,"Error",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shows the given adapter's rows in a cancelable dialog. The single button closes the dialog
     * and does nothing else.
     */
    public static void showResourceListDialog(Context context, ResourceListAdapter resourceListAdapter) {

        LayoutInflater inflater= LayoutInflater.from(context);
        View listLayout=inflater.inflate(R.layout.list_view_resource,null);
        ListView listView=listLayout.findViewById(R.id.listView);
        listView.setAdapter(resourceListAdapter);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(listLayout);
        builder.setCancelable(true);
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }
    /**
     * Applies a From joint type. Position 0 is the "Select Type" placeholder and is ignored, and
     * the whole code is written again.
     */
    public void onControlRoomSelected(int position) {
        // Example: position 2 picks "T"; with kmPrefixFrom "K05", jointNoFrom "07" and suffixFrom
        // "A", edJointFrom becomes "K05T07A".
        if (position > 0) {
            jointTypeFrom = jointTypeOptions[position];
            edJointFrom.setText(  kmPrefixFrom + jointTypeFrom + jointNoFrom + suffixFrom);
        }
    }
    /**
     * Shows four parallel lists, one row per index. getCount uses resourceIds, so all four lists
     * must stay the same length.
     */
    public class ResourceListAdapter extends BaseAdapter {
        public ArrayList<String> resourceIds, hours, resourceNames, resourceNumbers;
        public Context context;

        public ResourceListAdapter(Context context,ArrayList<String> resourceIds,ArrayList<String> hours,
                                   ArrayList<String> resourceNames,ArrayList<String> resourceNumbers) {
            this.resourceIds = resourceIds;
            this.hours=hours;
            this.resourceNames=resourceNames;
            this.resourceNumbers=resourceNumbers;

            this.context = context;
        }

        @Override
        public int getCount() {
            return resourceIds.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up by item or id; getView reads the lists directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call, without reusing convertView.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_view_item_resource, parent, false);

            TextView txtViewItem = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
            // A row reads like "Crane: Hours=[ 4 ],Number=[2]", built from the name, hours and
            // number at the same index.
            txtViewItem.setText(this.resourceNames.get(position)+": Hours=[ "+this.hours.get(position)+" ],Number=["+
                    resourceNumbers.get(position)+"]");

            // Handle delete button click
            layoutDelete.setOnClickListener(new DeleteClickListener(this, position, view));

            return view;
        }
    }

    /**
     * Keeps the row position from when the row was bound and asks for confirmation before anything
     * is removed.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        public final OFCBlowingInputForm.ResourceListAdapter adapter;
        public final int position;
        public final View itemView;
        public DeleteClickListener(OFCBlowingInputForm.ResourceListAdapter adapter, int position, View itemView) {
            this.adapter = adapter;
            this.position = position;
            this.itemView = itemView;
        }
        @Override
        public void onClick(View view) {
            // Choosing "No" only closes the dialog; the lists are unchanged.
            new AlertDialog.Builder(adapter.context)
                    .setTitle("Alert")
                    .setMessage("Do you want to delete?")
                    .setPositiveButton("Yes", new ConfirmDeleteListener(this)
                    )
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Removes the confirmed row from all four adapter lists and redraws the list.
     */
    public static class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public final DeleteClickListener deleteListener;

        public ConfirmDeleteListener(DeleteClickListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Perform deletion confirmation action
            deleteListener.adapter.resourceIds.remove(deleteListener.position);
            // position is an int, so each remove(int) removes by index, not by value, keeping the
            // four lists matched.
            deleteListener.adapter.hours.remove(deleteListener.position);
            deleteListener.adapter.resourceNames.remove(deleteListener.position);
            deleteListener.adapter.resourceNumbers.remove(deleteListener.position);
            // Redrawing rebuilds each row with a new DeleteClickListener, so later deletes use the
            // shifted positions.
            deleteListener.adapter.notifyDataSetChanged();
        }

    }
}
