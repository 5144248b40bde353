/*
 * Drives a link-testing entry form: onCreate binds views, loads machinery and manpower choices
 * from local SQLite tables into two spinners, and wires the date, photo, review and submit
 * controls. Chosen resources accumulate through addMachinery and addManpower in parallel id,
 * hours, number and name lists, which must stay index-aligned because ResourceListAdapter and
 * DeleteConfirmListener address them by one shared position. A captured photo is downsampled and
 * kept as a Base64 string in imageData. On submit, the checked fields and the lists go into one
 * parameter map, which is POSTed when a network is available and inserted into LinkTesting_Table
 * otherwise; success on either path clears the form.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import java.util.HashMap;
import java.util.Map;

import app.ui.CloseLinkTestingListener;
import app.ui.LinkTestingSecondSpinnerListener;
import app.ui.LinkTestingSpinnerListener;
import app.ui.LinkTestingStartClickListener;
import app.ui.LinkTestingStartClickListener2;
import app.ui.NetworkChangeReceiver2;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

/**
 * Also acts as a NetworkChangeReceiver2 listener, so connectivity broadcasts swap the cloud icon
 * in netStatus.
 */
public class LinkTestingActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

   /**
    * Set to this activity in onCreate; used for toasts, dialogs and adapters, and cast to Activity
    * when the request queue is built.
    */
   public Context context;

    public DatabaseHelper dbHelper;
    public NetworkChangeReceiver2 networkReceiver;

    /**
     * Parallel lists: entry i of machineIds, machineHours, machineNumbers and selectedMachineNames
     * together describe one added machine, and the manpower lists work the same way. addMachinery,
     * addManpower and clearForm change each set together, so their lengths stay equal.
     */
    public ArrayList<String> machineIds, machineHours, manpowerIds, manpowerHours, manpowerNumbers, machineNumbers;
    /**
     * Both resource lists and both spinner label lists get a "select" placeholder first and then
     * one entry per table row, so spinner position p lines up with resource entry p.
     */
    public ArrayList<ResourceData> machineryResources, manpowerResources;
    public ArrayList<String> machinerySpinnerItems, manpowerSpinnerItems, selectedMachineNames, selectedManpowerNames;
    public ArrayAdapter machineryAdapter, manpowerAdapter;
    /**
     * Read by addMachinery and addManpower, where an id of "0" is treated as the placeholder and
     * refused.
     */
    public String selectedMachineName, selectedManpowerName, selectedMachineId, selectedManpowerId;
    public TextView editDate, editTask, btnAddMachinery, btnAddManpower, btnReviewManpower, btnReviewMachinery, btnSubmit, txtTakePhoto;
    public EditText editReportNo, editChainageFrom, editChainageTo, editSectionLength, editRemarks, editSubContractor, editManpowerNo, editMachineryNo, editMachineryHrs, editManpowerHrs;


    /**
     * Base64 JPEG of the last captured photo; empty until a capture succeeds, reset by clearForm,
     * and sent as ImageData on both the online and offline paths.
     */
    public String imageData = "";
    public String startDistance, endDistance;


    public String taskCode;
    /**
     * Absolute path of the temporary file handed to the camera; set by createImageFile, read in
     * onActivityResult and deleted there after the image is decoded.
     */
    public String photoPath;


    public Spinner spinMachinery, spinManpower;

    public ImageView backArrow, netStatus;


    /**
     * Row adapter over four parallel lists. It keeps the caller's list objects rather than copies,
     * so changes made to those lists appear after notifyDataSetChanged.
     */
    public class ResourceListAdapter extends BaseAdapter {
        public ArrayList<String> items, hours, names, numbers;
        public Context context;

        public ResourceListAdapter(Context context, ArrayList<String> machineIds, ArrayList<String> machineHours, ArrayList<String> selectedMachineNames, ArrayList<String> machineNumbers) {
            this.items = machineIds;
            this.hours = machineHours;
            this.names = selectedMachineNames;
            this.numbers = machineNumbers;
            this.context = context;

        }

        @Override
        public int getCount() {
            // The row count follows items alone, so hours, names and numbers must be at least as
            // long for getView to index them at every position.
            return items.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call instead of reusing convertView, so every row
            // gets a new ItemDeleteListener bound to its current position.
            View view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);


            TextView txt = (TextView) view.findViewById(R.id.txtViewItem);
            LinearLayout l = (LinearLayout) view.findViewById(R.id.layoutDelete);


            // For example, name "Crane", hours "4" and number "2" display as "Crane: Hours=[ 4
            // ],Number=[2]".
            txt.setText(names.get(position) + ": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]");
            // The adapter and position go with the listener so the confirm step can remove that
            // index from all four lists.
            l.setOnClickListener(new ItemDeleteListener(this, position,view));

            return view;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path across recreation, since the activity can be rebuilt while
        // the camera app is in front; onCreate reads it back first.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_link_testing);
        context = this;

        // ButterKnife.bind needs the content view set first, which is why it follows
        // setContentView.
        ButterKnife.bind(this);
        setupNetworkReceiver();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // One helper serves both the spinner queries below and the offline insert in the submit
        // handler.
        dbHelper=new DatabaseHelper(context);
        Intent intent = getIntent();
        // Chainage fields are prefilled from the launching intent's extras; a missing extra yields
        // null here.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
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
                showDatePickerDialog();
            }
        });


        // Checks stop at the first empty required field (date, report number, chainage from, then
        // chainage to), and its message becomes the toast at the end; section length, remarks and
        // subcontractor are not checked.
        btnSubmit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                String error = null;

                if (AppHelpers.viewTextEquals(editDate, "")) {
                    error = "Choose Date";
                } else if (AppHelpers.textEquals(editReportNo, "")) {
                    error = "Enter Report No.";
                } else if (AppHelpers.textEquals(editChainageFrom, "")) {
                    error = "Enter Chainage From";
                } else if (AppHelpers.textEquals(editChainageTo, "")) {
                    error = "Enter Chainage To";
                } else {


                    // One map serves as the POST body and as the source of the offline row, so its
                    // keys must match what both paths read.
                    HashMap<String, String> params = new HashMap<>();

                    params.put("UserID", AppUtils.getUserId(context));
                    AppHelpers.putLibraryAndValue(context, params, "SectionID", "type", "linktesting");

                    AppHelpers.putViewText(editDate, params, "TR_LinkTesting_Date");
                    AppHelpers.putText(editReportNo, params, "TR_Report_Number");
                    AppHelpers.putText(editChainageFrom, params, "ChainageFrom");
                    AppHelpers.putText(editChainageTo, params, "ChainageTo");
                    AppHelpers.putText(editSectionLength, params, "SectionLength");
                    AppHelpers.putText(editRemarks, params, "TN_Remarks");
                    // The six lists are sent in index order, so position i in Machine, Machinehrs
                    // and MachineNo refers to one added machine, and the same holds for the
                    // manpower keys.
                    params.put("Machinehrs", AppHelpers.replaceListText(machineHours, "[", "", "]", ""));
                    params.put("Machine", AppHelpers.replaceListText(machineIds, "[", "", "]", ""));
                    params.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours, "[", "", "]", ""));
                    params.put("Manpower", AppHelpers.replaceListText(manpowerIds, "[", "", "]", ""));
                    params.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", ""));
                    params.put("MachineNo", AppHelpers.replaceListText(machineNumbers, "[", "", "]", ""));
                    // This form collects no material rows, so the three material keys are sent
                    // empty.
                    params.put("Materialrefid", "");
                    params.put("Materialquantity", "");
                    params.put("Materialuom", "");

                    params.put("TaskID",taskCode);
                    // The Photo value is built from the builder returned for the subcontractor
                    // field, a yyyyMMddHHmmss timestamp and ".jpeg".
                    StringBuilder fileNameBuilder = AppHelpers.putTextReturnBuilder(editSubContractor, params, "subcontractor_name", "linktesting");
                    AppHelpers.appendDateAndPutVoid(new SimpleDateFormat("yyyyMMddHHmmss"), fileNameBuilder, ".jpeg", params, "Photo");


                    params.put("ImageData", imageData);

                    Log.e("LinkData", params.toString());

                    // Online path: the button stays unclickable until the request's success or
                    // error callback re-enables it, which stops repeat posts. The return skips the
                    // final toast because submitData shows its own messages.
                    if (hasNetworkConnection()) {
                        btnSubmit.setClickable(false);
                        submitData(context, params);
                        return;
                    } else {
                        // Offline path: copies the same map into LinkTesting_Table, renaming some
                        // keys to column names, such as ChainageFrom to chainage_from and
                        // TR_Report_Number to reportno.
                        int id = 0;

                        SQLiteDatabase db = dbHelper.getWritableDatabase();

                        ContentValues values = new ContentValues();
                        values.put("user_id", params.get("UserID"));
                        values.put("sectionID", params.get("SectionID"));
                        values.put("type", params.get("type"));
                        values.put("chainage_from", params.get("ChainageFrom"));
                        values.put("chainage_to", params.get("ChainageTo"));
                        values.put("section_length", params.get("SectionLength"));
                        values.put("TR_LinkTesting_Date", params.get("TR_LinkTesting_Date"));
                        values.put("reportno", params.get("TR_Report_Number"));
                        values.put("TN_Remarks", params.get("TN_Remarks"));

                        values.put("Photo", params.get("Photo"));
                        values.put("TaskID", params.get("TaskID"));
                        values.put("subcontractor_name", params.get("subcontractor_name"));
                        values.put("ImageData", params.get("ImageData"));

                        values.put("Machine", params.get("Machine"));
                        values.put("Machinehrs", params.get("Machinehrs"));
                        values.put("MachineNo", params.get("MachineNo"));
                        values.put("Manpower", params.get("Manpower"));
                        values.put("Manpowerhrs", params.get("Manpowerhrs"));
                        values.put("ManpowerNo", params.get("ManpowerNo"));
                        values.put("Materialrefid", params.get("Materialrefid"));
                        values.put("Materialquantity", params.get("Materialquantity"));
                        values.put("Materialuom", params.get("Materialuom"));


                        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and only
                        // that -1 is tested.
                        id = (int) db.insert("LinkTesting_Table", null, values);

                        if (id != -1) {
                            error = "Locally saved";
                            // The form is cleared only after a successful insert, so a failed save
                            // keeps the user's input.
                            clearForm();
                            params.clear();
                        } else {
                            error = "Data Not Inserted Locally";
                        }


                    }
                }


                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });


        // On API 23 and later a missing camera permission is requested with code 100 and this tap
        // ends there; takePhoto runs only on a tap made once the permission is granted.
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    } else {

                        takePhoto();
                    }
                } else {
                    takePhoto();
                }

            }
        });


        manpowerResources=AppHelpers.createProgressList(context);

        manpowerSpinnerItems = new ArrayList<>();
        machineryResources = new ArrayList<>();
        machinerySpinnerItems = new ArrayList<>();
        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        machineIds = new ArrayList<>();
        machineHours = new ArrayList<>();
        selectedManpowerNames = new ArrayList<>();
        selectedMachineNames = new ArrayList<>();
        machineNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();



        // The placeholder goes in first so position 0 is never a real resource. Each loop pass
        // adds one ResourceData, and the loop-condition helper is given column 1 and the spinner
        // list before moving the cursor on.
        machineryResources.clear();
        machinerySpinnerItems.clear();
        AppHelpers.addNewItem("0","select",machineryResources);
        machinerySpinnerItems.add("select");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_link ", null);

        System.out.println("count---" +cursor.getCount());

        // An empty table leaves only the placeholder in the spinner and shows a toast asking for
        // the details to be updated.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    machineryResources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                }  while (AppHelpers.addStringAndMoveNext(cursor,1,machinerySpinnerItems));

            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }

        machineryAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner, machinerySpinnerItems);

        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new LinkTestingSecondSpinnerListener(this));



        // Same loading steps as the machinery spinner, reading the manpower table instead.
        manpowerResources.clear();
        manpowerSpinnerItems.clear();
        AppHelpers.addNewItem("0","select",manpowerResources);
        manpowerSpinnerItems.add("select");
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        Cursor cursor1 = db1.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_link", null);

        System.out.println("count---" + cursor1.getCount());

        if (cursor1.getCount() > 0) {
            if (cursor1.moveToFirst()) {
                do {

                    manpowerResources.add(new ResourceData(cursor1.getString(0), cursor1.getString(1)));
                }  while (AppHelpers.addStringAndMoveNext(cursor1,1,manpowerSpinnerItems));

            }
        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();

        }

        manpowerAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner, manpowerSpinnerItems);

        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new LinkTestingSpinnerListener(this));

         // Defaults the date to today as day-month-year without zero padding. Calendar.MONTH
         // counts from 0, hence month + 1: a MONTH value of 2 on day 5 prints as "5-3-" followed
         // by the year.
         final Calendar c = Calendar.getInstance();
         int year  = c.get(Calendar.YEAR);
         int month = c.get(Calendar.MONTH);
         int day   = c.get(Calendar.DAY_OF_MONTH);
         editDate.setText(new StringBuilder().append(day).append("-")
        .append(month + 1).append("-").append(year));


        backArrow.setOnClickListener(new CloseLinkTestingListener(this));


        btnReviewManpower.setOnClickListener(new LinkTestingStartClickListener2(this));
        btnReviewMachinery.setOnClickListener(new LinkTestingStartClickListener(this));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed and the receiver unregistered together, so the receiver keeps no
        // reference to the destroyed activity.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Creates a new receiver, adds this activity as its listener and calls notifyListener once
     * before registering for CONNECTIVITY_CHANGE broadcasts. The unregister in onDestroy must pair
     * with this registration.
     */
    public void setupNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        NetworkChangeReceiver2 receiver = networkReceiver;
        receiver.listeners.add(this);
        receiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }


    /**
     * The bitmap is compressed as JPEG at quality 100, and the Base64.DEFAULT flag puts line
     * breaks into the encoded text.
     */
    public String bitmapToBase64(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64(bmp, Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream, Base64.DEFAULT);
    }

    /**
     * Appends one entry to each of the four machine lists, taking hours and number from their
     * fields and then clearing them; an id of "0" means the placeholder is still selected, and
     * nothing is added.
     */
    public void addMachinery() {

        if (selectedMachineId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {

            selectedMachineNames.add(selectedMachineName);
            machineIds.add(selectedMachineId);
            AppHelpers.addTrimmedText(editMachineryHrs,machineHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText(editMachineryNo,machineNumbers);
            editMachineryNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Manpower counterpart of addMachinery, filling the four manpower lists in the same order.
     */
    public void addManpower() {

        if (selectedManpowerId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {

            selectedManpowerNames.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);

            AppHelpers.addTrimmedText(editManpowerHrs,manpowerHours);
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText(editManpowerNo,manpowerNumbers);
            editManpowerNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();



        }
    }

    /**
     * Sends params as a POST; getParams returns the caller's map, so the body holds the map's
     * contents when Volley builds the request. The retry policy sets a 10 * 60 * 1000 = 600000 ms
     * timeout with Volley's default retry count and backoff.
     */
    public void submitData(final Context context, final Map<String, String> params) {
        progressDialog.show();
        final RequestQueue rq = AppUtils.newRequestQueue((Activity) context);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://portal.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                // Success means the body contains the substring "Success" anywhere; any other
                // reply leaves the form filled so it can be submitted again.
                if (response.contains("Success")) {
                           Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();

                    clearForm();

                           params.clear();
                } else {
                           Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                // Both callbacks dismiss the progress dialog and re-enable the button that the
                // submit handler made unclickable.
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                AppHelpers.showToastOfObject(error,context,Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }

        };
        sr.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(sr);
    }






    /**
     * Static, taking the context and adapter as arguments, so callers outside an instance can show
     * the added resources; Cancel only closes the dialog, and rows are removed through their own
     * delete controls.
     */
    public static void showResourceDialog(Context context, ResourceListAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialog = inflater.inflate(R.layout.list_view_resource, null);

        ListView lv = (ListView) dialog.findViewById(R.id.listView);
        lv.setAdapter(adapter);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(dialog);
        // setView leaves the layout id at 0, so the dialog uses the inflated list as its content.
        builder.setCancelable(true);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
            }
        };
        builder.setPositiveButton("Cancel", cancelListener);

          builder.create().show();
    }


    /**
     * Empties the chainage, section length, remarks and subcontractor fields, imageData and all
     * eight resource lists, but keeps the date, report number and task. The lists are cleared in
     * place, so any adapter built on them sees them empty.
     */
    public void clearForm() {
        editChainageFrom.setText("");
        editChainageTo.setText("");
        editSectionLength.setText("");
        imageData = "";
        editRemarks.setText("");
        machineHours.clear();
        machineIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        selectedMachineNames.clear();
        selectedManpowerNames.clear();
        manpowerNumbers.clear();
        machineNumbers.clear();
        editSubContractor.getText().clear();


    }

    public ProgressDialog progressDialog;
    /**
     * Ties the camera launch in takePhoto to the check in onActivityResult.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1 ;
    /**
     * File.createTempFile puts a generated part between the CAPTURE_ timestamp prefix and ".jpg",
     * so two captures in the same second still get separate files; photoPath is set before the
     * file is returned.
     */
    public final File createImageFile() throws IOException {

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

         final String timeStamp = AppHelpers.concat("CAPTURE_",AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss")));

        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",           /* suffix */
                storageDir /* directory */
        );


        photoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {

            // -1 is Activity.RESULT_OK; any other result, such as a cancelled capture, skips all
            // processing.
            if (resultCode == -1) {
                File imgFile = new File(photoPath);
                if (imgFile.exists()) {
                    Bitmap myBitmap=null;
                    BitmapFactory.Options o = AppHelpers.toastAndCreateOptions(context,"Image Captured!", Toast.LENGTH_SHORT);
                    // The first pass decodes only the bounds into outWidth and outHeight,
                    // allocating no pixels, to pick the sample size.
                    o.inJustDecodeBounds=true;



                    try {

                        FileInputStream inputStream = new FileInputStream(imgFile);

                        BitmapFactory.decodeStream(inputStream, null, o);
                        inputStream.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    int REQUIRED_SIZE = 1024 , scale = 1;

                    // Power-of-two sample size for images larger than REQUIRED_SIZE
                    if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) {

                        scale = (int)Math.pow(2, (int) AppHelpers.ceilLogBase(0.5,Math.log(REQUIRED_SIZE/                                      (double) Math.max(o.outHeight, o.outWidth))));
                    }



                    BitmapFactory.Options o2 = new BitmapFactory.Options();
                    // With inSampleSize N the decoder keeps one pixel in N per dimension: scale 4
                    // turns a 4000×3000 capture into about 1000×750, and scale stays 1 when
                    // neither side exceeds 1024.
                    o2. inSampleSize=scale ;


                    try {

                        FileInputStream inputStream = new FileInputStream(imgFile);


                        myBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
                        inputStream.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null bitmap from an unreadable or missing file ends processing before
                    // anything is written, and imageData keeps its old value.
                    if (myBitmap == null) {
                        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Saves a quality-40 JPEG copy named img_ plus the timestamp and ".jpg" in the
                    // app's pictures directory, then deletes the original capture; the delete
                    // result is only logged.
                    File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    try {
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    StringBuilder nameBuilder = AppHelpers.newBuilder("img_");
                    final String timeStamp = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"),nameBuilder,".jpg");

                    File file = new File(dir, timeStamp);


                    try {
                        FileOutputStream fOut = new FileOutputStream(file);
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
                        fOut.flush();
                        fOut.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final boolean d = new File(photoPath).delete();
                    Log.e("ImagePath", file.getAbsolutePath() + "\t" + String.valueOf(d));
                    // imageData comes from the downsampled bitmap re-encoded at quality 100, not
                    // from the quality-40 file saved above.
                    imageData = bitmapToBase64(myBitmap);
                } else {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * NetworkStateListener callbacks only swap the netStatus icon; submit decides its path
     * separately through hasNetworkConnection.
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
     * Checked when submit is tapped. A network that is still connecting counts as available, so
     * the online path is chosen then.
     */
    public boolean hasNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Runs only when some app can handle ACTION_IMAGE_CAPTURE. The file is created first so its
     * FileProvider content URI can go in EXTRA_OUTPUT, and the authority string must match the
     * provider the app declares.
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

                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

            }
        }


    }

    /**
     * Opens on today's date and writes the picked date in the same day-month-year form as the
     * default set in onCreate.
     */
    public final void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                editDate.setText(new StringBuilder().append(day).append("-")
                        .append(month + 1).append("-").append(year));
            }
        }, year, month, day);
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);

    }


}
