/*
 * Runs a form screen for recording a safety observation, with text fields, five spinners whose
 * first entry is a placeholder, a date, a target date-time and an optional camera photo. onCreate
 * wires the views and listeners. The submit handler checks the fields in a fixed order and builds
 * a string map. After a Yes in a confirmation dialog, it passes the map through sendReportMap and
 * submitReport to AppUtils.fetchKptlApi under the request name ADDdailyEHSReport. The reply comes
 * back through onResult, which shows the server message and, on Ok, clears the text fields. For a
 * photo, the camera writes to a temp file whose path is kept in imagePath; the image is then
 * rescaled, saved again and Base64-encoded into photoData, which the next submission includes.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import app.listener.JsonResultListener;
import app.hse.DailyReportCloseListener;
import app.util2.AppHelpers;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

/**
 * Implements JsonResultListener, and submitReport passes DailyReport.this to
 * AppUtils.fetchKptlApi, so replies can reach onResult; array replies go to onArrayResult.
 */
public class DailyReport extends AppCompatActivity implements JsonResultListener {

    public Context context;
    public TextInputLayout locationLayout, observationTimeLayout, responsiblePersonLayout, descriptionLayout;
    public TextInputEditText observationTimeEdit;
    /**
     * A snapshot of the clock taken once in onCreate. showTimePicker, showDatePicker and the date
     * step of showDateTimePicker start from these values, not from the time the picker is opened.
     */
    public int currentYear, currentMonth, dayOfMonth, currentHour, currentMinute;
    /**
     * nowCalendar is read only in onCreate. pickerCalendar and targetCalendar are replaced on each
     * showDateTimePicker call, and targetCalendar collects the chosen date and then the chosen
     * time.
     */
    public Calendar nowCalendar, pickerCalendar, targetCalendar;
    public TextView dateText, targetDateText;
    public TextView txtTakePhoto;
    public Spinner typeWorkSpinner, observationTypeSpinner, categorySpinner, severitySpinner, statusSpinner;
    public Button submitButton;

    public EditText observationTypeEdit, observationCategoryEdit, typeWorkEdit;

    /**
     * Each option array has a placeholder at index 0. The submit handler detects a missing choice
     * by comparing the selected text with that exact placeholder, so changing these strings means
     * changing the matching checks. The entry Other reveals a free-text field.
     */
    public String[] observationTypes = {"Select Observation","Unsafe Act","Unsafe Condition", "Near Miss", "Critical Near miss", "Other"};
    /**
     * The category placeholder is the same text as the observation type placeholder, and the
     * submit handler checks both against Select Observation.
     */
    public String[] observationCategories = {"Select Observation","Personal Protective Equipment", "Non-compliance of Electrical safety", "Poor Housekeeping", "Material Handling", "Scaffolding", "Plant and Machinery", "Incompetent Person", "Work without induction", "Night work illumination", "Environment", "Non-compliance of Legal requirements", "Non-compliance of SOP", "Non-compliance of PTW system", "Work without supervision", "Height work without using fall protection system", "Fire", "Snake bite", "Unsafe driving", "Slip - trip", "Inappropriate tools and tackles", "Tools and tackles without third inspection", "Insufficient manpower", "Tower Erection without installing safety net", "Non usage of CCTV during tower erection", "Other"};
    public String[] typeOfWorkOptions = {"Select Type of work","Route Survey", "Clearing and Grading", "Excavation and trenching (Control Blasting Boring or Horizontal Directional Drilling)", "Line Pipe and Equipment transportation", "Pipe stringing", "Pipe Bending", "Mainline Welding", "NDT (RT, UT, DPT, MPT)", " Grit blasting", "Coating", "Holiday Testing", "Pipeline Lowering", "Tie-in joint welding", "Back filling", "Pigging", "Pre-Post Hydro testing", "De-watering", "Restoration", "Air drying", "N2\u00a0 purging & Pre commissioning", "Commissioning", "Other"};
    public String[] statusOptions = {"Status in Observation","No Significant Progress", "Significant Progress", "Closed"};
    public String[] severityOptions = {"Type Of Severity","High", "Low", "Medium"};


    /**
     * Filled in onCreate from AppUtils and from the mbpl2_sec1_pcms_userSessionPref preferences,
     * then sent as UserID, SectionID and observation_raised.
     */
    public String userId, sectionId,userName;

