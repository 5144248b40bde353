/*
 * Collects a preliminary incident report made of header fields, four staff names chosen from
 * spinners filled by the server, and a list of per-person incident entries. Those entries live in
 * fifteen parallel string lists that share one index per entry. onCreate sets today's date on the
 * date fields, wires the pickers, dialogs and camera, and sends four list requests whose JSON
 * arrays fill the staff spinners through onArrayResult2. A submit click checks that every staff
 * spinner has a selection and flattens each entry list into one string. It then adds the trimmed
 * form text and the Base64 photo made in onActivityResult, and only shows a confirmation dialog.
 * submitInsertion posts the map under the tag that onResult matches, and after a success reply's
 * OK button the entries, the photo and the text fields are cleared.
 */
package renlera.com.mbpl2sec4kptl.hse;

import app.hse.AddEntryClickListener;
import app.hse.CancelDialogListener;
import app.hse.ConfirmSaveListener;
import app.hse.DateFieldClickListener;
import app.hse.DialogDismissListener;
import app.hse.NoOpDialogListener;
import app.hse.OtherCategoryToggleListener;
import app.hse.OtherCauseToggleListener;
import app.hse.OtherFieldClickListener;
import app.hse.ReportCloseListener;
import app.hse.SpinnerEnableListener;
import app.hse.TimeFieldClickListener;
import app.listener.JsonArrayListener;
import app.listener.JsonResultListener;
import app.util.AppUtils;
import app.util2.AppHelpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

/**
 * The two listener interfaces give this activity onResult for object replies and onArrayResult and
 * onArrayResult2 for array replies. Every fetch call below passes this activity as its context.
 */
public class PreliminaryIncidentReport extends AppCompatActivity implements JsonResultListener, JsonArrayListener {

    /**
     * Assigned to this in onCreate before any adapter, dialog or AppUtils call uses it, so nothing
     * may read it earlier.
     */
    public Context context;


    /**
     * These three lists, the two below and the ten from names to incidentDates form fifteen
     * parallel lists, one element per added entry at the same index. getView reads all fifteen at
     * one position, the delete handler removes that index from each, and a success reply clears
     * all of them. Anything that appends must add to every list, or a later row throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<String> incidentTypes;
    public ArrayList<String> incidentCategories;
    public ArrayList<String> incidentCauses;

    public ArrayList<String> injuredBodyParts;
    public ArrayList<String> referredMedicalAids;
    /**
     * Single-field text layouts read on submit and cleared after a successful save. Each must wrap
     * an EditText, because requireNonNull on getEditText throws otherwise.
     */
    public TextInputLayout mainRootCauseLayout;
    public TextInputLayout rootCauseLayout;
    public TextInputLayout incidentDescriptionLayout;

    /**
     * Identifies the camera permission request made from the take-photo click.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;
    /**
     * onActivityResult acts only on this request code together with RESULT_OK.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Static entry points that take the activity explicitly and forward to its instance methods,
     * so listener classes holding a PreliminaryIncidentReport reference can open pickers, show
     * toasts and submit.
     */
    public static void showDatePickerFor(PreliminaryIncidentReport incidentReport, TextView editText) {
        incidentReport.showDatePicker(editText);
    }

    public static void showToastFor(PreliminaryIncidentReport incidentReport, String msg) {
        incidentReport.showToast(msg);
    }

    /**
     * Takes a raw HashMap and hands it on unchecked to submitInsertion, which expects String keys
     * and values.
     */
    public static void submitInsertionFor(PreliminaryIncidentReport incidentReport, HashMap params) {
        incidentReport.submitInsertion(params);
    }

    public static void showTimePickerFor(PreliminaryIncidentReport incidentReport, TextView editText) {
        incidentReport.showTimePicker(editText);
    }

