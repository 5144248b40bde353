/*
 * Collects one installation record on a single screen and posts it to a remote endpoint. onCreate
 * binds the views, reads the task code from the launching intent, fills the manpower and machinery
 * spinners from two local SQLite tables with a "select" placeholder first, and attaches text
 * watchers that rebuild a joint identifier in edJointFrom. It also asks for location permissions
 * and reads a last known location. Manpower and machinery entries accumulate in four parallel
 * lists each, which ResourceAdapter displays and deletes by index. A camera photo is written to a
 * temp file, downscaled in onActivityResult and kept as an encoded string, and submit posts a
 * given field map and clears the form when the reply contains "Success".
 */
package renlera.com.mbpl2sec4kptl;

import app.ui.TlpCancelListener;
import app.ui.OpenLocationSettingsListener;
import app.ui.ManpowerSelectListener;
import app.ui.NetworkChangeReceiver2;
import app.ui.OfcPitFinishListener;
import app.ui.OfcPitSaveListener;
import app.ui.OfcPitSpinnerListener;
import app.ui.OfcPitSubmitClickListener;
import app.ui.OfcPitSubmitListener;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;
import app.util2.AppHelpers;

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
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Registered with NetworkChangeReceiver2 as a listener, so the receiver calls onConnected and
 * onDisconnected to swap the cloud icon in netStatus.
 */
public class OFCPitInstallationActivity extends AppCompatActivity  implements NetworkChangeReceiver2.NetworkStateListener {
    /**
     * Absolute path of the temp file the camera writes into. createImageFile sets it,
     * onSaveInstanceState saves it and onCreate restores it, so onActivityResult can still find
     * the file if the activity is recreated while the camera app is open.
     */
    public String photoPath;
    /**
     * Shows the composed joint identifier; the three text watchers and onControlRoomSelected
     * overwrite it whenever their pieces change.
     */
    @BindView(R.id.ed_floor_from)
    public EditText edJointFrom;
    @BindView(R.id.ed_kptl_from)
    public EditText edKMFrom;
    @BindView(R.id.ed_suffix_from)
    public EditText edSuffixFrom;
    @BindView(R.id.ed_join_from)
    public EditText edJointNoFrom;

    @BindView(R.id.ed_of_chamber)
    public EditText edChainage;
    @BindView(R.id.ed_ofc_pit)
    public EditText edOfcPit;
    @BindView(R.id.ed_location_of_pit)
    public EditText edlocofpit;
    
    @BindView(R.id.edit_remarks)
    public EditText editRemarks;

    @BindView(R.id.edit_sub_contractor)
    public EditText editSubContractor;



    @BindView(R.id.spiner_joint_type_from)
    public Spinner spinerJointTypeFrom;
    @BindView(R.id.editDate)
    public TextView editDate;

    @BindView(R.id.btnSubmit)public TextView btnSubmit;

    @BindView(R.id.spinManpower)public Spinner spinManpower;
    @BindView(R.id.spinMachinery)public Spinner spinMachinery;
    @BindView(R.id.editManpowerNo)public EditText editManpowerNo;
    @BindView(R.id.editMachineryNo)public EditText editMachineryNo;
    @BindView(R.id.editManpowerHrs)public EditText editManpowerHrs;
    @BindView(R.id.editMachineryHrs)public EditText editMachineryHrs;

    @BindView(R.id.btnReviewManpower)public TextView btnReviewManpower;
    @BindView(R.id.btnReviewMachinery)public TextView btnReviewMachinery;
    @BindView(R.id.btnAddManpower)public TextView btnAddManpower;
    @BindView(R.id.btnAddMachinery)public TextView btnAddMachinery;
    @BindView(R.id.editReportNo)public EditText editReportNo;
    @BindView(R.id.txtTakePhoto)public TextView txtTakePhoto;
    @BindView(R.id.editTask)public TextView editTask;

