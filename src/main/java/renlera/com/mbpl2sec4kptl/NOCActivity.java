/*
 * Collects one NOC entry (date, report number, chainage range, section length, remarks,
 * subcontractor, a camera photo, and rows of machinery and manpower picked from spinners) and
 * either posts it to a web API or inserts it into the local NOC_Table when no network is active.
 * onCreate binds the views, registers the network receiver, fills both spinners from local
 * resource tables and wires the buttons. addMachinery and addManpower append to parallel lists,
 * which the submit handler turns into single form fields. The camera flow goes
 * dispatchTakePictureIntent, then createImageFile, then onActivityResult; these share photoPath,
 * which is kept across recreation, and leave a base64 image in imageData. After a successful post
 * or local insert, resetForm empties the row lists and most inputs.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.ui.NetworkChangeReceiver2;
import app.ui.NocFinishClickListener;
import app.ui.NocOpenListener;
import app.ui.NocSelectionListener;
import app.ui.NocSpinnerListener;
import app.ui.NocStartClickListener;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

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
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The receiver holding this listener is registered in onCreate and released in onDestroy.
 * onConnected and onDisconnected only swap the netStatus icon.
 */
public class NOCActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    /**
     * Set to this activity in onCreate and used for toasts, dialogs, the database helper and the
     * request queue.
     */
    public Context context;
    @BindView(R.id.editTask)
    public TextView editTask;
    @BindView(R.id.editDate)
    public TextView editDate;
    @BindView(R.id.editReportNo)
    public EditText editReportNo;
    @BindView(R.id.editChainageFrom)
    public EditText editChainageFrom;
    @BindView(R.id.editChainageTo)
    public EditText editChainageTo;
    @BindView(R.id.editSectionLength)
    public EditText editSectionLength;
    @BindView(R.id.editSubContractor)
    public EditText editSubContractor;
    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;
    @BindView(R.id.backArrow)
    public ImageView backArrow;
    @BindView(R.id.editRemarks)
    public EditText editRemarks;

    /**
     * Stays empty until a photo is captured, and is sent as ImageData even when empty; resetForm
     * empties it again.
     */
    public String imageData = "";

    public DatabaseHelper dbHelper;

    @BindView(R.id.btnAddManpower)
    public TextView btnAddManpower;
    @BindView(R.id.btnAddMachinery)
    public TextView btnAddMachinery;


    @BindView(R.id.btnReviewManpower)
    public TextView btnReviewManpower;
    @BindView(R.id.btnReviewMachinery)
    public TextView btnReviewMachinery;


    @BindView(R.id.editMachineryHrs)
    public EditText editMachineryHrs;
    @BindView(R.id.editManpowerHrs)
    public EditText editManpowerHrs;

    @BindView(R.id.editMachineryNo)
    public EditText editMachineryNo;
    @BindView(R.id.editManpowerNo)
    public EditText editManpowerNo;


    /**
     * Read from the launching intent's extras in onCreate; taskCode is sent as TaskID and shown in
     * editTask.
     */
    public String taskCode, startDistance, endDistance;

    /**
     * Position 0 of each list is a placeholder with id "0" named "select"; later positions follow
     * the query rows and line up with the label list of the same kind.
     */
    public ArrayList<ResourceData> manpowerResources, machineryResources;


    /**
     * An id of "0" means the placeholder is selected, and the add methods reject it.
     */
    public String selectedMachineryId, selectedMachineryName;
    public String selectedManpowerId, selectedManpowerName;


    public ArrayList manpowerLabels, machineryLabels;
    /**
     * Lists of the same kind are parallel: index i of ids, hours, names and numbers describes one
     * added row, because the add methods append to all of them together.
     */
    public ArrayList manpowerIds, machineryIds;
    public ArrayList manpowerHours, machineryHours;
    public ArrayList manpowerNames, machineryNames;

    public ArrayList machineryNumbers, manpowerNumbers;
    @BindView(R.id.editSpinMachinery)
    public Spinner spinMachinery;
    @BindView(R.id.editSpinManpower)
    public Spinner spinManpower;

    public ArrayAdapter manpowerAdapter, machineryAdapter;


    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;

    /**
     * Built non-cancelable in onCreate, so the user cannot dismiss it while a post is in flight;
     * both Volley callbacks dismiss it.
     */
    public ProgressDialog progressDialog;

    public NetworkChangeReceiver2 networkReceiver;

    @BindView(R.id.netStatus)
    public ImageView netStatus;

    /**
     * Posts data as form parameters and reacts to the reply. Volley delivers both callbacks on the
     * main thread, so they update views directly and re-enable btnSubmit, which the submit handler
     * disabled before calling this.
     */
    public void submitToServer(final Context context, Map<String, String> data) {

        progressDialog.show();

        // A new request queue is created for each submission.
        RequestQueue sRequestQueue = AppUtils.newRequestQueue(((Activity) context));
        StringRequest request = new StringRequest(Request.Method.POST, "https://pipeline.example/API_NEW/mobile_api_acme.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                // Success is a substring test, so any reply body containing "Success" counts; on
                // that path the form is reset and the map emptied.
                if (response.contains("Success")) {
                    Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                    resetForm();
                    data.clear();
                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                AppHelpers.showMessageToast(error, context, Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley reads the body parameters from here when it sends the request, so the map
                // must not be cleared before then; it is cleared only in the success callback.
                return data;
            }
        };

        // Timeout of 600000 ms (ten minutes), one retry, and a backoff multiplier of 1.0, so the
        // retry keeps the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0F));
        sRequestQueue.add(request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File imgFile = new File(photoPath);
            if (imgFile.exists()) {

                BitmapFactory.Options options = AppHelpers.toastAndCreateOptions(context, "Image Captured!", Toast.LENGTH_SHORT);
                // The first decode reads only the dimensions into outWidth and outHeight, without
                // allocating pixels.
                options.inJustDecodeBounds = true;

                Bitmap myBitmap = null;
                try {
                    FileInputStream fis = new FileInputStream(imgFile);
                    BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                int origWidth = options.outWidth;
                int origHeight = options.outHeight;

                // scale stays 1 when both sides are at most 1024. For a 4096-pixel side,
                // scaleRatio is 1024/4096 = 0.25, and the exponent from AppHelpers is raised as a
                // power of two for inSampleSize.
                int scale = 1;
                int largerDimension = Math.max(origHeight, origWidth);

                double SCALE_FACTOR = 1024;
                if (origHeight > SCALE_FACTOR || origWidth > SCALE_FACTOR) {
                    double scaleRatio = SCALE_FACTOR / largerDimension;

                    // convert to a power of two
                    scale = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, Math.log(scaleRatio)));
                }
                // A fresh Options object clears inJustDecodeBounds, so this decode returns real
                // pixels subsampled by scale.
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;

                try {
                    FileInputStream fis = new FileInputStream(imgFile);
                    myBitmap = BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap also covers a failed open, since exceptions are only printed.
                if (myBitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try {
                    if (!folder.exists())
                        folder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The copy is named from "img_" plus the current yyyyMMddHHmmss time and ".jpg",
                // in the app's external pictures folder.
                final String fileName = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), AppHelpers.newBuilder("img_"), ".jpg");
                File scaledImageFile = new File(folder, fileName);

                try {
                    FileOutputStream fos = new FileOutputStream(scaledImageFile);
                    // The saved copy uses JPEG quality 40. imageData below is encoded separately
                    // from the in-memory bitmap.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File fileDelete = new File(photoPath);
                // Removes the full-size camera file once the scaled copy is written; the result is
                // only logged.
                boolean isDeleted = fileDelete.delete();

                Log.e("ImagePath", scaledImageFile.getAbsolutePath() + "\t" + String.valueOf(isDeleted));
                // imageData holds the scaled bitmap re-encoded by encodeBitmap, not the bytes of
                // the quality-40 file.
                imageData = encodeBitmap(myBitmap);
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be recreated, and onCreate restores photoPath
        // from this key so onActivityResult can find the file.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_noc);

        context = NOCActivity.this;
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind, so netStatus is already bound if the receiver
        // calls back during registration.
        registerNetworkReceiver();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new DatabaseHelper(context);
        Intent intent = getIntent();
        if (null != intent) {
            // The returned extras are not used; the three values are read with getStringExtra, and
            // each is null if absent.
            intent.getExtras();

            taskCode = intent.getStringExtra("TaskCode");
            startDistance = intent.getStringExtra("startDistance");
            endDistance = intent.getStringExtra("endDistance");
            editChainageFrom.setText(startDistance);
            editChainageTo.setText(endDistance);
        }
        Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();
        editTask.setText(taskCode);
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                openDatePicker(NOCActivity.this);
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the first empty field in this order is reported: date, report number,
                // chainage from, chainage to. Section length, remarks and subcontractor may be
                // empty.
                if (AppHelpers.viewTextEquals(editDate, ""))
                    Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
                else if (AppHelpers.textEquals(editReportNo, ""))
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();

                else if (AppHelpers.textEquals(editChainageFrom, ""))
                    Toast.makeText(context, "Enter Chainage From", Toast.LENGTH_SHORT).show();

                else if (AppHelpers.textEquals(editChainageTo, ""))
                    Toast.makeText(context, "Enter Chainage To", Toast.LENGTH_SHORT).show();

                else {

                    // One map feeds both paths: it becomes the POST parameters online and the
                    // source of the ContentValues offline.
                    Map<String, String> data = new HashMap<>();
                    data.put("UserID", AppUtils.getUserId((context)));
                    AppHelpers.putLibraryAndValue(context, data, "SectionID", "type", "noc");

                    AppHelpers.putViewText(editDate, data, "TR_NOC_Date");
                    AppHelpers.putText(editReportNo, data, "TR_Report_Number");

                    AppHelpers.putText(editChainageFrom, data, "ChainageFrom");
                    AppHelpers.putText(editChainageTo, data, "ChainageTo");

                    AppHelpers.putText(editSectionLength, data, "SectionLength");
                    AppHelpers.putText(editRemarks, data, "TN_Remarks");


                    // Each list becomes one string field through replaceListText, with the bracket
                    // characters passed as arguments; ids, hours and numbers keep the same order,
                    // so their entries still match by position.
                    String machineryHrs = AppHelpers.replaceListText(machineryHours, "[", "", "]", "");
                    data.put("Machinehrs", machineryHrs);

                    String machineryId = AppHelpers.replaceListText(machineryIds, "[", "", "]", "");
                    data.put("Machine", machineryId);

                    String manpowerHrs = AppHelpers.replaceListText(manpowerHours, "[", "", "]", "");
                    data.put("Manpowerhrs", manpowerHrs);

                    String manpowerId = AppHelpers.replaceListText(manpowerIds, "[", "", "]", "");
                    data.put("Manpower", manpowerId);

                    String manpowerNo = AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", "");
                    data.put("ManpowerNo", manpowerNo);

                    String machineryNo = AppHelpers.replaceListText(machineryNumbers, "[", "", "]", "");
                    data.put("MachineNo", machineryNo);
                    data.put("TaskID", taskCode);

                    // The returned builder goes to appendDateAndPutVoid below with a
                    // yyyyMMddHHmmss format and the ".jpeg" suffix to produce the Photo field.
                    StringBuilder photoName = AppHelpers.putTextReturnBuilder(editSubContractor,
                            data, "subcontractor_name", "NOC");



                    AppHelpers.appendDateAndPutVoid(new SimpleDateFormat("yyyyMMddHHmmss"), photoName, ".jpeg", data, "Photo");
                    data.put("ImageData", imageData);
                    Log.e("NOCData", data.toString());


                    if (isNetworkAvailable()) {
                        // Disabled before posting so repeated taps cannot queue duplicate
                        // submissions; submitToServer's callbacks re-enable it.
                        btnSubmit.setClickable(false);
                        submitToServer(context, data);


                    } else {


                        // Several column names differ from the map keys (TR_Report_Number goes to
                        // reportno, ChainageFrom to chainage_from), so a renamed key must be
                        // changed in both places.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", data.get("UserID"));
                        values.put("sectionID", data.get("SectionID"));
                        values.put("type", data.get("type"));

                        values.put("chainage_from", data.get("ChainageFrom"));
                        values.put("chainage_to", data.get("ChainageTo"));
                        values.put("section_length", data.get("SectionLength"));
                        values.put("TR_NOC_Date", data.get("TR_NOC_Date"));


                        values.put("reportno", data.get("TR_Report_Number"));
                        values.put("TN_Remarks", data.get("TN_Remarks"));
                        values.put("Photo", data.get("Photo"));
                        values.put("TaskID", data.get("TaskID"));
                        values.put("subcontractor_name", data.get("subcontractor_name"));
                        values.put("ImageData", data.get("ImageData"));


                        values.put("Machine", data.get("Machine"));
                        values.put("Machinehrs", data.get("Machinehrs"));
                        values.put("MachineNo", data.get("MachineNo"));
                        values.put("Manpower", data.get("Manpower"));
                        values.put("Manpowerhrs", data.get("Manpowerhrs"));
                        values.put("ManpowerNo", data.get("ManpowerNo"));


                        long updated = db.insert("NOC_Table", null, values);

                        // insert returns -1 when the row could not be written
                        boolean bool = updated == -1 ? false : true;
                        // Form and map are cleared only when the row was written, so a failed
                        // insert leaves the inputs for another try.
                        if (bool) {
                            resetForm();
                            data.clear();
                            Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, "Data Not Inserted Locally", Toast.LENGTH_SHORT).show();

                    }


                }


            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission exists from API 23. Without the grant, the request is sent
                // with code 100 and the camera is not opened on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        return;
                    } else {
                        dispatchTakePictureIntent();
                    }

                } else {
                    dispatchTakePictureIntent();
                }
            }
        });


        // The list from createProgressList is cleared a few lines below and refilled with the
        // placeholder and query rows.
        manpowerResources = AppHelpers.createProgressList((Context) context);
        this.manpowerLabels = new ArrayList();
        machineryResources = new ArrayList<>();
        this.machineryLabels = new ArrayList();

        this.manpowerIds = new ArrayList();
        this.machineryIds = new ArrayList();
        this.manpowerHours = new ArrayList();
        machineryHours = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        machineryNames = new ArrayList<>();

        this.machineryNumbers = new ArrayList();
        this.manpowerNumbers = new ArrayList();
        machineryResources.clear();
        machineryLabels.clear();
        // The placeholder goes in first so spinner position 0 is "select" with id "0", the value
        // the add methods reject.
        AppHelpers.addNewItem("0", "select", machineryResources);
        machineryLabels.add("select");

        String queryString = "SELECT ResourceID,ResourceName FROM tbl_resource_machinery_noc ";

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(queryString, null);
        PrintStream out = System.out;
        // When the returned value is not above zero, the spinner keeps only the placeholder and a
        // toast asks for the machinery data to be updated.
        if (AppHelpers.appendCountAndPrint(cursor, AppHelpers.newBuilder("count---"), out) > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // The resource is added in the loop body and the label in the loop condition,
                    // keeping both lists aligned by position; the loop continues while that call
                    // returns true.
                    machineryResources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));

                } while (AppHelpers.addStringAndMoveNext(cursor, 1, machineryLabels));
            }
        } else {
            Toast.makeText(this.context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        machineryAdapter = (new ArrayAdapter(this.context, R.layout.item_spinner, this.machineryLabels));
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        // The selection listener receives this activity so it can reach its fields.
        spinMachinery.setOnItemSelectedListener(new NocSelectionListener(this));


        // Manpower repeats the machinery steps with its own table, lists, adapter and listener.
        manpowerResources.clear();
        manpowerLabels.clear();
        AppHelpers.addNewItem("0", "select", manpowerResources);
        manpowerLabels.add("select");

        queryString = "SELECT ResourceID,ResourceName FROM tbl_resource_manpower_noc";

        cursor = dbHelper.getReadableDatabase().rawQuery(queryString, null);
        PrintStream manpowerOut = System.out;
        if (AppHelpers.appendCountAndPrint(cursor, AppHelpers.newBuilder("count---"), manpowerOut) > 0) {
            if (cursor.moveToFirst()) {
                do {
                    manpowerResources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));

                } while (AppHelpers.addStringAndMoveNext(cursor, 1, manpowerLabels));
            }
        } else {
            Toast.makeText(this.context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        manpowerAdapter = (new ArrayAdapter((Context) this.context, R.layout.item_spinner, this.manpowerLabels));
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new NocSpinnerListener(this));


        //set current date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, which is why 1 is passed next to it; the text is built
        // as day, "-", month, "-", year.
        AppHelpers.appendSumAndSetText(month, 1, AppHelpers.newBuilderWithIntAndString(day, "-"), "-",
                year, editDate);

        // Back, review-manpower and review-machinery actions are handled by separate listener
        // classes that each receive this activity.
        backArrow.setOnClickListener(new NocFinishClickListener(this));

        btnReviewManpower.setOnClickListener(new NocStartClickListener(this));

        btnReviewMachinery.setOnClickListener(new NocOpenListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before unregistering, reversing the setup in
        // registerNetworkReceiver.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        // The activity is added as a listener and passed to notifyListener before the system
        // broadcast is registered.
        NetworkChangeReceiver2 receiver = networkReceiver;
        receiver.listeners.add(this);
        receiver.notifyListener(this);

        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Shows the rows of resourceAdapter in a dialog. The button labelled "Cancel" has an empty
     * handler, because AlertDialog dismisses itself when a button is pressed.
     */
    public static void showResourceDialog(Context context, ResourceAdapter resourceAdapter) {


        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.list_view_resource, null);

        ListView lvResource = (ListView) v.findViewById(R.id.listView);
        lvResource.setAdapter(resourceAdapter);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        alertDialogBuilder.
                setTitle("Dialoge").setView(v).setCancelable(true)
                .setPositiveButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                            }
                        });


        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }

    /**
     * Static entry point used by the date field's click handler; it forwards to the instance
     * method.
     */
    public static void openDatePicker(NOCActivity nocActivity) {
        nocActivity.showDatePicker();


    }

    /**
     * Encodes as JPEG at quality 100 into a fresh byte stream and returns the base64 text from
     * AppHelpers.
     */
    public String encodeBitmap(Bitmap bitmap) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        return AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, baos, 0);

    }

    public void addMachinery() {
        // Comparing against "0" rejects the placeholder entry; on rejection nothing is appended,
        // so the parallel lists stay the same length.
        if (selectedMachineryId.equals("0"))
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        else {
            machineryNames.add(selectedMachineryName);
            machineryIds.add(selectedMachineryId);


            // Hours and number are appended even when their fields are blank, which keeps every
            // index matched with the name and id just added; the fields are then emptied for the
            // next row.
            AppHelpers.addTrimmedText(editMachineryHrs, machineryHours);
            editMachineryHrs.setText("");

            AppHelpers.addTrimmedText(editMachineryNo, machineryNumbers);
            editMachineryNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Same steps as addMachinery, applied to the manpower selection, inputs and lists.
     */
    public void addManpower() {
        if (selectedManpowerId.equals("0"))
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        else {
            manpowerNames.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);


            AppHelpers.addTrimmedText(editManpowerHrs, manpowerHours);
            editManpowerHrs.setText("");

            AppHelpers.addTrimmedText(editManpowerNo, manpowerNumbers);
            editManpowerNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Shows one row per id, built from the four lists at the same index, with a delete control on
     * each row.
     */
    public class ResourceAdapter extends BaseAdapter {

        public ArrayList<String> ids;
        public ArrayList<String> hours;
        public ArrayList<String> titles;
        public ArrayList<String> numbers;

        public Context context;


        /**
         * Stores the given list references without copying, so deletions made through this adapter
         * change the caller's lists.
         */
        public ResourceAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours
                , ArrayList<String> titles, ArrayList<String> numbers) {
            this.ids = ids;
            this.hours = hours;
            this.titles = titles;
            this.numbers = numbers;

            this.context = context;

        }

        @Override
        public int getCount() {
            // The row count comes from ids, so the other three lists must be at least as long.
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; rows are identified only by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            LayoutInflater inflater = LayoutInflater.from(context);

            // A new row view is inflated on every call, so convertView is never reused.
            convertView = inflater.inflate(R.layout.list_view_item_resource, parent, false);

            TextView ltxtViewItem = (TextView) convertView.findViewById(R.id.txtViewItem);

            final LinearLayout lLayoutDelete = (LinearLayout) convertView.findViewById(R.id.layoutDelete);


            // Row text is the title, then its hours and number, for example "Crane: Hours=[ 4
            // ],Number=[2]".
            ltxtViewItem.setText(titles.get(position) + ": Hours=[ " + hours.get(position) + " ]," +
                    "Number=[" + numbers.get(position) + "]");

            // The listener captures this row's position at bind time; notifyDataSetChanged after a
            // delete rebinds rows so the captured positions match the shrunken lists.
            lLayoutDelete.setOnClickListener(new DeleteClickListener(this, position, convertView));

            return convertView;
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
     * The date, report number and task fields are left as they are, so consecutive entries can
     * share them.
     */
    public void resetForm() {
        editChainageFrom.setText("");
        editChainageTo.setText("");
        editSectionLength.setText("");
        imageData = "";
        editRemarks.setText("");
        machineryHours.clear();
        machineryIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        machineryNames.clear();
        manpowerNames.clear();
        manpowerNumbers.clear();
        machineryNumbers.clear();

        editSubContractor.getText().clear();
    }

    /**
     * Written by createImageFile just before the camera starts, read in onActivityResult, and kept
     * in the saved instance state.
     */
    public String photoPath;

    public final File createImageFile() throws IOException {

        String formatted = AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        // Create an image file name

        String imageFileName = AppHelpers.concat("ACME_",formatted);

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts generated characters between prefix and suffix, so two captures in
        // the same second still get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * A connection that is still being set up also counts as available, which sends the form down
     * the POST path.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void dispatchTakePictureIntent() {

        // If no app can handle the capture intent, the method does nothing and shows no message.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(NOCActivity.this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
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
                // Request code 1 is the value onActivityResult checks.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }


    /**
     * Opens a picker on today's date and writes the chosen date into editDate in the same
     * day-month-year form as onCreate; the picker's maximum date is set by AppHelpers before it is
     * shown.
     */
    public final void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                AppHelpers.appendSumAndSetText(month, 1, AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-"),
                        "-", year, editDate);
            }
        }, year, month, day);
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

    /**
     * Asks for confirmation before deleting a row and holds the adapter, the row position and the
     * row view for the confirm step.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        public final NOCActivity.ResourceAdapter adapter;
        public final int position;
        public final View itemView;

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Alert");
            builder.setMessage("Do you want to delete?");
            ConfirmDeleteListener listener = new ConfirmDeleteListener(DeleteClickListener.this);
            builder.setPositiveButton("Yes", listener);
            // The "No" handler is empty, and the dialog closes on its own.
            builder.setNegativeButton("No", (DialogInterface dialogInterface, int i) -> { });
            builder.show();
        }

        public DeleteClickListener(NOCActivity.ResourceAdapter adapter, int position, View itemView) {
            this.adapter = adapter;
            this.position = position;
            this.itemView = itemView;
        }
    }

    /**
     * Performs the confirmed delete for the row held by its DeleteClickListener.
     */
    public static class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public final DeleteClickListener deleteListener;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // List.remove with an int removes by index, and the same position is removed from all
            // four lists so they stay aligned.
            deleteListener.adapter.ids.remove(deleteListener.position);
            deleteListener.adapter.hours.remove(deleteListener.position);
            deleteListener.adapter.titles.remove(deleteListener.position);
            deleteListener.adapter.numbers.remove(deleteListener.position);
            // The view is hidden at once, before the list rebinds.
            deleteListener.itemView.setVisibility(View.GONE);
            // rebind rows so the remaining items get their new positions
            deleteListener.adapter.notifyDataSetChanged();
        }

        public ConfirmDeleteListener(DeleteClickListener deleteListener) {
            this.deleteListener = deleteListener;
        }
    }
}