    /**
     * Builds and shows the dialog for one involved person. It only sets up views: spinners get
     * fixed option arrays, and each field gets a listener that receives this activity. The submit
     * button's AddEntryClickListener receives every input view, so reading the inputs and
     * appending the entry happen in that listener. Date defaults come from the day, month and year
     * captured in onCreate, not from the moment the dialog opens.
     */
    public static void showAddIncidentDialog(PreliminaryIncidentReport incidentReport) {
        View dialogView = incidentReport.getLayoutInflater().inflate(R.layout.add_preliminary_incident_dailoge, null);
        ProgressDialog progressDialog = new ProgressDialog(incidentReport.context);
        progressDialog.setMessage("Adding..");
        progressDialog.setCancelable(false);

        ImageView imgCancel = (ImageView) dialogView.findViewById(R.id.imgCancel);
        ImageView imgCalendar = (ImageView) dialogView.findViewById(R.id.imgCalendar);

        TextInputLayout txtName = (TextInputLayout) dialogView.findViewById(R.id.txtInputName);
        TextInputLayout txtAge = (TextInputLayout) dialogView.findViewById(R.id.txtInputAge);
        TextInputLayout txtDesignation = (TextInputLayout) dialogView.findViewById(R.id.txtInputDesignation);
        TextInputLayout txtIncidentLocation = (TextInputLayout) dialogView.findViewById(R.id.txtInputIncidentLocation);
        Spinner spinnerGender = (Spinner) dialogView.findViewById(R.id.spinnerGender);
        Spinner spinnerTypeOfIncident = (Spinner) dialogView.findViewById(R.id.spiTypeOfIncident);
        Spinner spinContractorEmployee = (Spinner) dialogView.findViewById(R.id.spinContractorEmployee);
        final Spinner spiIncidentCategory = (Spinner) dialogView.findViewById(R.id.spiIncidentCategory);
        final Spinner spinnerCauseOfIncident = (Spinner) dialogView.findViewById(R.id.causeOfIncident);
        final EditText edTxtIncidentCategory = (EditText) dialogView.findViewById(R.id.edTxtIncidentCategory);
        final EditText edTxtCauseofIncident = (EditText) dialogView.findViewById(R.id.edTxtCauseofIncident);
        final EditText txtIncidentType = (EditText) dialogView.findViewById(R.id.edTxtIncidentType);
        Button btnSubmit = (Button) dialogView.findViewById(R.id.btnSmbmit);
        TextView txtJoiningDate = (TextView) dialogView.findViewById(R.id.txtJoiningDate);
        TextView txtIncidentDate = (TextView) dialogView.findViewById(R.id.txtIncidentDate);
        TextView txtIncidentTime = (TextView) dialogView.findViewById(R.id.txtIncidentTime);
        EditText edTxtNameOfContractor = (EditText) dialogView.findViewById(R.id.edTxtNameOfContractor);
        EditText edTxtBodyInjured = (EditText) dialogView.findViewById(R.id.edTxtBodyInjured);
        EditText edTxtMedicalAid = (EditText) dialogView.findViewById(R.id.edTxtMedicalAid);
        LinearLayout layoutCategoryName = (LinearLayout) dialogView.findViewById(R.id.layoutCategoryName);
        LinearLayout layoutCauseofIncident = (LinearLayout) dialogView.findViewById(R.id.layoutCauseofIncident);

        // Same d-m-yyyy pattern as the header dates. The month field is zero-based, hence the +1,
        // so day 5 and month index 2 show as 5-3- followed by the year, with no zero padding.
        txtIncidentDate.setText(incidentReport.day + "-" + (incidentReport.month + 1) + "-" + incidentReport.year);

        // Index 0 is No and index 1 is Yes, so a fresh dialog starts on No. SpinnerEnableListener
        // gets the contractor-name field together with the spinner.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(incidentReport.context, R.layout.spinner_text_view, new String[]{"No", "Yes"});
        spinContractorEmployee.setAdapter(arrayAdapter);
        spinContractorEmployee.setOnItemSelectedListener(new SpinnerEnableListener(incidentReport, spinContractorEmployee, edTxtNameOfContractor));


        // Filled from incidentTypeOptions, the same array the type spinner uses below, so index 0
        // here is the Type of Incident prompt.
        final ArrayAdapter<String> incidentCategoryAdapter = new ArrayAdapter<>(
                incidentReport.context,
                R.layout.spinner_text_view,
                incidentReport.incidentTypeOptions
        );


        spiIncidentCategory.setAdapter(incidentCategoryAdapter);

        // The toggle listener gets the free-text category field and its surrounding layout along
        // with the spinner.
        spiIncidentCategory.setOnItemSelectedListener(new OtherCategoryToggleListener(incidentReport, spiIncidentCategory,
                edTxtIncidentCategory,
                layoutCategoryName));

        // Uses the 19-entry cause array: index 0 is the Cause of Incident prompt and index 18 is
        // Other.
        final ArrayAdapter<String> incidentCauseAdapter = new ArrayAdapter<>(
                incidentReport.context,
                R.layout.spinner_text_view,
                incidentReport.incidentCauseOptions
        );
        spinnerCauseOfIncident.setAdapter(incidentCauseAdapter);
        // Same pattern as the category spinner, with the free-text cause field and its layout
        // handed to the listener.
        spinnerCauseOfIncident.setOnItemSelectedListener(new OtherCauseToggleListener(incidentReport,
                spinnerCauseOfIncident,
                edTxtCauseofIncident,
                layoutCauseofIncident));


        final ArrayAdapter<String> incidentTypeAdapter = new ArrayAdapter<>(
                incidentReport.context,
                R.layout.spinner_text_view, incidentReport.incidentTypeOptions
        );
        spinnerTypeOfIncident.setAdapter(incidentTypeAdapter);
        final ArrayAdapter<String> incidentGenderAdapter = new ArrayAdapter<>(
                incidentReport.context,
                R.layout.spinner_text_view, new String[]{"Male", "Female"}
        );
        spinnerGender.setAdapter(incidentGenderAdapter);

        // AppHelpers.showDialog receives a fresh builder, the inflated view and false. The dialog
        // it returns is kept only by the cancel icon's listener.
        AlertDialog alertDialog = AppHelpers.showDialog(new AlertDialog.Builder(incidentReport.context), dialogView, false);

        // Each field listener gets the activity and the text view it writes into. Which picker
        // opens is decided inside that listener class, not here.
        imgCalendar.setOnClickListener(new DateFieldClickListener(incidentReport, txtJoiningDate));

        txtIncidentDate.setOnClickListener(new TimeFieldClickListener(incidentReport, txtIncidentDate));

        txtIncidentTime.setOnClickListener(new OtherFieldClickListener(incidentReport, txtIncidentTime));


        imgCancel.setOnClickListener(new DialogDismissListener(incidentReport, alertDialog));

        // AddEntryClickListener receives the activity and 17 views. The incident type reaches it
        // as the txtIncidentType EditText, while spinnerTypeOfIncident is not passed. Whatever it
        // appends has to go to all fifteen parallel lists in the same call to keep their lengths
        // equal.
        btnSubmit.setOnClickListener(new AddEntryClickListener(incidentReport,
                txtName,
                txtAge,
                txtDesignation,
                txtIncidentLocation,
                spinnerGender,
                txtIncidentType,
                spinContractorEmployee,
                spiIncidentCategory,
                spinnerCauseOfIncident,
                edTxtIncidentCategory,
                edTxtCauseofIncident,
                txtJoiningDate,
                txtIncidentDate,
                txtIncidentTime,
                edTxtNameOfContractor,
                edTxtBodyInjured,
                edTxtMedicalAid));

    }

    /**
     * Further text layouts for the report body. The submit handler reads each one trimmed, and a
     * success reply clears each one.
     */
    public TextInputLayout datatablessLengthLayout;
    public TextInputLayout correctiveActionLayout;
    public TextInputLayout preventiveActionLayout;
    public TextInputLayout correctivePreventiveLayout;
    public TextInputLayout actionByLayout;
    /**
     * Opens the date picker on click. It is the only date field the submit handler sends, as
     * TargetDate.
     */
    public TextView targetDateText;
    /**
     * From names through incidentDates, these ten lists complete the fifteen parallel entry lists.
     */
    public ArrayList<String> names;
    public ArrayList<String> genders;
    public ArrayList<String> subContractorNames;
    public ArrayList<String> incidentLocations;
    public ArrayList<String> incidentTimes;
    public ArrayList<String> ages;
    public ArrayList<String> designations;
    public ArrayList<String> joiningDates;
    public ArrayList<String> subContractorFlags;
    public ArrayList<String> incidentDates;


