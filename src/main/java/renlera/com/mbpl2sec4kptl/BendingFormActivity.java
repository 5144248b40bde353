/*
 * Collects one bending record and sends it to a server, or stores it in a local SQLite table when
 * there is no connection. onCreate fills the fixed result spinners, loads manpower, machinery and
 * alignment choices from local tables, pre-fills today's date and wires the buttons. Manpower and
 * machinery rows the user adds go into parallel lists. The review dialog can shrink those lists,
 * and submit joins them into comma-separated fields. A barcode scan can fill the pipe number, and
 * a camera photo is downscaled, saved and Base64-encoded into imageData for the same submission. A
 * connectivity receiver registered in onCreate swaps the network status icon until onDestroy.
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
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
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
import app.ui.BendingSpinnerListener;
import app.ui.BendingSpinnerSelectListener;
import app.ui.BendingCloseListener;
import app.ui.BendingItemSelectedListener;
import app.ui.ResourceData;

public class BendingFormActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    /**
     * Request code for the camera capture, checked in onActivityResult; the barcode scan uses the
     * literal 101 and the camera permission request uses 100, so the three codes must stay
     * distinct.
     */
    private static final int IMAGE_REQUEST = 1;

    public NetworkChangeReceiver2 networkReceiver;
    public TextView btnSubmit,txtTakePhoto,editTask;
    public EditText edit_PipeNo,edit_chainage,editMinute,editSecond,editBendDegree,editTPNo,editSubContractor,edit_remark;
    public Spinner spinnerBendType,spinnerVisual,spinnerDisbonding,spinnerGuaging,spinnerHoliday,spinnerOvality;

    /**
     * A single adapter over this array is shared by the five result spinners, so every one of them
     * offers exactly these two choices.
     */
    public String[] resultOptions =  {"Ok","Not Ok"};
    public String[] bendTypeOptions =  {"Sag","Over","HR","HL"};

    public DatabaseHelper databaseHelper;
    public Context context;
    public ImageView netStatus,backArrow,imgScan;
    /**
     * Set by createImageFile just before the camera is launched and read back in onActivityResult;
     * it is also saved in onSaveInstanceState so the path survives if the activity is recreated
     * while the camera app is in front.
     */
    public String imagePath;
    /**
     * Stays empty until a photo has been processed, so a record submitted without a photo sends an
     * empty ImageData value.
     */
    public String imageData="";
    public ArrayList<PlaceholderBase> pendingRecords;
    public String taskCode;

    /*Machine Manpower*/
    public ArrayList<ResourceData> manpowerResources,machineryResources;
    public EditText editManpowerHrs,editMachineryHrs,editManpowerNo,editMachineryNo;
    public Spinner spinManpower,spinMachinery;
    public TextView btnAddManpower,btnAddMachinery,btnReviewManpower,btnReviewMachinery;
    public ArrayList manpowerNames,machineryNames;
    /**
     * These lists are parallel: addManpower and addMachinery append to the id, hours, name and
     * number lists of their group together, and ConfirmDeleteListener removes the same index from
     * all four, so index n always describes one row.
     */
    public ArrayList selectedManpowerIds,manpowerHours,
            selectedMachineryIds,machineryHours,machineryNumbers,manpowerNumbers;
    public String selectedManpowerId,selectedMachineryId,selectedManpowerName,selectedMachineryName;
    public ArrayList selectedManpowerNames,selectedMachineryNames;
    public ArrayAdapter manpowerAdapter,machineryAdapter;

    public TextView editDate;
    public EditText editReportNo;

    public ArrayList<PlaceholderBase> alignmentItems;
    public ArrayList<String> alignmentIds;
    public ArrayList<String> alignmentNames;
    public Spinner spinAlignment;
    public ArrayAdapter alignmentAdapter;
    /**
     * Starts empty and is sent as whatever it holds at submit time; nothing in this class reads
     * the alignment spinner directly.
     */
    public String alignmentSheet="";
    public ProgressDialog progressDialog;


    /**
     * Posts the form as URL-encoded POST parameters through Volley. The progress dialog and the
     * submit button are restored in both callbacks, so the user can retry after either outcome. On
     * success the form is cleared, but on failure every field is kept for another attempt.
     */
    public void submitReport(final Context context, final Map<String, String> paramsList) {

        // progressDialog must already exist; onCreate builds it as non-cancelable, so it stays
        // until one of the two callbacks dismisses it.
        progressDialog.show();
        Activity activity = (Activity) context;
        RequestQueue requestQueue = AppUtils.newRequestQueue(activity);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://forms.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.e("Response", response);
                btnSubmit.setClickable(true);
                // Success is judged only by the substring "Success" appearing anywhere in the
                // body; any other reply, including an empty one, shows the generic error toast and
                // leaves the form filled.
                if (response.contains("Success")) {
                    clearForm();
                    paramsList.clear();
                    Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR",error.toString());
                btnSubmit.setClickable(true);
                progressDialog.dismiss();
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the map is sent exactly as
                // it stands at that moment.
                return paramsList;
            }
        };
        // Volley waits up to 10 * 60000 ms, ten minutes, for a reply and retries once; with
        // backoff multiplier 1.0 the retry's timeout grows by its own length, to twenty minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 60000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the barcode branch needs the returned Intent, because the scanned value comes back
        // as the "barCode" extra.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 101) {

                Bundle extras = data.getExtras();

                edit_PipeNo.setText(extras.getString("barCode"));
            }
        }
        // No null check on data here: the camera was given EXTRA_OUTPUT, so the picture is read
        // from imagePath and the returned Intent may be null.
        if (requestCode == IMAGE_REQUEST && resultCode == RESULT_OK) {
            File imageFile = new File(imagePath);

            if (imageFile.exists()) {
                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
                Bitmap bitmap = null;
                // The EXIF tags are written into the captured file in place before it is decoded.
                writeExifMetadata(imagePath);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the image dimensions, without allocating pixels, so the
                // sample size can be chosen before the full decode.
                options.inJustDecodeBounds = true;

                FileInputStream fs;
                try {
                    fs = new FileInputStream(imageFile);
                    BitmapFactory.decodeStream(fs, null, options);
                    fs.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                // The scale is the smallest power of two that brings the longer side to 1024 or
                // less. For 4000x3000, 1024/4000 = 0.256, log(0.256)/log(0.5) is about 1.97, the
                // ceiling is 2, so scale = 4 and the decode gives about 1000x750. An image exactly
                // 1024 on its longer side is not scaled, and if the bounds pass failed the -1
                // dimensions also leave scale at 1.
                int scale = 1;
                if (imageHeight > 1024 || imageWidth > 1024) {
                    scale = (int) Math.pow(2, (int) Math.ceil(Math.log(1024 / (double) Math.max(imageHeight, imageWidth)) / Math.log(0.5)));
                }

                //Decode bitmap with inSampleSize = power of 2 scaling factor
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // inSampleSize makes the decoder keep one pixel in every scale along each axis, so
                // memory drops by scale squared.
                options2.inSampleSize = scale;

                try {
                    fs = new FileInputStream(imageFile);
                    bitmap = BitmapFactory.decodeStream(fs, null, options2);
                    fs.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap means the file could not be decoded; the method stops here,
                // leaving imageData as it was.
                if (bitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }


                File outputFolder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try {
                    if (!outputFolder.exists()) {
                        outputFolder.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Second-resolution timestamp, so two captures within the same second map to the
                // same output name and the later overwrites the earlier.
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                String imageFileName = "ACME_" + timeStamp + (".jpg");
                File outputFile = new File(outputFolder, imageFileName);

                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    // Re-encodes the downscaled bitmap at quality 100; the saved file is this
                    // bitmap, not the camera original.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); //100-best quality
                    out.flush();
                    out.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The full-size temporary capture is removed once the smaller copy is written; the
                // result is only logged.
                boolean deleted = new File(imagePath).delete();

                Log.e("ImagePath", outputFile.getAbsolutePath() + "\t" + deleted);
                // The Base64 text is produced from the in-memory bitmap, independent of whether
                // the file write above succeeded.
                imageData=encodeBitmap(bitmap);

            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }




    /*------Date Picker----*/
    public static void openDatePicker(BendingFormActivity fragment) {
        // Static wrapper so the date field's click listener can open the picker on this activity.
        fragment.showDatePicker();
    }
     /*------Date Picker----*/

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate; without it a recreated activity would
        // lose the path and onActivityResult could not find the photo.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any listener is wired, so a camera result that arrives after recreation
        // still sees the right path.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        setContentView(R.layout.activity_bending_form);
        context = this;
        ButterKnife.bind(this);
        // Registered early in onCreate and undone in onDestroy, so the status icon tracks
        // connectivity for the whole life of the screen.
        registerNetworkReceiver();

        final ArrayList<String> barCodeList = new ArrayList<>();
        final ArrayList<String> deltValues = new ArrayList<>();
        final ArrayList<String> allValues = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        //Database Helper
        databaseHelper = new DatabaseHelper(context);


        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, bendTypeOptions);
        spinnerBendType.setAdapter(arrayAdapter);

        // One adapter is set on five spinners; they share the same data but each keeps its own
        // selection.
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, resultOptions);
        spinnerVisual.setAdapter(arrayAdapter1);
        spinnerDisbonding.setAdapter(arrayAdapter1);
        spinnerGuaging.setAdapter(arrayAdapter1);
        spinnerOvality.setAdapter(arrayAdapter1);
        spinnerHoliday.setAdapter(arrayAdapter1);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // TaskCode comes from the launching Intent and is null if absent; it is shown in a
            // toast, put in the task field and later sent as TaskID.
            taskCode = intent.getStringExtra("TaskCode");
            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();

        }

        editTask.setText(taskCode);

        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(BendingFormActivity.this, BarCodeReaderActivity.class);
                // Result code 101 is matched in onActivityResult, where the "barCode" extra is
                // copied into the pipe number.
                startActivityForResult(i, 101);
            }
        });

        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openDatePicker(BendingFormActivity.this);
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above without the camera permission, this tap only requests it;
                // the camera is not opened in the same tap.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = editDate.getText().toString();
                String reportNo = editReportNo.getText().toString();
                String chainagevalue = edit_chainage.getText().toString();
                String pipeNo = edit_PipeNo.getText().toString();
                String bendDegreevalue = editBendDegree.getText().toString();
                String minValue = editMinute.getText().toString();
                String secValue = editSecond.getText().toString();
                String TPvalue = editTPNo.getText().toString();
                // The spinners are backed by non-empty fixed arrays, so getSelectedItem has a
                // value here without any check.
                String bedTypeValue = spinnerBendType.getSelectedItem().toString();
                String visualValue = spinnerVisual.getSelectedItem().toString();
                String ovalityValue = spinnerOvality.getSelectedItem().toString();
                String disbondingValue = spinnerDisbonding.getSelectedItem().toString();
                String gauingValue = spinnerGuaging.getSelectedItem().toString();
                String holidayValue = spinnerHoliday.getSelectedItem().toString();
                String remarksValue = edit_remark.getText().toString();

                // Checks run in this order and only the first empty field is reported; remark,
                // subcontractor and the spinners are not checked and may be sent empty.
                if (date.equals("")) {
                    Toast.makeText(context, "Select Date", Toast.LENGTH_SHORT).show();
                }
                else if (reportNo.equals(""))
                {
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();
                }

                else if (chainagevalue.equals("")) {
                    Toast.makeText(context, "Enter Chainage Value", Toast.LENGTH_SHORT).show();
                } else if (pipeNo.equals("")) {
                    Toast.makeText(context, "Enter Pipe No Value", Toast.LENGTH_SHORT).show();
                } else if (bendDegreevalue.equals("")) {
                    Toast.makeText(context, "Enter Bend Degree Value", Toast.LENGTH_SHORT).show();
                } else if (minValue.equals("")) {
                    Toast.makeText(context, "Enter Minute Value", Toast.LENGTH_SHORT).show();
                } else if (secValue.equals("")) {
                    Toast.makeText(context, "Enter Second Value", Toast.LENGTH_SHORT).show();
                } else if (TPvalue.equals("")) {
                    Toast.makeText(context, "Enter TP No.", Toast.LENGTH_SHORT).show();
                } else {

                    // Keys here are the server's parameter names; the offline branch copies the
                    // same values into differently named table columns.
                    Map<String, String> paramsList = new HashMap<>();

                    paramsList.put("UserID", AppUtils.getUserId(context));
                    paramsList.put("SectionID", AppUtils.getUserSections(context));
                    paramsList.put("type", "bending");

                    paramsList.put("TR_Date", date);
                    paramsList.put("TR_Report_Number", reportNo);
                    paramsList.put("TN_Chainage", chainagevalue);
                    paramsList.put("Pipe_Number", pipeNo);
                    paramsList.put("TN_Degree", bendDegreevalue);
                    paramsList.put("TR_BEND", bedTypeValue);
                    paramsList.put("TN_Min", minValue);
                    paramsList.put("TN_Sec", secValue);
                    paramsList.put("TN_TP", TPvalue);
                    paramsList.put("TN_Visual", visualValue);
                    paramsList.put("TN_Disbonding", disbondingValue);
                    paramsList.put("TN_Gauging", gauingValue);
                    paramsList.put("TN_Holiday", holidayValue);
                    paramsList.put("TN_Ovality", ovalityValue);
                    paramsList.put("TN_Remarks", remarksValue);
                    paramsList.put("subcontractor_name", editSubContractor.getText().toString());

                    //Alignment Sheet
                    paramsList.put("Alignment_Sheet", alignmentSheet);

                    //Machinery details
                    paramsList.put("Machinehrs",
                            machineryHours.toString().replace("[", "").replace("]", ""));
                    // Each resource list is sent as its toString() with the brackets stripped, so
                    // hours ["4", "6"] become "4, 6"; because the lists are parallel, the nth id,
                    // hours and number describe the same row.
                    paramsList.put("Machine",
                            selectedMachineryIds.toString().replace("[", "").replace("]", ""));
                    //Manpower details
                    paramsList.put("Manpowerhrs",
                            manpowerHours.toString().replace("[", "").replace("]", ""));
                    paramsList.put("Manpower",
                            selectedManpowerIds.toString().replace("[", "").replace("]", ""));

                    paramsList.put("ManpowerNo",
                            manpowerNumbers.toString().replace("[", "").replace("]", ""));
                    paramsList.put("MachineNo",
                            machineryNumbers.toString().replace("[", "").replace("]", ""));

                    //task_id
                    paramsList.put("TaskID", taskCode);
                    // The photo name is generated at submit time from the current second and does
                    // not match the file saved in onActivityResult.
                    paramsList.put("Photo", "Bending" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg");
                    paramsList.put("ImageData", imageData);

                    Log.e("Details", paramsList.toString());

                    // isNetworkAvailable decides the path once, at tap time; a request that then
                    // fails is not stored locally.
                    if (isNetworkAvailable()) {
                        // Disabled so repeated taps cannot queue duplicate posts; both Volley
                        // callbacks turn it back on.
                        btnSubmit.setClickable(false);
                        submitReport(context, paramsList);
                    } else {

                        // Offline path: the record is inserted into bending_table with every
                        // parameter, including the Base64 image, mapped to its own column name.
                        SQLiteDatabase dbObjext = databaseHelper.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("user_id", paramsList.get("UserID"));
                        cv.put("sectionID", paramsList.get("SectionID"));
                        cv.put("type", paramsList.get("type"));
                        cv.put("date", paramsList.get("TR_Date"));
                        cv.put("reportno", paramsList.get("TR_Report_Number"));
                        cv.put("Alignment_Sheet", paramsList.get("Alignment_Sheet"));
                        cv.put("chainage", paramsList.get("TN_Chainage"));
                        cv.put("PipeNo", paramsList.get("Pipe_Number"));
                        cv.put("TypeOfBend", paramsList.get("TR_BEND"));
                        cv.put("Bend_Degree", paramsList.get("TN_Degree"));
                        cv.put("Bend_Min", paramsList.get("TN_Min"));
                        cv.put("Bend_sec", paramsList.get("TN_Sec"));
                        cv.put("TPno", paramsList.get("TN_TP"));
                        cv.put("Visual", paramsList.get("TN_Visual"));
                        cv.put("Disbonding", paramsList.get("TN_Disbonding"));
                        cv.put("Guaging", paramsList.get("TN_Gauging"));
                        cv.put("Holiday", paramsList.get("TN_Holiday"));
                        cv.put("Ovality", paramsList.get("TN_Ovality"));
                        cv.put("remark", paramsList.get("TN_Remarks"));
                        cv.put("Photo",paramsList.get("Photo"));
                        cv.put("TaskID", paramsList.get("TaskID"));
                        cv.put("subcontractor_name", paramsList.get("subcontractor_name"));
                        cv.put("ImageData", paramsList.get("ImageData"));
                        cv.put("Machine", paramsList.get("Machine"));
                        cv.put("Machinehrs", paramsList.get("Machinehrs"));
                        cv.put("MachineNo", paramsList.get("MachineNo"));


                        cv.put("Manpower", paramsList.get("Manpower"));
                        cv.put("Manpowerhrs", paramsList.get("Manpowerhrs"));
                        cv.put("ManpowerNo", paramsList.get("ManpowerNo"));

                        // SQLiteDatabase.insert returns the new row id or -1 on failure, so only
                        // -1 is treated as an error.
                        int inserted = (int) dbObjext.insert("bending_table", null, cv);
                        boolean isSuccess = inserted != -1;
                        if (isSuccess) {
                            Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                            // Clearing runs only after a successful insert, so a failed insert
                            // leaves the entered data on screen.
                            clearForm();
                            paramsList.clear();

                        } else {
                            Toast.makeText(context, "Not Inserted!", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }
        });

        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is given the activity's own lists, not copies, so a delete in the
                // review dialog also removes the row from what submit will send.
                ResourceListAdapter manpowerAdapter = new ResourceListAdapter(context,
                        selectedManpowerIds, manpowerHours, selectedManpowerNames, manpowerNumbers);
                BendingFormActivity.showListDialog(context, manpowerAdapter);
            }
        });
        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      ResourceListAdapter machineryAdapter = new ResourceListAdapter(context,
                                                              selectedMachineryIds, machineryHours, selectedMachineryNames, machineryNumbers);
                                                      showListDialog(context, machineryAdapter);
                                                  }
                                              }
        );

        // A second DatabaseHelper is created just for this read; the list is kept in
        // pendingRecords.
        pendingRecords = new DatabaseHelper(context).getPendingRecords();

        /*----Alignment Sheet---*/
        alignmentItems = new ArrayList<>();
        alignmentIds = new ArrayList<>();
        alignmentNames = new ArrayList<>();

        //Manpower
        manpowerResources = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        machineryResources = new ArrayList<>();
        machineryHours = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        selectedManpowerIds = new ArrayList<>();
        selectedMachineryIds = new ArrayList<>();
        machineryNumbers = new ArrayList<>();
        selectedMachineryNames = new ArrayList<>();
        selectedManpowerNames = new ArrayList<>();

        machineryNames = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();

        manpowerResources.clear();
        manpowerNames.clear();

        // Index 0 is a placeholder with id "0"; addManpower and addMachinery reject that id, so a
        // user must pick a real entry. Resources and names are filled in step, so spinner position
        // i matches resource i.
        manpowerResources.add(new ResourceData("0", "select"));
        manpowerNames.add("select");

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String manpowerQue = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_bending";

        // Rows are read in the order the query returns them and appended after the placeholder.
        Cursor cur = db.rawQuery(manpowerQue, null);
        System.out.println("count---" + cur.getCount());
        // With no rows the spinner still holds the placeholder, and a toast asks for the manpower
        // data to be updated.
        if (cur.getCount() > 0) {
            if (cur.moveToFirst()) {
                do {
                    manpowerResources.add(new ResourceData(cur.getString(0), cur.getString(1)));
                    manpowerNames.add(cur.getString(1));
                } while (cur.moveToNext());
            }
        } else {

            Toast.makeText(context, "No Manpower number found or Please update Manpower details",
                    Toast.LENGTH_SHORT).show();
        }

        // The adapter wraps manpowerNames itself, so later changes to that list show after
        // notifyDataSetChanged.
        manpowerAdapter = new ArrayAdapter(
                context, R.layout.item_spinner ,manpowerNames);

        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();

        spinManpower.setOnItemSelectedListener(new BendingItemSelectedListener(this));

        machineryResources.clear();
        machineryNames.clear();
        // Same placeholder rule as manpower: id "0" at position 0, with real rows following in
        // query order.
        machineryResources.add(new ResourceData("0", "select"));
        machineryNames.add("select");

        String machineQue = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_bending ";
        Cursor macCur = db.rawQuery(machineQue, null);
        System.out.println("count---" + macCur.getCount());
        if (macCur.getCount() > 0) {
            if (macCur.moveToFirst()) {
                do {
                    machineryResources.add(new ResourceData(macCur.getString(0), macCur.getString(1)));
                    machineryNames.add(macCur.getString(1));
                } while (macCur.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details",
                    Toast.LENGTH_SHORT).show();
        }

        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner , machineryNames);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new BendingSpinnerListener(this));

        /*------------Current Date---*/


        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Day, month and year joined by dashes with no zero padding, for example day 5 in month
        // index 2 gives "5-3-" followed by the year; showDatePicker writes the same format.
        editDate.setText(new StringBuilder()
                // Month is 0 based, just add 1
                .append(mDay).append("-").append(mMonth + 1).append("-")
                .append(mYear));

        /*----Alignment Sheet----*/

        alignmentIds.clear();
        alignmentNames.clear();
        // Unlike manpower and machinery, the alignment list has no placeholder, so an empty table
        // leaves the spinner empty.
        String pileNo = "SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ";
        final Cursor plCur = db.rawQuery(pileNo, null);
        System.out.println("count---" + plCur.getCount());
        if (plCur.getCount() > 0) {
            if (plCur.moveToFirst()) {
                do {

                    PlaceholderBase rowItem = new PlaceholderBase(plCur.getString(0), plCur.getString(1));
                    alignmentIds.add(plCur.getString(0));
                    alignmentNames.add(plCur.getString(1));
                    alignmentItems.add(rowItem);
                } while (plCur.moveToNext());
            }
        } else {
            Toast.makeText(context, "No Alignment number found or Please update Alignment number details",
                    Toast.LENGTH_SHORT).show();
        }

        alignmentAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);

        alignmentAdapter.notifyDataSetChanged();
        spinAlignment.setOnItemSelectedListener(new BendingSpinnerSelectListener(this));
        backArrow.setOnClickListener(new BendingCloseListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both steps of registerNetworkReceiver; unregistering a receiver that was never
        // registered would throw.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        // notifyListener is called before the receiver is registered for CONNECTIVITY_ACTION.
        networkReceiver.notifyListener(this);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }


    /**
     * Shows the review list in a dialog. It is static and takes its context as a parameter, so it
     * does not depend on activity fields.
     */
    public static void showListDialog(final Context context, final ResourceListAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_view_resource, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The setters return the same builder, so b1 and builder are one object and create() uses
        // every setting made through b1.
        AlertDialog.Builder b1 = builder.setTitle("Dialoge");
        b1.setView(view);
        b1.setCancelable(true);

        // The only button is labelled "Cancel" and does nothing itself; AlertDialog dismisses the
        // dialog on any button press.
        b1.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * JPEG at quality 100, then Base64 with DEFAULT flags, which break the output into lines of 76
     * characters.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

    }

    /**
     * Writes a fixed description and fixed GPS strings into the JPEG at imagePath; any IOException
     * is ignored, so the photo goes on unchanged if the tags cannot be written.
     */
    public void writeExifMetadata(String imagePath) {

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "ACME ");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "78.3567");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "28.4567");

            // saveAttributes rewrites the file, so the tags are on disk before onActivityResult
            // decodes it.
            exifInterface.saveAttributes();
        } catch (IOException e) {
        }

    }

    /**
     * Appends one machinery row across the four parallel lists, then empties the hours and number
     * fields for the next row.
     */
    public void addMachinery() {
        // "0" is the id of the placeholder row added in onCreate.
        if (selectedMachineryId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {

            selectedMachineryNames.add(selectedMachineryName);
            selectedMachineryIds.add(selectedMachineryId);
            // Hours and number are taken as typed; empty strings are appended without any check.
            machineryHours.add(editMachineryHrs.getText().toString());
            editMachineryHrs.setText("");
            machineryNumbers.add(editMachineryNo.getText().toString());
            editMachineryNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Same steps as addMachinery, applied to the manpower lists and fields.
     */
    public void addManpower() {
        if (selectedManpowerId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {

            selectedManpowerNames.add(selectedManpowerName);
            selectedManpowerIds.add(selectedManpowerId);
            manpowerHours.add(editManpowerHrs.getText().toString());
            editManpowerHrs.setText("");
            manpowerNumbers.add(editManpowerNo.getText().toString());
            editManpowerNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }

    }



    /*---Network Check---*/

    @Override
    public void onConnected() {
        // Called by the network receiver to switch the status icon between connected and
        // disconnected.
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            pendingRecords.size();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Empties the pipe, chainage, degree, minute, second, TP and subcontractor fields and all
     * eight resource lists in place. Date, report number, remark, the spinners, imageData and
     * alignmentSheet are left as they are.
     */
    public final void clearForm() {
        edit_chainage.getText().clear();

        edit_PipeNo.getText().clear();
        editBendDegree.getText().clear();
        editMinute.getText().clear();
        editSecond.getText().clear();
        editTPNo.getText().clear();
        // clear() keeps the list objects, so the review adapters and the add methods go on using
        // the same instances.
        machineryHours.clear();
        selectedMachineryIds.clear();
        manpowerHours.clear();
        selectedManpowerIds.clear();
        manpowerNumbers.clear();
        machineryNumbers.clear();
        selectedManpowerNames.clear();
        selectedMachineryNames.clear();
        editSubContractor.getText().clear();
    }

    /**
     * createTempFile inserts a unique number between prefix and suffix, so names never collide.
     * Its side effect of setting imagePath is what lets onActivityResult find the picture.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "ACME_" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * A network that is still connecting counts as available, so submit may attempt the online
     * path before the link is usable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates the target file first, then hands the camera app a content URI to write the picture
     * into.
     */
    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle ACTION_IMAGE_CAPTURE the tap does nothing, and no message is
        // shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // FileProvider turns the file into a content URI the camera app may write to. The
                // authority string must match the provider declared for this package, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, IMAGE_REQUEST);
            }
        }
    }


    /**
     * Opens on today's date. The picker's maximum is set to now, so future days cannot be
     * selected.
     */
    public final void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                editDate.setText(new StringBuilder()
                        // Month is 0 based, just add 1
                        .append(dayOfMonth).append("-").append(monthOfYear + 1).append("-")
                        .append(year));

            }
        }, mYear, mMonth, mDay);
        // no dates after today
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();

    }

    /*--------Manpower----------------------*/
    public class ResourceListAdapter extends BaseAdapter {

        /**
         * The adapter holds the caller's four parallel lists themselves, so removing from them
         * here changes the activity's data too.
         */
        public ArrayList<String> ids, hours, names, numbers;
        public Context context;

        public ResourceListAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours, ArrayList<String> names, ArrayList<String> numbers) {
            this.ids = ids;
            this.hours = hours;
            this.names = names;
            this.numbers = numbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count comes from ids alone; the other three lists must be at least as long
            // or getView would go out of range.
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; rows are built straight from the lists in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row is inflated on every call, so a recycled view passed in is never reused.
            view = inflater.inflate(R.layout.list_view_item_resource, viewGroup, false);
            TextView textView = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
            // Each row reads like "name: Hours=[ 8 ],Number=[2]", taken from the same index of the
            // three lists.
            textView.setText(names.get(position) + ": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]");
            // The listener records this position at bind time, so the lists must be rebound after
            // a delete for positions to stay correct.
            layoutDelete.setOnClickListener(new DeleteClickListener(this, position, view));

            return view;
        }
    }
}
