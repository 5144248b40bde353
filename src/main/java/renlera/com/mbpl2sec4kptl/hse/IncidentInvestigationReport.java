/*
 * Activity for filling in an incident investigation. It loads report numbers into a spinner,
 * fetches the chosen report's details into read-only views and a per-employee list, and lets the
 * user build a list of corrective actions, attach one camera photo and submit everything.
 * onArrayResult2 and onResult sort replies by api name: GetReportNo fills the spinner,
 * GetReportdetails fills the details, and ADDHSEIncidentInvestigationReport shows the submit
 * result. Corrective text, action-by text and target date are kept in three parallel lists. The
 * add button, the deletable list dialog, the delete listeners and the submit handler all index
 * these lists together, so any change must touch all three at the same index. The capture file's
 * path sits in imagePath from dispatchTakePicture until onActivityResult, and the encoded photo
 * waits in imageData until submit.
 */
package renlera.com.mbpl2sec4kptl.hse;

import app.hse.IncidentReportCloseListener;
import app.listener.JsonArrayListener;
import app.listener.JsonResultListener;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class IncidentInvestigationReport extends AppCompatActivity implements JsonArrayListener, JsonResultListener {

    /**
     * imageData stays "" until a photo is processed and is sent as it stands at submit; imagePath
     * names the capture file between createImageFile and onActivityResult.
     */
    public String userId, imageData = "", imagePath;
    public Context context;
    public Spinner reportNoSpinner;
    /**
     * Holds the placeholder at index 0, added in onCreate and never removed; report numbers from
     * the server are appended after it, so spinner index 0 is never a real report.
     */
    public ArrayList<String> reportNumbers;

    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;

    public TextView reportDateView, docNoView, docDateView, projectNameView, projectManagerView;

    public TextView sectionInchargeView, superVisorView, ehsOfficerView, targetDateView, addView, previewView;

    public TextInputLayout incidentDescriptionLayout, rootCauseLayout, mainRootCauseLayout, correctiveLayout, actionByLayout;

    public Button submitButton;

    /**
     * The per-employee columns (names through referredAids) are replaced on each report-details
     * reply. correctiveItems, actionByItems and targetDates are the parallel entry lists, added
     * to, removed from and cleared together.
     */
    public ArrayList<String> names, ages, genders, designations, joiningDates, subContractorNames, subContractorEmployees, incidentTypes, incidentCategories, referredAids, locations, incidentDates, incidentTimes, injuredParts, correctiveItems, actionByItems, targetDates;

    public NonScrollListView employeeList;

    /**
     * Stays null until the first report-number reply fills the spinner; the submit handler treats
     * null as no report list loaded.
     */
    public String[] reportNoItems;

    private static final int PICTURE_RESULT = 1;

    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    /**
     * Today's date, read once in onCreate; the date picker always opens on it. month is
     * zero-based, as Calendar gives it.
     */
    public int dayOfMonth, month, year;

    /**
     * Set by showAddedDetails; ConfirmDeleteListener calls notifyDataSetChanged on it after a
     * delete.
     */
    public DeletableItemAdapter itemAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera wrote the full picture to imagePath through EXTRA_OUTPUT, so the file is read
        // rather than the returned intent. A cancelled capture skips all of this.
        if (requestCode == PICTURE_RESULT && resultCode == RESULT_OK) {
            File image = new File(imagePath);
            // createTempFile already made the file, so it exists even if the camera wrote nothing.
            // An empty file then fails to decode and ends at the Error toast below.
            if (image.exists()) {
                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // First pass reads only the width and height into bmOptions; no pixels are loaded,
                // and decodeStream returns null here.
                bmOptions.inJustDecodeBounds = true;
                Bitmap bitmap = null;
                try {
                    FileInputStream fis = new FileInputStream(image);
                    BitmapFactory.decodeStream(fis, null, bmOptions);
                    fis.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Power-of-two sample size so that the longer side ends up around 1024 px
                int scale = 1;
                // Example: 4000x3000 gives log(1024/4000)/log(0.5) ≈ 1.97, ceiling 2, scale 4,
                // decoding to about 1000x750. A longer side of exactly 2048 gives scale 2 (1024
                // px), while 2049 gives scale 4. If the bounds read failed, both sizes stay at or
                // below 1024 and scale remains 1.
                if (bmOptions.outHeight > 1024 || bmOptions.outWidth > 1024) {
                    scale = (int) Math.pow(2, (int) Math.ceil(
                            Math.log(1024.0 / (double) Math.max(bmOptions.outHeight, bmOptions.outWidth)) / Math.log(0.5)));
                }

                BitmapFactory.Options resized = new BitmapFactory.Options();
                // Second pass decodes the pixels, keeping one pixel in scale along each side.
                resized.inSampleSize = scale;
                try {
                    FileInputStream inp = new FileInputStream(image);
                    bitmap = BitmapFactory.decodeStream(inp, null, resized);
                    inp.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                if (bitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The reduced picture is written to a new img_<timestamp>.jpg at JPEG quality 40.
                // The original capture is deleted afterwards, so only the smaller copy stays on
                // disk.
                File pictureDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!pictureDirectory.exists()) {
                        pictureDirectory.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String timeStamp = "img_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                File file2 = new File(pictureDirectory, timeStamp);

                try {
                    FileOutputStream fos = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);

                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs only after the reduced copy is written; the log line records the new path
                // and whether the delete succeeded.
                boolean isDeleted = new File(imagePath).delete();
                Log.e("ImagePath", file2.getAbsolutePath() + "\t" + String.valueOf(isDeleted));
                // The submitted data is a fresh encoding of the in-memory bitmap at quality 100,
                // not the quality-40 file above. A newer capture overwrites it.
                imageData = bitmapToBase64(bitmap);
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the activity is recreated while the camera app is in front, onCreate restores this
        // path, so onActivityResult can still find the file.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

        setContentView(R.layout.activity_incident_investigation_report);

        // Binds txtTakePhoto; must run after setContentView so the view exists.
        ButterKnife.bind(this);

        context = this;

        ImageView close = (ImageView) findViewById(R.id.imgBack);

        ImageView logOut = (ImageView) findViewById(R.id.imgLogout);

        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);

        close.setVisibility(View.VISIBLE);

        logOut.setVisibility(View.GONE);

        txtAppName.setText("Incident Investigation Report");

        close.setOnClickListener(new IncidentReportCloseListener(IncidentInvestigationReport.this));

        getSharedPreferences("LoginCredentials", MODE_PRIVATE);

        // Sent as UserID with every submit.
        userId = AppUtils.getUserId(context);

        AppUtils.getUserSections(context);

        reportNumbers = new ArrayList<>();

        // The spinner listener and the submit check both rely on this exact text sitting at index
        // 0.
        reportNumbers.add("Select Report No.");

        final Calendar cal = Calendar.getInstance();

        dayOfMonth = cal.get(Calendar.DATE);

        month = cal.get(Calendar.MONTH);

        year = cal.get(Calendar.YEAR);

        int hour = cal.get(Calendar.HOUR);

        int minute = cal.get(Calendar.MINUTE);

        // These start empty so the views and adapters have something to read before the first
        // report-details reply replaces them.
        names = new ArrayList<>();

        ages = new ArrayList<>();

        genders = new ArrayList<>();

        designations = new ArrayList<>();

        joiningDates = new ArrayList<>();

        subContractorEmployees = new ArrayList<>();

        subContractorNames = new ArrayList<>();

        incidentCategories = new ArrayList<>();

        incidentCategories = new ArrayList<>();

        incidentTypes = new ArrayList<>();

        locations = new ArrayList<>();

        incidentDates = new ArrayList<>();

        incidentTimes = new ArrayList<>();

        injuredParts = new ArrayList<>();

        referredAids = new ArrayList<>();

        correctiveItems = new ArrayList<>();

        actionByItems = new ArrayList<>();

        targetDates = new ArrayList<>();

        reportNoSpinner = (Spinner) findViewById(R.id.spiReportNo);

        reportDateView = (TextView) findViewById(R.id.txtReportDate);

        docNoView = (TextView) findViewById(R.id.txtDocNo);

        docDateView = (TextView) findViewById(R.id.txtDocDate);

        projectNameView = (TextView) findViewById(R.id.txtProjectName);

        projectManagerView = (TextView) findViewById(R.id.txtProjectManager);

        sectionInchargeView = (TextView) findViewById(R.id.txtSectionIncharge);

        superVisorView = (TextView) findViewById(R.id.txtSuperVisor);

        ehsOfficerView = (TextView) findViewById(R.id.txtEHSOfficer);

        employeeList = (NonScrollListView) findViewById(R.id.employeeList);

        incidentDescriptionLayout = (TextInputLayout) findViewById(R.id.txtInputIncidentDescription);

        rootCauseLayout = (TextInputLayout) findViewById(R.id.txtInputRootCause);

        mainRootCauseLayout = (TextInputLayout) findViewById(R.id.txtInputMainRootCause);

        correctiveLayout = (TextInputLayout) findViewById(R.id.txtInputCorrective);

        actionByLayout = (TextInputLayout) findViewById(R.id.txtInputActionby);

        targetDateView = (TextView) findViewById(R.id.txtTargetDate);

        addView = (TextView) findViewById(R.id.txtAdd);

        previewView = (TextView) findViewById(R.id.txtPreview);

        submitButton = (Button) findViewById(R.id.btnSmbmit);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");

        // The description and root-cause fields only display what the report-details reply fills
        // in; the user cannot edit them.
        incidentDescriptionLayout.getEditText().setEnabled(false);

        rootCauseLayout.getEditText().setEnabled(false);

        mainRootCauseLayout.getEditText().setEnabled(false);

        incidentDescriptionLayout.setFocusable(false);

        rootCauseLayout.setFocusable(false);

        mainRootCauseLayout.setFocusable(false);

        reportDateView.setText("");

        docNoView.setText("");

        docDateView.setText("");

        projectNameView.setText("");

        projectManagerView.setText("");

        sectionInchargeView.setText("");

        superVisorView.setText("");

        ehsOfficerView.setText("");

        incidentDescriptionLayout.getEditText().setText("");

        rootCauseLayout.getEditText().setText("");

        mainRootCauseLayout.getEditText().setText("");

        // Calendar months count from 0, so month index 2 shows as 3. There is no zero padding,
        // which matches the format showDatePicker writes.
        targetDateView.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

        targetDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDatePicker(targetDateView);
            }
        });

        previewView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showAddedDetails();
            }
        });

        addView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The three values are appended together at the same index to keep the lists
                // aligned. The target date is not checked, so after a submit reset it may be "".
                String correctiveText = correctiveLayout.getEditText().getText().toString().trim();

                String actionByText = actionByLayout.getEditText().getText().toString().trim();

                String targetDateText = targetDateView.getText().toString().trim();

                String message = null;

                if (correctiveText.equals("")) {

                    message = "Fill Corrective and Preventive Field";
                } else if (actionByText.equals("")) {

                    message = "Fill Action By Field";
                } else {

                    correctiveItems.add(correctiveText);

                    actionByItems.add(actionByText);

                    targetDates.add(targetDateText);

                    message = "Added Successfully";
                }
                showToast(IncidentInvestigationReport.this, message);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // reportNoItems is set only once the report-number list has loaded.
                if (reportNoItems != null) {

                    // ArrayList.toString gives "[a, b]", so stripping the brackets sends "a, b"
                    // with ", " between entries, and an empty list sends "". Any bracket typed
                    // inside an entry is removed as well.
                    String correctiveString = correctiveItems.toString().replace("[", "").replace("]", "");

                    String actionByString = actionByItems.toString().replace("[", "").replace("]", "");

                    String targetDateString = targetDates.toString().replace("[", "").replace("]", "");

                    String selectedReportNo = reportNoSpinner.getSelectedItem().toString();

                    // The map is built before validation, so the Photo name's timestamp is the
                    // moment of the tap.
                    final HashMap<String, String> data = new HashMap<>();

                    data.put("Type", "ADDHSEIncidentInvestigationReport");
                    data.put("UserID", userId);
                    data.put("Report_No", selectedReportNo);
                    data.put("Corrective_Preventive", correctiveString);
                    data.put("Action_by", actionByString);
                    data.put("TargetDate", targetDateString);
                    data.put("Photo", "IncidentReport" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                    // Sent as "" when no photo was taken.
                    data.put("ImageData", imageData + "");

                    // Checks run in order: entries added, action-by, then the placeholder report
                    // number. Only when all pass is the confirm dialog shown, and only its Yes
                    // button sends the request.
                    if (correctiveString.equals("")) {

                        Toast.makeText(context, "Fill Corrective and Preventive Field", Toast.LENGTH_LONG).show();
                    } else if (actionByString.equals("")) {

                        Toast.makeText(context, "Fill Action By Field", Toast.LENGTH_LONG).show();
                    } else if (selectedReportNo.equals("Select Report No.")) {

                        Toast.makeText(context, "Select Report Number", Toast.LENGTH_LONG).show();
                    } else {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                        alertDialogBuilder.setMessage("Do want to submit?");
                        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                submitIncident(data);
                            }
                        });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                // No only logs the prepared map; nothing is sent.
                                Log.e("Nikhil", data.toString());
                            }
                        });
                        alertDialogBuilder.show();
                    }
                } else {

                    Toast.makeText(context, "Select Report Number", Toast.LENGTH_LONG).show();
                }
            }
        });

        reportNoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Index 0 is the placeholder, so only real report numbers trigger a details fetch.
                if (position > 0) {
                    String reportNo = reportNoSpinner.getSelectedItem().toString();

                    fetchReportDetails(reportNo);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        HashMap<String, String> data = new HashMap<>();

        // onArrayResult2 handles a GetReportNo reply by appending the numbers and filling the
        // spinner.
        data.put("Type", "GetReportNo");

        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchKptlData(context, "GetReportNo", true, data);
        }
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission this tap only asks for it with request code 100; once
                // it is granted, the tap starts the capture.
                if (ContextCompat.checkSelfPermission(IncidentInvestigationReport.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(IncidentInvestigationReport.this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST_CODE);
                } else {
                    dispatchTakePicture();
                }
            }
        });
    }

    public static void showToast(IncidentInvestigationReport mActivity, String message) {

        // Uses the application context and centres the toast on screen.
        Toast toast = Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT);

        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    @SuppressLint("SetTextI18n")
    public void showAddedDetails() {

        View view = getLayoutInflater().inflate(R.layout.list_view, null);

        ListView items = (ListView) view.findViewById(R.id.listView);

        // Wraps correctiveItems itself, not a copy, so deletes show up. It is stored in
        // itemAdapter so ConfirmDeleteListener can refresh this list.
        itemAdapter = new DeletableItemAdapter(correctiveItems);

        items.setAdapter(itemAdapter);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // Title, custom view without extra spacing, cancelable, single "Cancel" button
        alert.setTitle("Added Details ");
        alert.setView(view);
        alert.setCancelable(true);
        // The single button only closes the dialog.
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.create().show();
    }

    /**
     * Dispatches on apiName. GetReportdetails fills the report views and employee list, and
     * ADDHSEIncidentInvestigationReport shows the server message. Other names are ignored, and any
     * exception is printed and swallowed.
     */
    @Override
    public void onResult(JSONObject result, String apiName) {

        try {

            // All getString calls run before any list or view changes. A missing key therefore
            // throws into the catch below and leaves the screen as it was.
            if (apiName.equals("GetReportdetails")) {

                JSONObject jsonObject = result;

                String docNo = jsonObject.getString("Doc_No");

                String datedata = jsonObject.getString("datedata");

                String investigationDate = jsonObject.getString("Investigation_Date");

                String projectName = jsonObject.getString("Project_Name");

                String name = jsonObject.getString("Name");

                String age = jsonObject.getString("Age");

                String sex = jsonObject.getString("Sex");

                String designation = jsonObject.getString("Designations");

                String dateOfJoining = jsonObject.getString("Date_Joining");

                String subContractor = jsonObject.getString("Sub_Contractor");

                String subContractorName = jsonObject.getString("Name_sub_contractor");

                String incidentType = jsonObject.getString("Type_incident");

                String incidentCategory = jsonObject.getString("incident_category");

                String locationOfIncident = jsonObject.getString("Location_incident");

                String incidentDate = jsonObject.getString("Incedent_date");

                String incidentTime = jsonObject.getString("Incedent_time");

                String injuredPart = jsonObject.getString("Body_partes_Enjory");

                String referredOut = jsonObject.getString("Refered_medical");

                String projectManager = jsonObject.getString("Project_manager");

                String sectionIncharge = jsonObject.getString("Name_section_incharge");

                String supervisor = jsonObject.getString("Name_present_supervisor");

                String ehsOfficer = jsonObject.getString("Name_EHSofficer");

                String incidentDescription = jsonObject.getString("Description_breife");

                String rootCause = jsonObject.getString("Immediate_root_cause");

                String mainRootCause = jsonObject.getString("Main_root_cause");

                // Each field is a comma-separated list with one value per employee. String.split
                // drops trailing empty values, so "a,b," gives two items while "a,,b" gives three.
                // The row adapter reads all of them at the same position and shows an empty cell
                // where a list is shorter than names.
                names = new ArrayList<String>(Arrays.asList(name.split(",")));

                ages = new ArrayList<String>(Arrays.asList(age.split(",")));

                genders = new ArrayList<>(Arrays.asList(sex.split(",")));

                designations = new ArrayList<>(Arrays.asList(designation.split(",")));

                joiningDates = new ArrayList<>(Arrays.asList(dateOfJoining.split(",")));

                subContractorEmployees = new ArrayList<>(Arrays.asList(subContractor.split(",")));

                subContractorNames = new ArrayList<>(Arrays.asList(subContractorName.split(",")));

                incidentCategories = new ArrayList<>(Arrays.asList(incidentCategory.split(",")));

                incidentTypes = new ArrayList<>(Arrays.asList(incidentType.split(",")));

                locations = new ArrayList<>(Arrays.asList(locationOfIncident.split(",")));

                incidentDates = new ArrayList<>(Arrays.asList(incidentDate.split(",")));

                incidentTimes = new ArrayList<>(Arrays.asList(incidentTime.split(",")));

                injuredParts = new ArrayList<>(Arrays.asList(injuredPart.split(",")));

                referredAids = new ArrayList<>(Arrays.asList(referredOut.split(",")));

                reportDateView.setText(investigationDate);

                docNoView.setText(docNo);

                docDateView.setText(datedata);

                projectNameView.setText(projectName);

                projectManagerView.setText(projectManager);

                sectionInchargeView.setText(sectionIncharge);

                superVisorView.setText(supervisor);

                ehsOfficerView.setText(ehsOfficer);

                mainRootCauseLayout.getEditText().setText(mainRootCause);

                rootCauseLayout.getEditText().setText(rootCause);

                incidentDescriptionLayout.getEditText().setText(incidentDescription);

                // The adapter takes its row count from names. A new adapter is set after each
                // reply, so it matches the freshly split lists.
                ReportDetailsAdapter adapter = new ReportDetailsAdapter(names, "");

                employeeList.setAdapter(adapter);
            } else if (apiName.equals("ADDHSEIncidentInvestigationReport")) {

                JSONObject jsonObject = result;

                String status = jsonObject.getString("Status");

                String message = jsonObject.getString("msg");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                // Message, not cancelable, single "Ok" button
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(false);
                // The dialog cannot be cancelled, so the reset below runs only through Ok.
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The inputs, the photo and the added entries are reset, so the next
                        // report carries only its own. The target date becomes empty, so later
                        // entries carry "" until a date is picked again.
                        actionByLayout.getEditText().getText().clear();
                        correctiveLayout.getEditText().getText().clear();
                        targetDateView.setText("");
                        imageData = "";
                        // clear keeps the same list objects, so an itemAdapter built on
                        // correctiveItems still points at the live list.
                        correctiveItems.clear();
                        actionByItems.clear();
                        targetDates.clear();
                    }
                });
                alertDialogBuilder.show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResult(JSONArray result, String apiName) {

    }

    /**
     * Row adapter for the employee list. The row count comes from items, while each cell reads the
     * activity's per-employee lists at the row position: names directly, and the rest through
     * valueAt.
     */
    public class ReportDetailsAdapter extends BaseAdapter {

        public ArrayList<String> items;

        public ReportDetailsAdapter(ArrayList<String> items, String type) {
            this.items = items;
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
        public View getView(final int position, View view, ViewGroup parent) {

            // Each call inflates a fresh row; the recycled view passed in is not reused.
            view = getLayoutInflater().inflate(R.layout.investigation_report_list_item, parent, false);

            final TextView txtName = (TextView) view.findViewById(R.id.txtName);

            TextView txtAge = (TextView) view.findViewById(R.id.txtAge);

            TextView txtGender = (TextView) view.findViewById(R.id.txtGender);

            TextView txtDesignation = (TextView) view.findViewById(R.id.txtDesignation);

            TextView txtJoiningDate = (TextView) view.findViewById(R.id.txtJoiningDate);

            TextView txtSubContractorName = (TextView) view.findViewById(R.id.txtSubContractorName);

            TextView txtSubContractorEmployee = (TextView) view.findViewById(R.id.txtSubContractorEmployee);

            TextView txtIncidentType = (TextView) view.findViewById(R.id.txtIncidentType);

            TextView txtIncidentCategory = (TextView) view.findViewById(R.id.txtIncidentCategory);

            TextView txtLocation = (TextView) view.findViewById(R.id.txtLocation);

            TextView txtIncidentDate = (TextView) view.findViewById(R.id.txtIncidentDate);

            TextView txtIncidentTime = (TextView) view.findViewById(R.id.txtIncidentTime);

            TextView txtInjuredPart = (TextView) view.findViewById(R.id.txtInjuredPart);

            TextView txtRefferedAid = (TextView) view.findViewById(R.id.txtRefferedAid);

            LinearLayout reportLayout = (LinearLayout) view.findViewById(R.id.layoutReport);

            // names has as many entries as there are rows, so it is read without a bounds check;
            // the other columns can be shorter.
            txtName.setText(names.get(position));

            txtAge.setText(valueAt(ages, position));

            txtGender.setText(valueAt(genders, position));

            txtDesignation.setText(valueAt(designations, position));

            txtJoiningDate.setText(valueAt(joiningDates, position));

            txtSubContractorName.setText(valueAt(subContractorNames, position));

            txtSubContractorEmployee.setText(valueAt(subContractorEmployees, position));

            txtIncidentType.setText(valueAt(incidentTypes, position));

            txtIncidentCategory.setText(valueAt(incidentCategories, position));

            txtLocation.setText(valueAt(locations, position));

            txtIncidentDate.setText(valueAt(incidentDates, position));

            txtIncidentTime.setText(valueAt(incidentTimes, position));

            txtInjuredPart.setText(valueAt(injuredParts, position));

            txtRefferedAid.setText(valueAt(referredAids, position));

            reportLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            return view;
        }
    }

    /**
     * Row adapter for the added-details dialog. Its count comes from items (correctiveItems), and
     * each row also reads targetDates and actionByItems at the same position, so all three lists
     * must have equal length.
     */
    public class DeletableItemAdapter extends BaseAdapter {

        // Outer activity, used by the delete listeners
        final IncidentInvestigationReport activity = IncidentInvestigationReport.this;

        public ArrayList<String> items;

        public DeletableItemAdapter(ArrayList<String> items) {
            this.items = items;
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
        public View getView(final int position, View view, ViewGroup parent) {

            view = getLayoutInflater().inflate(R.layout.list_view_item, parent, false);

            TextView actionText = (TextView) view.findViewById(R.id.txtViewItem);

            LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layoutDelete);

            // Example: entry "Barricade area" by "Site team" shows the target date, then
            // "Barricade area", then "- Site team", on three lines.
            actionText.setText(targetDates.get(position) + "\n" + items.get(position) + "\n- " + actionByItems.get(position));

            // The position is fixed when the row is built. After a delete, notifyDataSetChanged
            // rebuilds every row, so the captured positions are refreshed.
            layoutDelete.setOnClickListener(new DeleteClickListener(this, position));

            return view;
        }
    }

    /**
     * Example: with three names and ages "30,40", row 2 gets an empty age instead of an
     * IndexOutOfBoundsException.
     */
    private String valueAt(ArrayList<String> list, int position) {
        return position < list.size() ? list.get(position) : "";
    }

    public String bitmapToBase64(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Base64.DEFAULT wraps the output with line breaks, and the whole encoded image is held in
        // one string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    public final void showDatePicker(final TextView textView) {
        // The picker opens on the date in the year, month and dayOfMonth fields, not on the text
        // currently shown. The listener's parameters shadow those fields, so picking a date leaves
        // them unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Writes day-month-year unpadded with month + 1; a picked month index of
                        // 11 is written as 12.
                        StringBuilder dateStringBuilder = new StringBuilder().append(dayOfMonth).append("-");

                        String dateString = dateStringBuilder.append(month + 1).append("-").append(year).toString();

                        textView.setText(dateString);

                    }
                }, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    public final void fetchReportDetails(String reportNo) {

        HashMap<String, String> data = new HashMap<>();

        // The request body's Type is GetReportdetailsData, while onResult matches the reply by the
        // api name GetReportdetails.
        data.put("Type", "GetReportdetailsData");

        data.put("Report_No", reportNo);

        // When the connectivity check fails, no request is made here.
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchKptlApi(context, "GetReportdetails", true, data);
        }

    }

    public final void submitIncident(HashMap<String, String> data) {

        // Called only from the submit confirmation; onResult's ADDHSEIncidentInvestigationReport
        // branch shows the server message and resets the entries.
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchKptlApi(context, "ADDHSEIncidentInvestigationReport", true, data);
        }
    }

    @Override
    public void onArrayResult2(JSONArray result, String apiName) {

        try {

            if (apiName.equals("GetReportNo")) {

                // Each Report_No is appended after the placeholder, so a second reply would append
                // the same numbers again. A JSONException part-way keeps the numbers already added
                // but skips filling the spinner.
                for (int i = 0; i < result.length(); i++) {

                    JSONObject jsonObject = result.getJSONObject(i);

                    String reportNo = jsonObject.getString("Report_No");

                    reportNumbers.add(reportNo);
                }
                // reportNumbers always holds the placeholder, so this passes even for an empty
                // reply, leaving just the placeholder in the spinner.
                if (reportNumbers.size() > 0) {

                    populateReportNoSpinner();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public final void populateReportNoSpinner() {

        // Filling reportNoItems also marks the list as loaded for the submit handler.
        reportNoItems = new String[reportNumbers.size()];

        for (int i = 0; i < reportNumbers.size(); i++) {
            reportNoItems[i] = reportNumbers.get(i);
        }
        ArrayAdapter regionSpinAdapter = new ArrayAdapter(context, R.layout.spinner_text_view, reportNoItems);

        reportNoSpinner.setAdapter(regionSpinAdapter);
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String file_name = "KPTL_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // createTempFile inserts a generated number between the prefix and .jpg, so two captures
        // in the same second still get different files.
        File image = File.createTempFile(
                file_name,
                ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        // Stored as a side effect; onActivityResult and onSaveInstanceState depend on it.
        imagePath = image.getAbsolutePath();
        return image;
    }

    public void dispatchTakePicture() {
        File photoFile = null;
        // If no app can handle the capture intent, the tap does nothing.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string has to match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "renlera.com.mbpl2sec4kptl.fileprovider",
                        photoFile);
                // The camera writes to this URI, which is why onActivityResult reads imagePath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, PICTURE_RESULT);
            }
        }
    }
}
