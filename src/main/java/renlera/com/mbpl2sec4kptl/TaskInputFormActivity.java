/*
 * Runs a form for reporting work on one task, which the caller passes as the "TaskModel" intent
 * extra. The user enters a quantity, report number, description and date, can take a camera photo
 * that is kept as Base64 JPEG text, and can add manpower and machinery entries from option lists
 * loaded in onCreate. On submit the fields go into one request map. With a connection the map is
 * sent through AppUtils; without one it becomes a row in the local Station_Table. Server and
 * cached replies come back through onResult, which fills the option lists or shows the submit
 * result and clears the form when it is acknowledged.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import app.listener.JsonResultListener;
import app.ui.ManpowerAddListener;
import app.ui.DismissDialogListener;
import app.ui.MachineryAddListener;
import app.ui.TaskInputFormDialogListener;
import app.ui.TaskInputFormFinishListener;
import app.ui.dd.DatabaseHelper;
import app.model.TaskModel;
import app.util2.AppHelpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements JsonResultListener so that list loads and the submit reply all land in onResult,
 * where they are told apart by the type string. For each kind (manpower, machinery) the names,
 * quantities and rows lists are parallel: index i in all three is the same added entry. Only code
 * that changes all three together keeps the preview and the submitted data in step.
 */
public class TaskInputFormActivity extends AppCompatActivity implements JsonResultListener {
    /**
     * Request code for the runtime camera permission only. The camera activity itself uses 1888,
     * which onActivityResult checks.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    public ImageView attachmentImage;
    /**
     * Base64 text of the last photo taken. It stays empty until a photo arrives, is sent as
     * station_img, and clearForm empties it again.
     */
    public String stationImageData = "";
    /**
     * Filled in onCreate: most values come from the TaskModel extra, workType from the "WorkType"
     * extra, and userId and sectionId from AppUtils.
     */
    public String unit, segment, userId, sectionId, taskId, planningId, workType, activityId, activityTypeId, activitySubTypeId, taskName;
    public Button submitButton;
    public ImageView backButton, logoutButton;
    public TextView unitView,activityView, taskNameView, dateView, takePhotoView,
            previewMachinaryView, previewManPowerView, addMachinaryView, addManPowerView, taskIdView;
    public DatabaseHelper dbHelper;
    public SharedPreferences prefs;
    /**
     * manpowerList and machineList hold the selectable options parsed in onResult, keyed
     * ManpowerName or MachineName, TaskIdentifier and ID. The rows lists hold the added entries
     * that are flattened into text on submit.
     */
    public ArrayList<HashMap<String, String>> manpowerList, machineList, machineRows, manpowerRows;
    /**
     * Display pairs for the preview dialogs. The adapter takes its row count from a names list and
     * reads the matching quantities entry at the same index, so the two sizes must match.
     */
    public ArrayList<String> manpowerNames, manpowerQuantities, machineNames, machineQuantities;
    /**
     * Today's date from onCreate. month is zero-based as in Calendar.MONTH. The date picker always
     * opens on these values, because onDateSet writes only to dateView.
     */
    public int year, month, day;
    /**
     * Adapter of the most recently opened preview dialog. ConfirmDeleteListener refreshes this
     * field, not the adapter that raised the delete.
     */
    public TaskListAdapter listAdapter;
    public Context appContext;
    public EditText quantityEdit, reportNoEdit,descriptionEdit;
    public TaskModel taskModel;


    /**
     * Draws one row for each added manpower or machinery entry. listType, "ManPower" or
     * "Machinary", picks which parallel lists supply the text. items serves only to give the
     * count.
     */
    public class TaskListAdapter extends BaseAdapter {
        public final TaskInputFormActivity activity = TaskInputFormActivity.this;
        public final String listType;
        public ArrayList<String> items;

        public TaskListAdapter(ArrayList<String> items, String type) {
            this.items = items;
            listType = type;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * No item objects or ids are exposed. Deleting works from the position captured in
         * getView.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so each row
            // gets a fresh delete listener.
            View manpowerItem = TaskInputFormActivity.this.getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);

