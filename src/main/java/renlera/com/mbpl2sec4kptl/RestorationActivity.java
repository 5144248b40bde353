/*
 * Collects a daily restoration report for one task: the date, report number, chainage range,
 * remarks, subcontractor, a camera photo, and lists of machinery and manpower entries. Each
 * resource entry is built from a spinner choice plus typed hours and count, and is held in
 * parallel lists that are flattened into comma-separated fields on submit. When a network is
 * available the report is POSTed through Volley; otherwise it is written to a local SQLite table.
 * A photo goes from the camera into a temporary file, is downsampled and re-saved, and is kept as
 * Base64 text in imageData until the next submit or clear.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.NetworkChangeReceiver2;
import app.ui.RestorationSaveListener;
import app.ui.RestorationSpinnerListener;
import app.ui.RestorationSpinnerListener2;
import app.ui.RestorationFinishClickListener;
import app.ui.RestorationOpenListener;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;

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
import java.util.List;
import java.util.Map;

/**
 * Screen that owns the whole form. It also listens for connectivity changes so the cloud icon in
 * netStatus follows the network state while the screen is open.
 */
public class RestorationActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    @BindView(R.id.backArrow)
    public ImageView backArrow;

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

    @BindView(R.id.netStatus)
    public ImageView netStatus;

    @BindView(R.id.editRemarks)
    public EditText editRemarks;

    @BindView(R.id.editSubContractor)
    public EditText editSubContractor;

    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;

    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;

    @BindView(R.id.spinMachinery)
    public Spinner spinMachinery;

    @BindView(R.id.spinManpower)
    public Spinner spinManpower;

    @BindView(R.id.btnReviewManpower)
    public TextView btnReviewManpower;

    @BindView(R.id.btnReviewMachinery)
    public TextView btnReviewMachinery;

    @BindView(R.id.editMachineryHrs)
    public EditText editMachineryHrs;

    @BindView(R.id.editMachineryNo)
    public EditText editMachineryNo;

    @BindView(R.id.editManpowerNo)
    public EditText editManpowerNo;

    @BindView(R.id.btnAddMachinery)
    public TextView btnAddMachinery;

    @BindView(R.id.btnAddManpower)
    public TextView btnAddManpower;

    @BindView(R.id.editManpowerHrs)
    public EditText editManpowerHrs;

    /**
     * Display labels for the added entries, kept in step with the matching id, hours and number
     * lists below.
     */
    public ArrayList<String> machineryLabels;
    public ArrayList<String> manpowerLabels;

    public NetworkChangeReceiver2 networkReceiver;
    public Context context;
    public ProgressDialog progressDialog;
    public DatabaseHelper dbHelper;
    public String photoPath;

    /**
     * Counts typed for each added entry. Index i here belongs to the same entry as index i in the
     * matching ids and hours lists.
     */
    public ArrayList<String> machineryNos;
    public ArrayList<String> manpowerNos;

    /**
     * Spinner rows as id/name pairs. Index 0 is always the ("0", "select") placeholder added in
     * onCreate.
     */
    public ArrayList<ResourceData> manpowerResources;
    public ArrayList<String> manpowerNames;
    public ArrayList<String> manpowerIds;
    public ArrayList<String> manpowerHours;

    /**
     * The manpowerNames list, not this one's namesake, backs the machinery spinner. Index 0 is
     * again the "select" placeholder.
     */
    public ArrayList<ResourceData> machineryResources;
    public ArrayList<String> machineryNames;
    public ArrayList<String> machineryIds;
    public ArrayList<String> machineryHours;

    /**
     * Id and label of the current machinery choice. addMachinery reads them, so they must be set
     * before that button is tapped.
     */
    public String selectedMachineryId;
    public String selectedMachineryLabel;

    public String selectedManpowerId;
    public String selectedManpowerLabel;

    /**
     * Base64 JPEG of the last captured photo. It is empty until a capture succeeds, and submit
     * sends whatever it holds, even an empty string.
     */
    public String imageData = "";

    public ArrayAdapter manpowerAdapter;
    public ArrayAdapter machineryAdapter;
    /**
     * Start and end chainage and task code passed in by the launching Intent. They prefill the
     * form and are sent as TaskID.
     */
    public String startDistance;
    public String endDistance;
    public String taskCode;


    /**
     * Keeps the camera temp file path so onActivityResult can still open it if the activity is
     * recreated while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Wires up the form in order. The photo path is restored first, then the views are bound,
     * because everything after uses them. Next the receiver is registered, the spinners are filled
     * from SQLite, and the date is defaulted to today.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_restoration);
        context = this;
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind, so the network callbacks can already reach
        // netStatus.
        registerNetworkReceiver();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        dbHelper = new DatabaseHelper(context);

        Intent intent = getIntent();


        // Missing extras come back as null, so the chainage fields and task label then start
        // empty.
        if(intent!=null){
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
                openDatePicker(RestorationActivity.this);
            }
        });

        // Submit validates the fields, then sends the report online or stores it offline. Only
        // date, report number and both chainage fields are required, and the first empty one in
        // that order sets the toast message.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isValid = true;
                String message = "";

                if (editDate.getText().toString().equals("")) {
                    isValid = false;
                    message = "Choose Date";

                } else if ((editReportNo.getText().toString().equals(""))) {
                    isValid = false;
                    message = "Enter Report No.";
                } else if ((editChainageFrom.getText().toString().equals(""))) {
                    isValid = false;
                    message = "Enter Chainage From";
                } else if ((editChainageTo.getText().toString().equals(""))) {
                    isValid = false;
                    message = "Enter Chainage To";
                }
                if (isValid) {

                    // Keys here are the server's field names. The offline branch maps them onto
                    // its own column names, for example TR_Report_Number to reportno.
                    final HashMap<String, String> params = new HashMap<String, String>();
                    params.put("UserID", AppUtils.getUserId(context));
                    app.util2.AppHelpers.putLibraryAndValue(context, params, "SectionID", "type", "restoration");
                    params.put("TR_Restoration_Date", editDate.getText().toString());
                    params.put("TR_Report_Number", editReportNo.getText().toString());
                    params.put("ChainageFrom", editChainageFrom.getText().toString());
                    params.put("ChainageTo", editChainageTo.getText().toString());
                    params.put("SectionLength", editSectionLength.getText().toString());
                    params.put("TN_Remarks", editRemarks.getText().toString());
                    // ArrayList.toString gives "[2, 3]", and removing the brackets sends "2, 3".
                    // The separator is a comma and a space, and an empty list becomes "".
                    params.put("Machinehrs", machineryHours.toString().replace("[", "").replace("]", ""));
                    params.put("Machine", machineryIds.toString().replace("[", "").replace("]", ""));
                    params.put("Manpowerhrs", manpowerHours.toString().replace("[", "").replace("]", ""));
                    params.put("Manpower", manpowerIds.toString().replace("[", "").replace("]", ""));
                    params.put("ManpowerNo", manpowerNos.toString().replace("[", "").replace("]", ""));
                    params.put("MachineNo", machineryNos.toString().replace("[", "").replace("]", ""));
                    params.put("TaskID", taskCode);


                    params.put("subcontractor_name", editSubContractor.getText().toString());
                    // The photo name is made at submit time from the current timestamp. It has no
                    // tie to the file saved in onActivityResult.
                    params.put("Photo", new StringBuilder().append("Restoration")
                            .append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                            .append(".jpeg").toString());

                    params.put("ImageData", imageData);
                    Log.e("RestorationData", params + "");

                    // isNetworkAvailable also counts a connection that is still forming as
                    // available.
                    if (isNetworkAvailable()) {
                        // Disabling the button blocks a second submit while the request is in
                        // flight. Both Volley callbacks turn it back on.
                        btnSubmit.setClickable(false);
                        submitRestoration(context, params);
                    } else {
                        // The offline copy stores the same flattened strings as the online
                        // request, including the full Base64 image, in one row of
                        // restoration_Table.
                        final SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                        final ContentValues values = new ContentValues();
                        values.put("user_id", params.get("UserID"));
                        values.put("sectionID", params.get("SectionID"));
                        values.put("type", params.get("type"));
                        values.put("chainage_from", params.get("ChainageFrom"));
                        values.put("chainage_to", params.get("ChainageTo"));
                        values.put("section_length", params.get("SectionLength"));
                        values.put("TR_Restoration_Date", params.get("TR_Restoration_Date"));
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

                        long result = sqLiteDatabase.insert("restoration_Table", null, values);
                        // insert() returns -1 when the row could not be written
                        boolean isInserted = result != -1;

                        // The form is cleared only when the row was written, so a failed insert
                        // keeps the user's input for another try.
                        if (isInserted) {
                            clearForm();
                            params.clear();
                            Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Data Not Inserted Locally", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // On Android 6.0 and later, camera permission is checked at run time. If it is missing,
        // the permission is requested with code 100 and no picture is taken on this tap.
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    } else {
                        dispatchTakePicture();
                    }
                } else {
                    dispatchTakePicture();
                }

            }
        });

        // Whatever list createProgressList returns is cleared further down before it is filled, so
        // only the rows loaded here stay in it.
        manpowerResources = app.util2.AppHelpers.createProgressList(context);

        machineryNames = new ArrayList<>();
        machineryResources = new ArrayList<>();

        manpowerNames = new ArrayList<>();
        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();

        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();
        manpowerLabels = new ArrayList<>();

        machineryLabels = new ArrayList<>();
        machineryNos = new ArrayList<>();
        manpowerNos = new ArrayList<>();

        //for machinery spinner

        machineryResources.clear();
        manpowerNames.clear();

        // The placeholder row with id "0" sits at index 0, so spinner positions line up with list
        // indices. addMachinery and addManpower reject that id.
        machineryResources.add(new ResourceData("0", "select"));
        manpowerNames.add("select");

        // Each row's ResourceID and ResourceName go into machineryResources, and the name alone
        // goes into manpowerNames. An empty table leaves just the placeholder and shows a toast.
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor countCursor = sqLiteDatabase.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_restoration ", null);
        System.out.println("count---" + countCursor.getCount());

        if (countCursor.getCount() > 0) {
            if (countCursor.moveToFirst()) {
                do {
                    machineryResources.add(new ResourceData(countCursor.getString(0), countCursor.getString(1)));
                    manpowerNames.add(countCursor.getString(1));
                } while (countCursor.moveToNext());
            }

        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();

        }

        // The machinery spinner shows the manpowerNames list filled just above from the machinery
        // table.
        machineryAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, manpowerNames);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new RestorationSpinnerListener2(this));


        //for manpower spinner
        manpowerResources.clear();
        machineryNames.clear();

        // Same pattern for manpower. The names go into machineryNames, and that list backs the
        // manpower spinner.
        manpowerResources.add(new ResourceData("0", "select"));
        machineryNames.add("select");

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor countCursor2 = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_restoration", null);
        System.out.println("count---" + countCursor2.getCount());

        if (countCursor2.getCount() > 0) {
            if (countCursor2.moveToFirst()) {
                do {
                    manpowerResources.add(new ResourceData(countCursor2.getString(0), countCursor2.getString(1)));
                    machineryNames.add(countCursor2.getString(1));
                } while (countCursor2.moveToNext());
            }

        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();

        }

        manpowerAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner, machineryNames);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new RestorationSpinnerListener(this));


        // default the date field to today
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added. The result has no zero padding: day 5 of
        // month index 2 is written as "5-3-" followed by the year.
        editDate.setText(new StringBuilder().append(dayOfMonth).append("-").append(month + 1).append("-").append(year));


        backArrow.setOnClickListener(new RestorationFinishClickListener(this));

        btnReviewManpower.setOnClickListener(new RestorationOpenListener(this));

        btnReviewMachinery.setOnClickListener(new RestorationSaveListener(this));

    }


    /**
     * The activity is removed from the receiver's listener list before unregistering, so a late
     * broadcast cannot call back into a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkChangeReceiver2 networkChangeReceiver = networkReceiver;
        List<NetworkChangeReceiver2.NetworkStateListener> listenersList = networkChangeReceiver.listeners;
        listenersList.remove(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * A new receiver is made per activity instance, and this activity is added to its listener
     * list. notifyListener runs before registerReceiver, and the receiver then listens for
     * CONNECTIVITY_CHANGE broadcasts.
     */
    public void registerNetworkReceiver() {
        NetworkChangeReceiver2 networkChangeReceiver = new NetworkChangeReceiver2();
        networkReceiver = networkChangeReceiver;
        NetworkChangeReceiver2 networkChangeReceiver2 = networkReceiver;
        List<NetworkChangeReceiver2.NetworkStateListener> listenersList = networkChangeReceiver2.listeners;
        listenersList.add(this);
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Opens a date picker on today's date. The picked date is written into editDate in the same
     * day-month-year form used in onCreate.
     */
    public final void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(RestorationActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                TextView select_date = editDate;
                select_date.setText(new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year));
            }
        }, year, month, dayOfMonth);
        // Future days cannot be chosen because the upper bound is the current time.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Static helper used by the date field's click listener to open the picker on the given
     * activity.
     */
    public static void openDatePicker(RestorationActivity view) {
        view.showDatePickerDialog();
    }

    /**
     * List adapter for reviewing added entries. It reads four parallel lists by the same index, so
     * all four must be the same length or getView throws IndexOutOfBoundsException.
     */
    public class ResourceAdapter extends BaseAdapter {

        public ArrayList<String> names;
        public ArrayList<String> labels;
        public ArrayList<String> hours;
        public ArrayList<String> numbers;
        public Context context;

        /**
         * The order is names, hours, labels, numbers, which is not the field order, so callers
         * must pass the lists in this order. No copies are made, so removals change the caller's
         * lists too.
         */
        public ResourceAdapter(Context context, ArrayList<String> names, ArrayList<String> hours, ArrayList<String> labels,ArrayList<String> machineryNo) {
            this.names = names;
            this.hours = hours;
            this.labels = labels;
            this.numbers=machineryNo;
            this.context = context;
        }


        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A new row is inflated on every call and the recycled view is ignored. Each row gets its
         * own delete listener that captures the position it was built for.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            //inflate the layout
            View view1 = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, viewGroup, false);

            final TextView txtViewItem = view1.findViewById(R.id.txtViewItem);
            final LinearLayout layoutDelete = view1.findViewById(R.id.layoutDelete);

            // With label L, hours 4 and number 2, this shows "L: Hours=[ 4 ],Number=[2]".
            txtViewItem.setText(labels.get(i) + ": Hours=[ " + hours.get(i) + " ],"+"Number=["+numbers.get(i)+"]");

            layoutDelete.setOnClickListener(new DeleteClickListener(this, i, view1));

            return view1;
        }
    }

    /**
     * Shows the given adapter's rows in a ListView inside a cancelable AlertDialog. The only
     * button is a do-nothing "Cancel", which just closes the dialog.
     */
    public static void showResourceDialog(Context context, ResourceAdapter adapter) {

        View dialoguerView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = dialoguerView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(dialoguerView);
        builder.setCancelable(true);
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();

    }

    /**
     * Compresses the bitmap as a full-quality JPEG in memory and returns it as Base64 text.
     * Base64.DEFAULT inserts line breaks into the output.
     */
    public String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * POSTs the form fields to the mobile API. The progress dialog stays up until one of the two
     * callbacks dismisses it.
     */
    public void submitRestoration(final Context con, final Map<String, String> params) {
        progressDialog.show();

        // Casting to Activity means con must be an Activity. Here it is always this screen.
        RequestQueue requestQueue = AppUtils.newRequestQueue(((Activity) con));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://field-portal.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                // Success is detected by the word "Success" appearing anywhere in the response
                // text. Any other body counts as a failure and keeps the form.
                if (response.contains("Success")) {
                    Toast.makeText(con, "Submitted Successfully", Toast.LENGTH_SHORT).show();

                    clearForm();
                    // This is the same map that getParams returns, so it is emptied only after the
                    // request has been answered.
                    params.clear();

                } else {
                    Toast.makeText(con, "Something went wrong", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                Toast.makeText(con, error.toString(), Toast.LENGTH_SHORT).show();

            }
        }) {
            // Volley calls getParams when it builds the body, so it reads the map as it stands
            // then.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        // The timeout is ten minutes, with one retry and a multiplier of 1.0. Volley's default
        // policy adds the timeout times the multiplier for the retry, so the second attempt waits
        // twenty minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Resets the fields and every entry list after a successful send or local save. The date,
     * report number and task are left as they are, so the next report reuses them.
     */
    public void clearForm() {
        editChainageFrom.setText("");
        editChainageTo.setText("");
        editSectionLength.setText("");
        imageData = "";
        editRemarks.setText("");
        machineryHours.clear();
        machineryIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        machineryLabels.clear();
        manpowerLabels.clear();
        manpowerNos.clear();
        machineryNos.clear();
        editSubContractor.getText().clear();
    }

    /**
     * Adds the current machinery choice as a new entry. The label, id, hours and count are
     * appended together so all four lists stay index-aligned.
     */
    @OnClick(R.id.btnAddMachinery)
    public void addMachinery() {



        // "0" is the id of the placeholder row. Hours and count are not checked, so empty strings
        // can be added.
        if (selectedMachineryId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {
            machineryLabels.add(selectedMachineryLabel);
            machineryIds.add(selectedMachineryId);
            machineryHours.add(editMachineryHrs.getText().toString());
            editMachineryHrs.setText("");

            machineryNos.add(editMachineryNo.getText().toString());
            editMachineryNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as addMachinery but for the manpower lists. It appends the label, id, hours and count
     * together and rejects the placeholder id "0".
     */
    @OnClick(R.id.btnAddManpower)
    public void addManpower() {
        if (selectedManpowerId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        } else {

            manpowerLabels.add(selectedManpowerLabel);
            manpowerIds.add(selectedManpowerId);
            manpowerHours.add(editManpowerHrs.getText().toString());
            editManpowerHrs.setText("");

            manpowerNos.add(editManpowerNo.getText().toString());
            editManpowerNo.setText("");

            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Callback from the network receiver. It switches the status icon to the connected cloud.
     */
    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icons8_cloud_cross_50));

    }

    /**
     * Checks only the currently active network. Having no active network returns false.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return ((activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting());
    }


    /**
     * Launches the camera app with a FileProvider URI, so the full-size image is written to a file
     * this app owns. If no camera app can handle the intent, nothing happens.
     */
    public void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Handles the camera result. It reads the image size, downsamples and decodes the image, saves
     * a smaller JPEG, deletes the full-size temp file and keeps a Base64 copy in imageData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        int inSampleSize;
        // Anything other than request code 1 with RESULT_OK (-1) is ignored, including a cancelled
        // capture.
        if (requestCode != 1 || resultCode != -1) {
            return;
        }
        File imageFile = new File(photoPath);
        if (imageFile.exists()) {
            Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = null;
            // The first pass reads only the image's width and height, so the full-size bitmap is
            // never loaded into memory.
            options.inJustDecodeBounds = true;
            try {
                FileInputStream in = new FileInputStream(imageFile);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // power-of-two sample size so the longer side fits within 1024px
            if (options.outHeight > 1024 || options.outWidth > 1024) {
                // With a longest side of 4000 px: 1024/4000 = 0.256, and log(0.256)/log(0.5) ≈
                // 1.97, which rounds up to 2, so the sample size is 2^2 = 4 and the longest side
                // becomes 1000 px. A 2048 px side gives exactly 1, so the sample size is 2.
                inSampleSize = (int) Math.pow(2.0d, (int) Math.ceil(Math.log(1024.0d / ((double) Math.max(options.outHeight, options.outWidth))) / Math.log(0.5d)));
            } else {
                inSampleSize = 1;
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = inSampleSize;
            try {
                FileInputStream is = new FileInputStream(imageFile);
                bitmap = BitmapFactory.decodeStream(is, null, opt);
                is.close();
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            // Decoding fails quietly in the catch blocks above, so a null bitmap is the only
            // failure signal here.
            if (bitmap == null) {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                return;
            }
            // The downsampled copy is saved in the same app-private pictures folder as the camera
            // temp file.
            File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            File imgFile = new File(file, "img_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(imgFile);
                // The file on disk is saved at JPEG quality 40. The Base64 text sent to the server
                // is re-encoded from the same bitmap at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                out.flush();
                out.close();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            // Deletes the full-size camera original and keeps only the smaller copy. The log line
            // records whether the delete succeeded.
            boolean r = new File(photoPath).delete();
            Log.e("ImagePath", imgFile.getAbsolutePath() + "\t" + String.valueOf(r));
            // imageData holds only the latest capture, so a new photo replaces the one before.
            imageData = encodeImage(bitmap);

        } else {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates an empty, uniquely named temp file for the camera to write into. createTempFile adds
     * random digits between the timestamp prefix and ".jpg".
     */
    public final File createImageFile() throws IOException {
        File image = File.createTempFile(
                "PHOTO_" +
                        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // photoPath is set here as a side effect. onActivityResult depends on it to find the
        // captured image.
        photoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Click handler for a row's delete area. It keeps the adapter, the row's position when it was
     * built and the row view, so the confirm step knows what to remove.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        public final RestorationActivity.ResourceAdapter adapter;
        public final int position;
        public final View itemView;

        public DeleteClickListener(RestorationActivity.ResourceAdapter adapter, int i, View itemView) {
            this.adapter = adapter;
            this.position = i;
            this.itemView = itemView;
        }


        @Override
        public void onClick(View view) {

            // Deletion is confirmed first. "No" does nothing and only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Alert");

            builder.setMessage("Do you want to delete?");
            builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * Runs when deletion is confirmed. It removes the entry at the saved position from all four
     * adapter lists.
     */
    public static class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public final DeleteClickListener listener;

        public ConfirmDeleteListener(DeleteClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // All four lists drop the same index together, so they stay aligned.
            listener.adapter.names.remove(listener.position);
            listener.adapter.hours.remove(listener.position);
            listener.adapter.labels.remove(listener.position);
            listener.adapter.numbers.remove(listener.position);
            // The row is hidden at once, before the list is redrawn.
            listener.itemView.setVisibility(View.GONE);
            // rebuild the rows so later rows get their shifted positions
            listener.adapter.notifyDataSetChanged();
        }
    }
}
