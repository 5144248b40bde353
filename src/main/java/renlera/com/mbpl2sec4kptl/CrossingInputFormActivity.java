/*
 * Runs a data-entry screen for one crossing task. It reads task details from the launching intent
 * and loads machine and manpower choice lists, either from the server or from JSON cached in
 * shared preferences. The user can attach a camera photo, pick a date, add and remove manpower and
 * machine rows, and optionally capture coordinates. On submit it builds one parameter map and
 * either posts it to the insert endpoint when a connection is up or writes the same values to a
 * local SQLite table. Server and cached replies both arrive through onResult, keyed by a name
 * string, which fills the choice lists or shows the insert outcome. Manpower and machine rows are
 * kept in three parallel lists each (names, quantities, entries), which the preview dialogs show
 * and delete by one shared index.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AppCompatActivity;
import app.ui.AddMachineClickListener;
import app.ui.CrossingAddClickListener;
import app.ui.CrossingCancelDialogListener;
import app.ui.CrossingConfirmClickListener;
import app.ui.DismissDialogClickListener;
import app.ui.DismissDialogListener;
import app.ui.OpenLocationSettingsListener;
import app.ui.dd.DatabaseHelper;
import app.listener.JsonResultListener;
import app.util.AppUtils;
import app.util2.AppHelpers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Crossing Activity Page
 */
public class CrossingInputFormActivity extends AppCompatActivity implements JsonResultListener {
    /**
     * Shown only for activity id 101. A click that leaves it checked starts the location
     * permission and fetch flow.
     */
    public CheckedTextView gpsCheck;
    public EditText chainageFromEdit, chainageToEdit, quantityEdit, reportNoEdit;
    public TextView dateText, activityNameText, taskIdText, takePhotoText, previewManPowerText;
    public TextView addManPowerText, addMachinaryText, previewMachinaryText, quantityUnitText;
    public ImageView attachmentImage;
    public Button submitButton;
    public Context context;
    public ItemAdapter itemAdapter;
    /**
     * Choice lists parsed in onResult from the server or cached reply. Each map holds a name,
     * TaskIdentifier and ID, and feeds the spinner of the matching add dialog.
     */
    public ArrayList<HashMap<String, String>> machineList;
    public ArrayList<HashMap<String, String>> manpowerList;
    /**
     * Entries sent as manpower_arr and machine_arr. They are index-aligned with the name and
     * quantity lists below, and every delete removes the same position from all three.
     */
    public ArrayList<HashMap<String, String>> machineEntries;
    public ArrayList<HashMap<String, String>> manpowerEntries;
    public ArrayList<String> manpowerNames;
    public ArrayList<String> manpowerQuantities;
    public ArrayList<String> machineNames;
    public ArrayList<String> machineQuantities;
    /**
     * Permissions still denied after a location request returns. The list is rebuilt on each
     * result and reused when the user asks to retry.
     */
    public ArrayList<String> pendingPermissions = new ArrayList();
    /**
     * Location permissions added each time the GPS box is turned on, then checked one by one
     * against hasPermission.
     */
    public ArrayList<String> requiredPermissions = new ArrayList();
    /**
     * The LoginCredentials preferences, opened in private mode. onResult also stores the raw
     * machine and manpower replies here under MachinaryList and ManPowerList.
     */
    public SharedPreferences loginPreferences;
    public String sectionId;
    public DatabaseHelper dbHelper;
    /**
     * Encoded photo sent as ImageData. It stays empty until a camera capture succeeds and is
     * emptied again by resetForm.
     */
    public String imageData = "";
    /**
     * Today's date, captured once at start and used as the date picker's initial selection. Month
     * is zero-based, as both Calendar and DatePickerDialog expect.
     */
    public int dayOfMonth;
    public int month;
    public int year;
    public String userId;
    /**
     * Earth-centred coordinates as text. They stay empty strings unless fetchLocation finds a fix,
     * so a submission without GPS sends empty values.
     */
    public String xCoordinate = "";
    public String yCoordinate = "";
    public String zCoordinate = "";
    public String latitudeText, longitudeText;
    public LocationManager locationManager;
    /**
     * Retry timer for location. It is non-null only while a retry schedule is running; see
     * startLocationTimer and stopLocationTimer.
     */
    public Timer locationTimer;
    public TimerTask locationTask;
    /**
     * Task details copied from the launching intent's extras in bindWidgetsWithAnEvent.
     * planningId, activityId, taskCode and segment all go into the submit parameters.
     */
    public String planningId = "";
    public String activityId = "";
    public String segment = "";
    public String taskCode = "";
    public String taskName = "";
    /**
     * Location permissions found ungranted at the last GPS click. onRequestPermissionsResult
     * re-checks exactly this list.
     */
    public ArrayList<String> missingPermissions;
    public String quantityUnit = "";
    /**
     * Created with the activity on the main thread. Runnables posted here from the timer thread
     * therefore run on the UI thread, where views and toasts may be touched.
     */
    public final Handler handler = new Handler();