    /**
     * Parallel lists: index i across names, ids, hours and numbers describes one entry.
     * addManpower and addMachinery append to all four in one call, ConfirmDeleteListener removes
     * the same index from all four, and clearForm empties them, so their lengths must stay equal
     * for ResourceAdapter.getView.
     */
    public  ArrayList<String> manpowerNumbers;
    public  ArrayList<String>  manpowerHours;
    public  ArrayList<String>  manpowerIds;
    public  ArrayList<String>  manpowerNames;
    public  ArrayList<String>  machineryNumbers;
    public  ArrayList<String>  machineryHours;
    public  ArrayList<String>  machineryIds;
    public  ArrayList<String>  machineryNames;
    /**
     * onCreate clears this list and passes it to AppHelpers.addNewItem with id "0" and "select"
     * before adding database rows, and addManpower refuses the id "0".
     */
    public ArrayList<ResourceData> manpowerList;
    public ArrayList<ResourceData> machineryList;
    /**
     * Index 0 is a placeholder; onControlRoomSelected ignores position 0, so only the later
     * entries ever become jointType.
     */
    public String[] controlRoomTypes = {"Select Type", "M", "T", "FT", "GT","FTR","TR","MTR"};
    /**
     * The joint identifier is assembled in the order prefix, type, number, suffix; each watcher
     * recomputes its own piece and writes the combination to edJointFrom.
     */
    public String jointPrefix = "K"; // Constant prefix
    public String jointType = "";    // Type selected from Spinner
    public String jointNumber = "";  // User input for digits
    public String jointSuffix = "";  // Additional suffix field

    public ArrayList manpowerSpinnerItems;
    public String selectedManpowerId;
    public String selectedManpowerName;
    public DatabaseHelper databaseHelper;
    public ArrayList machinerySpinnerItems;
    public String selectedMachineryId;
    public String selectedMachineryName;
    public Context context;

    /**
     * Stays empty until a captured photo has been decoded in onActivityResult; clearForm resets it
     * to empty after a successful submit.
     */
    public String photoBase64Value="";
    @BindView(R.id.spin_ground)
    public Spinner spinGround;
    public String[] groundTypes = {"Normal", "Rock", "Seismic"};
    public ArrayAdapter manpowerAdapter;
    public ArrayAdapter machineryAdapter;
    public ProgressDialog progressDialog;
    @BindView(R.id.netState)
    public ImageView netStatus;
    public NetworkChangeReceiver2 networkReceiver;
    public LocationManager locationManager;
    /**
     * Null until requestLocation finds a last known network location, and only updated when
     * requestLocation runs again.
     */
    public String latitude, longitude;
    /**
     * Location permissions that are still denied on API 23 and above; onCreate requests them
     * together with request code 101.
     */
    public ArrayList<String> missingPermissions;
    public ArrayList<String> permissionsToRequest = new ArrayList<>();
    @BindView(R.id.back_arrow)public ImageView backArrow;

    public String  taskCode;

