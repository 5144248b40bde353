/*
 * A form screen for one joint entry. It builds a joint ID from the KM, joint type, joint number
 * and suffix inputs, lets the user pick a date, and takes a photo that is shrunk, saved as a
 * smaller JPEG and kept as Base64 text in photoData. Manpower and machinery rows are gathered into
 * parallel lists, and a parameter map is posted to a server with Volley. onCreate wires all of it:
 * it fills both resource spinners from SQLite, registers a connectivity receiver that switches the
 * network icon, asks for location permissions and reads a last known location. kmPrefix,
 * jointType, jointNumber and jointSuffix are shared by the three text watchers and
 * onControlRoomSelected, and clearForm empties the row lists after a successful submit.
 */
package renlera.com.mbpl2sec4kptl;

import app.util2.AppHelpers;
import app.ui.OfcPitFinishListener;
import app.ui.OpenLocationSettingsListener;
import app.ui.MachinerySelectedListener;
import app.ui.NetworkChangeReceiver2;
import app.ui.ResourceData;
import app.ui.TlpCancelListener;
import app.ui.TlpItemSelectedListener;
import app.ui.TlpOpenListener;
import app.ui.TlpSecondOpenListener;
import app.ui.TlpSubmitListener;
import app.ui.dd.DatabaseHelper;

import app.util.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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
import java.util.Map;

public class TLPActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {

    /**
     * Request code given to startActivityForResult in dispatchTakePictureIntent; onActivityResult
     * handles a result only when it carries this same code and RESULT_OK.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    @BindView(R.id.edit_date_tlp)
    public TextView editDate;
    @BindView(R.id.txt_view_photo_tlp)
    public TextView txtTakePhoto;

    @BindView(R.id.ed_joint_from_tlp)
    public EditText edJointFrom;

    @BindView(R.id.ed_joint_number_from_tlp)
    public EditText edJointNoFrom;
    @BindView(R.id.ed_suffix_from_tlp)
    public EditText edSuffixFrom;
    @BindView(R.id.ed_chainage_tlp)
    public EditText edChainage;
    @BindView(R.id.ed_kilometer_from_tlp)
    public EditText edKMFrom;
    @BindView(R.id.spin_joint_type_from_tlp)
    public Spinner spinerJointTypeFrom;
    @BindView(R.id.progress_activity_tlp)
    public TextView editTask;
    /**
     * Holds "K" followed by the KM text, padded with a zero when that text is one character long.
     * It is rebuilt on every KM edit and read each time the joint ID is put together.
     */
    public String kmPrefix = "K";

    @BindView(R.id.spin_manpower_tlp)
    public Spinner spinManpower;
    @BindView(R.id.spin_machinery_tlp)
    public Spinner spinMachinery;

    @BindView(R.id.ed_machinery_no_tlp)
    public EditText editMachineryNo;
    @BindView(R.id.ed_machinery_hrs_tlp)
    public EditText editMachineryHrs;
    @BindView(R.id.ed_manpower_no_tlp)
    public EditText editManpowerNo;
    @BindView(R.id.ed_manpower_hrs_tlp)
    public EditText editManpowerHrs;

    @BindView(R.id.btn_add_machinery_tlp)
    public TextView btnAddMachinery;
    @BindView(R.id.btn_add_manpower_tlp)
    public TextView btnAddManpower;


    @BindView(R.id.ed_submission_report_no_tlp)
    public EditText editReportNo;
    @BindView(R.id.ed_remarks_tlp1)
    public EditText editRemarks;

    @BindView(R.id.ed_sub_contract_tlp)
    public EditText editSubContractor;

    @BindView(R.id.img_net_status_view_tlp)
    public ImageView netStatus;
    @BindView(R.id.btn_review_manpower_tlp)
    public TextView btnReviewManpower;
    @BindView(R.id.btn_review_machinery_tlp)
    public TextView btnReviewMachinery;
    @BindView(R.id.btn_submit_tlp)
    public TextView btnSubmit;


    @BindView(R.id.img_back_tlp)
    public ImageView backArrow;


    /**
     * Built from the same cursor rows as manpowerNames, which backs the spinner; both lists begin
     * with a "select" entry, so a spinner position points at the matching row in each.
     */
    public ArrayList<ResourceData> manpowerResources;
    public ArrayList manpowerNames;

    public ArrayList<ResourceData> machineryResources;
    public ArrayList machineryNames;