    /**
     * Clears the chainage, quantity, attachment and the name, quantity and entry lists. Report number,
     * date and coordinates are kept for the next entry.
     */
    public static void resetForm(CrossingInputFormActivity crossingInputFormActivity) {
        crossingInputFormActivity.chainageToEdit.getText().clear();
        crossingInputFormActivity.chainageFromEdit.getText().clear();
        crossingInputFormActivity.quantityEdit.getText().clear();
        // The name, quantity and entry lists are cleared together so the preview adapter's shared
        // indexes stay aligned.
        crossingInputFormActivity.machineQuantities.clear();
        crossingInputFormActivity.machineNames.clear();
        crossingInputFormActivity.manpowerNames.clear();
        crossingInputFormActivity.manpowerQuantities.clear();
        crossingInputFormActivity.manpowerEntries.clear();
        crossingInputFormActivity.machineEntries.clear();
        crossingInputFormActivity.imageData = "";
        // Puts the placeholder icon back so the form no longer shows the photo just sent.
        crossingInputFormActivity.attachmentImage.setImageDrawable(crossingInputFormActivity.getResources().getDrawable(R.drawable.ic_attach_image));
    }


    /**
     * @param sheetName list type, "ManPower" or "Machinary"
     */
    @SuppressLint("SetTextI18n")
    public void showDetailsDialog(String sheetName) {
        // The adapter wraps the live names list itself, so a delete from the dialog shows at once
        // without rebuilding it. Any sheetName other than the two handled ones leaves the title
        // empty and keeps whatever adapter itemAdapter held before.
        String title = "";
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.list_view, null);
        ListView listView = view.findViewById(R.id.listView);
        switch (sheetName) {
            case "ManPower":
                title = "ManPower Added Details ";
                // Stored in the field, not a local, because ConfirmDeleteListener calls
                // notifyDataSetChanged on this same adapter after removing a row.
                itemAdapter = new ItemAdapter(manpowerNames, sheetName);
                break;
            case "Machinary":
                title = "Machinary Added Details ";
                itemAdapter = new ItemAdapter(machineNames, sheetName);
                break;
            default:
        }