    /**
     * Both start at the onCreate date and can be changed through the date picker. The submit
     * handler does not read them, and a success reply leaves them as they are.
     */
    public TextView reportDateText;
    public TextView documentDateText;


    /**
     * Seven entries: index 0 is a prompt rather than a real type, and Other is last. The field is
     * public and non-final, so the dialog reads its current contents each time it opens.
     */
    public String[] incidentTypeOptions = new String[]{
            "Type of Incident",
            "First Aid Cases(FA)",
            "Medical Treatment Cases(MTC)",
            "Restricted works case(RWC)",
            "Property Damage Cases",
            "Lost Works Case(LWC)",
            "Other"
    };

    /**
     * Nineteen entries, with the prompt at index 0 and Other at index 18, used by the cause
     * spinner in the entry dialog.
     */
    public String[] incidentCauseOptions = new String[]{
            "Cause of Incident",
            "Electric shock",
            "Fall of Object- Material",
            "Fall from height",
            "Hit with material",
            "Caught with object",
            "Slip - trip",
            "Crush - Cut injury",
            "Burn injury",
            "Road incident",
            "Run over by train",
            "Hit with vehicle",
            "Fire - Flash",
            "Natural calamity",
            "Soil collapse",
            "Offsite incident",
            "Snake bite",
            "Environment incident",
            "Other"
    };


    /**
     * Each map holds Status, UserID, UserName and GroupType, while supervisor maps hold Section
     * and Spread in place of GroupType. Only UserName reaches the spinners, and the submit sends
     * the selected name, not the UserID.
     */
    public ArrayList<HashMap<String, String>> supervisorList;
    public ArrayList<HashMap<String, String>> siteInchargeList;
    public ArrayList<HashMap<String, String>> ehsOfficerList;
    public ArrayList<HashMap<String, String>> projectManagerList;

    /**
     * Read once in onCreate through AppUtils and sent with the insertion and the section-scoped
     * list requests.
     */
    public String sectionId, userId;
    /**
     * Captured once in onCreate from Calendar, so month is zero-based. Pickers open at these
     * values and resets use them, so a screen left open past midnight keeps offering the earlier
     * date.
     */
    public int day;
    public int month;
    public int year, hour, minute;

    /**
     * Shared header views: back is shown and wired to close the report, and logout is hidden.
     */
    public ImageView backImage, logoutImage;
    public TextView appNameText, viewDetailsText;
    public ImageView addDetailsImage;

    /**
     * Each spinner has no adapter until its staff list arrives with at least one entry, and the
     * submit check relies on that.
     */
    public Spinner projectManagerSpinner;
    public Spinner sectionInchargeSpinner;
    public Spinner supervisorSpinner;
    public Spinner ehsOfficerSpinner;

    /**
     * Set by createImageFile just before the camera starts and restored from the saved bundle.
     * onActivityResult reads the captured image from this path.
     */
    public String photoPath;
    /**
     * An empty string means no photo. Each capture replaces it and a success reply resets it, and
     * it is appended to the ImageData value on submit.
     */
    public String encodedImage = "";

    /**
     * Replaced each time the view-details dialog opens. The delete confirmation notifies this
     * field, which is the adapter of the latest opened list.
     */
    public IncidentListAdapter itemAdapter;
    public Button submitButton;
    public TextView txtTakePhoto;

    /**
     * Handles only a successful camera capture. The camera has written a full-size image to
     * photoPath, which is decoded twice: first for its bounds, then for pixels at a sample size
     * chosen when either side exceeds 1024. The bitmap is saved as a new timestamped JPEG at
     * quality 40, the camera's file is deleted, and the bitmap is Base64-encoded into encodedImage
     * for the next submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The result intent is not read. With EXTRA_OUTPUT set the camera writes into the
            // file, so the path stored by createImageFile is the only source.
            File imgFile = new File(photoPath);
            if (imgFile.exists()) {
                Bitmap myBitmap = null;
                BitmapFactory.Options options = AppHelpers.toastAndCreateOptions(context, "Image Captured!", Toast.LENGTH_SHORT);
                // Decode bounds of image to determine scaling factor
                options.inJustDecodeBounds = true;

                // With inJustDecodeBounds set, decodeStream returns null and fills only outWidth
                // and outHeight, so myBitmap stays null here. If this pass fails, no size above
                // 1024 is reported and scaleFactor stays 1.
                try {
                    FileInputStream fileInputStream1 = new FileInputStream(imgFile);
                    myBitmap = BitmapFactory.decodeStream(fileInputStream1, null, options);
                    fileInputStream1.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Stays 1 unless a side exceeds maxBound. Otherwise it is 2 raised to an exponent
                // that AppHelpers.ceilLogBase derives from 0.5 and the log of maxBound over the
                // longer side. For a 4000 by 3000 photo that ratio is 1024/4000 = 0.256, and a
                // factor of 4 would decode it at 1000 by 750.
                int scaleFactor = 1;
                int maxBound = 1024;
                if (options.outHeight > maxBound || options.outWidth > maxBound) {
                    scaleFactor = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5,
                            Math.log((double) maxBound / Math.max(options.outHeight, options.outWidth))));
                }
                // A fresh Options object, so inJustDecodeBounds is false again and this pass
                // returns pixels. BitmapFactory treats inSampleSize as a power of two and rounds
                // other values down.
                options = new BitmapFactory.Options();
                options.inSampleSize = scaleFactor;
                try {
                    FileInputStream fileInputStream = new FileInputStream(imgFile);
                    myBitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
                    fileInputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Null when the file could not be opened or decoded. The camera file is left in
                // place in that case, because the delete comes later.
                if (myBitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The app-specific external pictures directory, created with mkdirs when missing.
                // Any exception there is only printed.
                File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!file.exists())
                        file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // The helper builds the name from the img_ prefix, the current time to the second
                // and .jpg. Two captures within the same second get the same name, and the later
                // one overwrites the earlier.
                String imageName = AppHelpers.appendFormattedNow(simpleDateFormat, AppHelpers.newBuilder("img_"), ".jpg");
                File newImgFile = new File(file, imageName);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(newImgFile);
                    // Quality 40 applies only to this saved copy. encodedImage is made from the
                    // in-memory bitmap by encodeBitmap at quality 100, so the submitted string is
                    // not this file's bytes.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removes the camera's full-size file at photoPath. The result is only logged, so
                // a failed delete leaves the file on disk.
                File file2 = new File(photoPath);
                boolean deleted = file2.delete();
                Log.e("ImagePath", newImgFile.getAbsolutePath() + "\t" + String.valueOf(deleted));
                // Overwrites any earlier photo, so only the latest capture is submitted.
                encodedImage = encodeBitmap(myBitmap);
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compresses the given bitmap as JPEG at quality 100 into a fresh stream and returns the
     * Base64 text that AppHelpers.compressToBase64 produces. The trailing 0 is passed through to
     * that helper.
     */
    public String encodeBitmap(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        return AppHelpers.compressToBase64(image,
                Bitmap.CompressFormat.JPEG,
                100,
                byteArrayOutputStream,
                0);
    }

