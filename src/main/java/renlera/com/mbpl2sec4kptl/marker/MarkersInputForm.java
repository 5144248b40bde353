/*
 * Runs an entry form for a route-survey marker. onCreate reads the marker, activity and planning
 * IDs from the launching intent, loads manpower and machinery options into onResult from the
 * network or from stored lists, and wires dialogs that add items to parallel name, quantity and
 * map lists. Submit checks chainage and report number, then saveMarkerLocally either sends the
 * marker or, offline, inserts it into Marker_Table. A timer running between onResume and onStop
 * refreshes the last known location every ten seconds, and a connectivity receiver swaps the cloud
 * icon. Camera and location permission answers arrive in onRequestPermissionsResult under request
 * codes 100 and 101.
 */
package renlera.com.mbpl2sec4kptl.marker;

import app.ui.NetworkChangeReceiver2;
import app.ui.dd.DatabaseHelper;
import app.listener.JsonResultListener;
import app.marker.AddMachineryClickListener;
import app.marker.AddManpowerClickListener;
import app.marker.DialogCancelClickListener;
import app.marker.FormCancelClickListener;
import app.marker.LocationSettingsClickListener;
import app.marker.MachineryDialogDismissListener;
import app.marker.ManpowerDialogDismissListener;
import app.util2.AppHelpers;
import app.util.AppUtils;

import renlera.com.mbpl2sec4kptl.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The form is its own JsonResultListener, so network replies and cached lists both arrive in
 * onResult, and its own network listener for the status icon.
 */
public class MarkersInputForm extends AppCompatActivity implements JsonResultListener, NetworkChangeReceiver2.NetworkStateListener {
    public Context context;
    public TextView activityText, dateText, previewManPowerText, addManPowerText, previewMachineryText,addMachineryText;
    public EditText quantityInput,reportNoInput;
    public TextView takePhotoText;
    public Button submitButton;
    public ImageView attachmentImage,networkStatusImage;
    public int dayOfMonth, month, year;
    public DatabaseHelper dbHelper;
    public SharedPreferences loginPreferences;
    /**
     * Options filled by onResult, one map per entry holding a name, TaskIdentifier and ID; the add
     * dialogs turn them into spinner items.
     */
    public ArrayList<HashMap<String, String>> machineOptions;
    public ArrayList<HashMap<String, String>> manpowerOptions;
    /**
     * Per-item maps for added machinery, index-aligned with machineNames and machineQuantities;
     * submit flattens this list into the machine_arr parameter.
     */
    public ArrayList<HashMap<String, String>> machineArray;
    public ArrayList<HashMap<String, String>> manpowerArray;
    public ArrayList<String> manpowerNames;
    public ArrayList<String> manpowerQuantities;
    public ArrayList<String> machineNames;
    public ArrayList<String> machineQuantities;
    public ArrayList<String> spareList;
    public ArrayList<String> spareNameList;


    /**
     * imageData starts empty and holds the encoded photo once one is taken; resetForm sets it back
     * to empty.
     */
    public String sectionId, markerType, activityId, planningId, userId,imageData="";
    /**
     * missingPermissions is assigned only in onCreate; deniedPermissions collects those still
     * refused after a 101 result.
     */
    public ArrayList<String> missingPermissions, deniedPermissions = new ArrayList<>(), requiredPermissions = new ArrayList<>();

    /**
     * refreshTimer is null whenever no refresh is scheduled; stopRefreshTimer relies on that.
     */
    public Timer refreshTimer;
    public LocationManager locationManager;
    public TimerTask refreshTask;
    /**
     * Created on the UI thread with the activity, so timer ticks posted to it run fetchLocation on
     * the main thread.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Both stay null until fetchLocation gets a fix, so Coordinate is sent as "null,null" before
     * then.
     */
    public String latitude;
    public String longitude;
    /**
     * Adapter of the most recently opened preview dialog; DeleteConfirmListener refreshes it after
     * a removal.
     */
    public SelectedItemAdapter selectedAdapter;
    public NetworkChangeReceiver2 connectivityReceiver;
    /**
     * Clears the chainage input, the six added-item lists and the photo so the next marker starts
     * empty; the report number and date keep their values.
     */
    public static void resetForm(MarkersInputForm form) {
        form.quantityInput.getText().clear();
        form.machineQuantities.clear();
        form.machineNames.clear();
        form.manpowerNames.clear();
        form.manpowerQuantities.clear();
        form.manpowerArray.clear();
        form.machineArray.clear();
        form.imageData = "";
        form.attachmentImage.setImageDrawable(form.getResources().getDrawable(R.drawable.ic_attach_image));
    }