        listView.setAdapter(itemAdapter);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(view);
        builder.setCancelable(true);
        String cancelText = "Cancel";
        // The single button only closes the dialog; its listener does nothing else.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };
        builder.setPositiveButton(cancelText, onClickListener);
        builder.create().show();

    }

    /**
     * Returns true below API 23, where permissions are granted at install and there is no runtime
     * check. From 23 on it compares the runtime check with 0, the granted value. Both version
     * tests together reduce to API 23 or higher.
     */
    public final boolean hasPermission(String permission) {
        return (Build.VERSION.SDK_INT > 22) && Build.VERSION.SDK_INT >= 23
                ? checkSelfPermission(permission) == 0 : true;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // 1888 is the request code used both by openCamera and by the camera-permission handler.
        // -1 is RESULT_OK, so a cancelled capture leaves the previous photo and imageData
        // untouched.
        if (i == 1888 && i2 == -1) {
            // The capture intent names no output file, so the camera app returns a thumbnail
            // bitmap in the data extra. requireNonNull throws if the result carries no extras at
            // all.
            Bitmap bitmap = (Bitmap) ((Bundle) Objects.requireNonNull(intent.getExtras())).get("data");
            attachmentImage.setImageBitmap(bitmap);
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The bitmap is encoded with JPEG format at quality 50. The text is kept in
                // imageData for the next submit or offline insert.
                imageData = AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crossing_input_form);
        // requireNonNull throws at start if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // context must be set before bindWidgetsWithAnEvent, which passes it to the database
        // helper, to AppUtils calls and to dialog builders.
        context = this;
        bindWidgetsWithAnEvent();
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void bindWidgetsWithAnEvent() {
        // Today's parts seed the date picker; the visible date text is set separately further
        // down.
        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        // Mode 0 is private. The same preferences later hold the cached choice lists.
        loginPreferences = getSharedPreferences("LoginCredentials", 0);
        //TextView
        activityNameText = (TextView) findViewById(R.id.txtActivityName);
        taskIdText = (TextView) findViewById(R.id.txtTaskId);
        dateText = (TextView) findViewById(R.id.txtDate);
        previewManPowerText = (TextView) findViewById(R.id.txtPreviewManPower);
        addManPowerText = (TextView) findViewById(R.id.txtAddManPower);
        previewMachinaryText = (TextView) findViewById(R.id.txtPreviewMachinary);
        addMachinaryText = (TextView) findViewById(R.id.txtAddMachinary);
        takePhotoText = (TextView) findViewById(R.id.txtTakePhoto);
        quantityUnitText = (TextView) findViewById(R.id.txtQuantityUnit);
        //Edittext
        chainageFromEdit = (EditText) findViewById(R.id.edChainageFrom);
        chainageToEdit = (EditText) findViewById(R.id.edChainageTo);
        quantityEdit = (EditText) findViewById(R.id.edTxtQuantity);

        //ImageView
        attachmentImage = (ImageView) findViewById(R.id.imgAttachment);

        //Button
        submitButton = (Button) findViewById(R.id.btnSubmit);
        //CheckedTextView
        gpsCheck = (CheckedTextView) findViewById((R.id.txtCheckedTextView));

        // Report number field, the one field that submit requires.
        reportNoEdit = (EditText) findViewById(R.id.edit_reportno);

        // All lists must exist before any callback runs. The offline branches at the end of this
        // method call onResult synchronously, and onResult adds to machineList and manpowerList.
        machineList = new ArrayList();
        manpowerList = new ArrayList();
        manpowerNames = new ArrayList();
        manpowerQuantities = new ArrayList();
        manpowerEntries = new ArrayList();
        machineNames = new ArrayList();
        machineQuantities = new ArrayList();
        machineEntries = new ArrayList();
        dbHelper = new DatabaseHelper(context);
        sectionId = AppUtils.getUserSections(context);
        userId = AppUtils.getUserId(context);
        // A missing extra yields null rather than an exception. SectionID and ActivityName are
        // read but not stored; sectionId comes from AppUtils instead.
        try {
            taskCode = getIntent().getStringExtra("TaskCode");
            taskName = getIntent().getStringExtra("TaskName");
            getIntent().getStringExtra("SectionID");
            quantityUnit = getIntent().getStringExtra("QtyUnit");
            activityId = getIntent().getStringExtra("ActivityID");
            getIntent().getStringExtra("ActivityName");
            planningId = getIntent().getStringExtra("PlanningID");
            segment = getIntent().getStringExtra("Segment");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only activity id 101 shows the GPS box. For any other id the coordinates stay empty
        // strings.
        if (activityId.equals("101")) {
            //Follow this logic for to set gps location
            gpsCheck.setVisibility(View.VISIBLE);
            if (gpsCheck != null) {
                // The box starts checked, but the fetch runs only inside the click handler.
                // Location is therefore requested when a click leaves the box checked, which is
                // the second click from the initial state.
                gpsCheck.setChecked(true);
                gpsCheck.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
                gpsCheck.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The handler toggles the state itself and then swaps the check drawable
                        // to match, because CheckedTextView does not toggle on click by itself.
                        gpsCheck.setChecked(!gpsCheck.isChecked());
                        CheckedTextView checkView = gpsCheck;
                        checkView.setCheckMarkDrawable(gpsCheck.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                        CheckedTextView checkedView = gpsCheck;
                        String checkedText = checkedView.isChecked() ? "Yes" : "No";
                        if (checkedText.equals("Yes")) {
                            requiredPermissions.add("android.permission.ACCESS_FINE_LOCATION");
                            requiredPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
                            // Collects each listed permission that hasPermission reports as not
                            // granted. Below API 23 this list always ends up empty.
                            ArrayList<String> notGranted = new ArrayList<>();
                            for (String permission : requiredPermissions) {
                                if (!hasPermission(permission)) {
                                    notGranted.add(permission);
                                }
                            }
                            missingPermissions = notGranted;
                            // Request code 101 routes the answer to the location branch of
                            // onRequestPermissionsResult. The code continues without waiting for
                            // that answer.
                            if (Build.VERSION.SDK_INT >= 23 && missingPermissions.size() > 0) {
                                requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 101);
                            }
                            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            // With GPS off, the user is asked to open settings or cancel, through
                            // listener classes that receive this activity. With GPS on,
                            // fetchLocation reads the last network fix right away.
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CrossingInputFormActivity.this);
                                builder.setMessage("Enable GPS");
                                builder.setCancelable(false);
                                OpenLocationSettingsListener openLocationSettingsListener = new OpenLocationSettingsListener(CrossingInputFormActivity.this);
                                builder.setPositiveButton("Yes", openLocationSettingsListener);
                                CrossingCancelDialogListener crossingCancelDialogListener = new CrossingCancelDialogListener(CrossingInputFormActivity.this);
                                builder.setNegativeButton("No", crossingCancelDialogListener);
                                builder.create().show();
                            } else {
                                fetchLocation();
                            }

                        }

                    }

                });
            }
        }

        // The task code and name from the intent label the form, and the unit is shown beside the
        // quantity field.
        taskIdText.setText(taskCode);
        activityNameText.setText(taskName);
        quantityUnitText.setText(quantityUnit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each field is read at click time, so the values reflect what is on screen when
                // Submit is pressed.
                String chainageFrom = AppHelpers.getTrimmedText(chainageFromEdit);
                String chainageTo = AppHelpers.getTrimmedText(chainageToEdit);
                String quantity = AppHelpers.getTrimmedText(quantityEdit);
                String date = dateText.getText().toString().trim();
                String reportNo = reportNoEdit.getText().toString();

                // Flattens the entries list into plain text. After the helper strips the list
                // brackets, map text such as {a=1, b=2} becomes a:1, b:2: = turns into :, double
                // quotes are first turned into braces, and then all braces are removed.
                String manPower = AppHelpers.replaceListText(manpowerEntries, "[", "", "]", "").replace("=", ":").replace('"', '{').replace("{", "").replace("}", "");
                String Machinary = AppHelpers.replaceListText(machineEntries, "[", "", "]", "").replace("=", ":").replace('"', '{').replace("{", "").replace("}", "");

                // The whole submission is built into one map before any check, so the online
                // request and the offline row carry identical values. activity_type is always sent
                // empty.
                HashMap<String, String> insertRequestParams = AppHelpers.newSingleEntryMap("type", "InsertCrossingActivity");
                insertRequestParams.put("SectionID", sectionId);
                insertRequestParams.put("UserID", userId);
                insertRequestParams.put("activity_id", activityId);
                insertRequestParams.put("task_id", taskCode);
                insertRequestParams.put("PlanningID", planningId);
                insertRequestParams.put("Chfrom", chainageFrom);
                insertRequestParams.put("Chto", chainageTo);
                insertRequestParams.put("quantity", quantity);
                insertRequestParams.put("manpower_arr", manPower);
                insertRequestParams.put("machine_arr", Machinary);
                insertRequestParams.put("ImageData", imageData);
                insertRequestParams.put("date", date);
                insertRequestParams.put("TR_Report_Number", reportNo);
                insertRequestParams.put("crossing_station", segment);
                insertRequestParams.put("activity_type", "");
                insertRequestParams.put("x_coordinate", xCoordinate);
                insertRequestParams.put("y_coordinate", yCoordinate);
                insertRequestParams.put("z_coordinate", zCoordinate);
                // The report number is the only required field; chainage, quantity and date may be
                // empty. Nothing is sent or stored until it is filled.
                if (reportNo.equals("")) {
                    Toast.makeText(context, "Enter Report No.", Toast.LENGTH_LONG).show();
                } else if (AppUtils.checkInternetConnection(context)) {
                    // Online, the reply reaches onResult under this same endpoint name. That
                    // branch shows the server message and resets the form on OK.
                    AppUtils.fetchKptlEndpoint(context, "insert_crossing_activity_api.php", true, insertRequestParams);
                } else {
                    boolean inserted;
                    // Offline, the map is copied column by column into CrossingTable. The keys
                    // match the request keys except TR_Report_Number, which goes into the reportno
                    // column.
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("UserID", insertRequestParams.get("UserID"));
                    contentValues.put("SectionID", insertRequestParams.get("SectionID"));
                    contentValues.put("task_id", insertRequestParams.get("task_id"));
                    contentValues.put("quantity", insertRequestParams.get("quantity"));
                    contentValues.put("Chfrom", insertRequestParams.get("Chfrom"));
                    contentValues.put("Chto", insertRequestParams.get("Chto"));
                    contentValues.put("ImageData", insertRequestParams.get("ImageData"));
                    contentValues.put("type", insertRequestParams.get("type"));
                    contentValues.put("manpower_arr", insertRequestParams.get("manpower_arr"));
                    contentValues.put("machine_arr", insertRequestParams.get("machine_arr"));
                    contentValues.put("PlanningID", insertRequestParams.get("PlanningID"));
                    contentValues.put("crossing_station", insertRequestParams.get("crossing_station"));
                    contentValues.put("date", insertRequestParams.get("date"));
                    contentValues.put("reportno", insertRequestParams.get("TR_Report_Number"));
                    contentValues.put("activity_id", insertRequestParams.get("activity_id"));
                    contentValues.put("activity_type", insertRequestParams.get("activity_type"));

                    contentValues.put("x_coordinate", insertRequestParams.get("x_coordinate"));
                    contentValues.put("y_coordinate", insertRequestParams.get("y_coordinate"));
                    contentValues.put("z_coordinate", insertRequestParams.get("z_coordinate"));


                    // insert() returns -1 when the row could not be written
                    if (writableDatabase.insert("CrossingTable", null, contentValues) == -1) {
                        inserted = false;
                    } else {
                        inserted = true;
                    }
                    // A successful offline insert shows a toast and a confirmation dialog whose OK
                    // handler is CrossingConfirmClickListener. This branch itself does not clear
                    // the form.
                    if (inserted) {
                        AppUtils.showToast("Inserted Offline", context);

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CrossingInputFormActivity.this.context);
                        builder.setTitle("Success");
                        builder.setMessage("Inserted Offline");
                        CrossingConfirmClickListener crossingConfirmClickListener = new CrossingConfirmClickListener(CrossingInputFormActivity.this);
                        builder.setPositiveButton("OK", crossingConfirmClickListener);
                        builder.show();
                    } else {
                        AppUtils.showToast("Error", context);

                    }

                }

            }

        });
        // Shows today as a zero-padded day-month-year string. The picker below writes its own
        // format without padding.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar instance = Calendar.getInstance();
        dateText.setText(simpleDateFormat.format(instance.getTime()));
        dateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CrossingInputFormActivity.onDateFieldClicked(CrossingInputFormActivity.this);
            }
        });
        takePhotoText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CrossingInputFormActivity.onCameraClicked(CrossingInputFormActivity.this);
            }
        });
        // Each click inflates a fresh dialog, so the fields start empty and the spinner reflects
        // whatever manpowerList holds at that moment. If the list has not loaded yet, the spinner
        // is empty.
        addManPowerText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LayoutInflater from = LayoutInflater.from(context);
                @SuppressLint("InflateParams") final View inflate = from.inflate(R.layout.dailog_add_machinary_manpower, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.imgCancel);
                Button button = (Button) inflate.findViewById(R.id.btnSmbmit);
                final TextView textView = (TextView) inflate.findViewById(R.id.Title);
                TextView textView2 = (TextView) inflate.findViewById(R.id.txtHeading);
                EditText editText = (EditText) inflate.findViewById(R.id.edTxtValues);
                EditText editText2 = (EditText) inflate.findViewById(R.id.edTxtQty);
                Spinner spinner = (Spinner) inflate.findViewById(R.id.spinner);
                editText.getText().clear();
                editText2.getText().clear();
                // names[k] and ids[k] come from the same map. A spinner position k therefore lines
                // up with ids[k] in the array handed to the add listener.
                final String[] names = new String[manpowerList.size()];
                final String[] ids = new String[manpowerList.size()];
                for (int i = 0; i < manpowerList.size(); i++) {
                    names[i] = manpowerList.get(i).get("ManpowerName");
                    ids[i] = manpowerList.get(i).get("ID");
                }
                textView.setText("Add Man Power");
                textView2.setText("Man Power ");
                final ArrayAdapter arrayAdapter = new ArrayAdapter(CrossingInputFormActivity.this.context, android.R.layout.simple_spinner_dropdown_item, names);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                // The helper creates and shows the dialog. The returned instance is kept so the
                // cancel icon's listener can dismiss it.
                final AlertDialog create = AppHelpers.showDialog(new AlertDialog.Builder(context), inflate, true);
                button.setOnClickListener(new CrossingAddClickListener(CrossingInputFormActivity.this, editText, editText2, spinner, ids));

                imageView.setOnClickListener(new DismissDialogListener(CrossingInputFormActivity.this, create));
            }
        });
        // Uses the same dialog layout as manpower, filled from machineList with the MachineName
        // key and wired to the machine listeners.
        addMachinaryText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LayoutInflater from = LayoutInflater.from(context);
                @SuppressLint("InflateParams") final View inflate = from.inflate(R.layout.dailog_add_machinary_manpower, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.imgCancel);
                Button button = (Button) inflate.findViewById(R.id.btnSmbmit);
                final TextView textView = (TextView) inflate.findViewById(R.id.Title);
                TextView textView2 = (TextView) inflate.findViewById(R.id.txtHeading);
                EditText editText = (EditText) inflate.findViewById(R.id.edTxtValues);
                EditText editText2 = (EditText) inflate.findViewById(R.id.edTxtQty);
                Spinner spinner = (Spinner) inflate.findViewById(R.id.spinner);
                editText.getText().clear();
                editText2.getText().clear();
                final String[] names = new String[machineList.size()];
                final String[] ids = new String[machineList.size()];
                for (int i = 0; i < machineList.size(); i++) {
                    names[i] = machineList.get(i).get("MachineName");
                    ids[i] = machineList.get(i).get("ID");
                }
                textView.setText("Add Machinary Power");
                textView2.setText("Machinary");
                final ArrayAdapter arrayAdapter = new ArrayAdapter(CrossingInputFormActivity.this.context, android.R.layout.simple_spinner_dropdown_item, names);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                final AlertDialog create = AppHelpers.showDialog(new AlertDialog.Builder(context), inflate, true);
                button.setOnClickListener(new AddMachineClickListener(CrossingInputFormActivity.this, editText, editText2, spinner, ids));

                imageView.setOnClickListener(new DismissDialogClickListener(CrossingInputFormActivity.this, create));
            }
        });
        // Each preview link opens the list dialog for its matching set of parallel lists.
        previewManPowerText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showDetailsDialog("ManPower");
            }
        });
        previewMachinaryText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showDetailsDialog("Machinary");
            }
        });

        // Machine choices, online: the request goes through AppUtils and the reply reaches
        // onResult as GetMachinary. Offline: the cached JSON is fed to onResult directly under the
        // same name, so both paths share one parser.
        HashMap<String, String> getMachine = new HashMap<String, String>();
        getMachine.put("type", "GetAllMachine");
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchAlternateActivityTypes(context, "GetMachinary", false, getMachine);
        } else {
            JSONObject machinaryList = AppUtils.getMachinaryList(context);
            ((JsonResultListener) context).onResult(machinaryList, "GetMachinary");
        }

        // Manpower choices follow the same online or cached route and are delivered as
        // GetManpower.
        HashMap<String, String> getManpower = AppHelpers.newSingleEntryMap("type", "GetAllManpower");
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchAlternateActivityTypes(context, "GetManpower", true, getManpower);
        } else {

            JSONObject manPowerList = AppUtils.getManPowerList(context);
            ((JsonResultListener) (context)).onResult(manPowerList, "GetManpower");
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Request code 100 is the camera request from openCamera and 101 is the location request.
        // Any other code is ignored.
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != 100) {
            if (i != 101) {
                return;
            }
            // Rebuilt from missingPermissions, so only permissions that were missing at the GPS
            // click are re-checked.
            pendingPermissions.clear();
            for (String permission : missingPermissions) {
                if (!hasPermission(permission)) {
                    pendingPermissions.add(permission);
                }
            }
            if (pendingPermissions.size() > 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // The retry dialog appears only when the system says to explain the first
                    // still-missing permission; otherwise this branch does nothing and no location
                    // is fetched. OK repeats the request for all still-missing permissions under
                    // code 101, which brings the answer back here.
                    if (shouldShowRequestPermissionRationale((String) pendingPermissions.get(0))) {
                        DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    requestPermissions((String[]) pendingPermissions.toArray(new String[pendingPermissions.size()]), 101);
                                }
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                        builder.setMessage("These permissions are mandatory for the application. Please allow access.");
                        builder.setPositiveButton("OK", retryListener);
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                    }
                } else {
                    fetchLocation();
                }
            } else {
                // Every permission that was missing is now granted, so the last known location can
                // be read.
                fetchLocation();
            }
        } else if (iArr[0] == 0) {
            // The first result entry is the camera grant, where 0 means granted. On grant the
            // capture starts at once with code 1888, the same path openCamera takes.
            Toast.makeText(this, "Camera permission granted", Toast.LENGTH_LONG).show();
            startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1888);
        } else {
            Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a short toast centred on screen: duration 0 is LENGTH_SHORT and gravity 17 is
     * Gravity.CENTER.
     */
    public static void showToast(CrossingInputFormActivity crossingInputFormActivity, String str) {
        Toast toast = Toast.makeText(crossingInputFormActivity.getApplicationContext(), str, 0);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    @Override
    public void onResult(final JSONObject jsonObject, String apiName) {
        // Maps apiName to a branch index: 0 for the insert reply, 1 for machines, 2 for manpower
        // and -1 for anything else.
        int i;
        try {
            // The switch on hashCode only narrows the choice and equals decides. When equals
            // fails, control falls through the later cases to default, which sets -1, and nothing
            // is done.
            switch (apiName.hashCode()) {
                case -1289088204:
                    if (apiName.equals("GetMachinary")) {
                        i = 1;
                        break;
                    }

                case -411823807:
                    if (apiName.equals("GetManpower")) {
                        i = 2;
                        break;
                    }

                case 2077100907:
                    if (apiName.equals("insert_crossing_activity_api.php")) {
                        i = 0;
                        break;
                    }

                default:
                    i = -1;
                    break;

            }
            if (i != 0) {
                if (i == 1) {
                    // The raw reply is stored under MachinaryList before parsing. A parse failure
                    // below still leaves it stored.
                    SharedPreferences.Editor editor = loginPreferences.edit();
                    editor.putString("MachinaryList", jsonObject.toString());
                    editor.apply();
                    // result holds a JSON string rather than an object, so it is parsed a second
                    // time before the machine_details array is read.
                    JSONArray jsonArray = (new JSONObject(jsonObject.getString("result"))).getJSONArray("machine_details");
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i2);
                        String string = jsonObject2.getString("MachineName");
                        String string2 = jsonObject2.getString("TaskIdentifier");
                        String string3 = jsonObject2.getString("ID");
                        // Each entry becomes a map with name, TaskIdentifier and ID, appended to
                        // machineList; the list is added to, not replaced. A missing key throws,
                        // and entries already added stay.
                        HashMap<String, String> machineMap = new HashMap<>();
                        machineMap.put("MachineName", string);
                        machineMap.put("TaskIdentifier", string2);
                        machineMap.put("ID", string3);
                        machineList.add(machineMap);
                    }
                } else if (i == 2) {
                    SharedPreferences.Editor editor2 = loginPreferences.edit();
                    editor2.putString("ManPowerList", jsonObject.toString());
                    editor2.apply();
                    // Manpower uses the same double parse and reads manpower_details.
                    JSONArray jsonArray2 = (new JSONObject(jsonObject.getString("result"))).getJSONArray("manpower_details");
                    for (int i3 = 0; i3 < jsonArray2.length(); i3++) {
                        JSONObject jsonObject3 = jsonArray2.getJSONObject(i3);
                        String string4 = jsonObject3.getString("ManpowerName");
                        String string5 = jsonObject3.getString("TaskIdentifier");
                        String string6 = jsonObject3.getString("ID");
                        HashMap<String, String> manpowerMap = new HashMap<>();
                        manpowerMap.put("ManpowerName", string4);
                        manpowerMap.put("TaskIdentifier", string5);
                        manpowerMap.put("ID", string6);
                        manpowerList.add(manpowerMap);
                    }
                }
            } else {
                // Insert reply: result is a JSON string holding msg, used as the dialog title, and
                // crossing_activity, used as its text.
                JSONObject resultObject = new JSONObject(jsonObject.getString("result"));
                resultObject.getString("msg");
                resultObject.getString("crossing_activity");
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setTitle(resultObject.getString("msg"));
                builder.setMessage(resultObject.getString("crossing_activity"));
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The form is cleared only when the user confirms this server dialog.
                        resetForm(CrossingInputFormActivity.this);
                    }
                };
                builder.setPositiveButton("OK", okListener);
                builder.show();
            }
        } catch (Exception e) {
            // Any JSON or key error is printed and swallowed, so a bad reply shows nothing to the
            // user.
            e.printStackTrace();
        }
    }

    /**
     * Static forwarders let listener code reach the activity's instance methods.
     */
    public static void onDateFieldClicked(CrossingInputFormActivity activity) {
        activity.openDatePicker();
    }

    public static void onCameraClicked(CrossingInputFormActivity crossingInputFormActivity) {
        crossingInputFormActivity.openCamera();
    }

    /**
     * Called from the timer's runnable on the main thread to retry the location read.
     */
    public static void onLocationTick(CrossingInputFormActivity activity) {
        activity.fetchLocation();
    }

    /**
     * This screen handles only object replies; array replies are ignored.
     */
    @Override
    public void onArrayResult(JSONArray jSONArray, String str) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar up arrow enabled in onCreate closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location retries once the screen is no longer visible, so no further ticks are
        // posted. Retries do not restart on return; a new GPS click or a failed fetch starts them
        // again.
        stopLocationTimer();
    }

    /**
     * Opens the picker at the date captured in bindWidgetsWithAnEvent, not at the last picked
     * date.
     */
    public final void openDatePicker() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                // The builder is seeded from the picked day and a dash. The picker's month is
                // zero-based, so 1 is added: day 5 with month index 2 gives 5-3- followed by the
                // year, without zero padding.
                StringBuilder sb = AppHelpers.newBuilderWithIntAndString(i3, "-");
                sb.append(i2 + 1);
                sb.append("-");
                sb.append(i);
                dateText.setText(sb.toString());
            }
        }, year, month, dayOfMonth).show();
    }

    public final void fetchLocation() {
        // Proceeds when either location permission is granted. Only when both are denied does it
        // request fine location under code 101 and stop.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
            return;
        }
        // Reads the network provider's cached fix without asking for a new one. locationManager
        // must already be set, which the GPS click handler does.
        Location lastKnownLocation = locationManager.getLastKnownLocation("network");
        if (lastKnownLocation != null) {
            double latitude = lastKnownLocation.getLatitude();
            double longitude = lastKnownLocation.getLongitude();
            latitudeText = String.valueOf(latitude);
            longitudeText = String.valueOf(longitude);
            /*XYZ conversion*/
            double x1 = 6371 * Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(longitude));
            double y1 = 6371 * Math.cos(Math.toRadians(latitude)) * Math.sin(Math.toRadians(longitude));
            double z1 = 6371 * Math.sin(Math.toRadians(latitude));
            xCoordinate = String.valueOf(x1);
            yCoordinate = String.valueOf(y1);
            zCoordinate = String.valueOf(z1);
            Log.e("XYZ", latitudeText + "\t" + longitudeText + "\t" + x1 + "\t" + y1 + "\t" + z1 + "\t");
            // A fix was found, so any retry schedule ends here.
            stopLocationTimer();
            return;
        }
        // No fix yet: any running timer is replaced by a fresh one so at most one retry schedule
        // exists, then the user is told.
        stopLocationTimer();
        startLocationTimer();
        Toast.makeText(this, "Unable to find location.", Toast.LENGTH_SHORT).show();
    }

    public void createLocationTask() {
        // A TimerTask cannot be scheduled twice, so a new one is made for every new Timer. Its run
        // happens on the timer thread, so the work is posted to handler to run on the main thread.
        locationTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CrossingInputFormActivity.onLocationTick(CrossingInputFormActivity.this);
                    }
                });
            }
        };
    }

    public final void openCamera() {
        Intent intent;
        // From API 23 the camera permission is checked at run time. When it is missing, the
        // request goes out under code 100 and onRequestPermissionsResult starts the capture on
        // grant. Both branches build the same capture intent.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.CAMERA") != 0) {
                requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
                return;
            }
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
        } else {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
        }
        startActivityForResult(intent, 1888);
    }

    public void startLocationTimer() {
        locationTimer = new Timer();
        createLocationTask();
        // First attempt after 5000 ms, then every 10000 ms until stopLocationTimer cancels the
        // timer.
        locationTimer.schedule(locationTask, 5000, 10000);
    }

    public void stopLocationTimer() {
        // Cancelling and then nulling the field means a repeat call when nothing is running does
        // nothing.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
    }

    /**
     * Row adapter for the preview dialog. items only sets the row count; getView reads the
     * activity's name and quantity lists directly by position, so those lists must be as long as
     * items.
     */
    public class ItemAdapter extends BaseAdapter {
        public final String listType;
        public ArrayList<String> items;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are built from position alone, so no item object or stable id is supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public ItemAdapter(ArrayList<String> arrayList, String listType) {
            items = arrayList;
            this.listType = listType;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = getLayoutInflater();
            @SuppressLint("InflateParams") View inflate = layoutInflater.inflate(R.layout.list_view_item, viewGroup, false);
            TextView textView = (TextView) inflate.findViewById(R.id.txtViewItem);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layoutDelete);

            // A row reads as name [ quantity ]; for example, Crane with quantity 2 shows as Crane
            // [ 2 ].
            if (listType.equals("ManPower")) {
                StringBuilder sb = new StringBuilder();
                sb.append((String) manpowerNames.get(position));
                sb.append(" [ ");
                sb.append((String) manpowerQuantities.get(position));
                sb.append(" ]");
                textView.setText(sb.toString());
            }
            if (listType.equals("Machinary")) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append((String) machineNames.get(position));
                sb2.append(" [ ");
                sb2.append((String) machineQuantities.get(position));
                sb2.append(" ]");
                textView.setText(sb2.toString());
            }
            // The position is captured when the row is built. After a delete, notifyDataSetChanged
            // rebuilds the rows, so later positions are bound again.
            linearLayout.setOnClickListener(new DeleteClickListener(this, position));
            return inflate;
        }

        /**
         * Asks for confirmation before removing the row at the captured position; No just closes
         * the dialog.
         */
        public class DeleteClickListener implements View.OnClickListener {
            public final ItemAdapter itemAdapter;
            public final int position;

            public DeleteClickListener(ItemAdapter itemAdapter, int position) {
                this.itemAdapter = itemAdapter;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage("Do you want to delete?");
                ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(DeleteClickListener.this);

                builder.setPositiveButton("Yes", confirmDeleteListener);
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                builder.setNegativeButton("No", noListener);
                builder.show();
            }

            /**
             * Removes one row from all three parallel lists of its kind.
             */
            public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                public final DeleteClickListener deleteListener;

                public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
                    deleteListener = deleteClickListener;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ArrayList<HashMap<String, String>> arrayList;
                    int index;
                    // Any list type other than ManPower is treated as machines.
                    if (deleteListener.itemAdapter.listType.equals("ManPower")) {
                        manpowerQuantities.remove(deleteListener.position);
                        manpowerNames.remove(deleteListener.position);
                        arrayList = manpowerEntries;
                        index = deleteListener.position;
                    } else {
                        machineNames.remove(deleteListener.position);
                        machineQuantities.remove(deleteListener.position);
                        arrayList = machineEntries;
                        index = deleteListener.position;
                    }
                    // Removing the same index from names, quantities and entries keeps them
                    // aligned for the next getView and the next submit.
                    arrayList.remove(index);
                    // Notifies the adapter held in the activity field, the one showDetailsDialog
                    // set, so the open dialog redraws.
                    CrossingInputFormActivity.this.itemAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