    /**
     * Only photoPath is kept. If the activity is destroyed while the camera app is in front, the
     * recreated instance still knows which file to read. Entry lists and encodedImage are not
     * saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Restores photoPath first, so it is set before a pending camera result is delivered. It then
     * allocates every list, captures the date and time, finds views, sets default dates and wires
     * the click handlers. Last it starts four staff-list fetches, each only when AppUtils reports
     * a connection. A fetch skipped while offline is not retried for this instance, so its spinner
     * keeps no adapter and the submit check refuses every attempt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_preliminary_incident_report);
        ButterKnife.bind(this);
        context = this;
        getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        userId = AppUtils.getUserId(context);
        sectionId = AppUtils.getUserSections(context);
        // All lists are allocated here, before any click or fetch reply can append to them or read
        // them.
        supervisorList = new ArrayList<>();
        siteInchargeList = new ArrayList<>();
        ehsOfficerList = new ArrayList<>();
        projectManagerList = new ArrayList<>();
        names = new ArrayList<>();
        ages = new ArrayList<>();
        genders = new ArrayList<>();
        designations = new ArrayList<>();
        joiningDates = new ArrayList<>();
        subContractorFlags = new ArrayList<>();
        subContractorNames = new ArrayList<>();
        incidentCategories = new ArrayList<>();
        incidentCauses = new ArrayList<>();
        incidentTypes = new ArrayList<>();
        incidentLocations = new ArrayList<>();
        incidentDates = new ArrayList<>();
        incidentTimes = new ArrayList<>();

        injuredBodyParts = new ArrayList<>();
        referredMedicalAids = new ArrayList<>();
        // A single snapshot: hour and minute become the time picker's start, and day, month and
        // year become every date default.
        final Calendar cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        TextView documentNoText = (TextView) findViewById(R.id.txtDocNo);
        documentDateText = (TextView) findViewById(R.id.txtDocDate);
        TextView reportNoText = (TextView) findViewById(R.id.txtReportNo);
        reportDateText = (TextView) findViewById(R.id.txtReportDate);
        TextView projectNameText = (TextView) findViewById(R.id.txtProjectName);

        addDetailsImage = (ImageView) findViewById(R.id.imgAddDetails);
        viewDetailsText = (TextView) findViewById(R.id.viewDetails);
        projectManagerSpinner = (Spinner) findViewById(R.id.spiProjectManager);
        sectionInchargeSpinner = (Spinner) findViewById(R.id.spiSectionIncharge);
        supervisorSpinner = (Spinner) findViewById(R.id.spiSuperVisor);
        ehsOfficerSpinner = (Spinner) findViewById(R.id.spiEHSOfficer);
        incidentDescriptionLayout = (TextInputLayout) findViewById(R.id.txtInputIncidentDescription);
        rootCauseLayout = (TextInputLayout) findViewById(R.id.txtInputRootCause);
        mainRootCauseLayout = (TextInputLayout) findViewById(R.id.txtInputMainRootCause);
        submitButton = (Button) findViewById(R.id.btnSmbmit);
        datatablessLengthLayout = (TextInputLayout) findViewById(R.id.txtDatatablessLength);
        correctiveActionLayout = (TextInputLayout) findViewById(R.id.txtCorrective_action);
        preventiveActionLayout = (TextInputLayout) findViewById(R.id.txtPreventive_action);
        correctivePreventiveLayout = (TextInputLayout) findViewById(R.id.txtInputCorrective);
        actionByLayout = (TextInputLayout) findViewById(R.id.txtInputActionby);
        targetDateText = (TextView) findViewById(R.id.txtTargetDate);
        // For example, day 5 and month index 2 give 5-3- followed by the year.
        String defaultDateText = day + "-" + (month + 1) + "-" + year;
        documentDateText.setText(defaultDateText);
        reportDateText.setText(defaultDateText);
        targetDateText.setText(defaultDateText);

        // Each of the three header date fields reopens the picker at the onCreate date, whatever
        // date it currently shows.
        targetDateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker(targetDateText);
            }
        });

        documentDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(documentDateText);
            }
        });


        reportDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(reportDateText);
            }
        });


        addDetailsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddIncidentDialog(PreliminaryIncidentReport.this);

            }
        });

        // Opens the entries list only when names is non-empty. names stands for the whole set,
        // because all fifteen lists share its length.
        viewDetailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Wait..");

                progressDialog.setCancelable(false);

                if (names.size() > 0) {
                    View dialogView = getLayoutInflater().inflate(R.layout.view_preliminary_incident_dailoge, null);
                    ImageView imgCancel = (ImageView) dialogView.findViewById(R.id.imgCancel);

                    NonScrollListView itemListView = (NonScrollListView) dialogView.findViewById(R.id.addedIncidentList);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PreliminaryIncidentReport.this.context);
                    dialog.setView(dialogView);
                    dialog.setCancelable(true);
                    AlertDialog alertDialog = dialog.create();

                    progressDialog.dismiss();

                    alertDialog.show();
                    // The adapter stores the names list itself, not a copy, so removals by the
                    // delete handler change its count directly.
                    itemAdapter = new IncidentListAdapter(names);
                    itemListView.setAdapter(itemAdapter);
                    imgCancel.setOnClickListener(new CancelDialogListener(PreliminaryIncidentReport.this, alertDialog));
                } else {
                    PreliminaryIncidentReport.showToastFor(PreliminaryIncidentReport.this, "Empty List Found");
                }

            }
        });

        // Reads the staff selections, trims every text field, flattens the entry lists and builds
        // the request map. The click itself only shows a confirmation dialog, and only when at
        // least one entry exists.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItem() returns null while a spinner has no adapter, so the submit stops
                // here. A spinner gets its adapter only once its list response has arrived with at
                // least one entry.
                if (projectManagerSpinner.getSelectedItem() == null || sectionInchargeSpinner.getSelectedItem() == null
                        || supervisorSpinner.getSelectedItem() == null || ehsOfficerSpinner.getSelectedItem() == null) {
                    showToast("Staff lists not loaded");
                    return;
                }
                // Each spinner's adapter holds UserName strings, so the selected item is a staff
                // name.
                String projectManager = projectManagerSpinner.getSelectedItem().toString();
                String siteIncharge = sectionInchargeSpinner.getSelectedItem().toString();
                String superVisor = supervisorSpinner.getSelectedItem().toString();
                String ehsOfficer = ehsOfficerSpinner.getSelectedItem().toString();

                // requireNonNull throws NullPointerException if a layout has no EditText child,
                // which ends the click.
                String rootCause = AppHelpers.getTrimmedText(Objects.requireNonNull(rootCauseLayout.getEditText()));
                String mainRootCause = AppHelpers.getTrimmedText(Objects.requireNonNull(mainRootCauseLayout.getEditText()));
                String incidentDescription = AppHelpers.getTrimmedText(Objects.requireNonNull(incidentDescriptionLayout.getEditText()));

                // Every entry list goes through AppHelpers.replaceListText with the same bracket
                // replacement pairs. All fifteen fields are therefore produced the same way and
                // keep entry order.
                final String namesText = AppHelpers.replaceListText(names, "[", "", "]", "");
                final String agesText = AppHelpers.replaceListText(ages, "[", "", "]", "");
                final String gendersText = AppHelpers.replaceListText(genders, "[", "", "]", "");

                final String designationText = AppHelpers.replaceListText(designations, "[", "", "]", "");
                final String joiningDateText = AppHelpers.replaceListText(joiningDates, "[", "", "]", "");
                final String innerTexts = AppHelpers.replaceListText(subContractorFlags, "[", "", "]", "");
                final String subContractorNamesText = AppHelpers.replaceListText(subContractorNames, "[", "", "]", "");
                final String incidentTypesText = AppHelpers.replaceListText(incidentTypes, "[", "", "]", "");
                final String incidentCategoriesText = AppHelpers.replaceListText(incidentCategories, "[", "", "]", "");
                final String incidentCausesText = AppHelpers.replaceListText(incidentCauses, "[", "", "]", "");

                final String incidentLocationsText = AppHelpers.replaceListText(incidentLocations, "[", "", "]", "");
                final String incidentDatesText = AppHelpers.replaceListText(incidentDates, "[", "", "]", "");
                final String incidentTimesText = AppHelpers.replaceListText(incidentTimes, "[", "", "]", "");
                final String injuredBodyPartsText = AppHelpers.replaceListText(injuredBodyParts, "[", "", "]", "");
                final String referredMedicalText = AppHelpers.replaceListText(referredMedicalAids, "[", "", "]", "");

                String corrective_action = AppHelpers.getTrimmedText(Objects.requireNonNull(correctiveActionLayout.getEditText()));
                String preventive_action = AppHelpers.getTrimmedText(Objects.requireNonNull(preventiveActionLayout.getEditText()));
                String datatabless_length = AppHelpers.getTrimmedText(Objects.requireNonNull(datatablessLengthLayout.getEditText()));
                String correctivePreventive = AppHelpers.getTrimmedText(Objects.requireNonNull(correctivePreventiveLayout.getEditText()));
                String actionBy = AppHelpers.getTrimmedText(Objects.requireNonNull(actionByLayout.getEditText()));
                String targetDate = targetDateText.getText().toString().trim();

                // Type carries the same value that submitInsertion uses as its request tag and
                // that onResult matches.
                final HashMap<String, String> params = AppHelpers.newSingleEntryMap("Type",
                        "HSEpreliminaryIncidentInsertion");
                // Key spellings are sent exactly as written, such as Description_breife and
                // Incedent_date. Renaming one changes the field name in the request.
                params.put("UserID", userId);
                params.put("SectionID", sectionId);
                params.put("Project_manager", projectManager);
                params.put("Name_section_incharge", siteIncharge);
                params.put("Name_present_supervisor", superVisor);
                params.put("Name_EHSofficer", ehsOfficer);
                params.put("Description_breife", incidentDescription);
                params.put("Immediate_root_cause", rootCause);
                params.put("Main_root_cause", mainRootCause);
                params.put("Name", namesText);
                params.put("Age", agesText);
                params.put("Sex", gendersText);
                params.put("Designations", designationText);
                params.put("Date_Joining", joiningDateText);
                params.put("Sub_Contractor", innerTexts);
                params.put("Name_sub_contractor", subContractorNamesText);
                params.put("Type_incident", incidentTypesText);
                params.put("category_incident", incidentCategoriesText);
                params.put("cause_incident", incidentCausesText);
                params.put("Location_incident", incidentLocationsText);
                params.put("Incedent_date", incidentDatesText);
                params.put("Incedent_time", incidentTimesText);
                params.put("Body_partes_Enjory", injuredBodyPartsText);
                params.put("Refered_medical", referredMedicalText);
                params.put("Corrective_action", corrective_action);
                params.put("Preventive_action", preventive_action);
                params.put("Corrective_Preventive", correctivePreventive);

                params.put("Action_by", actionBy);
                params.put("TargetDate", targetDate);

                params.put("Datatabless_length", datatabless_length);
                // The helper also receives params and the key Photo. Its returned builder, which
                // starts from the PreliminaryReport prefix and the timestamp format, gets
                // encodedImage appended to form ImageData. With no photo, encodedImage is empty.
                params.put("ImageData", AppHelpers.appendDateAndPutBuilder(new SimpleDateFormat("yyyyMMddHHmmss"),
                        new StringBuilder().append("PreliminaryReport"), ".jpg", params, "Photo")
                        .append(encodedImage).append("").toString());
                Log.e("Jordan", params.toString());

                // With no entries the built map is discarded and a toast is shown instead.
                // Otherwise ConfirmSaveListener receives the map for the YES button.
                if (names.size() > 0) {
                    android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(context);
                    builder2.setMessage("Are you sure?")
                            .setPositiveButton("YES", new ConfirmSaveListener(PreliminaryIncidentReport.this, params))
                            .setNegativeButton("NO", new NoOpDialogListener(PreliminaryIncidentReport.this))
                            .show();
                } else {
                    showToast("Empty Employee Details List");
                }

            }
        });

        // Each request's second argument is the tag that onArrayResult2 switches on.
        // ProjectManagerList is the only one of the four sent without SectionID.
        HashMap<String, String> params = new HashMap<>();
        params.put("Type", "SupervisorList");
        params.put("SectionID", sectionId);
        if (AppUtils.checkInternetConnection(this))
            AppUtils.fetchKptlData(context, "Supervisor", false, params);
        HashMap<String, String> params1 = AppHelpers.newSingleEntryMap("Type", "SiteInchargeList");
        params1.put("SectionID", sectionId);

        if (AppUtils.checkInternetConnection(this))
            AppUtils.fetchKptlData(context, "SiteInchargeList", false, params1);
        HashMap<String, String> params2 = AppHelpers.newSingleEntryMap("Type", "ProjectManagerList");

        if (AppUtils.checkInternetConnection(this))
            AppUtils.fetchKptlData(context, "ProjectManagerList", false, params2);
        HashMap<String, String> params3 = AppHelpers.newSingleEntryMap("Type", "HSEOfficerList");
        params3.put("SectionID", sectionId);
        if (AppUtils.checkInternetConnection(this))
            AppUtils.fetchKptlData(context, "HSEOfficerList", false, params3);

        backImage = (ImageView) findViewById(R.id.imgBack);
        logoutImage = (ImageView) findViewById(R.id.imgLogout);
        appNameText = (TextView) findViewById(R.id.txtAppName);
        // Back is shown and closes the report through ReportCloseListener, while logout is hidden
        // on this screen.
        backImage.setVisibility(View.VISIBLE);
        logoutImage.setVisibility(View.GONE);
        appNameText.setText("Preliminary Incident Report");
        backImage.setOnClickListener(new ReportCloseListener(this));


        // When camera permission is missing, a click only requests it. A picture is taken on a
        // click made while the permission is granted.
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(PreliminaryIncidentReport.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PreliminaryIncidentReport.this,
                            new String[]{Manifest.permission.CAMERA},
                            PERMISSIONS_REQUEST_CODE);
                } else {
                    PreliminaryIncidentReport.this.dispatchTakePicture();
                }
            }
        });
    }


    /**
     * Opens a 24-hour time picker starting at the hour and minute captured in onCreate and writes
     * the picked time as HH:mm. Hours are padded with a StringBuilder holding 0 or nothing,
     * minutes through AppHelpers.concatInt, so 9:05 becomes 09:05 and 14:30 stays 14:30. Inside
     * onTimeSet the minute parameter shadows the field, while the minute passed to the constructor
     * is the field.
     */
    public final void showTimePicker(final TextView editText) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hrsStr = "";
                StringBuilder builder = new StringBuilder();
                if (hourOfDay < 10) {
                    hrsStr = builder.append("0").toString();
                } else {
                    hrsStr = builder.append("").toString();
                }
                hrsStr = hrsStr + hourOfDay;
                String minutesStr = "";