    /**
     * Request code 1 matches dispatchTakePicture. The steps are: read only the image bounds,
     * choose a power-of-two sample size, decode the reduced bitmap, save a JPEG copy at quality
     * 40, delete the full-size camera file, then store the encoded bitmap in photoBase64Value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {

            File imgFile = new File(photoPath);
            if (imgFile.exists()) {

                BitmapFactory.Options options = AppHelpers.toastAndCreateOptions(context, "Image Captured!", Toast.LENGTH_SHORT);

                // First decode with inJustDecodeBounds=true to check dimensions
                options.inJustDecodeBounds = true;
                Bitmap myBitmap = null;
                InputStream is;
                try {
                    is = new FileInputStream(imgFile);
                    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight
                    // and returns no pixels, so a large photo is measured without being loaded
                    // into memory.
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int reqWidth = 1024;
                int reqHeight = 1024;
                // Calculate inSampleSize
                int inSampleSize = 1;
                // Photos no larger than 1024 on both sides keep inSampleSize 1. For a 4000 by 3000
                // photo, halfRatio is ln(1024 / 4000), about -1.36; AppHelpers.ceilLogBase turns
                // this into an integer exponent, and inSampleSize is 2 raised to that exponent.
                if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
                    double halfRatio = Math.log(reqWidth / (double) Math.max(options.outHeight, options.outWidth));
                    inSampleSize = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, halfRatio));
                }

                // Decode bitmap with inSampleSize set
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = inSampleSize;
                try {
                    is = new FileInputStream(imgFile);
                    myBitmap = BitmapFactory.decodeStream(is, null, o2);
                    is.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The bitmap stays null when either stream could not be opened or the decode
                // failed; the method stops here and photoBase64Value is left unchanged.
                if (myBitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Uses the app-specific external Pictures directory, the same one createImageFile
                // writes the camera temp file into.
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The copy's name is made from the "img_" prefix, a yyyyMMddHHmmss timestamp and
                // ".jpg", so two photos taken in the same second share one name.
                StringBuilder builder = AppHelpers.newBuilder("img_");
                String imageFileName = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), builder, ".jpg");
                File imgRacFile = new File(dir, imageFileName);

                try {
                    String filePath = imgRacFile.getAbsolutePath();
                    FileOutputStream out1 = new FileOutputStream(filePath);
                    // Quality 40 applies only to the copy saved on disk; the value sent in
                    // photoBase64Value comes from myBitmap through encodeBitmap, which compresses
                    // at quality 100.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, out1);
                    out1.flush();
                    out1.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Removes the full-size camera file so only the reduced copy remains; a failed
                // delete is only logged, as the boolean printed after the path.
                File imageFile = new File(photoPath);
                boolean deleted = imageFile.delete();
                Log.e("ImagePath", imgRacFile.getAbsolutePath() + "\t" + String.valueOf(deleted));
                String bitmapString = encodeBitmap(myBitmap);
                this.photoBase64Value = bitmapString;

            } else
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Compresses the bitmap as a JPEG at quality 100 through AppHelpers.compressToBase64 and
     * returns the text it produces; each call uses a new in-memory stream.
     */
    public String encodeBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64(bm, Bitmap.CompressFormat.JPEG, 100, baos, 0);
    }
    /**
     * Keeps photoPath across recreation, because the camera app can run while this activity is
     * destroyed and onActivityResult then needs the path to find the file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * photoPath is restored first. setContentView must run before ButterKnife.bind, because the
     * bindings look up views in the layout. The rest loads the spinners, sets the default date,
     * attaches listeners and then starts the permission and GPS checks.
     */
    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_ofc_pit_installation);
        // context is set before registerNetworkReceiver because that call may reach onConnected or
        // onDisconnected at once, and both read context.
        context=this;
        ButterKnife.bind(this);
        registerNetworkReceiver();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        databaseHelper = new DatabaseHelper(context);

        Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            // taskCode is null when the launching intent has no "TaskCode" extra; it is shown in a
            // toast and in editTask.
            taskCode = intent.getStringExtra("TaskCode");
            String startDistance = intent.getStringExtra("startDistance");
            String endDistance = intent.getStringExtra("endDistance");

            Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();

            editTask.setText(taskCode);

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                controlRoomTypes);
        spinerJointTypeFrom.setAdapter(adapter);


        // Before each edit the prefix goes back to "K". onTextChanged then rebuilds it from the
        // full current text, and for a single character it also passes "0" to the helper.
        // afterTextChanged writes only jointPrefix to edJointFrom, so type, number and suffix
        // vanish from the field until one of their own fields changes again.
        edKMFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointPrefix="K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==1){
                    jointPrefix = AppHelpers.appendTwoAndGet(new StringBuilder().append(jointPrefix), "0", s);
                }else{
                    jointPrefix = AppHelpers.appendTwoAndGet(new StringBuilder(), jointPrefix, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                edJointFrom.setText(jointPrefix);
            }
        });


        // Initialize TextWatcher for digits
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNumber="";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single character also passes "0" to the helper, while longer input is passed
                // with an empty string; jointNumber is reset before every edit, so it always
                // reflects the whole field.
                if (s.length()==1){
                    jointNumber = AppHelpers.appendTwoAndGet(new StringBuilder(), "0", s);
                }else {
                    jointNumber = AppHelpers.appendTwoAndGet(new StringBuilder(), "", s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes prefix, type and number to edJointFrom; the suffix is not part of this
                // builder, so editing the number drops a suffix already shown until the suffix
                // field changes.
                AppHelpers.appendAndSetEditText(new StringBuilder(jointPrefix + jointType), jointNumber, edJointFrom);
            }
        });

        // Initialize TextWatcher for suffix
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointSuffix="";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // jointSuffix is rebuilt from the whole current text after beforeTextChanged has
                // cleared it.
                jointSuffix = AppHelpers.concatChars("", s);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Only this watcher writes all four pieces in order prefix, type, number, suffix.
                AppHelpers.appendAndSetEditText(new StringBuilder(jointPrefix + jointType).append(jointNumber), jointSuffix, edJointFrom);
            }
        });


        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(OFCPitInstallationActivity.this);
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API 23 the camera permission is granted at install time, so the camera is
                // launched straight away. Otherwise a missing permission is requested with code
                // 100 instead of opening the camera.
                if (Build.VERSION.SDK_INT >= 23 &&
                        checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    dispatchTakePicture();
                }

            }
        });


        manpowerList=AppHelpers.createProgressList(context);
        manpowerSpinnerItems=new ArrayList();
        machineryList=new ArrayList();
        machinerySpinnerItems=new ArrayList();
        manpowerIds=new ArrayList();
        manpowerHours=new ArrayList();
        machineryIds=new ArrayList();
        machineryHours=new ArrayList();
        machineryNames=new ArrayList();
        manpowerNames=new ArrayList();
        machineryNumbers=new ArrayList();
        manpowerNumbers=new ArrayList();
        //        fetch manpower
        manpowerList.clear();
        manpowerSpinnerItems.clear();
        AppHelpers.addNewItem("0","select",this.manpowerList);
        manpowerSpinnerItems.add("select");

        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
        // Reads column 0 as the resource id and column 1 as the display name; rows are appended
        // after the placeholder.
        Cursor cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_ofcpit",null);
        System.out.println("count---"+cursor.getCount());
        // On an empty table only the placeholder remains and a toast asks for the manpower details
        // to be updated. Otherwise the loop runs while AppHelpers.addStringAndMoveNext, given
        // column 1 and the spinner items, returns true.
        if (cursor.getCount()>0){
            if (cursor.moveToFirst()){
                do {
                    manpowerList.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                } while (AppHelpers.addStringAndMoveNext(cursor, 1, manpowerSpinnerItems));
            }
        }else Toast.makeText(context,"No Manpower number found or Please update Manpower details",Toast.LENGTH_SHORT).show();


        this.manpowerAdapter = new ArrayAdapter(this.context, R.layout.item_spinner, this.manpowerSpinnerItems);
        this.spinManpower.setAdapter(this.manpowerAdapter);
        this.manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new ManpowerSelectListener(this));
        machineryList.clear();
        machinerySpinnerItems.clear();
        AppHelpers.addNewItem("0","select",this.machineryList);
        machinerySpinnerItems.add("select");
        db = this.databaseHelper.getReadableDatabase();
        // Same procedure as for manpower, using the machinery table, list and spinner items.
        cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_ofcpit ", null);
        System.out.println("count---"+cursor.getCount());
        if (cursor.getCount()>0){
            if (cursor.moveToFirst()){
                do {
                    this.machineryList.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
                } while (AppHelpers.addStringAndMoveNext(cursor, 1, machinerySpinnerItems));
            }
        }else Toast.makeText(context,"No Machinery number found or Please update Machinery details",Toast.LENGTH_SHORT).show();

        machineryAdapter = new ArrayAdapter(this.context, R.layout.item_spinner, this.machinerySpinnerItems);
        this.spinMachinery.setAdapter(machineryAdapter);
        this.machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new OfcPitSpinnerListener(this));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so one is added before display: month value 2 is shown as
        // 3. The text has the form day-month-year, the same form showDatePickerDialog writes.
        editDate.setText(AppHelpers.newBuilderWithIntAndString(day, "-").append(month+ 1).append("-").append(year).toString());
        ArrayAdapter<String> adapterr = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groundTypes);

        adapterr.setDropDownViewResource(android.R.layout.simple_spinner_item);

        spinGround.setAdapter(adapterr);
        backArrow.setOnClickListener(new OfcPitFinishListener(this));
        btnReviewManpower.setOnClickListener( new  OfcPitSaveListener(this));
        btnReviewMachinery.setOnClickListener(new OfcPitSubmitListener(this));
        btnSubmit.setOnClickListener(new OfcPitSubmitClickListener( this ) );

        permissionsToRequest.add("android.permission.ACCESS_FINE_LOCATION");
        permissionsToRequest.add("android.permission.ACCESS_COARSE_LOCATION");

        missingPermissions = new ArrayList<>();
        for (String permission : permissionsToRequest) {
            // A permission counts as granted on API 22 and below, or when checkSelfPermission
            // reports it on API 23 and above; only the others go into missingPermissions.
            if (!(Build.VERSION.SDK_INT > 22) || (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
                // permission is granted
            } else {
                missingPermissions.add(permission);
            }
        }
        if (Build.VERSION.SDK_INT >= 23 && missingPermissions.size() > 0) {
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 101);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The check is for the "gps" provider. If it is off, a dialog that cannot be dismissed
        // lets the user open the location settings or cancel; only when it is on is
        // requestLocation called at once.
        if (!locationManager.isProviderEnabled("gps")) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle("Enable GPS");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new OpenLocationSettingsListener(this));
            builder.setNegativeButton("No", new TlpCancelListener(this));
            android.support.v7.app.AlertDialog alert = builder.create();
            alert.show();
        }else {
            requestLocation();
        }

    }
    /**
     * Static entry point that lets a click listener holding the activity open the date dialog.
     */
    public static void openDatePicker(OFCPitInstallationActivity activity){
        activity.showDatePickerDialog();
    }
    /**
     * Static entry point that lets other classes holding the activity read the location again, for
     * example after the location settings were changed.
     */
    public static void refreshLocation(OFCPitInstallationActivity isntalActivity){
        isntalActivity.requestLocation();
    }
    /**
     * Undoes registerNetworkReceiver: the activity leaves the listener list and the receiver is
     * unregistered, so no callbacks reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * When neither location permission is granted, only fine location is requested and the method
     * returns; one granted permission is enough to continue. It reads the last known fix of the
     * "network" provider and asks for no updates, so the value can be old, and when there is none
     * only a toast is shown.
     */
    public final void requestLocation() {
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
            return;
        }

        Location location = this.locationManager.getLastKnownLocation("network");
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
           this.latitude = String.valueOf(latitude);
            this.longitude =String.valueOf(longitude);
        } else {
            Toast.makeText(this, "Unable to find location.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Keeps the very list references it is given, so a delete made through it changes the caller's
     * lists. getCount uses ids.size(), so hours, names and numbers must be at least as long.
     */
    public class ResourceAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<String> ids,hours,names,numbers;

        // Constructor to initialize the arrays
        public ResourceAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours, ArrayList<String> names,ArrayList<String> numbers) {
            this.ids = ids;
            this.hours = hours;
            this.names = names;
            this.numbers=numbers;
            this.context = context;
        }

        // Returns the number of items in the data array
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew, so the delete listener is recreated with the current
            // position on every bind.
            View view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);

            // Update the TextView to show all information
            TextView itemName = view.findViewById(R.id.txtViewItem);
            LinearLayout deleteButton = view.findViewById(R.id.layoutDelete);

            // Build string with all information
            String info = names.get(position)
                    + ": Hours=[ " + hours.get(position) +" ],"
                    + "Number=[" + numbers.get(position) + "]";


            itemName.setText(info);  // Set the combined text in the TextView

            // The position is fixed when the row is bound; this stays correct because each delete
            // calls notifyDataSetChanged, which binds the rows again.
            deleteButton.setOnClickListener(new DeleteClickListener(this,position,view));

            return view;
        }

        /**
         * Asks for confirmation before a delete; "No" only closes the dialog.
         */
        public class DeleteClickListener implements View.OnClickListener {

             final ResourceAdapter adapter;
             final int position;
             final View itemView;

            public DeleteClickListener(ResourceAdapter adapter,int position, View itemView) {
                this.adapter=adapter;
                this.position = position;
                this.itemView=itemView;
            }

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ResourceAdapter.this.context).setTitle("Alert")
                                .setMessage("Do you want to delete?").setPositiveButton("Yes", new ConfirmDeleteListener(this)).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
            /**
             * Removes the same index from all four lists so they stay aligned, then
             * notifyDataSetChanged rebinds the rows. With three entries, deleting index 1 moves
             * the former index 2 to index 1, and its row gets a new listener with position 1.
             */
            public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                private final OFCPitInstallationActivity.ResourceAdapter.DeleteClickListener deleteListener;

                ConfirmDeleteListener(OFCPitInstallationActivity.ResourceAdapter.DeleteClickListener deleteListener) {
                    this.deleteListener = deleteListener;
                }

                public void onClick(DialogInterface dialog, int which) {
                    deleteListener.adapter.ids.remove(deleteListener.position);
                    deleteListener.adapter.hours.remove(deleteListener.position);
                    deleteListener.adapter.names.remove(deleteListener.position);
                    deleteListener.adapter.numbers.remove(deleteListener.position);
                    deleteListener.adapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Shows the given adapter's rows in a list inside a dialog that can be cancelled. The "Cancel"
     * button has an empty handler and simply closes the dialog, since AlertDialog buttons dismiss
     * by default.
     */
    public static  void showResourceDialog(Context context, ResourceAdapter adapter) {
        // Inflate the custom layout for the dialog
        View dialogView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);

        // Get the ListView from the dialog layout
        ListView listView = dialogView.findViewById(R.id.listView);

        // Set the adapter to the ListView
        listView.setAdapter(adapter);

        // Create the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge")
                .setView(dialogView)
                .setCancelable(true)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * The activity joins the listener list and notifyListener is called with it straight away, so
     * the icon can show the current state before any broadcast. The receiver is then registered
     * for connectivity changes; onDestroy reverses both steps.
     */
    public void  registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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
     * Position 0 is the "Select Type" placeholder and leaves jointType unchanged. For other
     * positions, only prefix and type are written to edJointFrom, so a number or suffix shown
     * there is dropped until its field changes.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            // Handle control room selection
            this.jointType = controlRoomTypes[position];
            AppHelpers.appendAndSetEditText(new StringBuilder(jointPrefix ), jointType, edJointFrom);
        }
    }
    /**
     * Rejects the placeholder id "0". Hours and number are trimmed but not checked, so empty
     * strings can be stored. All four lists get their value in this one call, which keeps their
     * indices aligned, and the input fields are then emptied for the next entry.
     */
    public void addManpower()  {

        if (this.selectedManpowerId.equals("0")) {
            Toast.makeText(this.context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }

        this.manpowerNames.add(this.selectedManpowerName);
        this.manpowerIds.add(this.selectedManpowerId);
        this.manpowerHours.add(editManpowerHrs.getText().toString().trim());
        this.editManpowerHrs.setText("");
        this.manpowerNumbers.add(editManpowerNo.getText().toString().trim());
        this.editManpowerNo.setText("");
        Toast.makeText(this.context, "Record Added", Toast.LENGTH_SHORT).show();
    }
    /**
     * Same rules as addManpower, applied to the machinery selection and the four machinery lists.
     */
    public void addMachinery()  {

        if (this.selectedMachineryId.equals("0")) {
            Toast.makeText(this.context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }

        this.machineryNames.add(this.selectedMachineryName);
        this.machineryIds.add(this.selectedMachineryId);
        this.machineryHours.add(editMachineryHrs.getText().toString().trim());
        this.editMachineryHrs.setText("");
        this.machineryNumbers.add(editMachineryNo.getText().toString().trim());
        this.editMachineryNo.setText("");
        Toast.makeText(this.context, "Record Added", Toast.LENGTH_SHORT).show();
    }

    public void  clearForm(){
        edJointFrom.getText().clear();
        edKMFrom.getText().clear();
        edJointNoFrom.getText().clear();
        edSuffixFrom.getText().clear();
        this.editRemarks.setText("");

        this.edChainage.getText().clear();
        this.edOfcPit.getText().clear();
        this.edlocofpit.getText().clear();

        this.machineryHours.clear();
        this.machineryIds.clear();
        this.manpowerHours.clear();
        this.manpowerIds.clear();

        this.manpowerNumbers.clear();
        this.machineryNumbers.clear();
        this.manpowerNames.clear();
        this.machineryNames.clear();
        this.photoBase64Value="";
        this.editSubContractor.getText().clear();


    }
    /**
     * context must be an Activity, because it is cast for the request queue; it is also used for
     * the toasts. dataMap is sent as the POST form fields. Any reply containing "Success" clears
     * the form and anything else shows an error toast; btnSubmit becomes clickable again and the
     * progress dialog closes on both outcomes.
     */
    public void  submit(Context context,Map<String, String> dataMap){

        progressDialog.show();
        final RequestQueue queue  = AppUtils.newRequestQueue(( Activity ) context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelpers.logTwo("ofc pit = ",response,"Responce");
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                try {
                    if (response.contains("Success")) {
                        Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        clearForm();

                    } else {
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("API_ERROR", error.toString());
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return dataMap;
            }
        };
        // The first attempt may take 600000 ms (ten minutes), and one retry is allowed. With a
        // backoff multiplier of 1.0, Volley adds the current timeout to itself, so the retry waits
        // up to 1200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, 1, 1.0F));
        queue.add(stringRequest);
    }

    /**
     * File.createTempFile places random digits between the "PIT_" timestamp prefix and ".jpg", so
     * repeated calls in the same second still get distinct files.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = AppHelpers.concat("PIT_",
                AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss")));
        String imageFileName = timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be processed in onActivityResult
        photoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * True only when an active network exists and is connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Runs only when some app can handle the capture intent; otherwise nothing happens. The
     * FileProvider authority must match the provider declared in the app manifest.
     */
    public void  dispatchTakePicture(){

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;


            try {

                photoFile = createImageFile();

                if (photoFile == null) {
                    return;
                }

            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }

            Uri photoURI = FileProvider.getUriForFile(this,
                    "renlera.com.mbpl2sec4kptl.fileprovider",
                    photoFile);
            // With EXTRA_OUTPUT the camera writes the full image to photoFile, which is why
            // onActivityResult reads photoPath rather than the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1);
        }
    }
    /**
     * The dialog opens on today's date. The chosen date is written to editDate as day-month-year,
     * with one added to the zero-based month, and AppHelpers.setMaxDateAndShow receives the picker
     * and the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void showDatePickerDialog() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(OFCPitInstallationActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // Set the selected date to TextView
                        AppHelpers.appendSumAndSetText(selectedMonth, 1, AppHelpers.newBuilderWithIntAndString(selectedDay, "-"), "-", selectedYear, editDate);
                    }
                },
                year, month, day);

        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

}