    /**
     * Compared with "0" in addManpower with equals, so it must be set before addManpower runs or
     * that call throws NullPointerException.
     */
    public String selectedManpowerId;
    public String selectedManpowerName;

    public String selectedMachineryId;
    public String selectedMachineryName;
    public ArrayAdapter manpowerAdapter;
    public ArrayAdapter machineryAdapter;


    /**
     * Four parallel lists with one entry per added manpower row, so index i in each list describes
     * the same row. addManpower appends the name and id, and passes the hours and number lists to
     * AppHelpers.addTrimmedText.
     */
    public ArrayList manpowerIds;
    public ArrayList manpowerHours;
    public ArrayList manpowerNumbers;
    public ArrayList manpowerRecordNames;

    /**
     * Machinery version of the parallel row lists, filled by addMachinery and emptied by
     * clearForm.
     */
    public ArrayList machineryIds;
    public ArrayList machineryHours;
    public ArrayList machineryNumbers;
    public ArrayList machineryRecordNames;
    public Context context;


    /**
     * Index 0 is a placeholder. onControlRoomSelected ignores position 0, so jointType keeps its
     * previous value (empty at first) until a real type is picked.
     */
    public String[] jointTypes = {"Select Type", "M", "T", "FT", "GT", "FTR", "TR", "MTR"};
    String[] taskCategories = {"Normal", "Rock", "Seismic"};
    /**
     * Taken from the "TaskCode" intent extra and shown in the progress text view; it is null when
     * the extra is absent.
     */
    public String taskCode;

    public String jointType = "";
    public String jointNumber = "";
    public String jointSuffix = "";
    /**
     * Absolute path of the temporary file the camera app writes into. createImageFile sets it,
     * onSaveInstanceState keeps it, and onActivityResult reads the file and then deletes it.
     */
    public String photoPath;

    /**
     * Base64 JPEG of the shrunk photo. It stays empty until a photo has been processed, and
     * clearForm resets it.
     */
    public String photoData = "";
    public LocationManager locationManager;
    /**
     * String forms of the last known network-provider location. They stay null when GPS is off,
     * when neither location permission is granted, or when no fix is cached.
     */
    public String latitude, longitude;

    public ProgressDialog progressDialog;

    /**
     * Location permissions still denied when onCreate checks them; they are requested together
     * with request code 101.
     */
    public ArrayList<String> pendingPermissions;
    public ArrayList<String> requiredPermissions = new ArrayList<>();
    public NetworkChangeReceiver2 connectivityReceiver;
    public DatabaseHelper databaseHelper;