                if (minute < 10) {
                    minutesStr = AppHelpers.concatInt("0", minute);
                } else {
                    minutesStr = AppHelpers.concatInt("", minute);
                }

                editText.setText(hrsStr + ":" + minutesStr);
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Uses the application context and centres the toast on screen for the short duration.
     */
    public final void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Posts the map only when AppUtils reports a connection, under the tag onResult checks.
     * Otherwise it shows a toast and the entries stay in place for another attempt.
     */
    public final void submitInsertion(HashMap<String, String> params) {
        if (AppUtils.checkInternetConnection(this))
            AppUtils.fetchKptlApi(context, "HSEpreliminaryIncidentInsertion", true, params);
        else {
            AppUtils.showToast("No Internet Connection.", context);
        }
    }

    /**
     * Does nothing. The four staff-list tags are handled in onArrayResult2.
     */
    @Override
    public void onArrayResult(JSONArray result, String adapter) {

    }

    /**
     * A Status of 1 means success: a non-cancelable dialog shows the server's msg, and its OK
     * button resets the form. Any other status shows msg as a toast and keeps everything for a
     * retry. A missing Status or msg key, or a null tag, throws inside the try, so the exception
     * is only printed and nothing is shown.
     */
    @Override
    public void onResult(JSONObject response, String adapter) {
        try {
            // This tag matches the one submitInsertion passes to fetchKptlApi. Responses with other
            // tags are ignored here.
            if (adapter.equals("HSEpreliminaryIncidentInsertion")) {
                boolean status = response.getString("Status").equals("1");
                if (status) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                    builder.setMessage(response.getString("msg")).setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // All fifteen lists are cleared together, so their lengths stay equal
                            // at zero. The photo string is reset too, while image files already on
                            // disk are not touched.
                            PreliminaryIncidentReport.this.names.clear();
                            PreliminaryIncidentReport.this.ages.clear();
                            PreliminaryIncidentReport.this.genders.clear();

                            PreliminaryIncidentReport.this.designations.clear();
                            PreliminaryIncidentReport.this.joiningDates.clear();
                            PreliminaryIncidentReport.this.subContractorFlags.clear();
                            PreliminaryIncidentReport.this.subContractorNames.clear();
                            PreliminaryIncidentReport.this.incidentCategories.clear();
                            PreliminaryIncidentReport.this.incidentCauses.clear();
                            PreliminaryIncidentReport.this.incidentTypes.clear();
                            PreliminaryIncidentReport.this.incidentLocations.clear();
                            PreliminaryIncidentReport.this.incidentDates.clear();
                            PreliminaryIncidentReport.this.incidentTimes.clear();
                            PreliminaryIncidentReport.this.injuredBodyParts.clear();
                            PreliminaryIncidentReport.this.referredMedicalAids.clear();
                            PreliminaryIncidentReport.this.encodedImage = "";

                            Objects.requireNonNull(mainRootCauseLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(rootCauseLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(incidentDescriptionLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(datatablessLengthLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(correctiveActionLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(preventiveActionLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(actionByLayout.getEditText()).getText().clear();
                            Objects.requireNonNull(correctivePreventiveLayout.getEditText()).getText().clear();
                            // Only the target date returns to the onCreate date. Document and
                            // report dates and the staff spinner selections keep their current
                            // values.
                            targetDateText.setText(day + "-" + (month + 1) + "-" + year);
                        }
                    }).show();
                } else {
                    showToast(response.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult2(JSONArray result, String parent) {
        // Each case must match the tag passed to fetchKptlData in onCreate; "Supervisor" is the tag
        // used for the SupervisorList request. Entries are appended and the lists are never
        // cleared, so a repeated response would list the same names twice in the spinner.
        try {
            switch (parent) {
                case "SiteInchargeList":
                    // A missing key makes getString throw and the loop stops. Maps added before it
                    // stay in the list, and the spinner is not refreshed for that reply, because
                    // filling happens after the loop.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        String status = object.getString("Status");
                        String userID = object.getString("UserID");
                        String username = object.getString("UserName");
                        String groupType = object.getString("GroupType");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Status", status);
                        map.put("UserID", userID);
                        map.put("UserName", username);
                        map.put("GroupType", groupType);
                        siteInchargeList.add(map);
                    }
                    // An empty reply leaves the spinner without an adapter, so the submit check
                    // keeps refusing.
                    if (siteInchargeList.size() > 0) {
                        populateSiteInchargeSpinner();
                        Log.e("Jordan", "SiteInchargeList");
                    }
                    break;
                case "Supervisor":
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        String status = object.getString("Status");
                        String userID = object.getString("UserID");
                        String username = object.getString("UserName");
                        // Supervisor rows carry Section and Spread where the other three lists
                        // carry GroupType.
                        String section = object.getString("Section");
                        String spread = object.getString("Spread");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Status", status);
                        map.put("UserID", userID);
                        map.put("UserName", username);
                        map.put("Section", section);
                        map.put("Spread", spread);
                        supervisorList.add(map);
                    }
                    if (supervisorList.size() > 0)
                        populateSupervisorSpinner();
                    break;

                case "HSEOfficerList":
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        String status = object.getString("Status");
                        String userID = object.getString("UserID");
                        String username = object.getString("UserName");
                        String groupType = object.getString("GroupType");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Status", status);
                        map.put("UserID", userID);
                        map.put("UserName", username);
                        map.put("GroupType", groupType);
                        ehsOfficerList.add(map);
                    }
                    if (ehsOfficerList.size() > 0)
                        populateEhsOfficerSpinner();

                    break;
                case "ProjectManagerList":

                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        String status = object.getString("Status");
                        String userID = object.getString("UserID");
                        String username = object.getString("UserName");
                        String groupType = object.getString("GroupType");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Status", status);
                        map.put("UserID", userID);
                        map.put("UserName", username);
                        map.put("GroupType", groupType);
                        projectManagerList.add(map);
                    }
                    if (projectManagerList.size() > 0)
                        populateProjectManagerSpinner();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens at the year, month and day fields from onCreate, which the listener's own parameters
     * shadow. It writes day-month-year unpadded with month+1, because DatePicker months are
     * zero-based, so day 9 and month index 0 give 9-1- followed by the year.
     */
    public final void showDatePicker(final TextView editText) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                final String date = AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-").append(month + 1).append("-").append(year).toString();
                editText.setText(date);
            }
        }, year, month, day);
        datePickerDialog.show();
    }


    /**
     * Copies UserName from each map, in list order, into a new array and replaces the spinner's
     * adapter. Replacing the adapter resets the selection to the first name.
     */
    public final void populateEhsOfficerSpinner() {
        String[] items = new String[ehsOfficerList.size()];

        for (int i = 0; i < ehsOfficerList.size(); i++) {
            items[i] = ehsOfficerList.get(i).get("UserName");
        }
        ArrayAdapter<String> aadapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, items);
        ehsOfficerSpinner.setAdapter(aadapter);
    }

    /**
     * Same pattern as the EHS officer spinner, applied to the project manager list and spinner.
     */
    public final void populateProjectManagerSpinner() {
        String[] items = new String[projectManagerList.size()];

        for (int i = 0; i < projectManagerList.size(); i++) {
            items[i] = projectManagerList.get(i).get("UserName");
        }
        ArrayAdapter<String> aadapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, items);
        projectManagerSpinner.setAdapter(aadapter);
    }


