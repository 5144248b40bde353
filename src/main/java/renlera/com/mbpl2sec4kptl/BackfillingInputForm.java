/*
 * Collects one backfilling record and then either sends it or keeps it in the local database.
 * Fields shared across callbacks carry the state. Text watchers, the joint-type spinners and
 * onControlRoomSelected rebuild the From and To joint codes. The spinner listener classes copy the
 * chosen manpower, machinery and alignment entries, addManpower and addMachinery append to four
 * parallel lists per resource kind, and onActivityResult leaves a base64 photo in imageData. The
 * submit handler reads all of these at the moment it is pressed, and after a successful send or
 * local insert clearForm resets the per-record fields and lists.
 */
package renlera.com.mbpl2sec4kptl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.BackfillingCodeSpinnerListener;
import app.ui.BackfillingDefaultSpinnerListener;
import app.ui.BackfillingSpinnerListener;
import app.ui.NetworkChangeReceiver2;
import app.ui.ResourceData;
import app.ui.dd.DatabaseHelper;
import app.util.AppUtils;

/**
 * Form for one backfilling record of a task. Submit posts the form to the server when a network is
 * reported, otherwise it inserts the same values as a row in backfilling_Table, which
 * NotifyService uploads later. The cloud icon in netStatus follows network changes through
 * NetworkChangeReceiver2.
 */
