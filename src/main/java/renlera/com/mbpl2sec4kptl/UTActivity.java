/*
 * Collects one ultrasonic weld-test record for a task and either posts it to the server or queues
 * it in SQLite. onCreate binds the views, loads the manpower and machinery spinners from local
 * tables, and wires the listeners. Three TextWatchers and onControlRoomSelected rebuild the joint
 * id in edJointNumber from shared fields. addManpower and addMachinery append to four parallel
 * lists per resource kind, and the camera flow leaves a base64 JPEG in imageData. Submit validates
 * the form, builds one parameter map and sends it through submitForm when isNetworkConnected is
 * true, or copies it into ut_table otherwise; clearForm resets the shared state after either path
 * succeeds.
 */
package renlera.com.mbpl2sec4kptl;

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
import android.util.Base64;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.NetworkChangeReceiver2;
import app.ui.ResourceData;
import app.ui.UTSpinnerListener;
import app.ui.UTUnitSelectListener;
import app.ui.dd.DatabaseHelper;
import app.util.AppUtils;

/**
 * Form for one ultrasonic-test (NDT UT) result of a joint. On submit it posts to the server when a
 * network is available, otherwise it stores the same values as a row in ut_table, which
 * NotifyService uploads later.
 */
public class UTActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    public ImageView backArrow, netStatus;
    public TextView editDate, editTask, txtTakePhoto, btnSubmit;
    public EditText editReportNo, edJointNumber, edKMFrom, edJointNoFrom, edSuffixFrom, edit_remark;
    public Spinner spinerJointTypeFrom, spinManpower, spinMachinery;
    public RadioGroup rgSegment1, rgSegment2, rgSegment3, rgSegment4;
    public CheckedTextView txtResult;
    public TextView btnAddManpower, btnAddMachinery, btnReviewMachinery, btnReviewManpower;
    public EditText editManpowerHrs, editMachineryHrs, editManpowerNo, editMachineryNo, editSubContractor;

    /**
     * Set to this activity in onCreate; the anonymous listeners and the review adapter use it for
     * toasts, dialogs and inflation.
     */
    public Context context;
    /**
     * Kept so onDestroy can remove this listener from, and unregister, the same instance that
     * registerNetworkReceiver registered.
     */
    public NetworkChangeReceiver2 connectivityReceiver;
    public DatabaseHelper dbHelper;
    /**
     * Created once in onCreate and non-cancelable, so it blocks the screen until submitForm's
     * response or error listener dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Filled from the "TaskCode" intent extra and sent as TaskID with every submit.
     */
    public String taskCode = "";

    /** Index 0 is a placeholder that submit validation rejects and onControlRoomSelected ignores. */
    public String[] jointTypes = {"Select Type", "M", "T", "FT", "GT", "FTR", "TR", "MTR"};
    /**
     * The joint id in edJointNumber is jointPrefix ("K" plus the KM) + jointType + jointNumber +
     * jointSuffix. result stays "Reject" until txtResult is checked.
     */
    public String jointPrefix = "K", jointType = "", jointNumber = "", jointSuffix = "", result = "Reject";

    /** Manpower list of spinManpower; UTSpinnerListener copies the chosen entry's id and name. */
    public ArrayList<ResourceData> items;
    public String selectedId, selectedName;
    /** Machinery list of spinMachinery, read by UTUnitSelectListener. */
    public ArrayList<ResourceData> machineryList;
    public String selectedMachineryId, selectedMachineryName;
    /**
     * Parallel lists: entry i of the ids, hours, names and numbers lists describes one added
     * resource. addManpower and addMachinery append to all four in one step, and the review
     * adapter removes from all four in one step, so their lengths stay equal.
     */
    public ArrayList<String> manpowerIds, manpowerHours, manpowerNames, manpowerNumbers;
    public ArrayList<String> machineryIds, machineryHours, machineryNames, machineryNumbers;

    /**
     * "" means no photo has been processed; onActivityResult sets it to the base64 JPEG and
     * clearForm empties it again.
     */
    public String imageData = "";
    /**
     * Absolute path of the camera's output file, set by createImageFile before the camera starts
     * and read back in onActivityResult.
     */
    public String photoPath;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera activity may cause this activity to be destroyed and recreated; saving
        // photoPath lets onActivityResult still find the captured file afterwards.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_ut);
        context = this;
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so netStatus is bound before any onConnected or
        // onDisconnected callback can update it.
        registerNetworkReceiver();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new DatabaseHelper(context);
        // Must run after dbHelper exists, since both spinners are read from its tables; it also
        // allocates the eight resource lists that the review buttons and submit use.
        loadSpinnerData();

        Intent intent = getIntent();
        if (intent != null) {
            taskCode = intent.getStringExtra("TaskCode");
        }
        editTask.setText(taskCode);
        // The adapter is built from jointTypes itself, so a spinner position equals the array
        // index that onControlRoomSelected reads.
        spinerJointTypeFrom.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, jointTypes));

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResourceList(context, new ResourceListAdapter(context, manpowerIds, manpowerHours, manpowerNames, manpowerNumbers));
            }
        });
        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResourceList(context, new ResourceListAdapter(context, machineryIds, machineryHours, machineryNames, machineryNumbers));
            }
        });

        // The check mark is the only thing that sets result: checked sends "Accept", unchecked
        // "Reject".
        txtResult.setChecked(false);
        txtResult.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        txtResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtResult.setChecked(!txtResult.isChecked());
                txtResult.setCheckMarkDrawable(txtResult.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                result = txtResult.isChecked() ? "Accept" : "Reject";
            }
        });

        // KM "5", type "FT", joint "7" and suffix "A" give "K05FT07A"; one character of KM or
        // joint number is zero-padded.
        edKMFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit rebuilds the prefix from scratch: beforeTextChanged resets it to "K"
                // and onTextChanged appends the whole new text. An empty field leaves just "K",
                // and two or more digits such as "12" are used as-is, giving "K12".
                jointPrefix = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointPrefix = jointPrefix + (s.length() == 1 ? "0" + s : s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointNumber();
            }
        });
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This uses the same reset-then-rebuild as the KM watcher, but with no letter
                // prefix: "7" becomes "07", "15" stays "15", and an empty field gives "".
                jointNumber = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointNumber = "" + (s.length() == 1 ? "0" + s : s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointNumber();
            }
        });
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The suffix is taken verbatim, with no padding.
                jointSuffix = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointSuffix = "" + s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointNumber();
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = editDate.getText().toString();
                // Checks run in this order and only the first failure is shown. Segments 3 and 4,
                // the report number, remark and resource lists are not required.
                if (date.equals("")) {
                    Toast.makeText(context, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (spinerJointTypeFrom.getSelectedItem().toString().equals("Select Type")) {
                    Toast.makeText(context, "Select Joint Type", Toast.LENGTH_SHORT).show();
                } else if (edJointNoFrom.getText().toString().equals("")) {
                    Toast.makeText(context, "Enter Joint No.", Toast.LENGTH_SHORT).show();
                } else if (rgSegment1.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(context, "Select Segment 1 Check", Toast.LENGTH_SHORT).show();
                } else if (rgSegment2.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(context, "Select Segment 2 Check", Toast.LENGTH_SHORT).show();
                } else {
                    // Keys here are the server's form field names. The offline branch below copies
                    // the same values into ut_table columns under other names (JointId becomes
                    // joint_from, Result becomes results), so the two sets must change together.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("UserID", AppUtils.getUserId(context));
                    params.put("SectionID", AppUtils.getUserSections(context));
                    params.put("type", "ut");
                    params.put("ReportNo", editReportNo.getText().toString());
                    params.put("WeldTestDate", date);
                    params.put("Result", result);
                    // The joint id is read from edJointNumber as displayed, not rebuilt from
                    // jointPrefix and the other parts.
                    params.put("JointId", edJointNumber.getText().toString());
                    params.put("segment1", segmentText(rgSegment1));
                    params.put("segment2", segmentText(rgSegment2));
                    params.put("segment3", segmentText(rgSegment3));
                    params.put("segment4", segmentText(rgSegment4));
                    params.put("Remarks", edit_remark.getText().toString());
                    params.put("subcontractor_name", editSubContractor.getText().toString());
                    // Lists are sent as "a, b" (the brackets of ArrayList.toString stripped),
                    // aligned by index within machinery and within manpower.
                    params.put("Machine", machineryIds.toString().replace("[", "").replace("]", ""));
                    params.put("Machinehrs", machineryHours.toString().replace("[", "").replace("]", ""));
                    params.put("MachineNo", machineryNumbers.toString().replace("[", "").replace("]", ""));
                    // With nothing added, "[]" strips to "", so an empty resource list is sent as
                    // an empty string rather than being omitted.
                    params.put("Manpower", manpowerIds.toString().replace("[", "").replace("]", ""));
                    params.put("Manpowerhrs", manpowerHours.toString().replace("[", "").replace("]", ""));
                    params.put("ManpowerNo", manpowerNumbers.toString().replace("[", "").replace("]", ""));
                    params.put("TaskID", taskCode);
                    // The photo name is stamped with the submit time, not the capture time, and is
                    // sent even when imageData is "" because no photo was taken.
                    params.put("Photo", "UT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                    params.put("ImageData", imageData);
                    // The choice between server and local storage is made here at submit time; the
                    // network callbacks only change the status icon.
                    if (isNetworkConnected()) {
                        // Taps stay disabled until submitForm's response or error listener
                        // re-enables the button, so a pending request cannot be started a second
                        // time from this button.
                        btnSubmit.setClickable(false);
                        submitForm(context, params);
                        // Returning here keeps the online path from also writing a local row.
                        return;
                    }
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
                    // SQLiteDatabase.insert returns -1 on failure; the form is then left filled so
                    // the user can try again.
                    if (dbHelper.getWritableDatabase().insert("ut_table", null, contentValues) != -1) {
                        clearForm();
                        Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Error To Inserted Locally!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both steps of registerNetworkReceiver on the same receiver instance.
        connectivityReceiver.listeners.remove(this);
        unregisterReceiver(connectivityReceiver);
    }

    /** Text of the checked button of group ("Accept" or "Reject"), or "" when none is checked. */
    public String segmentText(RadioGroup group) {
        // -1 is RadioGroup's value for no checked button; without this check, findViewById(-1)
        // would find no button.
        if (group.getCheckedRadioButtonId() == -1) {
            return "";
        }
        // The button's label is what gets sent, so renaming a button in the layout changes the
        // submitted value.
        RadioButton button = group.findViewById(group.getCheckedRadioButtonId());
        return button.getText().toString();
    }

    /**
     * Concatenates the four parts kept by the watchers and onControlRoomSelected; any part not yet
     * set contributes "". For example, a KM of "3" alone shows "K03".
     */
    public void showJointNumber() {
        edJointNumber.setText(jointPrefix + jointType + jointNumber + jointSuffix);
    }

    /**
     * Resets the form after a save. The resource lists are cleared in place because the review
     * adapters hold these same list objects.
     */
    public void clearForm() {
        // Clearing through the Editables runs the KM and suffix watchers, which reset jointPrefix
        // and jointSuffix and redraw the joint id.
        edKMFrom.getText().clear();
        edJointNumber.getText().clear();
        edSuffixFrom.getText().clear();
        edit_remark.getText().clear();
        txtResult.setChecked(false);
        txtResult.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        result = "Reject";
        rgSegment1.clearCheck();
        rgSegment2.clearCheck();
        rgSegment3.clearCheck();
        rgSegment4.clearCheck();
        manpowerIds.clear();
        manpowerHours.clear();
        manpowerNames.clear();
        manpowerNumbers.clear();
        machineryIds.clear();
        machineryHours.clear();
        machineryNames.clear();
        machineryNumbers.clear();
        imageData = "";
    }

    /**
     * Fills both resource spinners from the local tables. Position 0 is always a "select" entry
     * with id "0", which addMachinery and addManpower reject.
     */
    public void loadSpinnerData() {
        // Fresh lists are allocated here; review adapters created later capture these exact
        // instances.
        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();
        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();
        machineryNames = new ArrayList<>();
        machineryNumbers = new ArrayList<>();

        machineryList = new ArrayList<>();
        // Machinery is loaded first. Both calls add the placeholder, so a table with no rows
        // yields exactly one label, which is what triggers the toast.
        ArrayList<String> machineryLabels = loadResources("tbl_resource_machinery_ut", machineryList);
        if (machineryLabels.size() == 1) {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        spinMachinery.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner, machineryLabels));
        spinMachinery.setOnItemSelectedListener(new UTUnitSelectListener(this));

        items = new ArrayList<>();
        ArrayList<String> manpowerLabels = loadResources("tbl_resource_manpower_ut", items);
        if (manpowerLabels.size() == 1) {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        spinManpower.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner, manpowerLabels));
        spinManpower.setOnItemSelectedListener(new UTSpinnerListener(this));

        // d-M-yyyy without padding; Calendar.MONTH is zero-based.
        Calendar c = Calendar.getInstance();
        editDate.setText(c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR));
    }

    /**
     * Fills resources with the ("0", "select") placeholder followed by the rows of table, and
     * returns their names in the same order for the spinner.
     */
    public ArrayList<String> loadResources(String table, ArrayList<ResourceData> resources) {
        ArrayList<String> labels = new ArrayList<>();
        resources.add(new ResourceData("0", "select"));
        labels.add("select");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Column 0 is read as the id and column 1 as the name, matching the argument order used
        // for the placeholder ResourceData.
        Cursor cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM " + table, null);
        while (cursor.moveToNext()) {
            resources.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
            labels.add(cursor.getString(1));
        }
        // The cursor is closed but the database is not, since dbHelper owns the readable database
        // and hands it out again.
        cursor.close();
        return labels;
    }

    public void registerNetworkReceiver() {
        // This activity is added to the receiver's listeners before the receiver is registered for
        // connectivity broadcasts.
        connectivityReceiver = new NetworkChangeReceiver2();
        connectivityReceiver.listeners.add(this);
        connectivityReceiver.notifyListener(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Shows the added resources for review. The "Cancel" button only closes the dialog; deletions
     * happen inside the rows.
     */
    public static void showResourceList(Context context, ResourceListAdapter adapter) {
        // Inflated with a null parent because the AlertDialog supplies its own container for the
        // view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = dialogView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        new AlertDialog.Builder(context)
                .setTitle("Dialoge")
                .setView(dialogView)
                .setCancelable(true)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    public void submitForm(final Context context, final Map<String, String> params) {
        progressDialog.show();
        // A new request queue is obtained from AppUtils on every submit.
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://inspection.example/API_NEW/mobile_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // Both listeners dismiss the dialog and re-enable the button before anything else,
                // so the screen is usable again whatever the outcome.
                btnSubmit.setClickable(true);
                // Success means only that the response body contains "Success".
                if (response.contains("Success")) {
                    clearForm();
                    Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                // The error text is shown as Volley formats it; the form is not cleared, so the
                // user can submit again.
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley reads this map when it encodes the POST body, so every entry goes out as
                // a form field.
                return params;
            }
        };
        // 600000 ms is a 10-minute timeout for the first attempt. With one retry and a backoff
        // multiplier of 1.0, Volley adds the current timeout to itself, so the retry waits up to
        // 20 minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Id "0" is the "select" placeholder at spinner position 0.
     */
    public void addManpower() {
        // Hours and number are taken trimmed even when empty. Appending to all four lists in one
        // step keeps them index-aligned for submit and review.
        if (selectedId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }
        manpowerIds.add(selectedId);
        manpowerNames.add(selectedName);
        manpowerHours.add(editManpowerHrs.getText().toString().trim());
        editManpowerHrs.setText("");
        manpowerNumbers.add(editManpowerNo.getText().toString().trim());
        editManpowerNo.setText("");
        Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
    }

    public void addMachinery() {
        // This works like addManpower, but for the machinery lists, with the id taken from
        // selectedMachineryId.
        if (selectedMachineryId.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }
        machineryIds.add(selectedMachineryId);
        machineryNames.add(selectedMachineryName);
        machineryHours.add(editMachineryHrs.getText().toString().trim());
        editMachineryHrs.setText("");
        machineryNumbers.add(editMachineryNo.getText().toString().trim());
        editMachineryNo.setText("");
        Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
    }

    /**
     * A network that is still connecting counts as connected, so submit tries the online path.
     */
    public boolean isNetworkConnected() {
        // A null NetworkInfo means there is no active network, which counts as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onConnected() {
        // Only the icon changes; the online or offline choice is made again at each submit.
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
    }

    /**
     * Position 0 is the placeholder and is ignored, so picking it again keeps the previous
     * jointType in the joint id.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            // Reads jointTypes at the spinner position; for example, position 3 gives "FT".
            jointType = jointTypes[position];
            showJointNumber();
        }
    }

    /**
     * The camera writes the full-size image into the file created here; request code 1 is read in
     * onActivityResult.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app able to handle the intent, nothing happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                // Creating the file first sets photoPath, which onActivityResult depends on.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The authority string must match a FileProvider declared for the app, so the camera
            // receives a content URI rather than a file path. Because EXTRA_OUTPUT is set, the
            // image is read back from photoPath instead of from the result intent.
            Uri photoUri = FileProvider.getUriForFile(this, "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1);
        }
    }

    public File createImageFile() throws IOException {
        String timeStamp = "PHOTO_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // createTempFile inserts a unique number between prefix and suffix, so two captures in the
        // same second still get distinct files; the directory is the app-specific external
        // pictures folder.
        File image = File.createTempFile(timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes the capture downscaled by a power of two so its longer side fits 1024 px, keeps a
     * copy named img_<yyyyMMddHHmmss>.jpg, deletes the full-size file and keeps the downscaled
     * bitmap as base64 (JPEG quality 100) in imageData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, leaving imageData as it was.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }
        File imgFile = new File(photoPath);
        if (!imgFile.exists()) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        int scale = 1;
        // scale is 2 to the power ceil(log2(longer side / 1024)). A 4000 px side gives log2(3.906)
        // ≈ 1.97, rounded up to 2, so scale 4 and a 1000 px side; exactly 2048 px gives scale 2
        // and 1024 px. Images of at most 1024 px keep scale 1.
        if (options.outHeight > 1024 || options.outWidth > 1024) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(1024 / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        Bitmap bmp = null;
        try {
            FileInputStream stream = new FileInputStream(imgFile);
            bmp = BitmapFactory.decodeStream(stream, null, options2);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null bitmap, from an unreadable file or a failed decode, stops here before any file is
        // written or deleted.
        if (bmp == null) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        File compressedFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "img_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        // A failed write of the copy is only logged; processing continues with the in-memory
        // bitmap.
        try {
            FileOutputStream out = new FileOutputStream(compressedFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The full-size capture is deleted whether or not the copy was written; the log line shows
        // the copy's path and whether the deletion succeeded.
        boolean deleted = imgFile.delete();
        Log.e("ImagePath", compressedFile.getAbsolutePath() + "\t" + deleted);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // Base64.DEFAULT inserts line breaks into the output; this string is sent as ImageData, or
        // stored unchanged in the local row.
        imageData = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Opens at today's date and writes the picked date in the same d-M-yyyy form; future dates
     * cannot be picked.
     */
    public void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                editDate.setText(day + "-" + (month + 1) + "-" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Review list over the activity's own lists (not copies), so a deletion changes what the next
     * submit sends. The four lists are parallel by index.
     */
    public class ResourceListAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<String> ids, hours, names, numbers;

        public ResourceListAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours,
                                   ArrayList<String> names, ArrayList<String> numbers) {
            this.context = context;
            this.ids = ids;
            this.hours = hours;
            this.names = names;
            this.numbers = numbers;
        }

        @Override
        public int getCount() {
            // The row count comes from ids alone, relying on the four lists having equal length.
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; rows are built from position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call; convertView is not reused.
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, viewGroup, false);
            TextView txtViewItem = itemView.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = itemView.findViewById(R.id.layoutDelete);
            // A name "Welder" with hours "8" and number "2" shows as "Welder: Hours=[ 8
            // ],Number=[2]".
            txtViewItem.setText(names.get(position) + ": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]");
            layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle("Alert")
                            .setMessage("Do you want to delete?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the one captured when this row was built.
                                    // notifyDataSetChanged rebuilds the rows, so later deletions
                                    // use current positions, and removing from all four lists
                                    // keeps them aligned.
                                    ids.remove(position);
                                    hours.remove(position);
                                    names.remove(position);
                                    numbers.remove(position);
                                    notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });
            return itemView;
        }
    }
}