    /**
     * Same pattern, bounded by the array length, which equals the list size at the moment the
     * array was created.
     */
    public final void populateSiteInchargeSpinner() {
        String[] items = new String[siteInchargeList.size()];

        for (int i = 0; i < items.length; i++) {
            items[i] = siteInchargeList.get(i).get("UserName");
        }
        ArrayAdapter<String> aadapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, items);
        sectionInchargeSpinner.setAdapter(aadapter);
    }

    /**
     * Same pattern for supervisors. Because the list is only ever appended, a repeated reply
     * rebuilds the adapter with every name seen so far.
     */
    public final void populateSupervisorSpinner() {
        String[] items = new String[supervisorList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = supervisorList.get(i).get("UserName");
        }
        ArrayAdapter<String> aadapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, items);
        supervisorSpinner.setAdapter(aadapter);
    }


    /**
     * createTempFile inserts a generated number between the prefix and .jpg, so captures in the
     * same second still get distinct files. If getExternalFilesDir returns null, createTempFile
     * falls back to the system temporary directory. Setting photoPath here is what
     * onActivityResult depends on, so this must run before the camera starts.
     */
    public final File createImageFile() throws IOException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String yearMonthDayTimeStr = AppHelpers.formatNow(simpleDateFormat);
        // Create an image file name
        String imageFileName = AppHelpers.concat("ACME_", yearMonthDayTimeStr);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        photoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Does nothing when no installed app handles ACTION_IMAGE_CAPTURE, and returns after a toast
     * when the file cannot be created. The reply comes back to onActivityResult under
     * REQUEST_IMAGE_CAPTURE.
     */
    public void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The authority string must match a FileProvider declared in the manifest whose
                // paths cover the pictures directory. Otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);

                // Makes the camera write the full image into photoFile rather than return a
                // thumbnail in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    /**
     * Lists the added entries by reading all fifteen parallel lists of the activity at each
     * position. items is used only for the count.
     */
    public class IncidentListAdapter extends BaseAdapter {
        public ArrayList<String> items;

        public IncidentListAdapter(ArrayList<String> items) {
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * No item objects or stable ids are exposed, because rows are built straight from the
         * activity's lists.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and ignores the recycled view, so each row is
            // rebuilt from the lists every time.
            View rootView = getLayoutInflater().inflate(R.layout.investigation_report_list_item, viewGroup, false);
            TextView nameText = (TextView) rootView.findViewById(R.id.txtName);
            TextView ageText = (TextView) rootView.findViewById(R.id.txtAge);
            TextView genderText = (TextView) rootView.findViewById(R.id.txtGender);
            TextView designationText = (TextView) rootView.findViewById(R.id.txtDesignation);
            TextView joiningDateText = (TextView) rootView.findViewById(R.id.txtJoiningDate);
            TextView subcontractorNameText = (TextView) rootView.findViewById(R.id.txtSubContractorName);
            TextView subContractorEmployeeText = (TextView) rootView.findViewById(R.id.txtSubContractorEmployee);
            TextView incidentCategoryText = (TextView) rootView.findViewById(R.id.txtIncidentCategory);
            TextView incidentCauseText = (TextView) rootView.findViewById(R.id.txtIncidentCause);
            TextView incidentTypeText = (TextView) rootView.findViewById(R.id.txtIncidentType);
            TextView locationText = (TextView) rootView.findViewById(R.id.txtLocation);
            TextView incidentDateText = (TextView) rootView.findViewById(R.id.txtIncidentDate);
            TextView incidentTimeText = (TextView) rootView.findViewById(R.id.txtIncidentTime);
            TextView injuredPartText = (TextView) rootView.findViewById(R.id.txtInjuredPart);
            TextView referredAideMedical = (TextView) rootView.findViewById(R.id.txtRefferedAid);
            LinearLayout deleteButton = (LinearLayout) rootView.findViewById(R.id.imgAction);
            deleteButton.setVisibility(View.VISIBLE);

            // Any parallel list shorter than names throws IndexOutOfBoundsException from this
            // point on.
            String name = names.get(i);
            String age = ages.get(i);

            nameText.setText(name);
            ageText.setText(age);

            genderText.setText(genders.get(i));
            designationText.setText(designations.get(i));
            joiningDateText.setText(joiningDates.get(i));
            subcontractorNameText.setText(subContractorNames.get(i));
            subContractorEmployeeText.setText(subContractorFlags.get(i));
            incidentCategoryText.setText(incidentCategories.get(i));
            incidentCauseText.setText(incidentCauses.get(i));
            incidentTypeText.setText(incidentTypes.get(i));
            locationText.setText(incidentLocations.get(i));
            incidentDateText.setText(incidentDates.get(i));
            incidentTimeText.setText(incidentTimes.get(i));
            injuredPartText.setText(injuredBodyParts.get(i));
            referredAideMedical.setText(referredMedicalAids.get(i));
            // The listener keeps the position this row was bound with. After a delete the list is
            // notified and rows are bound again with fresh positions.
            deleteButton.setOnClickListener(new DeleteIncidentClickListener(this, i));
            return rootView;
        }

        /**
         * Asks for confirmation before removing the entry at the stored position. The empty No
         * handler works because AlertDialog buttons dismiss the dialog by themselves.
         */
        public class DeleteIncidentClickListener implements View.OnClickListener {
            public final IncidentListAdapter adapter;
            public final int position;

            public DeleteIncidentClickListener(IncidentListAdapter adapter, int position) {

                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setTitle("Alert").setMessage("Do you want to delete?")
                        .setPositiveButton("Yes", new DeleteConfirmListener(this))
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }

            /**
             * Does the removal once Yes is pressed, reaching the position through the click
             * listener that created it.
             */
            public class DeleteConfirmListener implements DialogInterface.OnClickListener {
                public final DeleteIncidentClickListener clickListener;

                public DeleteConfirmListener(DeleteIncidentClickListener clickListener) {

                    this.clickListener = clickListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // position is an int, so ArrayList.remove(int) removes by index, not by
                    // matching value. Every list drops the same index, which keeps them aligned,
                    // and later entries shift down: deleting position 1 of 3 moves the third entry
                    // to position 1.
                    names.remove(clickListener.position);
                    ages.remove(clickListener.position);
                    genders.remove(clickListener.position);
                    designations.remove(clickListener.position);
                    joiningDates.remove(clickListener.position);
                    subContractorFlags.remove(clickListener.position);
                    subContractorNames.remove(clickListener.position);
                    incidentCategories.remove(clickListener.position);
                    incidentCauses.remove(clickListener.position);
                    incidentTypes.remove(clickListener.position);
                    incidentLocations.remove(clickListener.position);
                    incidentDates.remove(clickListener.position);
                    incidentTimes.remove(clickListener.position);
                    injuredBodyParts.remove(clickListener.position);
                    referredMedicalAids.remove(clickListener.position);
                    // Notifies the itemAdapter field, the adapter of the latest opened list. The
                    // rows rebuild with the new positions and getCount drops by one.
                    itemAdapter.notifyDataSetChanged();
                }
            }


        }

    }
}