    /**
     * The activity can be destroyed while the camera app is open. Saving photoPath lets
     * onActivityResult find the captured file after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored first, so a camera result that arrives after recreation still has
        // its path.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_tlp);
        context = this;
        // Must run after setContentView: every @BindView field stays null until the layout exists
        // and is bound.
        ButterKnife.bind(this);
        // The receiver registered here is removed from its listener list and unregistered in
        // onDestroy.
        registerConnectivityReceiver();

        // One non-cancelable dialog, shown by submitTlp and dismissed in both its success and
        // error callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        databaseHelper = new DatabaseHelper(context);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle intentBundle = intent.getExtras();
            taskCode = intent.getStringExtra("TaskCode");
            String startDistance = intent.getStringExtra("startDistance");
            String endDistance = intent.getStringExtra("endDistance");

            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();
            editTask.setText(taskCode);
        }


        // The adapter shows jointTypes as they are, so a spinner position is the same number as
        // the index into jointTypes that onControlRoomSelected uses.
        ArrayAdapter controlRoomAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, jointTypes);
        spinerJointTypeFrom.setAdapter(controlRoomAdapter);




        // Each KM edit starts again from "K" in beforeTextChanged and then appends the whole
        // current text. One character is padded with a zero: "5" gives "K05", "12" gives "K12".
        // afterTextChanged writes the whole joint ID with this prefix into the joint field.
        edKMFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kmPrefix = "K";
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length()==1)
                    kmPrefix = kmPrefix + "0" + charSequence;
                else
                    kmPrefix = kmPrefix + charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only edJointFrom is rewritten, and no watcher sits on that field, so this does
                // not loop. KM "3", type "FT", number "7" and suffix "A" give "K03FT07A".
                edJointFrom.setText(kmPrefix + jointType + jointNumber + jointSuffix);
            }
        });

        // The joint number is padded like the KM value: "7" becomes "07" and "15" stays "15". An
        // emptied field gives an empty jointNumber, while an emptied KM field leaves kmPrefix as
        // "K".
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                jointNumber = "";
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length()==1)
                    jointNumber = "0" + charSequence;
                else
                    jointNumber = "" + charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                edJointFrom.setText(kmPrefix + jointType + jointNumber + jointSuffix);
            }
        });
        // The suffix is used exactly as typed, with no padding, and is reset to empty before each
        // edit.
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                jointSuffix= "";
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                jointSuffix = "" + charSequence;
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable editable) {
                edJointFrom.setText(kmPrefix + jointType + jointNumber +jointSuffix);
            }
        });

        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(TLPActivity.this);
            }
        });
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, a click without camera permission only requests it and does not
                // open the camera in the same click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int CAMERA_PERMISSION_REQUEST_CODE = 100;
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                CAMERA_PERMISSION_REQUEST_CODE);
                    } else {
                        dispatchTakePictureIntent();
                    }
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });


        manpowerResources = AppHelpers.createProgressList(context);
        manpowerNames = new ArrayList();
        machineryResources = new ArrayList();
        machineryNames = new ArrayList();
        manpowerIds = new ArrayList();
        manpowerHours = new ArrayList();
        machineryIds = new ArrayList();
        machineryHours = new ArrayList();
        manpowerRecordNames = new ArrayList();
        machineryRecordNames = new ArrayList();


        machineryNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();


        // Both lists start with a "select" entry; AppHelpers.addNewItem is given id "0" for it,
        // which is the id addManpower rejects.
        manpowerResources.clear();
        manpowerNames.clear();
       AppHelpers.addNewItem("0","select",manpowerResources);

        manpowerNames.add("select");

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Column 0 is ResourceID and column 1 is ResourceName; the getString indexes below depend
        // on this order.
        Cursor c = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_tlp", null);
        System.out.println("count---" + c.getCount());
        // An empty table leaves only the placeholder in the spinner and shows a toast; the spinner
        // is still built.
        if (c.getCount() > 0) {

            if (c.moveToFirst()) {
                do {
                    String id = c.getString(0);
                    String empName = c.getString(1);
                    manpowerResources.add(new ResourceData(id, empName));
                } while (AppHelpers.addStringAndMoveNext(c, 1, manpowerNames));
            }
        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }

        //notifying adapter about data changes, so that spinner will remain updated
        manpowerAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, manpowerNames);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new TlpItemSelectedListener(this));






//for machinery
        machineryResources.clear();
        machineryNames.clear();
        // Machinery loading follows the manpower steps: placeholder with id "0", rows from the
        // machinery table, then the spinner and its listener.
        AppHelpers.addNewItem("0","select",machineryResources);

        machineryNames.add("select");




        SQLiteDatabase db1 = databaseHelper.getReadableDatabase();
        Cursor c1 = db1.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_tlp ", null);
        System.out.println("count---" + c1.getCount());

        if (c1.getCount() > 0) {

            if (c1.moveToFirst()) {
                do {
                    String id = c1.getString(0);
                    String empName = c1.getString(1);
                    machineryResources.add(new ResourceData(id, empName));
                } while (AppHelpers.addStringAndMoveNext(c1, 1, machineryNames));
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }


//notifying adapter about data changes, so that spinner will remain updated
        machineryAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, machineryNames);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new MachinerySelectedListener(this));


        // The date starts as today in day-month-year form. Calendar.MONTH counts from zero, so
        // March (2) is written as 3, and nothing is padded, so the fifth of March gives "5-3-"
        // followed by the year.
        Calendar c_new = Calendar.getInstance();
        int year = c_new.get(Calendar.YEAR);
        int month = c_new.get(Calendar.MONTH);
        int day = c_new.get(Calendar.DAY_OF_MONTH);

        editDate.setText(day + "-" + (month + 1) + "-" + year);



        backArrow.setOnClickListener(new OfcPitFinishListener(TLPActivity.this));
        btnReviewManpower.setOnClickListener(new TlpOpenListener(TLPActivity.this));
        btnReviewMachinery.setOnClickListener(new TlpSecondOpenListener(TLPActivity.this));
        btnSubmit.setOnClickListener(new TlpSubmitListener(TLPActivity.this));


        requiredPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // collect the permissions that are not granted yet
        ArrayList<String> notGranted = new ArrayList<>();
        // Activity.checkSelfPermission exists only from API 23, hence the version guard. Below
        // that no runtime request is made, because permissions are granted at install time.
        for (String permission : requiredPermissions) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        pendingPermissions = notGranted;

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && pendingPermissions.size() > 0) {
            this.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), 101);

        }


        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, a non-cancelable dialog offers the location settings; no location is read
        // on this path, so latitude and longitude stay null.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Build the alert dialog
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle("Enable GPS");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new OpenLocationSettingsListener(this));
            builder.setNegativeButton("No", new TlpCancelListener(this));
            android.support.v7.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // A request is made only when both fine and coarse location are denied; either one
            // being granted is enough to read the network-provider location below.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // ActivityCompat#requestPermissions
                ActivityCompat.requestPermissions(TLPActivity.this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},101);

            } else {

                // Returns a cached fix or null. No live updates are requested, so the values are
                // whatever the network provider last reported.
                Location currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (currentLocation != null) {
                    double lattitude = currentLocation.getLatitude();
                    double longitude = currentLocation.getLongitude();
                    this.latitude = String.valueOf(lattitude);
                    this.longitude = String.valueOf(longitude);

                } else {
                    Toast.makeText(this, "Unable to find location.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Adds this activity to the receiver's listeners list, calls notifyListener(this), and then
     * registers the receiver for CONNECTIVITY_ACTION broadcasts. onDestroy undoes the listener
     * entry and the registration in that order.
     */
    public void registerConnectivityReceiver() {
        connectivityReceiver = new NetworkChangeReceiver2();
        ArrayList<NetworkChangeReceiver2.NetworkStateListener> listeners = connectivityReceiver.listeners;
        ArrayList<NetworkChangeReceiver2.NetworkStateListener> connectivityReceiver1 = listeners;
        connectivityReceiver1.add(this);

        NetworkChangeReceiver2 networkChangeReceiver = connectivityReceiver;
        networkChangeReceiver.notifyListener(this);
        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        connectivityReceiver.listeners.remove(this);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Handles the camera result. It reads the picture's size, picks a sample size, decodes a
     * smaller bitmap, saves it as a quality-40 JPEG under a timestamped name, deletes the
     * full-size camera file, and stores a Base64 copy in photoData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            File imgFile = new File(photoPath);
            if (imgFile.exists()) {

                BitmapFactory.Options bounds = AppHelpers.toastAndCreateOptions(context,"Image Captured!",Toast.LENGTH_SHORT);
                // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
                // loads no pixels, so a large photo can be measured without the memory cost. The
                // options object comes from AppHelpers.toastAndCreateOptions.
                bounds.inJustDecodeBounds = true;
                int scale = 1;
                final int MAX_IMAGE_SIZE = 1024;
                Bitmap bitmap=null;
                try {
                  FileInputStream inputStream = new FileInputStream(imgFile);
                    BitmapFactory.decodeStream(inputStream,null,bounds);
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Scaling happens only when one side is over 1024; otherwise scale stays 1 and the
                // picture is decoded at full size. For a 4000-pixel side the ratio is 0.256 and
                // its natural log is about -1.36, which goes to AppHelpers.ceilLogBase with base
                // 0.5 before being used as a power of two.
                if (bounds.outHeight > MAX_IMAGE_SIZE || bounds.outWidth > MAX_IMAGE_SIZE) {
                    scale = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, Math.log(MAX_IMAGE_SIZE / (double) Math.max(bounds.outHeight, bounds.outWidth))));
                }

                BitmapFactory.Options opts = new BitmapFactory.Options();
                // inSampleSize shrinks each side by this factor, so a scale of 4 turns a 4000x3000
                // picture into about 1000x750.
                opts.inSampleSize = scale;
                try {
                    FileInputStream inputStream = null;
                    inputStream = new FileInputStream(imgFile);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode ends the handling with a toast; photoData and the camera file
                // are left unchanged.
                if (bitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }


                // This is the same app-specific pictures directory that createImageFile uses, so
                // the smaller copy is saved next to the camera file it replaces.
                File sd = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File dest = null;
                try {
                    if (!sd.exists()) {
                        sd.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The file name is made through AppHelpers from "img_", a yyyyMMddHHmmss timestamp
                // and ".jpg".
                StringBuilder nameBuilder = AppHelpers.newBuilder("img_");
                String imageFileName = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), nameBuilder, ".jpg");
                dest = new File(sd, imageFileName);


                try {
                    FileOutputStream out = new FileOutputStream(dest);
                    // The saved copy uses JPEG quality 40. photoData is encoded separately from
                    // the same in-memory bitmap at quality 100, not read back from this file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                boolean deleted = false;
                // The full-size camera file is deleted once the copy is written; the result of the
                // delete is only logged.
                deleted = new File(photoPath).delete();

                Log.e("ImagePath", dest.getAbsolutePath() + "\t" + deleted);
                photoData = encodeImage(bitmap);


            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Shows the adapter's rows in a list inside a cancelable dialog. The "Cancel" button only
     * closes it, and rows are deleted through the adapter's own click listeners.
     */
    public static void showResourceDialog(Context context, ResourceAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.list_view_resource, null);

        ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        listView.setAdapter(adapter);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Dialoge");
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        dialogBuilder.create().show();
    }

    /**
     * Static entry point that forwards to the given activity's showDatePicker.
     */
    public static void openDatePicker(TLPActivity TLPActivity) {
        TLPActivity.showDatePicker();
    }





    /**
     * Turns down the "0" placeholder id with a toast. Otherwise it appends the name and id, passes
     * the hours and number fields with their lists to AppHelpers.addTrimmedText, and clears both
     * fields for the next row.
     */
    public void addMachinery() {
        if (selectedMachineryId.equals("0"))
            Toast.makeText(this.context, "please select ", Toast.LENGTH_SHORT).show();
        else {

            machineryRecordNames.add(selectedMachineryName);
            machineryIds.add(selectedMachineryId);

            AppHelpers.addTrimmedText(editMachineryHrs,machineryHours);
            editMachineryHrs.setText("");

            AppHelpers.addTrimmedText(editMachineryNo,machineryNumbers);
            editMachineryNo.setText("");


            Toast.makeText(this.context, "Record Added", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Manpower version of addMachinery, with the same placeholder check and list order.
     */
    public void addManpower() {

        if (selectedManpowerId.equals("0"))
            Toast.makeText(this.context, "please select ", Toast.LENGTH_SHORT).show();
        else {

            manpowerRecordNames.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);
            AppHelpers.addTrimmedText(editManpowerHrs,manpowerHours);
            editManpowerHrs.setText("");

            AppHelpers.addTrimmedText(editManpowerNo,manpowerNumbers);
            editManpowerNo.setText("");

            Toast.makeText(this.context, "Record Added", Toast.LENGTH_SHORT).show();
        }
    }

   /**
    * Shows the progress dialog and POSTs params as form fields. context is cast to Activity, so an
    * Activity must be passed or a ClassCastException is thrown. A response body containing
    * "Success" clears the form; any other body or an error only shows a toast. Both callbacks
    * dismiss the dialog and make btnSubmit clickable again.
    */
   public void submitTlp(final Context context, final Map<String, String> params) {


        this.progressDialog.show();
        final RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        final String url = "https://app-server.example/API_NEW/mobile_api.php";


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                 new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppHelpers.logTwo("tlp = "  ,response,"Responce");

                        progressDialog.dismiss();
                        btnSubmit.setClickable(true);
                        try {
                            if (response.contains("Success")) {
                                Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                                clearForm();

                            } else
                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                 new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("API_ERROR",error.toString());
                        progressDialog.dismiss();
                        btnSubmit.setClickable(true);
                        AppHelpers.showToastOfObject(error,context, Toast.LENGTH_SHORT);
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                // Returns the caller's map as given, so the posted fields are exactly the entries
                // the caller put in it.
                return params;
            }
        };
        // The timeout is 600000 ms (ten minutes), with one retry and a backoff multiplier of 1.0,
        // so the retry also waits ten minutes. In the worst case about twenty minutes pass before
        // the error callback runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT through
     * AppHelpers.compressToBase64; DEFAULT output contains line breaks.
     */
    @SuppressLint("NewApi")
    public String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64(bm, Bitmap.CompressFormat.JPEG, 100, baos, Base64.DEFAULT);
    }

    /**
     * Listener callbacks that switch the network status icon between the cloud and crossed-cloud
     * drawables.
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
     * A positive position indexes jointTypes and rebuilds the joint ID at once. With kmPrefix
     * "K03" and jointNumber "07", picking position 3 gives "K03FT07".
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            jointType = jointTypes[position];
            edJointFrom.setText(kmPrefix + jointType + jointNumber + jointSuffix);

        }
    }

    /**
     * Empties the inputs and all eight row lists and resets photoData. Clearing a non-empty KM,
     * number or suffix field runs its watcher, which resets that part and rewrites edJointFrom
     * after the clear on the line before. jointType, the spinners, the date and the photo file on
     * disk are left as they are.
     */
    public void clearForm() {

        edJointFrom.getText().clear();
       edKMFrom.getText().clear();
        edJointNoFrom.getText().clear();
        edSuffixFrom.getText().clear();

        editRemarks.setText("");

        edChainage.getText().clear();


        machineryHours.clear();
        machineryIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        manpowerNumbers.clear();
        machineryNumbers.clear();
        manpowerRecordNames.clear();
        machineryRecordNames.clear();

        photoData = "";

editSubContractor.getText().clear();

    }

    /**
     * Runs only when a camera app can handle the intent. The temp file is created first, so
     * photoPath is set before the camera starts, and the camera writes to a content URI from
     * FileProvider rather than a raw file path.
     */
    public void dispatchTakePictureIntent() {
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
                // The authority string has to match a FileProvider declared for this app;
                // otherwise getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * File.createTempFile creates an empty file on disk and puts random characters between the
     * prefix and ".jpg", so names do not clash. Its side effect is updating photoPath.
     */
    public final File createImageFile() throws IOException {
        String imageFileName = AppHelpers.concat("PHOTO_",AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss")));
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image;
        image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * True when the active network is connected or connecting; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Opens at today and writes the chosen date in the same unpadded day-month-year form as the
     * default. AppHelpers.setMaxDateAndShow receives the picker and the dialog.
     */
    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                editDate.setText(selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear);
            }
        }, year, month, day);
        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

    /**
     * Holds the four lists it is given, not copies, so a delete through this adapter changes the
     * caller's lists. getCount uses the size of ids, so the other three lists must be at least
     * that long.
     */
    public class ResourceAdapter extends BaseAdapter {

        public ArrayList<String> ids, hours;
        public ArrayList<String> names, numbers;
        public Context context;

        public ResourceAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours, ArrayList<String> names, ArrayList<String> numbers) {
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row is inflated on every call without reusing convertView, and each row gets
            // its own delete listener tied to its position.
            convertView = inflater.inflate(R.layout.list_view_item_resource, parent, false);
            TextView txtViewItem = (TextView) convertView.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = (LinearLayout) convertView.findViewById(R.id.layoutDelete);

            // For name "Excavator", hours "8" and number "2", the row reads "Excavator: Hours=[ 8
            // ],Number=[2]".
            txtViewItem.setText(names.get(position) +": Hours=[ "+ hours.get(position) +" ],Number=["+numbers.get(position)+"]");

            final View finalConvertView = convertView;
            layoutDelete.setOnClickListener(new DeleteClickListener(this, position, finalConvertView));

return convertView;
        }

        /**
         * Keeps the adapter and the row position from the time the row was built, and asks for
         * confirmation before anything is removed.
         */
        private class DeleteClickListener implements View.OnClickListener {
            final ResourceAdapter resourceAdapter;
            final int position;
            final View itemView;

            DeleteClickListener(ResourceAdapter resourceAdapter, int position, View itemView) {
                this.resourceAdapter = resourceAdapter;
                this.position = position;
                this.itemView = itemView;
            }

            @Override
            public void onClick(View view) {
                // "No" does nothing but close the dialog; only "Yes" reaches
                // ConfirmDeleteListener.
                new android.app.AlertDialog.Builder(resourceAdapter.context).setTitle("Alert").setMessage("Do you want to delete?")
                        .setPositiveButton("Yes", new ConfirmDeleteListener(this))
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }

            /**
             * position is an int, so ArrayList.remove(int) removes by index rather than by value,
             * taking the same slot out of each list.
             */
            private class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                final DeleteClickListener deleteClickListener;

                ConfirmDeleteListener(ResourceAdapter.DeleteClickListener deleteClickListener) {
                    this.deleteClickListener = deleteClickListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removes the same index from all four lists to keep them aligned, then
                    // refreshes the adapter so the rows are rebuilt with their current positions.
                    deleteClickListener.resourceAdapter.ids.remove(deleteClickListener.position);
                    deleteClickListener.resourceAdapter.hours.remove(deleteClickListener.position);

                    deleteClickListener.resourceAdapter.names.remove(deleteClickListener.position);
                    deleteClickListener.resourceAdapter.numbers.remove(deleteClickListener.position);
                    deleteClickListener.resourceAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