    /**
     * With a connection the params are sent through AppUtils.fetchRouteSurveyMarkers under the
     * Insertion tag that onResult handles; only without one is a row written to Marker_Table.
     */
    public final void saveMarkerLocally(HashMap<String, String> params) {
        SQLiteDatabase db;
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchRouteSurveyMarkers(context, "Insertion", true, params);

        } else {

            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", params.get("UserID"));
            values.put("SectionID", params.get("SectionID"));
            values.put("MarkerType", params.get("MarkerType"));
            values.put("Chainage", params.get("Chainage"));
            values.put("Coordinate", params.get("Coordinate"));
            values.put("remarks", params.get("remarks"));
            values.put("ImageData", params.get("ImageData"));
            values.put("type", params.get("type"));
            values.put("manpower_arr", params.get("manpower_arr"));
            values.put("machine_arr", params.get("machine_arr"));
            values.put("PlanningID", params.get("PlanningID"));
            values.put("activity_id", params.get("activity_id"));
            values.put("Reportdate", params.get("Reportdate"));
            // The column is reportno, but the value comes from the TR_Report_Number key set by the
            // submit handler.
            values.put("reportno", params.get("TR_Report_Number"));

            // SQLiteDatabase.insert returns the new row ID, or -1 on error; only -1 counts as
            // failure.
            int result = (int) db.insert("Marker_Table", null, values);
            if (result != -1) {
                android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(context);
                String StringTemplate = getString(R.string.offline_title);
                builder1.setTitle(StringTemplate);
                StringTemplate = getString(R.string.offline_msg);
                builder1.setMessage(StringTemplate);
                // The form is reset only once the user acknowledges the offline-save dialog.
                builder1.setPositiveButton("Ok", (dialog, which) -> resetForm(this));
                builder1.show();
            } else {
                AppUtils.showToast("Error In Locally Saved!", context);
            }
        }
    }

    /**
     * Runtime permission checks exist from API 23 (M); both tests in the condition reduce to that,
     * and below it permissions are granted at install, so the method returns true.
     */
    public final boolean hasPermission(String permission) {
        int Version = Build.VERSION.SDK_INT;
        if (((Version > Build.VERSION_CODES.LOLLIPOP_MR1 ? 1 : 0) & (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0)) != 0) {
            return this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1888 is the request code used by openCamera and by the camera permission answer.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // With no EXTRA_OUTPUT set, the camera returns a thumbnail Bitmap under the data
            // extra; requireNonNull throws if the result carries no extras.
            Bitmap photo = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
            attachmentImage.setImageBitmap(photo);
            // A null bitmap clears the preview and leaves any earlier imageData in place.
            if (photo != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The encoded string is what the submit handler sends as ImageData.
                imageData = AppHelpers.compressToBase64(photo, Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream, 0);


            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_markers_input_form);
        context = MarkersInputForm.this;
        ImageView imgBack = findViewById(R.id.imgBack);
        ImageView imgLogout = findViewById(R.id.imgLogout);
        TextView txtAppName = findViewById(R.id.txtAppName);
        imgBack.setVisibility(View.VISIBLE);
        imgLogout.setVisibility(View.GONE);
        txtAppName.setText("Input form");
        imgBack.setOnClickListener(new FormCancelClickListener(this));
        dbHelper = new DatabaseHelper(context);
        // These three intent extras are copied as they are into the submitted params.
        markerType = getIntent().getStringExtra("Marker");
        activityId = getIntent().getStringExtra("ActivityID");
        planningId = getIntent().getStringExtra("PlanningID");
        loginPreferences = getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
        // userId and sectionId come from AppUtils; the loginPreferences opened above serve to
        // store the option lists in onResult.
        userId = AppUtils.getUserId(context);
        sectionId = AppUtils.getUserSections(context);
        activityText = findViewById(R.id.txtActivity);
        dateText = findViewById(R.id.txtDate);
        quantityInput = findViewById(R.id.edTxtQuantity);
        reportNoInput = findViewById(R.id.edit_reportno);
        attachmentImage = findViewById(R.id.imgAttachment);
        networkStatusImage = findViewById(R.id.netstatus);

        submitButton = findViewById(R.id.btnSubmit);
        TextView previewText = findViewById(R.id.txtPreview);
        takePhotoText = findViewById(R.id.txtTakePhoto);
        previewManPowerText = findViewById(R.id.txtPreviewManPower);
        addManPowerText = findViewById(R.id.txtAddManPower);
        addMachineryText = findViewById(R.id.txtAddMachinary);
        previewMachineryText = findViewById(R.id.txtPreviewMachinary);

        activityText.setText(markerType);
        machineOptions = new ArrayList<>();
        manpowerOptions = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        manpowerQuantities = new ArrayList<>();
        spareNameList = new ArrayList<>();
        manpowerArray = new ArrayList<>();
        machineNames = new ArrayList<>();
        machineQuantities = new ArrayList<>();
        spareList = new ArrayList<>();
        machineArray = new ArrayList<>();

        // Calendar.MONTH is zero-based, so the display adds one: DAY_OF_MONTH 5 and MONTH 2 show
        // as "5-3-" followed by the year. These fields are not updated on picking, so the picker
        // always opens at the creation date.
        final Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        String dateString = dayOfMonth + "-" + (month + 1) + "-" + year;
        dateText.setText(dateString);
        dateText.setOnClickListener(v -> onDateFieldClicked(MarkersInputForm.this));
        takePhotoText.setOnClickListener(v -> onPhotoClicked(MarkersInputForm.this));
        submitButton.setOnClickListener(v -> {
            // Chainage is read from the quantity input; it and the report number are the only
            // fields checked before saving.
            String Chainage = AppHelpers.getTrimmedText(quantityInput);
            String Reportdate = dateText.getText().toString().trim();
            String Reportno = reportNoInput.getText().toString();
            // After AppHelpers.replaceListText, the chain turns "=" into ":" and strips double
            // quotes and braces, so a piece such as {ID=3, Qty=2} becomes ID:3, Qty:2. This string
            // is built from manpowerArray and sent as manpower_arr; the next one comes from
            // machineArray and is sent as machine_arr.
            String machine_arr = AppHelpers.replaceListText(manpowerArray, "[", "", "]", "").replace("=", ":").replace('"', '{').replace("{", "").replace("}", "");

            String mnpower_arr = AppHelpers.replaceListText(machineArray, "[", "", "]", "").replace("=", ":").replace('"', '{').replace("{", "").replace("}", "");

            HashMap<String, String> params = new HashMap<>();
            params.put("UserID", userId);
            params.put("SectionID", sectionId);
            params.put("type", "InsertRouteSurveyMarkers");
            params.put("MarkerType", markerType);
            params.put("Chainage", Chainage);
            params.put("ImageData", imageData);
            params.put("manpower_arr", machine_arr);
            params.put("machine_arr", mnpower_arr);
            params.put("PlanningID", planningId);
            params.put("activity_id", activityId);
            // Joins the last fetched fix as latitude,longitude; see the latitude field for the
            // value before any fix exists.
            params.put("Coordinate", latitude + "," + longitude);
            params.put("Reportdate", Reportdate);
            params.put("TR_Report_Number", Reportno);
            Log.e("Marlo", params.toString());

            // Chainage is checked first, so an empty chainage gives its toast even when the report
            // number is also empty; only with both filled is the marker saved or sent.
            if (!quantityInput.getText().toString().trim().equals("")) {
                if(Reportno.equals("")){
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_LONG).show();
                }else{
                    saveMarkerLocally(params);

                }

            } else {
                showToast(MarkersInputForm.this, "Fill Chainage Field");
            }
        });

        // Manpower options: online they are fetched under the GetManpower tag; offline the stored
        // list from AppUtils goes straight into onResult under the same tag, so both paths fill
        // manpowerOptions the same way.
        HashMap<String, String> paramsManpower = new HashMap<>();
        paramsManpower.put("type", "GetAllManpower");
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchActivityTypesWithDialog(context, "GetManpower", true, paramsManpower);
        } else {
            JSONObject res = AppUtils.getManPowerList(context);
            // context is this activity, which implements JsonResultListener, so the cast holds.
            JsonResultListener listener = (JsonResultListener) context;
            listener.onResult(res, "GetManpower");
        }
        // Same online/offline pattern for machinery under the GetMachinary tag.
        HashMap<String, String> paramsMachinary = AppHelpers.newSingleEntryMap("type", "GetAllMachine");
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchActivityTypesWithDialog(context, "GetMachinary", false, paramsMachinary);
        } else {
            JSONObject res = AppUtils.getMachinaryList(context);
            JsonResultListener listener = (JsonResultListener) context;
            listener.onResult(res, "GetMachinary");
        }

        addManPowerText.setOnClickListener(v -> {

            View acceptListView = LayoutInflater.from(MarkersInputForm.this.context).inflate(R.layout.dailog_add_machinary_manpower, null);
            ImageView crossImage= acceptListView.findViewById(R.id.imgCancel);
            Button submit=acceptListView.findViewById(R.id.btnSmbmit);
            TextView tvTitle=acceptListView.findViewById(R.id.Title);
            TextView tvManPower=acceptListView.findViewById(R.id.txtHeading);
            EditText edTxtValues=acceptListView.findViewById(R.id.edTxtValues);
            EditText  edTxtQty=acceptListView.findViewById(R.id.edTxtQty);
            Spinner spinner = (Spinner) acceptListView.findViewById(R.id.spinner);
            edTxtValues.getText().clear();
            edTxtQty.getText().clear();

            // Names and IDs are filled in the same order, so the spinner's selected position
            // indexes manpowerIDs, and AddManpowerClickListener gets both. If the options have not
            // loaded yet, the spinner is empty.
            String[] manpowerItems = new String[MarkersInputForm.this.manpowerOptions.size()];
            String[] manpowerIDs = new String[MarkersInputForm.this.manpowerOptions.size()];
            for (int i = 0; i < MarkersInputForm.this.manpowerOptions.size(); i++) {
                manpowerItems[i] = MarkersInputForm.this.manpowerOptions.get(i).get("ManpowerName");
                manpowerIDs[i] = MarkersInputForm.this.manpowerOptions.get(i).get("ID");
            }
            tvTitle.setText("Add Man Power");
            tvManPower.setText("Man Power ");
            ArrayAdapter manpowerAdapter = new ArrayAdapter(MarkersInputForm.this.context, android.R.layout.simple_spinner_dropdown_item, manpowerItems);
            manpowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(manpowerAdapter);
            // The dialog is shown before the buttons are wired; the cross button's listener is
            // handed this dialog reference.
            AlertDialog dialog = AppHelpers.showDialog(new AlertDialog.Builder(MarkersInputForm.this.context), acceptListView, true);
            submit.setOnClickListener(new AddManpowerClickListener(MarkersInputForm.this,edTxtValues,edTxtQty,spinner,manpowerIDs));
            crossImage.setOnClickListener(new ManpowerDialogDismissListener(MarkersInputForm.this,dialog));
        });

        addMachineryText.setOnClickListener(v -> {
            View acceptListView = LayoutInflater.from(MarkersInputForm.this.context).inflate(R.layout.dailog_add_machinary_manpower, null);
            ImageView crossImage= acceptListView.findViewById(R.id.imgCancel);
            Button submitButton=acceptListView.findViewById(R.id.btnSmbmit);
            TextView tvTitle=acceptListView.findViewById(R.id.Title);
            TextView tvManPower=acceptListView.findViewById(R.id.txtHeading);
            EditText edTxtValues=acceptListView.findViewById(R.id.edTxtValues);
            EditText  edTxtQty=acceptListView.findViewById(R.id.edTxtQty);
            Spinner spinner = (Spinner) acceptListView.findViewById(R.id.spinner);
            // Same name-to-ID pairing as the manpower dialog, built from machineOptions.
            String[] machineryItems = new String[MarkersInputForm.this.machineOptions.size()];
            String[] machineIDs = new String[MarkersInputForm.this.machineOptions.size()];
            for (int i = 0; i < MarkersInputForm.this.machineOptions.size(); i++) {
                machineryItems[i] = MarkersInputForm.this.machineOptions.get(i).get("MachineName");
                machineIDs[i] = MarkersInputForm.this.machineOptions.get(i).get("ID");
            }
            tvTitle.setText("Add Machinary Power");
            tvManPower.setText("Machinary");
            ArrayAdapter machineryAdapter = new ArrayAdapter(MarkersInputForm.this.context, android.R.layout.simple_spinner_dropdown_item, machineryItems);
            machineryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(machineryAdapter);
            AlertDialog dialog =  AppHelpers.showDialog(new AlertDialog.Builder(MarkersInputForm.this.context), acceptListView, true);
            submitButton.setOnClickListener(new AddMachineryClickListener(MarkersInputForm.this,edTxtValues,edTxtQty,spinner,machineIDs));
            crossImage.setOnClickListener(new MachineryDialogDismissListener(MarkersInputForm.this,dialog));
        });

        previewMachineryText.setOnClickListener(v -> {
            // Emptiness is judged on the quantities list, which stays the same length as the names
            // list the preview shows.
            if (machineQuantities.size() > 0) {
                showAddedList("Machinary");
            } else {
                showToast(MarkersInputForm.this, "Machinary List Is Empty");
            }
        });
        previewManPowerText.setOnClickListener(v -> {
            if (manpowerQuantities.size() > 0) {
                showAddedList("ManPower");
            } else {
                showToast(MarkersInputForm.this, "Manpower List Is Empty");
            }
        });

        // Collects which of fine and coarse location are not yet granted and requests only those
        // under code 101; the answer comes back in onRequestPermissionsResult.
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        ArrayList<String> result = new ArrayList<>();
        for (String item : requiredPermissions) {
            if (!hasPermission(item)) {
                result.add(item);
            }
        }
        this.missingPermissions = result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.missingPermissions.size() > 0) {
            requestPermissions(this.missingPermissions.toArray(new String[missingPermissions.size()]), 101);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, a non-cancelable dialog offers the location settings instead of fetching,
        // and the first fix then waits for the refresh timer.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage("Enable GPS");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new LocationSettingsClickListener(this));
            builder.setNegativeButton("No", new DialogCancelClickListener(this));
            android.support.v7.app.AlertDialog alert = builder.create();
            alert.show();
        } else
            fetchLocation();
        // The receiver is unregistered in onDestroy, which also removes this form from its
        // listeners.
        registerConnectivityReceiver();

    }

    @SuppressLint("SetTextI18n")
    public void showAddedList(String type) {
        String strHeader = "";


        LayoutInflater layoutInflater = this.getLayoutInflater();
        View addedList = layoutInflater.inflate(R.layout.list_view, null);
        final ListView list = addedList.findViewById(R.id.listView);
        // A type other than the two cases leaves the header empty and reuses whatever adapter
        // selectedAdapter already held.
        switch (type) {
            case "ManPower":
                // Stored in selectedAdapter so DeleteConfirmListener can refresh this very list.
                selectedAdapter = new SelectedItemAdapter(manpowerNames, type);

                strHeader = "ManPower Added Details ";
                break;
            case "Machinary":
                selectedAdapter = new SelectedItemAdapter(machineNames, type);
                strHeader = "Machinary Added Details ";
                break;
        }

        list.setAdapter(selectedAdapter);
        android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(context);
        builder1.setTitle(strHeader);
        builder1.setView(addedList);
        builder1.setCancelable(true);

        builder1.setPositiveButton("Cancel", (dialog, id) -> {
        });
        android.support.v7.app.AlertDialog dialog = builder1.create();
        dialog.show();
    }

    /**
     * Uses the application context and centers the short toast on screen.
     */
    public static void showToast(MarkersInputForm form, String str) {
        Toast toast = Toast.makeText(form.getApplicationContext(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onResult(JSONObject json, String type) {
        try {
            SharedPreferences.Editor editor;
            int i = 0;
            switch (type) {
                case "GetMachinary":

                    // The raw reply is stored under MachinaryList in the LoginCredentials
                    // preferences before parsing.
                    editor = loginPreferences.edit();
                    editor.putString("MachinaryList", json.toString());
                    editor.apply();


                    JSONObject machineObject = new JSONObject(json.getString("result"));
                    JSONArray machineArray = machineObject.getJSONArray("machine_details");

                    for (i = 0; i < machineArray.length(); i++) {

                        JSONObject machineJsonObject = machineArray.getJSONObject(i);
                        String machinaryName = machineJsonObject.getString("MachineName");
                        String machinePower = machineJsonObject.getString("TaskIdentifier");
                        String machineID = machineJsonObject.getString("ID");

                        HashMap<String, String> machineHashMap = new HashMap<>();
                        machineHashMap.put("MachineName", machinaryName);
                        machineHashMap.put("TaskIdentifier", machinePower);
                        machineHashMap.put("ID", machineID);
                        machineOptions.add(machineHashMap);
                    }


                    break;
                case "GetManpower":

                    editor = loginPreferences.edit();
                    editor.putString("ManPowerList", json.toString());
                    editor.apply();

                    JSONObject manPowerObject = new JSONObject(json.getString("result"));
                    JSONArray manPowerArray = manPowerObject.getJSONArray("manpower_details");

                    for (i = 0; i < manPowerArray.length(); i++) {

                        JSONObject manPowerJsonObject = manPowerArray.getJSONObject(i);
                        String manpowerName = manPowerJsonObject.getString("ManpowerName");
                        String manpowers = manPowerJsonObject.getString("TaskIdentifier");
                        String manpowerID = manPowerJsonObject.getString("ID");

                        HashMap<String, String> manPowerHashMap = new HashMap<>();
                        manPowerHashMap.put("ManpowerName", manpowerName);
                        manPowerHashMap.put("TaskIdentifier", manpowers);
                        manPowerHashMap.put("ID", manpowerID);
                        manpowerOptions.add(manPowerHashMap);
                    }
                    break;
                case "Insertion":
                    // Reply to an online submission: msg becomes the title and marker_info the
                    // message, and Ok resets the form.
                    JSONObject s = new JSONObject(json.getString("result"));
                    String status2 = s.getString("msg");
                    String markername =s.getString("marker_info");
                    android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(context);
                    builder1.setTitle(status2);
                    builder1.setMessage(markername);
                    builder1.setPositiveButton("Ok", (dialog, id) -> resetForm(this));
                    builder1.show();

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray array, String type) {

    }

    public static void onDateFieldClicked(MarkersInputForm form) {
        form.showDatePicker();
    }

    public static void onPhotoClicked(MarkersInputForm form) {
        form.openCamera();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public static void onLocationRefresh(MarkersInputForm form) {
        form.fetchLocation();
    }

    /**
     * Lists added items of one type. getCount uses the list given, but getView reads the outer
     * form's name and quantity lists for the type, so the given list must be manpowerNames or
     * machineNames to keep counts and rows aligned.
     */
    public class SelectedItemAdapter extends BaseAdapter {
        public final String type;
        public ArrayList<String> items;
        // Outer form, reached by the delete listeners.
        public final MarkersInputForm form = MarkersInputForm.this;

        public SelectedItemAdapter(ArrayList<String> items, String type) {
            this.items = items;
            this.type = type;
        }

        @Override
        public int getCount() {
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
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position, ignoring convertView, so each row gets a
            // fresh DeleteClickListener bound to its current position; a row reads as name [
            // quantity ], for example Pump [ 2 ].
            View item = getLayoutInflater().inflate(R.layout.list_view_item, parent, false);
            TextView txtView = item.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = item.findViewById(R.id.layoutDelete);
            if (this.type.equals("ManPower")) {

                txtView.setText(manpowerNames.get(position) + " [ " + manpowerQuantities.get(position) + " ]");

            }
            if (this.type.equals("Machinary")) {


                txtView.setText(machineNames.get(position) + " [ " + machineQuantities.get(position) + " ]");

            }

            layoutDelete.setOnClickListener(new DeleteClickListener(this, position));
            return item;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses registerConnectivityReceiver: drops this listener, then unregisters, which
        // throws IllegalArgumentException for a receiver that was never registered.
        connectivityReceiver.listeners.remove(this);
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera permission (code 100) asked for by openCamera: on grant the capture starts at
        // once with code 1888.
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera permission granted", Toast.LENGTH_LONG).show();
                Intent callCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(callCameraIntent, 1888);
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
            }
        }

        // Location permissions (code 101): those still missing go into deniedPermissions. If the
        // system says a rationale should be shown for the first, a dialog appears whose OK
        // requests the whole denied list again under 101; Cancel does nothing.
        if (requestCode == 101) {
            for (String item1 : this.missingPermissions) {
                if (!hasPermission(item1)) {
                    this.deniedPermissions.add(item1);
                }
            }
            if (this.deniedPermissions.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(deniedPermissions.get(0))) {

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 101);

                        }
                    }
                };
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MarkersInputForm.this.context);

                builder.setMessage("These permissions are mandatory for the application. Please allow access.").setPositiveButton("OK", listener).setNegativeButton("Cancel", (DialogInterface.OnClickListener) null).create().show();
            }
        }
    }
    @Override
    public void onConnected() {
        networkStatusImage.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        networkStatusImage.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.icons8_cloud_cross_50));
    }
    /**
     * Adds this form as a listener and calls notifyListener once before registering for
     * CONNECTIVITY_CHANGE broadcasts.
     */
    public void registerConnectivityReceiver() {
        connectivityReceiver = new NetworkChangeReceiver2();
        connectivityReceiver.listeners.add(this);
        connectivityReceiver.notifyListener(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final void showDatePicker() {
        // DatePickerDialog months are zero-based too, hence month + 1 in the day-month-year text.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            String dateString = AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-").append(month + 1).append("-").append(year).toString();
            dateText.setText(dateString);
        }, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopRefreshTimer in onStop, so location ticks run only between these two
        // callbacks.
        startRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }
    /**
     * Stopping first prevents two timers after repeated resumes. A fresh TimerTask is made each
     * time because Timer refuses a task that was already scheduled or cancelled. The first tick
     * comes after 5000 ms, then one every 10000 ms.
     */
    public void startRefreshTimer() {
        stopRefreshTimer();
        refreshTimer = new Timer();
        createRefreshTask();
        refreshTimer.schedule(refreshTask, 5000, 10000);
    }

    /**
     * Timer.cancel discards pending ticks; nulling the field lets the next start create a new
     * Timer, since a cancelled one cannot schedule again.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Requests fine location under 101 only when neither fine nor coarse is granted; holding
     * either one lets it read the network provider's last known fix. A null fix gives a toast and
     * keeps the previous coordinates.
     */
    public final void fetchLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MarkersInputForm.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            return;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();

            latitude = String.valueOf(lat);
            longitude = String.valueOf(lon);

        } else {
            Toast.makeText(MarkersInputForm.this, "Unable to find location.", Toast.LENGTH_SHORT).show();
        }
    }

    public void createRefreshTask() {
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread; posting to uiHandler
                // moves the location read and any toast onto the main thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationRefresh(MarkersInputForm.this);

                    }
                });
            }
        };
    }

    /**
     * From API 23 the camera permission is checked first: a missing grant is requested under 100,
     * and onRequestPermissionsResult starts the capture. Older versions start it directly. Either
     * way the photo returns to onActivityResult under 1888.
     */
    public final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                startActivityForResult(cameraIntent, 1888);
            }
        } else {
            startActivityForResult(cameraIntent, 1888);
        }
    }
}