public class BackfillingInputForm extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    public ImageView backArrow, netStatus;
    public TextView editDate, txtTakePhoto, btnSubmit, editTask;
    public EditText editReportNo, edJointFrom, edKMFrom, edJointNoFrom, edSuffixFrom, editSectionLength;
    public EditText edJointTo, edKMTo, edJointNoTo, edSuffixTo;
    public EditText editRemarks, editPostPadding, editSlopeBreaker, editAntiBuoancy;
    public Spinner spinerJointTypeFrom, spinerJointTypeTo, spinManpower, spinMachinery;
    public Spinner spinnerPlasticGrating, spinAlignment;
    public TextView btnAddManpower, btnAddMachinery, btnReviewMachinery, btnReviewManpower;
    public EditText editManpowerHrs, editMachineryHrs, editManpowerNo, editMachineryNo, editSubContractor;

    public Context context;
    public NetworkChangeReceiver2 networkReceiver;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    public String taskCode;

    /**
     * Positions match the PlasticGrating spinner, and the chosen text itself is sent.
     */
    public String[] plasticGratingOptions = {"Yes", "No"};
    /**
     * Position 0 is the placeholder. The submit check compares the selected text against it, and
     * the type spinners ignore it.
     */
    public String[] jointTypeOptions = {"Select Type", "M", "T", "FT", "GT", "FTR", "TR", "MTR"};
    /**
     * Pieces of the joint codes. Each piece is rebuilt from the whole field text on every edit,
     * and the type piece is set from the spinners.
     */
    public String kmPrefixFrom = "K", kmPrefixTo = "K";
    public String jointTypeFrom = "", jointNoFrom = "", suffixFrom = "";
    public String jointTypeTo = "", jointNoTo = "", suffixTo = "";

    /** Alignment sheets of spinAlignment; BackfillingDefaultSpinnerListener copies the chosen id. */
    public ArrayList<String> alignmentIds;
    public String alignmentSheet = "";
    /** Manpower list of spinManpower; BackfillingSpinnerListener copies the chosen entry. */
    public ArrayList<ResourceData> manpowerItems;
    /**
     * Read by addManpower; an id of "0" is the placeholder entry and is refused there.
     */
    public String selectedManpower, selectedManpowerDesc;
    /** Machinery list of spinMachinery; BackfillingCodeSpinnerListener copies the chosen entry. */
    public ArrayList<ResourceData> machineryItems;
    public String selectedMachinery, selectedMachineryDesc;
    /**
     * Four lists kept parallel by index per resource kind. addManpower and addMachinery append to
     * each, the review dialog removes the same index from each, and clearForm empties each.
     */
    public ArrayList<String> manpowerIds, manpowerHours, manpowerNames, manpowerNumbers;
    public ArrayList<String> machineryIds, machineryHours, machineryNames, machineryNumbers;

    /**
     * Base64 JPEG of the last captured photo, or empty when none was taken; sent as ImageData.
     */
    public String imageData = "";
    /**
     * Absolute path of the file the camera app writes to, set by createImageFile and read by
     * onActivityResult.
     */
    public String photoPath;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the saved state because the activity can be recreated while the camera app is in
        // front, and onActivityResult needs the path afterward.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_backfilling_input_form);
        context = BackfillingInputForm.this;
        ButterKnife.bind(this);
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        registerNetworkReceiver();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new DatabaseHelper(context);

        Intent intent = getIntent();
        if (intent != null) {
            // taskCode is null when the extra is absent, and it is then sent and stored as TaskID
            // unchanged.
            taskCode = intent.getStringExtra("TaskCode");
            editTask.setText(taskCode);
        }

        spinerJointTypeFrom.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, jointTypeOptions));
        spinerJointTypeTo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, jointTypeOptions));
        spinnerPlasticGrating.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, plasticGratingOptions));

        // Joint codes are "K" + KM (one digit zero-padded) + type + joint no. (one digit
        // zero-padded) + suffix; any change to KM, type, number or suffix writes the whole code.
        edKMFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reset before each edit and then rebuilt from the field's whole new text, so
                // deletions and pastes never leave stale digits. Typing "5" gives "K05", typing
                // "12" gives "K12", and clearing the field gives "K".
                kmPrefixFrom = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                kmPrefixFrom = kmPrefixFrom + (s.length() == 1 ? "0" + s : s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointFrom();
            }
        });
        edJointNoFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same padding rule: "7" becomes "07", "123" stays "123", and an empty field gives
                // "".
                jointNoFrom = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointNoFrom = jointNoFrom + (s.length() == 1 ? "0" + s : s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointFrom();
            }
        });
        edSuffixFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The suffix is taken exactly as typed, with no padding.
                suffixFrom = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suffixFrom = "" + s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointFrom();
            }
        });
        // The To fields follow the same rules as the From fields and feed showJointTo.
        edKMTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                kmPrefixTo = "K";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                kmPrefixTo = kmPrefixTo + (s.length() == 1 ? "0" + s : s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointTo();
            }
        });
        edJointNoTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                jointNoTo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                jointNoTo = jointNoTo + (s.length() == 1 ? "0" + s : s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointTo();
            }
        });
        edSuffixTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                suffixTo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suffixTo = "" + s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                showJointTo();
            }
        });
        // Position 0 is the "Select Type" placeholder and is ignored
        spinerJointTypeTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Choosing the placeholder after a real type keeps the earlier type in the
                    // code.
                    jointTypeTo = jointTypeOptions[position];
                    showJointTo();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Starts at today in d-M-yyyy (month from Calendar is zero-based).
        Calendar c = Calendar.getInstance();
        editDate.setText(c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR));
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        // Created before the review buttons can use them; the review adapters hold these same list
        // objects.
        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        manpowerNames = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();
        machineryIds = new ArrayList<>();
        machineryHours = new ArrayList<>();
        machineryNames = new ArrayList<>();
        machineryNumbers = new ArrayList<>();

        // Index 0 of each list is the ("0", "select") placeholder, which addManpower and
        // addMachinery reject; spinner positions index the lists directly.
        manpowerItems = new ArrayList<>();
        // A size of 1 means only the placeholder is present, because the table returned no rows.
        ArrayList<String> manpowerLabels = loadResources("tbl_resource_manpower_backfilling", manpowerItems);
        if (manpowerLabels.size() == 1) {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        spinManpower.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner, manpowerLabels));
        spinManpower.setOnItemSelectedListener(new BackfillingSpinnerListener(this));

        machineryItems = new ArrayList<>();
        ArrayList<String> machineryLabels = loadResources("tbl_resource_machinery_backfilling", machineryItems);
        if (machineryLabels.size() == 1) {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        spinMachinery.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner, machineryLabels));
        spinMachinery.setOnItemSelectedListener(new BackfillingCodeSpinnerListener(this));

        // Alignment sheets have no placeholder, as in the other forms with an alignment spinner:
        // position 0 is the first sheet.
        alignmentIds = new ArrayList<>();
        ArrayList<String> alignmentNames = new ArrayList<>();
        // Column 0 fills alignmentIds and column 1 fills the names, so the spinner position
        // indexes both lists the same way.
        Cursor alignmentCursor = dbHelper.getReadableDatabase().rawQuery("SELECT AlignmentID,AlignmentName FROM tbl_alignment_sheet ", null);
        while (alignmentCursor.moveToNext()) {
            alignmentIds.add(alignmentCursor.getString(0));
            alignmentNames.add(alignmentCursor.getString(1));
        }
        alignmentCursor.close();
        if (alignmentIds.isEmpty()) {
            Toast.makeText(context, "No Alignment number found or Please update Alignment number details", Toast.LENGTH_SHORT).show();
        }
        ArrayAdapter<String> alignmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, alignmentNames);
        alignmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAlignment.setAdapter(alignmentAdapter);
        spinAlignment.setOnItemSelectedListener(new BackfillingDefaultSpinnerListener(this));

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnReviewManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResourceListDialog(context, new ResourceListAdapter(context, manpowerIds, manpowerHours, manpowerNames, manpowerNumbers));
            }
        });
        btnReviewMachinery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResourceListDialog(context, new ResourceListAdapter(context, machineryIds, machineryHours, machineryNames, machineryNumbers));
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 6.0 and later without camera permission, this tap only asks for it
                // with request code 100 and does not open the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });

        // Only the first failing check is reported, in this order.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String error = null;
                if (editDate.getText().toString().equals("")) {
                    error = "Choose Date";
                } else if (editReportNo.getText().toString().equals("")) {
                    error = "Enter Report No.";
                } else if (edJointFrom.getText().toString().equals("")) {
                    error = "Enter Spread No.";
                } else if (edKMFrom.getText().toString().equals("")) {
                    error = "Fill KM Fields";
                } else if (spinerJointTypeFrom.getSelectedItem().toString().equals("Select Type")) {
                    error = "Select Joint Type";
                } else if (edJointNoFrom.getText().toString().equals("")) {
                    error = "Enter Joint No.";
                } else if (edJointTo.getText().toString().equals("")) {
                    error = "Enter Joint To Field";
                } else if (edKMTo.getText().toString().equals("")) {
                    error = "Fill KM Fields";
                } else if (spinerJointTypeTo.getSelectedItem().toString().equals("Select Type")) {
                    error = "Select Joint Type";
                } else if (edJointNoTo.getText().toString().equals("")) {
                    error = "Enter Joint No.";
                }
                if (error != null) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> postData = new HashMap<>();
                postData.put("UserID", AppUtils.getUserId(context));
                postData.put("SectionID", AppUtils.getUserSections(context));
                postData.put("type", "backfilling");
                postData.put("BackfillingDate", editDate.getText().toString());
                postData.put("ReportNo", editReportNo.getText().toString());
                postData.put("JointFrom", edJointFrom.getText().toString());
                postData.put("JointTo", edJointTo.getText().toString());
                // Section length, alignment, plastic grating, padding and the fields after it are
                // not validated and may be empty.
                postData.put("SectionLength", editSectionLength.getText().toString());
                postData.put("Alignment_Sheet", alignmentSheet);
                postData.put("PlasticGrating", spinnerPlasticGrating.getSelectedItem().toString());
                postData.put("PostPadding", editPostPadding.getText().toString());
                postData.put("SlopeBreaker", editSlopeBreaker.getText().toString());
                postData.put("AntiBuoyancy", editAntiBuoancy.getText().toString());
                postData.put("Remarks", editRemarks.getText().toString());
                // Lists are sent as "a, b" (the brackets of ArrayList.toString stripped), aligned by
                // index within machinery and within manpower.
                postData.put("Machine", machineryIds.toString().replace("[", "").replace("]", ""));
                // For example, hours ["4", "2.5"] become "4, 2.5", and an empty list becomes "".
                postData.put("Machinehrs", machineryHours.toString().replace("[", "").replace("]", ""));
                postData.put("MachineNo", machineryNumbers.toString().replace("[", "").replace("]", ""));
                postData.put("Manpower", manpowerIds.toString().replace("[", "").replace("]", ""));
                postData.put("Manpowerhrs", manpowerHours.toString().replace("[", "").replace("]", ""));
                postData.put("ManpowerNo", manpowerNumbers.toString().replace("[", "").replace("]", ""));
                postData.put("TaskID", taskCode);
                postData.put("subcontractor_name", editSubContractor.getText().toString());
                // A file name is generated on every submit, even when no photo was taken and
                // ImageData is empty.
                postData.put("Photo", "Backfilling" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg");
                postData.put("ImageData", imageData);
                // A connecting network counts as available. On a request error nothing is written
                // locally, and the form keeps its values for another try.
                if (isNetworkAvailable()) {
                    // Made clickable again by both the response callback and the error callback in
                    // submitData.
                    btnSubmit.setClickable(false);
                    submitData(context, postData);
                    return;
                }
                // Column names differ from the post keys, for example date, reportno, joint_from
                // and remark. The resource lists are stored as the already joined strings.
                ContentValues values = new ContentValues();
                values.put("user_id", postData.get("UserID"));
                values.put("sectionID", postData.get("SectionID"));
                values.put("type", postData.get("type"));
                values.put("date", postData.get("BackfillingDate"));
                values.put("reportno", postData.get("ReportNo"));
                values.put("joint_from", postData.get("JointFrom"));
                values.put("joint_to", postData.get("JointTo"));
                values.put("section_length", postData.get("SectionLength"));
                values.put("Alignment_Sheet", postData.get("Alignment_Sheet"));
                values.put("PlasticGrating", postData.get("PlasticGrating"));
                values.put("PostPadding", postData.get("PostPadding"));
                values.put("SlopeBreaker", postData.get("SlopeBreaker"));
                values.put("AntiBuoyancy", postData.get("AntiBuoyancy"));
                values.put("remark", postData.get("Remarks"));
                values.put("Photo", postData.get("Photo"));
                values.put("TaskID", postData.get("TaskID"));
                values.put("subcontractor_name", postData.get("subcontractor_name"));
                values.put("ImageData", postData.get("ImageData"));
                values.put("Machine", postData.get("Machine"));
                values.put("Machinehrs", postData.get("Machinehrs"));
                values.put("MachineNo", postData.get("MachineNo"));
                values.put("Manpower", postData.get("Manpower"));
                values.put("Manpowerhrs", postData.get("Manpowerhrs"));
                values.put("ManpowerNo", postData.get("ManpowerNo"));
                // insert returns -1 on failure, and the form is cleared only when a row was
                // written.
                if (dbHelper.getWritableDatabase().insert("backfilling_Table", null, values) != -1) {
                    Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                    clearForm();
                } else {
                    Toast.makeText(context, "Not Inserted!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills list with the ("0", "select") placeholder followed by the rows of table, and returns
     * their names in the same order for the spinner.
     */
    public ArrayList<String> loadResources(String table, ArrayList<ResourceData> list) {
        ArrayList<String> labels = new ArrayList<>();
        // The placeholder goes first so that spinner position 0 is "select" and the ResourceData
        // entries line up with the labels by index.
        list.add(new ResourceData("0", "select"));
        labels.add("select");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ResourceID,ResourceName FROM " + table, null);
        while (cursor.moveToNext()) {
            list.add(new ResourceData(cursor.getString(0), cursor.getString(1)));
            labels.add(cursor.getString(1));
        }
        cursor.close();
        return labels;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before unregistering, so the receiver's listener list no longer
        // refers to this finished activity.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onConnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
    }

    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        // CONNECTIVITY_ACTION broadcasts reach onConnected and onDisconnected through the
        // receiver's listener list.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isNetworkAvailable() {
        // A null result means there is no active network. A network that is still connecting is
        // treated as available.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void showJointFrom() {
        // KM "5", type "M", joint no "7" and suffix "A" give "K05M07A". edJointFrom has no
        // watcher, so writing the code here does not start another rebuild.
        edJointFrom.setText(kmPrefixFrom + jointTypeFrom + jointNoFrom + suffixFrom);
    }

    public void showJointTo() {
        edJointTo.setText(kmPrefixTo + jointTypeTo + jointNoTo + suffixTo);
    }

    /**
     * Applies a From joint type and writes the whole From code; position 0 is the "Select Type"
     * placeholder and is ignored.
     */
    public void onControlRoomSelected(int position) {
        if (position > 0) {
            jointTypeFrom = jointTypeOptions[position];
            showJointFrom();
        }
    }

    public void addManpower() {
        // Hours and number are stored trimmed but unchecked, so empty strings can be added.
        if (selectedManpower.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }
        // All four lists get one entry here, which keeps them parallel by index.
        manpowerIds.add(selectedManpower);
        manpowerNames.add(selectedManpowerDesc);
        manpowerHours.add(editManpowerHrs.getText().toString().trim());
        editManpowerHrs.setText("");
        manpowerNumbers.add(editManpowerNo.getText().toString().trim());
        editManpowerNo.setText("");
        Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
    }

    public void addMachinery() {
        // Same rules as addManpower, applied to the machinery lists.
        if (selectedMachinery.equals("0")) {
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
            return;
        }
        machineryIds.add(selectedMachinery);
        machineryNames.add(selectedMachineryDesc);
        machineryHours.add(editMachineryHrs.getText().toString().trim());
        editMachineryHrs.setText("");
        machineryNumbers.add(editMachineryNo.getText().toString().trim());
        editMachineryNo.setText("");
        Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
    }

    /**
     * Date, report number and spinner choices are kept for the next record. Clearing the KM,
     * joint-number and suffix fields fires their watchers, which write the rebuilt code back into
     * edJointFrom and edJointTo.
     */
    public void clearForm() {
        edJointFrom.getText().clear();
        edKMFrom.getText().clear();
        edJointNoFrom.getText().clear();
        edSuffixFrom.getText().clear();
        edJointTo.getText().clear();
        edKMTo.getText().clear();
        edJointNoTo.getText().clear();
        edSuffixTo.getText().clear();
        editSectionLength.getText().clear();
        editPostPadding.getText().clear();
        editSlopeBreaker.getText().clear();
        editAntiBuoancy.getText().clear();
        editRemarks.setText("");
        editSubContractor.getText().clear();
        manpowerIds.clear();
        manpowerHours.clear();
        manpowerNames.clear();
        manpowerNumbers.clear();
        machineryIds.clear();
        machineryHours.clear();
        machineryNames.clear();
        machineryNumbers.clear();
        // Dropping the photo means the next record starts with no image unless a new one is
        // captured.
        imageData = "";
    }

    /**
     * Posts postData as form fields. Success is decided only by whether the response body contains
     * "Success", and only that case clears the form.
     */
    public void submitData(final Context context, final Map<String, String> postData) {
        // The dialog is not cancelable, so it blocks the form until one of the callbacks dismisses
        // it.
        progressDialog.show();
        // The cast needs an Activity context; the submit handler passes this activity.
        RequestQueue requestQueue = AppUtils.newRequestQueue((Activity) context);
        String url = "https://pipeline-api.example/API_NEW/mobile_api.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                btnSubmit.setClickable(true);
                if (response.contains("Success")) {
                    Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                    clearForm();
                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnSubmit.setClickable(true);
                progressDialog.dismiss();
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return postData;
            }
        };
        // 600000 ms timeout with Volley's default retry count and backoff, so a timed-out post is
        // retried with the same fields.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Opens at today's date and writes the picked date as d-M-yyyy; future dates cannot be picked.
     */
    public void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so a picked monthOfYear of 2 is written as 3.
                editDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * The camera app writes the full-size image to the file from createImageFile through a content
     * URI; the authority must match the FileProvider declared for this package.
     */
    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles the capture intent, the tap does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri photoURI = FileProvider.getUriForFile(this, "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // createTempFile adds random characters between the prefix and ".jpg", so two captures in
        // the same second still get different files.
        File image = File.createTempFile("SITE_" + timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // onActivityResult reads the image from this path, not from the result Intent.
        photoPath = image.getAbsolutePath();
        return image;
    }

    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 on the already downscaled bitmap. Base64.DEFAULT wraps lines, so the string
        // contains newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes the capture downscaled by a power of two so its longer side fits 1024 px, keeps a
     * quality-40 copy named img_<yyyyMMddHHmmss>.jpg, deletes the full-size file and keeps the
     * downscaled bitmap as base64 in imageData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns here and leaves any earlier imageData unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        // A capture that produced no file is reported as an error, and imageData is not touched.
        File imgFile = new File(photoPath);
        if (!imgFile.exists()) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        int scale = 1;
        int maxSize = 1024;
        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            // For a 4000x3000 image, 1024/4000 = 0.256, and its log base 0.5 is about 1.97.
            // Rounding up gives 2, so scale = 4 and the bitmap decodes at 1000x750. Images with
            // both sides at most 1024 keep scale 1.
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(maxSize / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        Bitmap btmp = null;
        try {
            FileInputStream in = new FileInputStream(imgFile);
            btmp = BitmapFactory.decodeStream(in, null, options2);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (btmp == null) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        // The copy is named by the current time and has no link to the temp file's name.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "img_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // This file copy is written at quality 40, while imageData below is encoded from the
            // same bitmap at quality 100.
            btmp.compress(Bitmap.CompressFormat.JPEG, 40, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The full-size capture is removed, and the log line records the kept copy's path and
        // whether the delete succeeded.
        boolean deleted = imgFile.delete();
        Log.e("ImagePath", file.getAbsolutePath() + "\t" + deleted);
        imageData = encodeBitmap(btmp);
    }

    /**
     * Shows one resource list in a dialog. The "Cancel" button only closes it; deletions happen
     * inside the rows.
     */
    public static void showResourceListDialog(Context context, ResourceListAdapter adapter) {
        View listLayout = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = listLayout.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        new AlertDialog.Builder(context)
                .setTitle("Dialoge")
                .setView(listLayout)
                .setCancelable(true)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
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
            // A new row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);
            TextView txtViewItem = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
            // For example, name "Welder", hours "4" and number "2" show as "Welder: Hours=[ 4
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
                                    // The same index is removed from all four lists so they stay
                                    // aligned. The position was captured when this row was built,
                                    // and notifyDataSetChanged rebuilds the rows so later taps use
                                    // current positions.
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
            return view;
        }
    }
}
