/*
 * Records one radiography weld inspection and either posts it to a remote endpoint with Volley
 * when a network is reported, or inserts it into the local SQLite table radio_graphy_table when
 * none is. onCreate binds the views, registers a connectivity receiver and fills the machinery and
 * manpower spinners from local tables. It also wires text watchers that build the joint number
 * from the kilometre, joint-number and suffix fields through shared string fields. Machinery and
 * manpower entries pile up in parallel lists that the review dialog, the submit parameters and
 * clearForm all share. A captured photo is downscaled and re-saved, and its encoding is kept in
 * imageData until submission.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util2.AppHelpers;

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
import app.ui.ResourceData;
import app.ui.ManpowerSelectListener;
import app.ui.MachinerySelectListener;

/**
 * The activity is also a connectivity listener, so the receiver can swap the cloud status icon
 * through onConnected and onDisconnected.
 */
public class RadioGraphyInput extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    public Context context;
    public EditText edKMFrom, edJointNumber, edSuffixFrom,editSubContractor,editReportNo,edit_remark,editMachineryNo,editManpowerNo;
    public Spinner spinerJointTypeFrom, spinerResult;
    public RadioGroup rgSegment1,rgSegment2;
    public TextView editDate;
    public TextView editTask;
    public EditText edJointNoFrom;
    public EditText editMachineryHrs;
    public EditText editManpowerHrs;
    public TextView btnAddMachinery;
    public TextView btnAddManpower;
    public NetworkChangeReceiver2 connectivityReceiver;
    /**
     * Index 0 is a placeholder. Submit rejects it through the "Select Type" check, and
     * onControlRoomSelected ignores position 0, so real types start at index 1.
     */
    public String[] jointTypes= new String[]{"Select Type","M","T","FT","GT","FTR","TR","MTR"};
    /**
     * Same layout as jointTypes: index 0 "Select Type" blocks submission, and the chosen label is
     * sent as RadiographyStatus.
     */
    public String[] resultTypes= new String[]{"Select Type","Accept","Repair","Repair Not Accepted","Reshoot","CS","CRS","GRS"};
    public RadioButton radioButtonSeg3Accept,radioButtonSeg3Reject,radioButtonSeg4Accept,radioButtonSeg4Reject;
    public RadioGroup rgSegment3,rgSegment4;
    public ProgressDialog progressDialog ;
    public TextView btnSubmit,btnReviewMachinery,btnReviewManpower;
    public ImageView backArrow,netStatus;
    /**
     * Stays empty until a photo is processed in onActivityResult. It is sent as ImageData
     * unchanged, so a form submitted without a photo carries an empty string.
     */
    public String imageData = "";
    public String taskCode="";
    public Spinner spinMachinery,spinManpower;
    public DatabaseHelper dbHelper;
    public ArrayList<ResourceData> manpowerResources,machineryResources;
    public ArrayAdapter manpowerAdapter,machineryAdapter;
    /**
     * For each resource kind, ids, hours, types and numbers grow together in addMachinery or
     * addManpower and shrink together in DeleteConfirmListener, so index i in all four describes
     * the same entry. The label lists feed the spinners and start with "select".
     */
    public ArrayList machineryLabels,manpowerLabels,manpowerIds,machineryIds,manpowerHours,machineryHours,machineryTypes,manpowerTypes,machineryNumbers,manpowerNumbers;
    public CheckedTextView txtResult;
    /**
     * addMachinery and addManpower treat an id of "0" as nothing selected, which matches the
     * placeholder ResourceData("0", "select") at spinner position 0.
     */
    public String selectedManpowerId,selectedMachineryId,selectedMachineryType,selectedManpowerType;
    public TextView txtTakePhoto;
    /**
     * Absolute path of the camera's temporary file. It is kept across recreation because the
     * activity can be rebuilt while the camera app is in front, and onActivityResult opens this
     * path.
     */
    public String photoPath;
    /**
     * The displayed joint number is jointPrefix + jointType + jointNumber + jointSuffix, rebuilt
     * after each edit. result starts as "Reject" and flips to "Accept" only while txtResult is
     * checked.
     */
    public String jointPrefix = "K",jointType="",jointNumber = "",jointSuffix="",result="Reject";
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so the path of a photo in progress survives a
        // configuration change.
        outState.putString("photoPath", photoPath);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored before anything else so that a pending camera result can still
        // find its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_radio_graphy_input);
        context=this;
        ButterKnife.bind(this);
        registerNetworkReceiver();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait..");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // The helper must exist before loadSpinnerData, which queries the two resource tables
        // through it.
        dbHelper= new DatabaseHelper(context);
        // Besides the spinners, this also pre-fills today's date and wires the back arrow.
        loadSpinnerData();

        Intent intent= getIntent();
        if(intent!=null){
            Bundle extras= intent.getExtras();
            // When the extra is absent, taskCode becomes null, replacing the empty default, and
            // that value is shown in editTask and sent as TaskID.
            taskCode = intent.getStringExtra("TaskCode");
            Toast.makeText(context,taskCode,Toast.LENGTH_SHORT).show();
        }
        editTask.setText(taskCode);
        ArrayAdapter adapterType= new ArrayAdapter(context,android.R.layout.simple_spinner_dropdown_item,jointTypes);
        spinerJointTypeFrom.setAdapter(adapterType);
        ArrayAdapter adapterResult = new ArrayAdapter(context,android.R.layout.simple_spinner_dropdown_item,resultTypes);
        spinerResult.setAdapter(adapterResult);

        // The adapter gets the activity's own lists rather than copies, so deleting a row in the
        // dialog also changes what a later submit sends.
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceListAdapter adapter = new ResourceListAdapter(context,manpowerIds,manpowerHours,manpowerTypes,manpowerNumbers);
                showResourceList(context,adapter);
            }
        });

        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceListAdapter adapter = new ResourceListAdapter(context,machineryIds,machineryHours,machineryTypes,machineryNumbers);
                showResourceList(context,adapter);
            }
        });

        // Each click flips the checked state, swaps the checkbox icon and sets result to "Accept"
        // or "Reject" to match.
        if(txtResult!=null){
            txtResult.setChecked(false);
            txtResult.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            txtResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtResult.setChecked(!txtResult.isChecked());
                    txtResult.setCheckMarkDrawable(txtResult.isChecked()?android.R.drawable.checkbox_on_background:android.R.drawable.checkbox_off_background);
                    result=txtResult.isChecked()?"Accept":"Reject";
                }
            });
        }

        // Each edit calls before, then on, then after. beforeTextChanged resets the prefix to "K"
        // and onTextChanged appends the whole current text, zero-padding a single character. For
        // example "5" becomes "K05", "12" becomes "K12", and an empty field leaves "K".
        edKMFrom.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // setText replaces the field and append adds the suffix. With prefix K05, type T,
                // number 07 and suffix A, the result is "K05T07A".
                edJointNumber.setText(jointPrefix+jointType+jointNumber, TextView.BufferType.EDITABLE);
                edJointNumber.append(jointSuffix);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointPrefix="K";
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    jointPrefix = jointPrefix + "0" + s + "";
                } else jointPrefix = jointPrefix + s + "";
            }
        });

        // Same rebuild scheme for the number part. A single digit gets a leading zero, so "7"
        // gives "07", while "123" stays "123" and an empty field gives "".
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                edJointNumber.setText(jointPrefix+jointType+jointNumber, TextView.BufferType.EDITABLE);
                edJointNumber.append(jointSuffix);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNumber="";
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    // The int 0 joined with "" turns into the text "0" before s is appended.
                    jointNumber = 0 + "" + s + "";
                } else jointNumber = "" + s + "";
            }
        });

        // The suffix is copied as typed, with no padding, and cleared first in beforeTextChanged
        // so a deletion is reflected.
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                edJointNumber.setText(jointPrefix+jointType+jointNumber, TextView.BufferType.EDITABLE);
                edJointNumber.append(jointSuffix);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointSuffix="";
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointSuffix = "" + s + "";
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        this.editDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The static wrapper just forwards to showDatePickerDialog on this activity.
                RadioGraphyInput.openDatePicker(RadioGraphyInput.this);
            }
        });

        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Segments 3 and 4 are optional. Each becomes "Accept", "Reject" or "" when
                // neither button is checked, and unlike segments 1 and 2 they are not validated.
                boolean selectedId = radioButtonSeg3Accept.isChecked();
                String segment3=selectedId?"Accept":radioButtonSeg3Reject.isChecked()?"Reject":"";
                 selectedId = radioButtonSeg4Accept.isChecked();
                String segment4=selectedId?"Accept":radioButtonSeg4Reject.isChecked()?"Reject":"";

                String date = RadioGraphyInput.this.editDate.getText().toString();
                String reportno=editReportNo.getText().toString();
                String remark= edit_remark.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and stops.
                // Parameters are built only when every check passes.
                if (date.equals("")) {
                    Toast.makeText(RadioGraphyInput.this.context, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (AppHelpers.spinnerEquals(spinerJointTypeFrom, "Select Type")) {
                    Toast.makeText(RadioGraphyInput.this.context, "Select Joint Type", Toast.LENGTH_SHORT).show();
                } else if (AppHelpers.textEquals(edJointNoFrom, "")) {
                    Toast.makeText(RadioGraphyInput.this.context, "Enter Joint No.", Toast.LENGTH_SHORT).show();
                }else if (rgSegment1.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(RadioGraphyInput.this.context, "Select Segment 1 Check", Toast.LENGTH_SHORT).show();
                }else if (rgSegment2.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(RadioGraphyInput.this.context, "Select Segment 2 Check", Toast.LENGTH_SHORT).show();
                }
                else if (AppHelpers.spinnerEquals(spinerResult, "Select Type")) {
                    Toast.makeText(RadioGraphyInput.this.context, "Select Result Type", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Segment 1 and 2 values are the label text of the checked button. The checked
                    // id is known not to be -1 here because the checks above exclude that case.
                    RadioButton radioButtonSeg1 = RadioGraphyInput.this.findViewById(rgSegment1.getCheckedRadioButtonId());
                    String segment1= radioButtonSeg1.getText().toString();
                    RadioButton radioButtonSeg2 = RadioGraphyInput.this.findViewById(rgSegment2.getCheckedRadioButtonId());
                    String segment2= radioButtonSeg2.getText().toString();

                    HashMap<String, String> params = new HashMap();
                    params.put("UserID", AppUtils.getUserId(context));
                    // The offline branch later reads SectionID and type back out of params, so
                    // both keys have to be filled by this call.
                    AppHelpers.putLibraryAndValue(context, params, "SectionID", "type", "Radiography");
                    params.put("ReportNo", reportno);
                    params.put("WeldTestDate", date);
                    params.put("Result", result);
                    params.put("JointId", edJointNumber.getText().toString());
                    params.put("segment1", segment1);
                    params.put("segment2", segment2);
                    params.put("segment3", segment3);
                    params.put("segment4", segment4);

                    params.put("Remarks", remark);
                    // RadiographyStatus and subcontractor_name are likewise read back for the
                    // local row, so they must be added before the network check.
                    AppHelpers.putSpinnerSelection(spinerResult, params, "RadiographyStatus");
                    AppHelpers.putText(editSubContractor, params, "subcontractor_name");
                    // The six resource lists go as separate fields. Their positions line up across
                    // fields because the lists are added to and removed from in step.
                    params.put("Machinehrs", AppHelpers.replaceListText(machineryHours, "[", "", "]", ""));
                    params.put("Machine", AppHelpers.replaceListText(machineryIds, "[", "", "]", ""));
                    params.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours, "[", "", "]", ""));
                    params.put("Manpower", AppHelpers.replaceListText(manpowerIds, "[", "", "]", ""));
                    params.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", ""));
                    params.put("MachineNo", AppHelpers.replaceListText(machineryNumbers, "[", "", "]", ""));
                    params.put("TaskID", taskCode);
                    // The photo name is "Radiography" plus a 14-digit yyyyMMddHHmmss stamp plus
                    // ".jpg", taken at submit time and not from the captured file. The image
                    // itself travels in ImageData.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Radiography");
                    stringBuilder.append(dateFormat.format(new Date()));
                    stringBuilder.append(".jpg");
                    params.put("Photo", stringBuilder.toString());
                    params.put("ImageData", imageData);
                    // On the online path the button is made unclickable until the response or
                    // error listener restores it, which blocks a second submission while one is
                    // pending.
                    if (RadioGraphyInput.this.isNetworkConnected()) {
                        btnSubmit.setClickable(false);
                        RadioGraphyInput.this.submitForm(RadioGraphyInput.this.context, params);
                    } else {
                        // Several local column names differ from the request keys: WeldTestDate is
                        // stored as date, JointId as joint_from, Result as results and Remarks as
                        // remark.
                        SQLiteDatabase db = RadioGraphyInput.this.dbHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("user_id", params.get("UserID"));
                        contentValues.put("sectionID", params.get("SectionID"));
                        contentValues.put("type", params.get("type"));
                        contentValues.put("date", params.get("WeldTestDate"));
                        contentValues.put("reportno", params.get("ReportNo"));
                        contentValues.put("joint_from", params.get("JointId"));
                        contentValues.put("results", params.get("Result"));
                        contentValues.put("segment1", params.get("segment1"));
                        contentValues.put("segment2", params.get("segment2"));
                        contentValues.put("segment3", params.get("segment3"));
                        contentValues.put("segment4", params.get("segment4"));
                        contentValues.put("RadiographyStatus", params.get("RadiographyStatus"));
                        contentValues.put("remark", params.get("Remarks"));
                        contentValues.put("Photo", params.get("Photo"));
                        contentValues.put("TaskID", params.get("TaskID"));
                        contentValues.put("subcontractor_name", params.get("subcontractor_name"));
                        contentValues.put("ImageData", params.get("ImageData"));

                        contentValues.put("Machine", params.get("Machine"));
                        contentValues.put("Machinehrs", params.get("Machinehrs"));
                        contentValues.put("MachineNo", params.get("MachineNo"));
                        contentValues.put("Manpower", params.get("Manpower"));
                        contentValues.put("Manpowerhrs", params.get("Manpowerhrs"));
                        contentValues.put("ManpowerNo", params.get("ManpowerNo"));

                        // SQLiteDatabase.insert returns -1 on failure. Only a successful insert
                        // clears the form and params, and a failure keeps the input for another
                        // try.
                        if (((int) db.insert("radio_graphy_table", null, contentValues)) != -1) {
                            RadioGraphyInput.this.clearForm();
                            params.clear();
                            Toast.makeText(RadioGraphyInput.this.context, "Locally saved", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(RadioGraphyInput.this.context, "Error To Inserted Locally!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes registerNetworkReceiver in reverse: the listener is dropped from the
        // receiver's list, then the broadcast registration is removed.
        connectivityReceiver.listeners.remove(this);
        unregisterReceiver(connectivityReceiver);
    }
    
    /**
     * Resets the joint fields, the result toggle and all four segment groups, and empties every
     * resource list. The date, report number, subcontractor, spinners, joint-number field and
     * imageData are not touched. The lists are cleared in place, so any adapter holding them sees
     * them empty.
     */
    public final void clearForm() {
        // Clearing these EditTexts fires their text watchers, which rebuild edJointNumber as the
        // prefix, number and suffix fields change.
        edKMFrom.getText().clear();
        edJointNumber.getText().clear();
        edSuffixFrom.getText().clear();
        this.edit_remark.getText().clear();
        this.txtResult.setChecked(false);
        this.txtResult.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        // Kept in step with the unchecked txtResult above, because submit reads result rather than
        // the view.
        this.result="Reject";
        this.rgSegment1.clearCheck();
        this.rgSegment2.clearCheck();
        this.rgSegment3.clearCheck();
        this.rgSegment4.clearCheck();

        machineryHours.clear();
        machineryIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        manpowerNumbers.clear();
        machineryNumbers.clear();
        manpowerTypes.clear();
        machineryTypes.clear();
    }
    
    /**
     * Builds both spinners from local tables. Each resource list starts with the placeholder ("0",
     * "select"), so a spinner position is also the index into its resource list. It also creates
     * the shared id, hour, type and number lists, so it must run before addMachinery, addManpower
     * or clearForm.
     */
    public void loadSpinnerData(){
        manpowerResources = AppHelpers.createProgressList(context);
        manpowerLabels =new ArrayList();

        machineryResources = new ArrayList<>();
        machineryLabels=new ArrayList();
        machineryIds=new ArrayList();
        manpowerIds=new ArrayList();
        manpowerHours=new ArrayList();
        machineryHours=new ArrayList();
        machineryTypes=new ArrayList();
        manpowerTypes=new ArrayList();
        machineryNumbers=new ArrayList();
        manpowerNumbers=new ArrayList();

        machineryResources.clear();
        machineryLabels.clear();
        machineryResources.add(new ResourceData("0", "select"));
        machineryLabels.add("select");

        SQLiteDatabase mydb = dbHelper.getReadableDatabase();
        String selectQuery = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_radiography ";

        Cursor cursor = mydb.rawQuery(selectQuery,null);
        System.out.println("count---"+cursor.getCount());

        // With an empty table, only the placeholder is left in the spinner and a toast asks for an
        // update. Otherwise one ResourceData is added per row.
        if (cursor.getCount() > 0){
            if (cursor.moveToFirst()) {
                do{
                    machineryResources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                }while (AppHelpers.addStringAndMoveNext(cursor, 1, machineryLabels));
            }
        }
        else {
            Toast.makeText(context,"No Machinery number found or Please update Machinery details",Toast.LENGTH_SHORT).show();
        }

        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner, machineryLabels);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();

        spinMachinery.setOnItemSelectedListener(new MachinerySelectListener(RadioGraphyInput.this));


        // manpowerResources was filled by createProgressList above. This clear empties it again
        // before the placeholder and the table rows are added.
        manpowerResources.clear();
        manpowerLabels.clear();
        manpowerResources.add(new ResourceData("0", "select"));
        manpowerLabels.add("select");

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        selectQuery = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_radiography";

        Cursor cursor1 = database.rawQuery(selectQuery,null);
        System.out.println("count---"+cursor1.getCount());

        if (cursor1.getCount() > 0){
            if (cursor1.moveToFirst()) {
                do{
                    manpowerResources.add(new ResourceData(cursor1.getString(0), cursor1.getString(1)));
                }while (AppHelpers.addStringAndMoveNext(cursor1, 1, manpowerLabels));
            }
        }
        else {
            Toast.makeText(context,"No Manpower number found or Please update Manpower details",Toast.LENGTH_SHORT).show();
        }

        manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerLabels);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();

        spinManpower.setOnItemSelectedListener(new ManpowerSelectListener(RadioGraphyInput.this));

        Calendar c = Calendar.getInstance();
        // Calendar field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
        // zero-based, hence month+1 below.
        int year = c.get(1);
        int month = c.get(2);
        int d = c.get(5);
        TextView textView = this.editDate;
        // The date is written as d-M-yyyy without padding, so the fifth of March shows as 5-3
        // followed by the year. This matches the format written by showDatePickerDialog, and it
        // means the "Select Date" check fails only if the field is emptied.
        textView.setText(new StringBuilder()
                .append(d).append("-").append(month+1).append("-").append(year).toString());

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Listens for the system CONNECTIVITY_CHANGE broadcast. The activity is added as a listener
     * before notifyListener is called on it, and the matching cleanup is in onDestroy.
     */
    public void registerNetworkReceiver() {
        this.connectivityReceiver = new NetworkChangeReceiver2();
        this.connectivityReceiver.listeners.add(this);
        this.connectivityReceiver.notifyListener(this);
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Shows the adapter's rows in a dialog. The button labelled "Cancel" has an empty listener and
     * only dismisses the dialog, while row deletion goes through ResourceItemClickListener.
     */
    public static void showResourceList(Context context , ResourceListAdapter adapter){
        /*Set the layout for the dialog*/
        View dialogView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);

        ListView listView= dialogView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle("Dialoge");
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        dialogBuilder.setPositiveButton("Cancel",listener);
        AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.show();
    }

    public String encodeImage(Bitmap selectedImage) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 100 is used, so the size of the encoded text depends mainly on the
        // downscaled bitmap dimensions.
        return AppHelpers.compressToBase64(selectedImage, Bitmap.CompressFormat.JPEG,100, byteArrayOutputStream, 0);
    }

    public static void openDatePicker(RadioGraphyInput activity) {
        activity.showDatePickerDialog();
    }

    /**
     * context must be an Activity because of the cast below. hashMap is the same map the submit
     * handler built, and it is returned from getParams when Volley builds the body.
     */
    public void submitForm(final Context context, final Map<String, String> hashMap) {
        this.progressDialog.show();
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        final Context context2 = context;
        // The form fields come from getParams. The request runs
        // asynchronously, so the form is cleared in the listener and not here.
        StringRequest request = new StringRequest(Request.Method.POST, "https://inspection.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String TAG = "Response";
                Log.e(TAG, response);
                RadioGraphyInput.this.progressDialog.dismiss();
                btnSubmit.setClickable(true);

                // Success is decided by the substring "Success" anywhere in the response body. Any
                // other body keeps the form filled and shows a generic error.
                if (response.contains("Success")) {
                    RadioGraphyInput.this.clearForm();
                    hashMap.clear();
                    Toast.makeText(context2, "Submitted Successfully", Toast.LENGTH_SHORT).show();

                    return;
                }
                Toast.makeText(context2, "Something went wrong.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                RadioGraphyInput.this.progressDialog.dismiss();
                Log.e("API_ERROR", error.toString());
                btnSubmit.setClickable(true);
                AppHelpers.showToastOfObject(error, context2, Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return hashMap;
            }
        };
        // DefaultRetryPolicy(600000, 1, 1.0f) gives a 10-minute first timeout and one retry.
        // Volley adds timeout times multiplier for the retry, so the second attempt may wait 20
        // minutes.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(600000, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Appends one entry to each of the four machinery lists at the same index, then empties the
     * hours and number inputs for the next entry.
     */
    public void addMachinery(){
        // selectedMachineryId is compared as a string with "0", the id of the placeholder row.
        if(selectedMachineryId.equals("0")){
            Toast.makeText(context,"please select ",Toast.LENGTH_SHORT).show();
        }else {
            machineryTypes.add(selectedMachineryType);
            machineryIds.add(selectedMachineryId);
            AppHelpers.addTrimmedText(editMachineryHrs, machineryHours);
            editMachineryHrs.setText("");

            AppHelpers.addTrimmedText(editMachineryNo, machineryNumbers);
            editMachineryNo.setText("");

            Toast.makeText(context,"Record Added",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of addMachinery for the four manpower lists, with the same placeholder check.
     */
    public void addManpower(){
        if(selectedManpowerId.equals("0")){
            Toast.makeText(context,"please select ",Toast.LENGTH_SHORT).show();
        }else {
            manpowerTypes.add(selectedManpowerType);
            manpowerIds.add(selectedManpowerId);
            AppHelpers.addTrimmedText(editManpowerHrs, manpowerHours);
            editManpowerHrs.setText("");

            AppHelpers.addTrimmedText(editManpowerNo, manpowerNumbers);
            editManpowerNo.setText("");

            Toast.makeText(context,"Record Added",Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns true while the network is still connecting as well as when it is connected, and
        // false when there is no active network.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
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
     * An inner adapter over the activity's live lists rather than copies. getItem returns null and
     * getItemId returns 0, so rows are built directly from position in getView.
     */
    public class ResourceListAdapter extends BaseAdapter{

        public Context context;
        public ArrayList<String> ids;
        public ArrayList<String> hours;
        public ArrayList<String> types;
        public ArrayList<String> numbers;

        public ResourceListAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours,
                                   ArrayList<String> types, ArrayList<String> numbers) {

            this.ids = ids;
            this.hours = hours;
            this.types = types;
            this.numbers = numbers;
            this.context=context;
        }

        @Override
        public int getCount() {
            // The row count comes from ids alone. hours, types and numbers are read at the same
            // index, so they must be at least as long.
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on each call and convertView is not reused.
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource,viewGroup,false);

            TextView txtViewItem= itemView.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = itemView.findViewById(R.id.layoutDelete);
            // A type "Crane", hours "4" and number "2" produce the row text "Crane: Hours=[ 4
            // ],Number=[2]".
            txtViewItem.setText(types.get(position)+": Hours=[ "+hours.get(position)+" ],Number=["+numbers.get(position)+"]");

            // The row's position is captured when the view is built. After a deletion,
            // notifyDataSetChanged rebuilds the rows, so their listeners get fresh positions.
            layoutDelete.setOnClickListener(new ResourceItemClickListener(this,position,itemView));

            return itemView;
        }
    }

    /**
     * The caller passes the jointTypes index. Position 0, the placeholder, is ignored and leaves
     * the previous jointType, while position 2 sets "T" and rebuilds the displayed joint number.
     */
    public void onControlRoomSelected(int position){
        if(position>0){
            jointType=jointTypes[position];
            edJointNumber.setText(jointPrefix+jointType+jointNumber, TextView.BufferType.EDITABLE);
            edJointNumber.append(jointSuffix);
        }
    }

    public void takePhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A capture intent is sent only when some app can handle it. Otherwise the click does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null){
            File photoFile = null;
            try{
                photoFile = createImageFile();
            }catch (IOException ex){
                Toast.makeText(this,"Photo file can't be created, please try again",Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null){

                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoUri = FileProvider.getUriForFile(this,"renlera.com.mbpl2sec4kptl.fileprovider",photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);

                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent,1);

            }
        }
    }

    /**
     * createTempFile adds generated characters between the "PHOTO_" stamp and ".jpg", so two
     * captures in the same second still get different files. photoPath is set here, before the
     * camera starts.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = AppHelpers.concat("PHOTO_", AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss")));
        File image = File.createTempFile(timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        photoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled capture is ignored, and imageData keeps its
        // previous value.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            File imgFile = new  File(photoPath);
            if(imgFile.exists()){
                BitmapFactory.Options optionsi = AppHelpers.toastAndCreateOptions(context, "Image Captured!", 0);
                // The first decode reads only the image dimensions into outWidth and outHeight,
                // without allocating pixels.
                optionsi.inJustDecodeBounds = true;
                Bitmap bmp = null;
                try{
                    FileInputStream stream = new FileInputStream(imgFile);
                    BitmapFactory.decodeStream(stream, null, optionsi);
                    stream.close();
                }catch (FileNotFoundException e){
                    e.printStackTrace();
                }catch (IOException e){
                    e.printStackTrace();
                }
                // Downscale by a power of two so the larger side fits within 1024 px
                int scale = 1;
                // Images whose larger side is at most 1024 px keep scale 1, so an 800 by 600 photo
                // is decoded at full size.
                if (optionsi.outHeight > 1024 || optionsi.outWidth > 1024 ){
                    scale = (int) Math.pow(2.0, (int) AppHelpers.ceilLogBase(0.5, Math.log(1024 / (double) Math.max(optionsi.outHeight, optionsi.outWidth))));
                }

                BitmapFactory.Options optionsi2 = new BitmapFactory.Options();
                // BitmapFactory rounds inSampleSize down to a power of two, so the second decode
                // shrinks each side by that factor.
                optionsi2.inSampleSize = scale;
                try{
                    FileInputStream stream = new FileInputStream(imgFile);
                    bmp = BitmapFactory.decodeStream(stream, null, optionsi2);
                    stream.close();
                }catch (FileNotFoundException e){
                    e.printStackTrace();
                }catch (IOException e){
                    e.printStackTrace();
                }
                // A null bitmap means the second decode failed, and the method stops before
                // writing or deleting anything.
                if (bmp == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The compressed copy is written to the same app-specific Pictures folder that
                // holds the camera file.
                File imgDir= context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try{
                    if(!imgDir.exists()){
                        imgDir.mkdirs();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                StringBuilder nameBuilder = AppHelpers.newBuilder("img_");
                String fileName=AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), nameBuilder, ".jpg");
                File compressedFile = new File(imgDir, fileName);

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(compressedFile);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                File file = new File(photoPath);
                // The original camera file is deleted after the compressed copy is written. The
                // delete result is only logged.
                boolean deleted = file.delete();
                Log.e("ImagePath", compressedFile.getAbsolutePath()+"\t"+String.valueOf(deleted));

                // imageData is encoded from the in-memory bitmap rather than re-read from
                // compressedFile.
                imageData = encodeImage(bmp);

            } else{
                Toast.makeText(context, "Error",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The listener receives year, zero-based month and day, and writes them as d-M-yyyy to match
     * the default from loadSpinnerData.
     */
    public final void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        int y = c.get(1);
        int m = c.get(2);
        int d = c.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int i, int i2, int i3) {
                        RadioGraphyInput.this.editDate.setText(new StringBuilder()
                                .append(i3).append("-").append(i2+1).append("-").append(i).toString());
                    }
                }, y, m, d);
        // No other call shows this dialog, so it appears only through this helper.
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);

    }

}