    /**
     * A static helper used for every validation message; the toast is centered on screen rather
     * than shown in its default position.
     */
    public static void showToast(DailyReport dailyReport, String s) {
        Toast toast = Toast.makeText(dailyReport.getApplicationContext(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Handles the camera result. The photo at imagePath is decoded twice: first for its bounds
     * only, then subsampled by a power of two when a side exceeds IMG_MAX_SIZE. The result is
     * written as a new JPEG at quality 40, the camera file is deleted, and photoData receives the
     * Base64 of the in-memory bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final int IMG_MAX_SIZE = 1024;
        // Request code 1 is the one dispatchTakePictureIntent uses. Other request codes and
        // cancelled captures pass through with no change.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // imagePath was set by createImageFile before the camera opened. It survives activity
            // recreation through onSaveInstanceState and the restore in onCreate.
            File imgFile = new File(imagePath);

            if (imgFile.exists()) {

                Bitmap myBitmap = null;

                BitmapFactory.Options options = AppHelpers.toastAndCreateOptions(context, "Image Captured!", 0);

                options.inJustDecodeBounds = true;

                // this options allow android to claculate the dimensions of the image, not creating the bitmap object as whole, so we have the dimensions
                // which we can use to reduce the file size
                try {
                    FileInputStream fis = new FileInputStream(imgFile);
                    BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //here we are calculating how much we should scale the original image, if at all
                int scaleFactor = 1;
                // Subsampling is considered only when a side is over 1024; an 800 by 600 photo
                // keeps scaleFactor 1 and is decoded at full size. Otherwise the exponent comes
                // from AppHelpers.ceilLogBase with base 0.5, applied to the log of 1024 divided by
                // the longer side, cast to int, and 2 is raised to that power.
                if (options.outHeight > IMG_MAX_SIZE || options.outWidth > IMG_MAX_SIZE) {
                    scaleFactor = (int) Math.pow(
                            2,
                            (int) AppHelpers.ceilLogBase(
                                    0.5,
                                    Math.log((double) IMG_MAX_SIZE / (double) Math.max(options.outHeight, options.outWidth))
                            )
                    );
                }

                //now we are creating the bitmap as per the the scaling factor
                options = new BitmapFactory.Options();
                // A fresh Options object is needed so that inJustDecodeBounds is no longer set and
                // this decode returns pixels. An inSampleSize of 2 gives half the width and half
                // the height, a quarter of the pixels.
                options.inSampleSize = scaleFactor;
                try {
                    FileInputStream fis = new FileInputStream(imgFile);
                    myBitmap = BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap means the file could not be decoded. The camera file is then left
                // in place and photoData keeps its earlier value.
                if (myBitmap == null) {
                    Toast.makeText(context, "Error" , Toast.LENGTH_SHORT).show();
                    return;
                }
                // The target is the app-specific external Pictures folder, the same directory
                // createImageFile uses for the camera's temp file.
                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!storageDir.exists())
                        storageDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder nameBuilder = AppHelpers.newBuilder("img_");
                String mImageFileName = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), nameBuilder, ".jpg");
                File file2 = new File(storageDir, mImageFileName);

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    // Quality 40 keeps the stored copy small. This file is not what gets uploaded,
                    // because photoData is encoded from myBitmap itself.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fileOutputStream);
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The full-size capture is deleted once the reduced copy exists. The log line
                // records the new path and whether the delete succeeded.
                boolean del = new File(imagePath).delete();
                Log.e("ImagePath", file2.getAbsolutePath() + "\t" + String.valueOf(del));
                // Replaces any earlier photo, so only the latest capture goes with the next
                // submission.
                photoData = encodeImage(myBitmap);
            } else {
                Toast.makeText(context, "Error" , Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the temp photo path saved by onSaveInstanceState under the same key. This is
        // needed when the activity is recreated while the camera app is in front, so that
        // onActivityResult can still find the file.
        if (savedInstanceState != null)
            imagePath = savedInstanceState.getString("imagePath");
        setContentView(R.layout.activity_daily_report);
        // Fills txtTakePhoto through DailyReport_ViewBinding. It is the only view here not looked
        // up with findViewById, so this call must run before the click listener is attached to it
        // near the end of this method.
        ButterKnife.bind(this);

        context = this;
        getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        userId = AppUtils.getUserId(context);
        sectionId = AppUtils.getUserSections(context);
        // userName comes from a different preferences file than the AppUtils lookups, and falls
        // back to the given default when the key is absent.
        SharedPreferences userNamePref = context.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", MODE_PRIVATE);
        userName = userNamePref.getString("userName", "");


        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        ImageView imgLogout = (ImageView) findViewById(R.id.imgLogout);
        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);

        imgBack.setVisibility(View.VISIBLE);
        imgLogout.setVisibility(View.GONE);
         txtAppName.setText("EHS Observations");

        // The back arrow's behavior is handed to DailyReportCloseListener, which receives this
        // activity.
        imgBack.setOnClickListener(new DailyReportCloseListener(DailyReport.this ));


        // The only read of the clock. The five int fields below are never refreshed during the
        // activity's lifetime.
        nowCalendar = Calendar.getInstance();

        dayOfMonth = nowCalendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = nowCalendar.get(Calendar.MONTH);
        currentYear = nowCalendar.get(Calendar.YEAR);
        currentHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = nowCalendar.get(Calendar.MINUTE);

        observationTimeEdit = (TextInputEditText) findViewById(R.id.txtEdtInputObservationTime);
        TextInputLayout projectCodeLayout = (TextInputLayout) findViewById(R.id.txtInputProjectCode);
        dateText = (TextView) findViewById(R.id.txtDate);
        targetDateText = (TextView) findViewById(R.id.txtTargetDateTime);
        observationTimeLayout = (TextInputLayout) findViewById(R.id.txtInputObservationTime);
        locationLayout = (TextInputLayout) findViewById(R.id.txtInputLocation);
        descriptionLayout = (TextInputLayout) findViewById(R.id.txtInputDescriptions);
        TextInputLayout observationRaisedByLayout = (TextInputLayout) findViewById(R.id.txtInputObservationRaisedBy);
        responsiblePersonLayout = (TextInputLayout) findViewById(R.id.txtInputResponsiblePerson);

        observationTypeSpinner = (Spinner) findViewById(R.id.spiObservationType);
        observationTypeEdit = (EditText) findViewById(R.id.edTxtObservationType);
        observationCategoryEdit = (EditText) findViewById(R.id.edTxtObservationCategory);
        typeWorkEdit = (EditText) findViewById(R.id.edTxtTypeWork);

        categorySpinner = (Spinner) findViewById(R.id.spiObservationCategory);
        typeWorkSpinner = (Spinner) findViewById(R.id.spiTypeWork);
        severitySpinner = (Spinner) findViewById(R.id.spiSeverityObservation);
        statusSpinner = (Spinner) findViewById(R.id.spinStatusObservation);
        submitButton = (Button) findViewById(R.id.btnSmbmit);

        // Starts disabled because the observation type spinner opens on its placeholder.
        observationTypeEdit.setEnabled(false);

        String hourStr, minStr;

        // Zero-pads minutes and hours for the initial target text, so 7 hours and 3 minutes show
        // as 07:03.
        if (currentMinute < 10)
            minStr = AppHelpers.newBuilder("0").append(currentMinute).toString();
        else
            minStr = currentMinute + "";

        if (currentHour < 10)
            hourStr = AppHelpers.newBuilder("0").append(currentHour).toString();
        else
            hourStr = currentHour + "";


        observationTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(observationTimeEdit);
            }
        });
        // Calendar.MONTH is zero-based, hence the +1. Day and month are not padded, so the fifth
        // of March shows as 5-3- followed by the year.
        dateText.setText(dayOfMonth + "-" + (currentMonth + 1) + "-" + currentYear);
        // The initial target value uses d-M-yyyy, HH:mm. Once showDateTimePicker completes, the
        // text switches to Date.toString form, so TargetDateTime can be sent in either format.
        targetDateText.setText(dayOfMonth + "-" + (currentMonth + 1) + "-" + currentYear + ", " + hourStr + ":" + minStr);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(dateText);
            }
        });
        targetDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePicker();
            }
        });

        final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, observationCategories);
        final ArrayAdapter<String> typeOfWorkAdapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, typeOfWorkOptions);
        final ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, statusOptions);
        final ArrayAdapter<String> observationTypeAdapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, observationTypes);
        final ArrayAdapter<String> severityAdapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, severityOptions);

        observationTypeSpinner.setAdapter(observationTypeAdapter);
        categorySpinner.setAdapter(categoryAdapter);
        severitySpinner.setAdapter(severityAdapter);
        typeWorkSpinner.setAdapter(typeOfWorkAdapter);
        statusSpinner.setAdapter(statusAdapter);

        // The three listeners below share one pattern. Index 0 is the placeholder and is ignored.
        // Choosing Other, checked through AppHelpers.spinnerEquals, enables and shows the matching
        // free-text field. Any other real choice disables that field, clears its text and hides
        // it.
        observationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting the placeholder again leaves the free-text field in whatever state it
                // was.
                if(i > 0) {
                    if (AppHelpers.spinnerEquals(observationTypeSpinner, "Other")) {
                        observationTypeEdit.setEnabled(true);
                        observationTypeEdit.setVisibility(View.VISIBLE);
                    } else {
                        observationTypeEdit.setEnabled(false);
                        observationTypeEdit.getText().clear();
                        observationTypeEdit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i > 0) {
                    if (AppHelpers.spinnerEquals(categorySpinner, "Other")) {
                        observationCategoryEdit.setEnabled(true);
                        observationCategoryEdit.setVisibility(View.VISIBLE);
                    } else {
                        observationCategoryEdit.setEnabled(false);
                        observationCategoryEdit.getText().clear();
                        observationCategoryEdit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        typeWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i > 0) {
                    if (AppHelpers.spinnerEquals(typeWorkSpinner, "Other")) {
                        typeWorkEdit.setEnabled(true);
                        typeWorkEdit.setVisibility(View.VISIBLE);
                    } else {
                        typeWorkEdit.setEnabled(false);
                        typeWorkEdit.getText().clear();
                        typeWorkEdit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view3) {
                // The four text inputs are trimmed before the empty checks; the three Other fields
                // are read as typed.
                String observationTime = observationTimeLayout.getEditText().getText().toString().trim();
                String location = locationLayout.getEditText().getText().toString().trim();
                String description = descriptionLayout.getEditText().getText().toString().trim();

                String responsiblePerson = responsiblePersonLayout.getEditText().getText().toString().trim();


                String observationType = observationTypeSpinner.getSelectedItem().toString();
                String observationTypeEditString = observationTypeEdit.getText().toString();

                String observationCategoryEditString = observationCategoryEdit.getText().toString();

                String typeWorkEditString = typeWorkEdit.getText().toString();


                String category = categorySpinner.getSelectedItem().toString();
                String typeWork = typeWorkSpinner.getSelectedItem().toString();
                String severity = severitySpinner.getSelectedItem().toString();
                String status = statusSpinner.getSelectedItem().toString();
                String targetDate = targetDateText.getText().toString();
                String dateee = dateText.getText().toString();

                // Other is resolved first. An empty free-text field stops submission with a toast;
                // otherwise the typed text replaces Other, so the later placeholder checks see the
                // user's value.
                if(observationType.equals("Other")){
                    if(observationTypeEditString.equals("")) {
                        String message = "Enter Observation Type";
                        showToast(DailyReport.this, message);
                        return;
                    }else
                        observationType = observationTypeEditString;
                }
                if(category.equals("Other")){
                    if(observationCategoryEditString.equals("")) {
                        String message = "Enter Observation Category";
                        showToast(DailyReport.this, message);
                        return;
                    }
                    else
                        category = observationCategoryEditString;
                }
                if(typeWork.equals("Other")){
                    if(typeWorkEditString.equals("")) {
                        String message = "Enter Observation Type";
                        showToast(DailyReport.this, message);
                        return;
                    }else
                        typeWork = typeWorkEditString;
                }

                // Checks run in this order and only the first failure is reported, through the
                // single showToast after the chain. The type-of-work branch shows its own toast
                // and returns, with the same visible result. Status is checked before description
                // and severity, which sets the order in which users are prompted.
                String message = null;
                if (observationTime.equals(""))
                    message = "Enter Observation Time";
                else if (location.equals(""))
                    message = "Enter Location";
                else if (observationType.equals("Select Observation"))
                    message = "Select Observation Type";
                else if (category.equals("Select Observation"))
                    message = "Select Observation Category";
                else if (typeWork.equals("Select Type of work")) {
                    message = "Select Type of work";
                    showToast(DailyReport.this, message);
                    return;
                }
                else if (status.equals("Status in Observation"))
                    message = "Select Status in Observation";
                else if (description.equals(""))
                    message = "Enter Description";
                else if (severity.equals("Type Of Severity"))
                    message = "Select Severity Observation";
                else if (responsiblePerson.equals(""))
                    message = "Enter Responsible Person";
                else {


                    // Map keys are sent exactly as spelled here. Type carries the same name that
                    // submitReport uses as the request name and that onResult matches.
                    final HashMap<String, String> data = AppHelpers.newSingleEntryMap("Type", "ADDdailyEHSReport");
                    data.put("UserID", userId);
                    data.put("SectionID", sectionId);
                    data.put("observation_raised", userName);
                    data.put("time_observation", observationTime);
                    data.put("Name_location", location);
                    data.put("observation_descriptions", description);                        //description
                    data.put("responsibale_perstion", responsiblePerson);
                    data.put("type_observation", observationType);

                    data.put("type_work", typeWork);
                    data.put("category_observation", category);
                    data.put("serverity_observation", severity);
                    data.put("status_observation", status);
                    data.put("TargetDateTime", targetDate);
                    data.put("date", dateee);

                    StringBuilder imageNameBuilder = new StringBuilder().append("DailyReport");

                    // AppHelpers.appendDateAndPutBuilder receives the map and the key Photo, along
                    // with a builder holding DailyReport, a yyyyMMddHHmmss timestamp and .jpg.
                    // ImageData is the builder it returns with photoData appended.
                    data.put("ImageData", AppHelpers.appendDateAndPutBuilder(new SimpleDateFormat("yyyyMMddHHmmss"), imageNameBuilder, ".jpg", data, "Photo")
                            .append(photoData).append("").toString());

                    // Nothing is sent until Yes is tapped. The map is final so the Yes listener
                    // can capture it, and No just dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to submit");
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.e("hashmap", data.toString());
                            sendReportMap(DailyReport.this, data);
                        }
                    };
                    builder.setPositiveButton("Yes", yesListener);
                    DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    };
                    builder.setNegativeButton("No", noListener);
                    builder.show();

                    // Returns so that the shared toast below runs only when a check failed and
                    // message is set.
                    return;

                }
                showToast(DailyReport.this, message);
            }
        });
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera opens only when CAMERA permission is already granted; otherwise this
                // tap only requests it, with request code 100.
                if (ContextCompat.checkSelfPermission(DailyReport.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(DailyReport.this, new String[]{Manifest.permission.CAMERA},100);
                }
                else
                    dispatchTakePictureIntent();
            }
        });
    }
    /**
     * Reads Status and msg with getString, so a reply missing either key throws; the exception is
     * only logged and no dialog appears. The dialog cannot be cancelled, so the form is cleared
     * only through Ok, and spinners, dates and imagePath keep their values.
     */
    @Override
    public void onResult(JSONObject jResult, String url) {
        Log.e("Robin",jResult.toString());
        try {
            // Must equal the request name passed to fetchKptlApi in submitReport; replies for
            // any other url are ignored.
            if (url.equals("ADDdailyEHSReport")) {
                String status = jResult.getString("Status");
                String msg = jResult.getString("msg");
                {
                    AlertDialog.Builder b;
                    b = new AlertDialog.Builder(context);
                    b.setMessage(msg);
                    b.setCancelable(false);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clearing photoData stops the last photo from being attached to the
                            // next report.
                            photoData ="";
                            observationTimeLayout.getEditText().getText().clear();
                            locationLayout.getEditText().getText().clear();
                            descriptionLayout.getEditText().getText().clear();
                            responsiblePersonLayout.getEditText().getText().clear();
                            observationCategoryEdit.getText().clear();
                            observationTypeEdit.getText().clear();
                            typeWorkEdit.getText().clear();

                        }
                    };
                    b.setPositiveButton("Ok", okListener);
                    b.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Array replies are ignored by this screen.
     */
    @Override
    public void onArrayResult(JSONArray jArray, String url) {
    }

    /**
     * A static bridge used by the confirmation dialog's Yes listener to reach submitReport on the
     * given activity.
     */
    public static void sendReportMap(DailyReport dailyReport, HashMap<String, String> data) {
        dailyReport.submitReport(data);
    }

    /**
     * Base64 JPEG of the last processed photo. It is set by onActivityResult and cleared when Ok
     * is tapped in the reply dialog.
     */
    public String photoData = "";
    /**
     * Re-encodes the subsampled bitmap at full JPEG quality, separately from the quality-40 file
     * on disk. The stream, format, quality and Base64.DEFAULT flag are all passed to
     * AppHelpers.compressToBase64.
     */
    public String encodeImage(Bitmap bitmap) {
        final int COMPRESSION_QUALITY = 100;
        String encodedImage;
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        encodedImage = AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, byteArrayBitmapStream, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Opens a 24-hour time picker at the onCreate snapshot time and writes HH:mm into timeEdit.
     * The hour is padded here, so 9 becomes 09; a minute below 10 gets a 0 prefix through
     * AppHelpers.concatInt.
     */
    public final void showTimePicker(final TextInputEditText timeEdit) {
        TimePickerDialog mTimePicker;

        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String hours = "";
                if (selectedHour < 10)
                    hours += "0";
                hours = hours + selectedHour;

                String minutes = selectedMinute < 10
                        ? AppHelpers.concatInt("0", selectedMinute)
                        : AppHelpers.concatInt("", selectedMinute);

                timeEdit.setText(hours + ":" + minutes);
            }
        }, currentHour, currentMinute, true);
        mTimePicker.show();

    }

    /**
     * Writes the picked date as day-month-year, with the zero-based month shifted up by one,
     * matching the unpadded format set in onCreate. The picker always opens at the onCreate date,
     * not at the date currently shown.
     */
    public final void showDatePicker(final TextView textView) {
        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String date = AppHelpers.newBuilderWithIntAndString(day, "-")
                        .append(month + 1).append("-").append(year).toString();
                textView.setText(date);
            }
        }, currentYear, currentMonth, dayOfMonth);
        picker.show();

    }

    /**
     * Sends only when AppUtils reports a connection; otherwise nothing happens here and the form
     * keeps its values. ADDdailyEHSReport is the name that onResult checks the url against.
     */
    public final void submitReport(HashMap<String, String> data) {
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchKptlApi(DailyReport.this, "ADDdailyEHSReport", true, data);
        }
    }

    /**
     * Path of the camera's temp output file. createImageFile sets it and onActivityResult reads
     * it.
     */
    public String imagePath;

    /**
     * Pairs with the restore in onCreate, which uses the same key imagePath.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }


    /**
     * File.createTempFile inserts a generated sequence between the ACME_ timestamp prefix and
     * .jpg, so each call creates a new empty file. Recording its path in imagePath is a side
     * effect that onActivityResult depends on.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        String imageFileName = AppHelpers.concat("ACME_", timeStamp);
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the camera only if some app can handle ACTION_IMAGE_CAPTURE. The FileProvider content
     * URI lets the camera app write into this app's own directory, and its authority string must
     * match a FileProvider declared for this package. Request code 1 is the one onActivityResult
     * checks.
     */
    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Chains a date picker into a time picker: the date goes into targetCalendar first, then the
     * hour and minute. The time picker uses 12-hour mode and starts at the time this method was
     * called, while the date picker starts at the onCreate snapshot. Seconds stay as they were
     * when targetCalendar was created, and cancelling either dialog leaves targetDateText
     * unchanged.
     */
    public void showDateTimePicker() {
        pickerCalendar = Calendar.getInstance();
        targetCalendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                targetCalendar.set(year, month, day);
                TimePickerDialog timePickerDialog;
                timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        targetCalendar.set(Calendar.HOUR_OF_DAY, i);
                        targetCalendar.set(Calendar.MINUTE, i1);
                        targetDateText.setText("" + targetCalendar.getTime());

                    }

                }, pickerCalendar.get(Calendar.HOUR_OF_DAY), pickerCalendar.get(Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        }, currentYear, currentMonth, dayOfMonth);
        picker.show();
    }
}