            TextView itemView = manpowerItem.findViewById(R.id.txtViewItem);
            LinearLayout closeLayout = manpowerItem.findViewById(R.id.layoutDelete);

            // Entry text is the name, then the quantity in brackets. For example, name "Mason"
            // with quantity "4" shows "Mason [ 4 ]".
            if (listType.equals("ManPower")) {
                itemView.setText(manpowerNames.get(position) + " [ " + manpowerQuantities.get(position) + " ]");
            }
            if (listType.equals("Machinary")) {
                itemView.setText(machineNames.get(position) + " [ " + machineQuantities.get(position) + " ]");
            }
            // The position is fixed when the row is bound. After a delete, notifyDataSetChanged
            // binds the rows again, so positions past the removed one shift down by one.
            closeLayout.setOnClickListener(new DeleteClickListener(this, position));
            return manpowerItem;
        }
    }

    /**
     * Runs when the server's confirmation dialog is acknowledged. It resets quantity, description,
     * the photo and the name, quantity and row lists. The report number and date keep their values.
     */
    public static void clearForm(TaskInputFormActivity taskInputFormActivity) {

        taskInputFormActivity.quantityEdit.getText().clear();
        taskInputFormActivity.descriptionEdit.getText().clear();

        // All three lists of each kind are cleared together so their indexes stay aligned.
        taskInputFormActivity.machineQuantities.clear();
        taskInputFormActivity.machineNames.clear();
        taskInputFormActivity.manpowerNames.clear();
        taskInputFormActivity.manpowerQuantities.clear();
        taskInputFormActivity.manpowerRows.clear();
        taskInputFormActivity.machineRows.clear();

        taskInputFormActivity.stationImageData="";
        taskInputFormActivity.attachmentImage.setImageDrawable(taskInputFormActivity.getResources().getDrawable(R.drawable.ic_attach_image));

    }

    /**
     * Shows the added entries of one kind in a dialog list. Only "ManPower" and "Machinary" are
     * handled. Any other value leaves listAdapter as it was and the title empty.
     */
    @SuppressLint("SetTextI18n")
    public void showAddedDetails(String showFor) {
        String itemDetails = "";
        View view = getLayoutInflater().inflate(R.layout.list_view, null);
        ListView manpowerList = view.findViewById(R.id.listView);
        switch (showFor) {
            case "ManPower":
                listAdapter = new TaskListAdapter(manpowerNames, "ManPower");
                itemDetails = "ManPower Added Details ";
                break;
            case "Machinary":
                listAdapter = new TaskListAdapter(machineNames, "Machinary");
                itemDetails = "Machinary Added Details ";
                break;
        }
        // The adapter is also stored in the listAdapter field so that a confirmed delete can
        // refresh this list.
        manpowerList.setAdapter(listAdapter);

        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(appContext)
                .setTitle(itemDetails);

        alertDialog.setView(view).setCancelable(true);

        // The positive button, labelled "Cancel", only closes the dialog.
        alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    /**
     * Handles the camera result for request code 1888. Because no output location is given with
     * ACTION_IMAGE_CAPTURE, the photo comes back as a small bitmap in the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1888) {
            if (resultCode == RESULT_OK) {
                // requireNonNull throws if the result Intent carries no extras.
                Bitmap photo = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");

                //Image Showing In View
                attachmentImage.setImageBitmap(photo);

                // The image view is set before this check. When photo is null, stationImageData
                // keeps whatever it held before.
                if (photo != null) {
                    ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream();
                    // The photo is compressed as JPEG at quality 50 and turned into the Base64
                    // text that is submitted as station_img.
                    stationImageData = AppHelpers.compressToBase64(photo, Bitmap.CompressFormat.JPEG, 50, byteArrayInputStream, 0);
                }
            }
        }
    }

    /**
     * Steps run in this order: bind views, create the lists, show today's date, read the task,
     * wire submit, load the option lists, then wire the add and preview buttons.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_input_form);

        appContext = this;

        dbHelper = new DatabaseHelper(appContext);

        // The same "LoginCredentials" preferences also store the raw manpower and machinery JSON
        // in onResult.
        prefs = getSharedPreferences("LoginCredentials", MODE_PRIVATE);

        userId = AppUtils.getUserId(appContext);

        sectionId = AppUtils.getUserSections(appContext);

        taskNameView = findViewById(R.id.txtTaskName);
        activityView = findViewById(R.id.txtActivity);
        dateView = findViewById(R.id.txtDate);
        Spinner spinner = findViewById(R.id.spinner);
        taskIdView = findViewById(R.id.txtTaskId);
        quantityEdit = findViewById(R.id.edTxtQuantity);
        descriptionEdit = findViewById(R.id.edTxtDescription);
        reportNoEdit = findViewById(R.id.edit_reportno);
        unitView = findViewById(R.id.txtQuantityUnit);
        attachmentImage = findViewById(R.id.imgAttachment);
        submitButton = findViewById(R.id.btnSubmit);
        TextView previewView = findViewById(R.id.txtPreview);
        takePhotoView = findViewById(R.id.txtTakePhoto);
        previewManPowerView = findViewById(R.id.txtPreviewManPower);
        addManPowerView = findViewById(R.id.txtAddManPower);
        addMachinaryView = findViewById(R.id.txtAddMachinary);
        previewMachinaryView = findViewById(R.id.txtPreviewMachinary);

        // The lists must exist before the option loading below, because the offline branch calls
        // onResult right away and onResult appends to manpowerList and machineList.
        machineList = new ArrayList<>();
        manpowerList = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        manpowerQuantities = new ArrayList<>();
        manpowerRows = new ArrayList<>();
        machineNames = new ArrayList<>();
        machineQuantities = new ArrayList<>();
        machineRows = new ArrayList<>();

        final Calendar datePicker = Calendar.getInstance();
        day = datePicker.get(Calendar.DAY_OF_MONTH);
        month = datePicker.get(Calendar.MONTH);
        year = datePicker.get(Calendar.YEAR);

        // One is added because Calendar.MONTH is zero-based, and there is no zero padding. For
        // example, day 5 with month index 2 starts "5-3-".
        String currentDate = day + "-" + (month + 1) + "-" + year;
        dateView.setText(currentDate);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onDateClicked(TaskInputFormActivity.this);
            }
        });

        // The caller must supply the "TaskModel" extra. If it is missing, taskModel is null and
        // the next field read throws.
        taskModel = (TaskModel) getIntent().getSerializableExtra("TaskModel");

        workType = getIntent().getStringExtra("WorkType");

        taskName = taskModel.taskName;
        activityTypeId = taskModel.activityTypeId;
        activitySubTypeId = taskModel.activitySubTypeId;
        activityId = taskModel.activityId;
        unit = taskModel.unit;
        taskId = taskModel.taskId;
        planningId = taskModel.planningId;
        segment = taskModel.segment;

        // Shows the path activity type, then subtype, then task name, separated by " = > ".
        activityView.setText(taskModel.activityTypeName + " = > " +taskModel.activitySubTypeName+ " = > "+taskName);
        unitView.setText(unit);
        taskIdView.setText(taskId);
        taskNameView.setText(taskName);

        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onCameraClicked(TaskInputFormActivity.this);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit handler. It gathers every field first and then validates only the
                // quantity and the report number.
                String quantity = AppHelpers.getTrimmedText(quantityEdit);
                String description = AppHelpers.getTrimmedText(descriptionEdit);
                String date = dateView.getText().toString().trim();
                // The report number is not trimmed, so a value of only spaces passes the empty
                // check below.
                String reportNo = reportNoEdit.getText().toString();

                // Flatten the added rows into plain "key:value" text
                String manpowerDetails = AppHelpers.replaceListText(manpowerRows,"[", "", "]", "").replace("=", ":").replace('"','{').replace("{","").replace("}","");
                String machinaryDetails = AppHelpers.replaceListText(machineRows,"[", "", "]", "").replace("=", ":").replace('"','{').replace("{","").replace("}","");

                // One map serves both paths. Its keys are the request parameter names, and the
                // offline branch copies them into table columns.
                HashMap<String, String> taskRequestMap = new HashMap<>();
                taskRequestMap.put("UserID", userId);
                taskRequestMap.put("SectionID", sectionId);
                taskRequestMap.put("task_id", taskId);
                taskRequestMap.put("activity_type_id", activityTypeId);
                taskRequestMap.put("activity_sub_type_id", activitySubTypeId);
                taskRequestMap.put("activity_id", activityId);
                taskRequestMap.put("quantity", quantity);
                taskRequestMap.put("remarks", description);
                taskRequestMap.put("station_img", stationImageData);
                taskRequestMap.put("type", "AddActivityStation");
                taskRequestMap.put("manpower_arr",manpowerDetails);
                taskRequestMap.put("machine_arr",machinaryDetails);
                taskRequestMap.put("PlanningID", planningId);
                taskRequestMap.put("Segment", segment);
                taskRequestMap.put("start_date", date);
                taskRequestMap.put("TR_Report_Number", reportNo);
                taskRequestMap.put("activity_type", workType);


                // Quantity is required first, then the report number. Description, photo, date and
                // the manpower and machinery rows may be empty.
                if (!quantityEdit.getText().toString().trim().equals("")) {
                    if (reportNo.equals("")) {
                        Toast.makeText(appContext, "Enter Report No.", Toast.LENGTH_LONG).show();
                    } else {
                        if (AppUtils.checkInternetConnection(appContext)) {
                            // The "AddActivityStation" type string passed here is the one the
                            // AddActivityStation case of onResult matches.
                            AppUtils.fetchActivityTypes(appContext, "AddActivityStation", true, taskRequestMap);

                        } else {
                            // No connection: keep the record locally
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("UserID",taskRequestMap.get("UserID"));
                            values.put("SectionID",taskRequestMap.get("SectionID"));
                            values.put("task_id",taskRequestMap.get("task_id"));
                            values.put("activity_type_id",taskRequestMap.get("activity_type_id"));
                            values.put("activity_sub_type_id",taskRequestMap.get("activity_sub_type_id"));
                            values.put("activity_id",taskRequestMap.get("activity_id"));
                            values.put("quantity",taskRequestMap.get("quantity"));
                            values.put("remarks",taskRequestMap.get("remarks"));
                            values.put("station_img",taskRequestMap.get("station_img"));
                            values.put("type", taskRequestMap.get("type"));
                            values.put("manpower_arr", taskRequestMap.get("manpower_arr"));
                            values.put("machine_arr", taskRequestMap.get("machine_arr"));
                            values.put("PlanningID", taskRequestMap.get("PlanningID"));
                            values.put("Segment", taskRequestMap.get("Segment"));
                            values.put("start_date", taskRequestMap.get("start_date"));
                            values.put("reportno", taskRequestMap.get("TR_Report_Number"));
                            values.put("activity_type", taskRequestMap.get("activity_type"));

                            long inserted = db.insert("Station_Table", null, values);
                            // SQLiteDatabase.insert returns -1 when the row could not be written,
                            // so any other value counts as success.
                            boolean res = (int) inserted != -1;
                            if (res) {

                                AppUtils.showToast("Inserted Offline", appContext);
                                android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(appContext)
                                        .setTitle("Success")
                                        .setMessage("Inserted Offline").setPositiveButton("OK", new TaskInputFormDialogListener(TaskInputFormActivity.this));

                                    alert.show();

                            } else {
                                AppUtils.showToast("Error", appContext);
                            }
                        }
                    }
                } else {
                    showToast(TaskInputFormActivity.this, "Fill Quantity Field");
                }

            }
        });

        // Manpower options: with a connection the server is asked with type GetAllManpower.
        // Without one, AppUtils.getManPowerList is passed straight into onResult, so both sources
        // go through the same parsing.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetAllManpower");

        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchActivityTypesWithDialog(appContext, "GetManpower", true, map);
        } else {
            onResult(AppUtils.getManPowerList(appContext), "GetManpower");
        }

        // Machinery options are loaded the same way, using the GetAllMachine request and the
        // "GetMachinary" result type.
        HashMap<String, String> typeMap = AppHelpers.newSingleEntryMap("type", "GetAllMachine");
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchActivityTypesWithDialog(appContext, "GetMachinary", false, typeMap);
        } else {
            onResult(AppUtils.getMachinaryList(appContext), "GetMachinary");
        }

        addManPowerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the add-manpower dialog. The names array and the IDs array are filled at
                // the same indexes, so spinner position i matches manpowerIDArr[i]. If no options
                // have loaded yet, the spinner is empty.
                View mView = LayoutInflater.from(appContext).inflate(R.layout.dailog_add_machinary_manpower, null);

                ImageView cancelView = mView.findViewById(R.id.imgCancel);
                Button submitButton = mView.findViewById(R.id.btnSmbmit);
                TextView titleView = mView.findViewById(R.id.Title);
                TextView headingView = mView.findViewById(R.id.txtHeading);
                EditText valuesEdit = mView.findViewById(R.id.edTxtValues);
                Spinner spinner = mView.findViewById(R.id.spinner);
                String[] manpowerNamesArr = new String[manpowerList.size()];
                String[] manpowerIDArr = new String[manpowerList.size()];
                for (int index = 0; index < manpowerList.size(); index++) {
                    manpowerNamesArr[index] = manpowerList.get(index).get("ManpowerName");
                    manpowerIDArr[index] = manpowerList.get(index).get("ID");

                }
                titleView.setText("Add Man Power");
                headingView.setText("Man Power ");

                ArrayAdapter<String> manpowerAdapter = new ArrayAdapter<>(appContext, android.R.layout.simple_spinner_dropdown_item, manpowerNamesArr);
                manpowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(manpowerAdapter);

                AlertDialog dialog = AppHelpers.showDialog(new AlertDialog.Builder(appContext),mView,true);

                // ManpowerAddListener receives the quantity field, the spinner and the ID array so
                // it can map the chosen position to an ID.
                submitButton.setOnClickListener(new ManpowerAddListener(TaskInputFormActivity.this,valuesEdit,spinner,manpowerIDArr));
                cancelView.setOnClickListener(new DismissDialogListener(TaskInputFormActivity.this,dialog));
            }
        });

        addMachinaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog layout as manpower, built from machineList with the MachineName and
                // ID keys.
                View mView = LayoutInflater.from(appContext).inflate(R.layout.dailog_add_machinary_manpower, null);

                ImageView cancelView = mView.findViewById(R.id.imgCancel);
                Button submitButton = mView.findViewById(R.id.btnSmbmit);
                TextView titleView = mView.findViewById(R.id.Title);
                TextView headingView = mView.findViewById(R.id.txtHeading);
                EditText valuesEdit = mView.findViewById(R.id.edTxtValues);
                Spinner spinner = mView.findViewById(R.id.spinner);
                String[] machineryNamesArr = new String[machineList.size()];
                String[] machineryIDArr = new String[machineList.size()];
                for (int index = 0; index < machineList.size(); index++) {
                    machineryNamesArr[index] = machineList.get(index).get("MachineName");
                    machineryIDArr[index] = machineList.get(index).get("ID");
                }
                titleView.setText("Add Machinary Power");
                headingView.setText("Machinary");

                ArrayAdapter<String> manpowerAdapter = new ArrayAdapter<>(appContext, android.R.layout.simple_spinner_dropdown_item, machineryNamesArr);
                manpowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(manpowerAdapter);

                AlertDialog dialog = AppHelpers.showDialog(new AlertDialog.Builder(appContext),mView,true);

                submitButton.setOnClickListener(new MachineryAddListener(TaskInputFormActivity.this,valuesEdit,spinner,machineryIDArr));
                cancelView.setOnClickListener(new DismissDialogListener(TaskInputFormActivity.this,dialog));
            }
        });

        previewMachinaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview opens only when at least one entry exists. Emptiness is judged from
                // the quantities list.
                if (machineQuantities.size() > 0) {
                    showAddedDetails("Machinary");
                } else {
                    showToast(TaskInputFormActivity.this, "Machinary List Is Empty");
                }
            }
        });

        previewManPowerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manpowerQuantities.size() > 0) {
                    showAddedDetails("ManPower");
                } else {
                    showToast(TaskInputFormActivity.this, "Manpower List Is Empty");
                }
            }
        });

    }

    /**
     * Sets up the shared header each time the activity starts: the back button is shown, logout is
     * hidden, and the title is set.
     */
    @Override
    public void onStart() {
        super.onStart();

        backButton = findViewById(R.id.imgBack);
        logoutButton = findViewById(R.id.imgLogout);
        TextView header_title = findViewById(R.id.txtAppName);

        backButton.setVisibility(View.VISIBLE);

        logoutButton.setVisibility(View.GONE);
        header_title.setText("Form Activity");

        // Back presses are handled by TaskInputFormFinishListener.
        backButton.setOnClickListener(new TaskInputFormFinishListener(this));
    }

    /**
     * Short toast centred on screen. It uses the application context so that static callers only
     * need the activity reference.
     */
    public static void showToast(TaskInputFormActivity taskInputFormActivity, String message) {
        Toast toast = Toast.makeText(taskInputFormActivity.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Handles every JSON reply, dispatching on type. Each list case first stores the raw reply in
     * preferences, then reads "result" as text, parses it again as JSON and appends one map per
     * entry. Entries are appended without clearing, so a second call adds them again.
     */
    @Override
    public void onResult(JSONObject resultObject, String type) {
        try {
            switch (type) {
                case "GetManpower":
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ManPowerList", resultObject.toString());
                    editor.apply();

                    // Expected shape: a "result" value that holds JSON text with a
                    // "manpower_details" array whose objects have ManpowerName, TaskIdentifier and
                    // ID. If any key is missing, the catch below runs, and entries parsed before
                    // the error stay in the list.
                    JSONObject innerDetails = new JSONObject(resultObject.getString("result"));
                    JSONArray manpowerDetails = innerDetails.getJSONArray("manpower_details");

                    for (int index = 0; index < manpowerDetails.length(); index++) {
                        JSONObject manpowerObject = manpowerDetails.getJSONObject(index);
                        String manpowerName = manpowerObject.getString("ManpowerName");
                        String taskTermentifier = manpowerObject.getString("TaskIdentifier");
                        String id = manpowerObject.getString("ID");

                        HashMap<String, String> manpowerMap = new HashMap<>();
                        manpowerMap.put("ManpowerName", manpowerName);
                        manpowerMap.put("TaskIdentifier", taskTermentifier);
                        manpowerMap.put("ID", id);
                        manpowerList.add(manpowerMap);
                    }
                    break;
                case "GetMachinary":

                    SharedPreferences.Editor machinaryEditor = prefs.edit();
                    machinaryEditor.putString("MachinaryList", resultObject.toString());
                    machinaryEditor.apply();
                    // Same parsing as manpower, reading the "machine_details" array and the
                    // MachineName key.
                    JSONObject innerObject1 = new JSONObject(resultObject.getString("result"));
                    JSONArray machineryDetailsList = innerObject1.getJSONArray("machine_details");
                    for (int index = 0; index < machineryDetailsList.length(); index++) {
                        JSONObject machineryObject = machineryDetailsList.getJSONObject(index);
                        String machinaryName = machineryObject.getString("MachineName");
                        String taskTermetifier = machineryObject.getString("TaskIdentifier");
                        String id = machineryObject.getString("ID");

                        HashMap<String, String> machinaryMap = new HashMap<>();
                        machinaryMap.put("MachineName", machinaryName);
                        machinaryMap.put("TaskIdentifier", taskTermetifier);
                        machinaryMap.put("ID", id);
                        machineList.add(machinaryMap);
                    }
                    break;

                case "AddActivityStation": {

                    // The dialog shows "msg" as its title and "activities_station" as its message.
                    // Only pressing OK clears the form, so dismissing the dialog in another way
                    // keeps the entered values.
                    JSONObject innerObj = new JSONObject(resultObject.getString("result"));
                    String msg = innerObj.getString("msg");
                    String stationId = innerObj.getString("activities_station");

                   android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(appContext)
                            .setTitle(innerObj.getString("msg"))
                            .setMessage(innerObj.getString("activities_station")).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    clearForm(TaskInputFormActivity.this);

                                }
                            });
                        alert.show();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(this, "AddActivityStation".equals(type) ? "Could not read the submit result" : "Could not load the list");
        }

    }

    /**
     * Static entry used by the date view's click listener.
     */
    public static void onDateClicked(TaskInputFormActivity taskInputFormActivity) {
        taskInputFormActivity.showDatePicker();
    }

    /**
     * Static entry used by the take-photo click listener.
     */
    public static void onCameraClicked(TaskInputFormActivity taskInputFormActivity) {
        taskInputFormActivity.launchCamera();
    }

    /**
     * No array replies are expected by this screen, so they are ignored.
     */
    @Override
    public void onArrayResult(JSONArray resultArray, String type) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * After the camera permission is granted, the camera is started here with request code 1888,
     * the same one launchCamera uses. Only the first result is checked, since only CAMERA was
     * requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera permission granted", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 1888);
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens a date picker at the onCreate date. The picked date is written to dateView as day,
     * "-", month plus one, "-", year, matching the text set in onCreate, and submit reads it from
     * there.
     */
    public final void showDatePicker() {
        DatePickerDialog picker = new DatePickerDialog(appContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                String selectedDate = AppHelpers.newBuilderWithIntAndString(selectedDay, "-").append(selectedMonth + 1).append("-").append(selectedYear).toString();
                dateView.setText(selectedDate);

            }
        }, year, month, day);
        picker.show();

    }

    /**
     * On API 23 and above the camera permission is checked first. If it is missing, it is
     * requested and the method returns, and onRequestPermissionsResult starts the camera once it
     * is granted.
     */
    public final void launchCamera() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                return;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        startActivityForResult(intent, 1888);
    }

    /**
     * Asks for confirmation before removing the entry at the position bound to this row. "Yes"
     * goes to ConfirmDeleteListener and "No" does nothing.
     */
    public static class DeleteClickListener implements View.OnClickListener{
        public final TaskInputFormActivity.TaskListAdapter adapter;
        public final int position;

        public DeleteClickListener(TaskInputFormActivity.TaskListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position=position;
        }

        @Override
        public void onClick(View view) {

            android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(adapter.activity.appContext)
                    .setTitle("Alert")
                    .setMessage("Do you want to delete?")
                    .setPositiveButton("Yes", new ConfirmDeleteListener(this))
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            alertDialog.show();


        }
    }

    /**
     * Removes the confirmed index from the names, quantities and rows lists of one kind so that
     * all three stay aligned. Any listType other than "ManPower" is treated as machinery.
     */
    public static class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public final DeleteClickListener deleteClickListener;

        public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
            this.deleteClickListener = deleteClickListener;

        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (deleteClickListener.adapter.listType.equals("ManPower")) {
                // ArrayList.remove(int) shifts the later entries down by one, which is why the
                // list is refreshed afterwards.
                deleteClickListener.adapter.activity.manpowerQuantities.remove(deleteClickListener.position);
                deleteClickListener.adapter.activity.manpowerNames.remove(deleteClickListener.position);
                deleteClickListener.adapter.activity.manpowerRows.remove(deleteClickListener.position);
            } else {
                deleteClickListener.adapter.activity.machineNames.remove(deleteClickListener.position);
                deleteClickListener.adapter.activity.machineQuantities.remove(deleteClickListener.position);
                deleteClickListener.adapter.activity.machineRows.remove(deleteClickListener.position);
            }
            // The refresh goes through the activity's listAdapter field, which is the adapter of
            // the latest preview dialog.
            deleteClickListener.adapter.activity.listAdapter.notifyDataSetChanged();
        }


    }
}
