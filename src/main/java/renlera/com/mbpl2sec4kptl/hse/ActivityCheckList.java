/*
 * Runs a form where the user picks an activity, enters a chainage range, answers that activity's
 * check-list items Yes or No with remarks, optionally takes a photo, and submits it all to a
 * server. onCreate requests the activity names, and onResult hands each server reply to a
 * background task or a dialog according to its tag. ActivityListTask fills the activity spinner.
 * Picking an activity calls fetchCheckListActivity, and the reply is turned by CheckListLoadTask
 * into four index-aligned lists that drive the check-list spinner and the CheckListAdapter rows.
 * Rows write their answers and remarks back into those lists by position. The submit button checks
 * the inputs, builds a request map and sends it after a confirmation dialog; on success, resetForm
 * clears the per-item state and reloads.
 */
package renlera.com.mbpl2sec4kptl.hse;

import app.util.AppUtils;
import app.util2.AppHelpers;
import app.hse.CheckListCloseListener;
import app.listener.JsonResultListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class ActivityCheckList extends AppCompatActivity implements JsonResultListener {
    /**
     * Base64 text of the last processed photo, set in onActivityResult and reset to empty by
     * resetForm; it stays empty until a photo has been captured and decoded.
     */
    public String imageData = "";
    /**
     * Absolute path of the camera's output temp file, set by createImageFile and kept in the saved
     * instance state so onActivityResult can still find it if the activity is recreated while the
     * camera is open.
     */
    public String imagePath;
    /**
     * One map per check-list item with keys checklistid, checklistname and activityname; index i
     * here matches index i in remarks, checkListAnswers and checkListNames and the row i of the
     * check-list spinner and list.
     */
    public ArrayList<HashMap<String, String>> checkListItems;
    public Context context;
    public Button submitButton;
    public ArrayList<String> checkListNames;
    public Spinner activitySpinner;
    public Spinner checkListSpinner;
    /**
     * Remark text per check-list item, filled with empty strings on load and overwritten by each
     * row's text watcher.
     */
    public ArrayList<String> remarks;
    /**
     * "Yes" or "No" per check-list item, "Yes" by default on load and changed by each row's radio
     * group.
     */
    public ArrayList<String> checkListAnswers;
    public NonScrollListView checkListView;
    public TextInputLayout fromInputLayout;
    public TextInputLayout toInputLayout;
    @BindView(R.id.txtTakePhoto)
    public TextView txtTakePhoto;

    public ActivityCheckList() {
        String[] activityNames = {
                "Select Activity",
                "LOWERING ACTIVITY",
                "TRENCHING ACTIVITY",
                "HYDRO TESTING ACTIVITY",
                "HDD (Horizontal Directional Drilling) ACTIVITY",
                "HOT WORK (WELDING & GRINDING)"
        };
    }

    /**
     * Hands the bitmap to AppHelpers.compressToBase64 as JPEG at quality 100 with Base64.DEFAULT
     * flags and a fresh in-memory stream, and returns the text it produces.
     */
    public String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        int flags = Base64.DEFAULT;
        return AppHelpers.compressToBase64(bitmap, format, quality, stream, flags);
    }

    /**
     * Sets a check-list spinner adapter built on the given labels; each dropdown row's text is
     * switched to multi-line in a Runnable posted to that row, so long item names wrap rather than
     * being cut to one line.
     */
    public final void populateCheckListSpinner(ArrayList<String> checkListAplphabet) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, android.R.id.text1, checkListAplphabet) {
            @Override
            public View getDropDownView(int position, View convertView, final ViewGroup parent) {
                final View dropDownView = super.getDropDownView(position, convertView, parent);
                dropDownView.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = dropDownView.findViewById(android.R.id.text1);
                        textView.setSingleLine(false);
                    }
                });
                return dropDownView;
            }
        };
        checkListSpinner.setAdapter(adapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_list);
        ButterKnife.bind(this);

        ImageView imgBack = findViewById(R.id.imgBack);
        ImageView imgLogout = findViewById(R.id.imgLogout);
        TextView txtAppName = findViewById(R.id.txtAppName);

        imgBack.setVisibility(View.VISIBLE);
        imgLogout.setVisibility(View.GONE);
        txtAppName.setText("Activity Check List");

        imgBack.setOnClickListener(new CheckListCloseListener(this));

        // Assigned before the first fetch below and before any listener runs, since the fetch, the
        // toasts and the adapters all read this field.
        context = this;
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

        SharedPreferences sp = getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
        String user_id = AppUtils.getUserId(context);
        String sections = AppUtils.getUserSections(context);
        String groupType = AppUtils.getGroupType(context);


        ArrayList<String> chNames = new ArrayList<>();

        checkListItems = new ArrayList<>();
        remarks = new ArrayList<>();
        checkListAnswers = new ArrayList<>();
        checkListNames = new ArrayList<>();

        activitySpinner = findViewById(R.id.spiActivityName);
        checkListSpinner = findViewById(R.id.spiActivityCheckList);
        EditText remarksEdTxt = findViewById(R.id.edTxtDescription);
        submitButton = findViewById(R.id.btnSubmit);
        fromInputLayout = findViewById(R.id.txtInputChFrom);
        toInputLayout = findViewById(R.id.txtInputChTo);
        checkListView = findViewById(R.id.checkListView);

        // Checks run in this order and stop at the first failure, showing one toast each:
        // activity, then chainage from, then chainage to, then a loaded check-list item.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each per-item list is flattened to one string by AppHelpers.replaceListText,
                // with "[" and "]" each given an empty replacement.
                String remarksFinal = AppHelpers.replaceListText(remarks, "[", "", "]", "");
                String checkListAnswersFinal = AppHelpers.replaceListText(checkListAnswers, "[", "", "]", "");
                String chFrom = fromInputLayout.getEditText().getText().toString().trim();
                String chTo = toInputLayout.getEditText().getText().toString().trim();
                // getSelectedItem is null when no adapter was ever set, for example when the
                // activity list could not be fetched, and index 0 holds the "Select Activity"
                // placeholder.
                if (activitySpinner.getSelectedItem() == null || activitySpinner.getSelectedItem().toString().trim().equals("Select Activity")) {
                    Toast.makeText(context, "Select Activity Name", Toast.LENGTH_SHORT).show();
                } else if (chFrom.equals("")) {
                    Toast.makeText(context, "Fill Chainage From", Toast.LENGTH_SHORT).show();
                } else if (chTo.equals("")) {
                    Toast.makeText(context, "Fill Chainage To", Toast.LENGTH_SHORT).show();
                } else if (checkListSpinner.getSelectedItemPosition() < 0 || checkListSpinner.getSelectedItemPosition() >= checkListItems.size()) {
                    Toast.makeText(context, "Select Check List Item", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    // Calendar.MONTH counts from 0, so 5 March gives 2 here and 3 after the
                    // increment; month and day are appended as plain ints, so single-digit values
                    // carry no leading zero.
                    month += 1;
                    int year = calendar.get(Calendar.YEAR);
                    String currentDate = AppHelpers.newBuilderWithIntAndString(year, "-").append(month).append("-").append(day).toString();
                    String checkListName = checkListItems.get(checkListSpinner.getSelectedItemPosition()).get("checklistname");
                    String chlistNames = AppHelpers.replaceListText(checkListNames, "[", "", "]", "");
                    // The activity name is read from the selected check-list item's map, which was
                    // filled from the server reply, not from the activity spinner.
                    String activityName = checkListItems.get(checkListSpinner.getSelectedItemPosition()).get("activityname");
                    final HashMap<String, String> data = new HashMap<>();
                    data.put("type", "AddCheckListActivity");
                    data.put("CheckListID", chlistNames);
                    data.put("activityname", activityName);
                    data.put("Remarks", remarksFinal);
                    data.put("Date", currentDate);
                    data.put("Chfrom", chFrom);
                    data.put("Chto", chTo);
                    data.put("Status", checkListAnswersFinal);
                    // Puts the timestamped photo name under "Photo", then builds the encoded image value
                    String imageString = AppHelpers.appendDateAndPutBuilder(new SimpleDateFormat("yyyyMMddHHmmss"), new StringBuilder().append("DailyReport"), ".jpg", data, "Photo")
                            .append(imageData).append("").toString();
                    data.put("ImageData", imageString);
                    Log.e("Tester", data.toString());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to submit?");
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the Yes button sends the request; No just closes the dialog and
                            // leaves the form as it is.
                            submitCheckList(data);
                        }
                    };
                    builder.setPositiveButton("Yes", listener);
                    DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    };
                    builder.setNegativeButton("No", listener1);
                    builder.show();

                }
            }
        });

        // The reply comes back to onResult under the tag "AllCheckListActivity", which runs
        // ActivityListTask to fill the activity spinner.
        if (AppUtils.checkInternetConnection(this)) {
            HashMap<String, String> data = AppHelpers.newSingleEntryMap("type", "AllCheckListActivity");
            AppUtils.fetchActivityTypesWithDialog(context, "AllCheckListActivity", true, data);
        } else {
            AppUtils.showToast("No Internet Connection.", context);
        }

        // One placeholder entry keeps the check-list spinner usable before any activity is chosen;
        // the submit check rejects it because checkListItems is still empty.
        ArrayList<String> alph = new ArrayList<>();
        alph.add("Select Check List Item");

        populateCheckListSpinner(alph);

        activitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select Activity" placeholder added by ActivityListTask, so it
                // triggers no fetch.
                if (i > 0) {
                    // Old items are cleared and an empty adapter is set so the previous activity's
                    // rows disappear while the new check list loads.
                    if (checkListItems.size() > 0) {
                        remarks.clear();
                        checkListAnswers.clear();
                        checkListNames.clear();
                        checkListItems.clear();
                        CheckListAdapter adapter = new CheckListAdapter(context, checkListItems, remarks);
                        checkListView.setAdapter(adapter);
                    }
                    fetchCheckListActivity();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is matched in onRequestPermissionsResult, which opens the
                // camera once the permission is granted.
                if (ContextCompat.checkSelfPermission(ActivityCheckList.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityCheckList.this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when this is the camera request and the first result is a grant; a
        // denial does nothing.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    /**
     * Sends the prepared map under the tag "AddCheckListActivity", whose reply onResult turns into
     * a result dialog or toast.
     */
    public final void submitCheckList(HashMap<String, String> data) {
        if (AppUtils.checkInternetConnection(this)) {
            AppUtils.fetchActivityTypesWithDialog(context, "AddCheckListActivity", true, data);
        } else {
            AppUtils.showToast("No Internet Connection.", context);
        }
    }

    /**
     * The tags compared below are the ones this class passes to
     * AppUtils.fetchActivityTypesWithDialog; any parsing failure, such as a missing "code" key, is
     * caught at the end and shows nothing to the user.
     */
    @Override
    public void onResult(JSONObject result, String tag) {
        try {
            if (tag.equals("GetChecklistActivityData")) {
                String code = result.getString("code");
                if (code.equals("200")) {

                    // The reply is parsed off the main thread; the task only touches the shared
                    // lists in onPreExecute and onPostExecute.
                    CheckListLoadTask checkListLoadTask = new CheckListLoadTask(ActivityCheckList.this, result);
                    checkListLoadTask.execute();

                } else if (code.equals("404")) {
                    Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                }

            } else if (tag.equals("AllCheckListActivity")) {
                String code = result.getString("code");
                if (code.equals("200")) {

                    ActivityListTask activityListTask = new ActivityListTask(ActivityCheckList.this, result);
                    activityListTask.execute();

                } else if (code.equals("404")) {
                    Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                }
            } else if (tag.equals("AddCheckListActivity")) {
                String code = result.getString("code");
                if (code.equals("200")) {
                    // The "result" value is itself JSON text, so it is parsed a second time to
                    // read the title and message for the dialog.
                    JSONObject jo = new JSONObject(result.getString("result"));
                    String msg = jo.getString("msg");
                    String msg2 = jo.getString("checkList_submit");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(msg2);
                    builder.setTitle(msg);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The photo and the per-item lists are cleared and the check list
                            // reloaded; the spinners and chainage fields keep their values.
                            resetForm();
                        }
                    };
                    builder.setPositiveButton("OK", listener);
                    builder.show();

                } else if (code.equals("404")) {
                    JSONObject jo = new JSONObject(result.getString("result"));
                    String response = jo.getString("response");
                    String msg = jo.getString("msg");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int REQUEST_IMAGE_CAPTURE = 1;
        // Request code 1 matches the one used in dispatchTakePictureIntent; a cancelled capture
        // changes nothing.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            File file = new File(imagePath);
            if (file.exists()) {
                Toast.makeText(context, "Image Captured!", Toast.LENGTH_SHORT).show();
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
                // returns null, so this pass reads the size without loading pixels and bitmap
                // stays null.
                bmOptions.inJustDecodeBounds = true;
                Bitmap bitmap = null;
                try {
                    FileInputStream fis = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(fis, null, bmOptions);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Adjust bitmap size if too large
                int MAX_DIMENSION = 1024;
                int scale = 1;
                // The sample size stays 1 when neither side exceeds 1024, so for example an 800 by
                // 600 photo decodes at full size; larger photos get a power of two from the
                // expression below.
                if (bmOptions.outHeight > MAX_DIMENSION || bmOptions.outWidth > MAX_DIMENSION) {
                    int sampleSize = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, Math.log(MAX_DIMENSION / (double) Math.max(bmOptions.outHeight, bmOptions.outWidth))));
                    scale = sampleSize;
                }

                BitmapFactory.Options bmOptions2 = new BitmapFactory.Options();
                bmOptions2.inSampleSize = scale;
                try {
                    FileInputStream fis2 = new FileInputStream(file);
                    // This second decode loads the pixels with the chosen sample size; it is the
                    // bitmap later encoded into imageData.
                    bitmap = BitmapFactory.decodeStream(fis2, null, bmOptions2);
                    fis2.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode stops here, leaving imageData from any earlier photo and the
                // temp file in place.
                if (bitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Save a compressed copy in the app's pictures directory
                File f = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                StringBuilder sb = AppHelpers.newBuilder("img_");
                String fileName = AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), sb, ".jpg");
                File file1 = new File(f, fileName);
                try {
                    FileOutputStream fo = new FileOutputStream(file1);
                    // The saved copy is written at JPEG quality 40, but imageData is encoded from
                    // the in-memory bitmap by encodeImage, not from this file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fo);
                    fo.flush();
                    fo.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The camera's temp file at imagePath is removed once the copy is written; the log
                // records both the copy's path and whether the deletion worked.
                boolean fileDeleted = new File(imagePath).delete();
                Log.e("ImagePath", file1.getAbsolutePath() + "\t" + fileDeleted);
                String image = encodeImage(bitmap);
                imageData = image;
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external pictures directory, with a
     * prefix built from the current timestamp, and records its path in imagePath before returning
     * it.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        String imageFileName = AppHelpers.concat("ACME_", timeStamp);
        File f = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        imagePath = f.getAbsolutePath();
        return f;
    }

    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the method does nothing and shows no message.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // The file is shared with the camera app through a FileProvider content URI under
                // this authority, so the camera writes the full-size photo into that file.
                Uri providerURI = FileProvider.getUriForFile(this, "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, providerURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }
    /**
     * The server replies this screen handles all arrive as JSON objects, so array results are
     * ignored.
     */
    @Override
    public void onArrayResult(JSONArray result, String tag) {
    }

    /**
     * Turns the activity-list reply into spinner labels, with "Select Activity" at index 0
     * followed by each entry's activityname in reply order.
     */
    @SuppressLint("StaticFieldLeak")
    public class ActivityListTask extends AsyncTask<String, String, String> {
        public ArrayList<String> activityNames;
        public JSONObject jo;

        public ActivityListTask(Context context, JSONObject result) {
            activityNames = new ArrayList<>();
            jo = result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activityNames.clear();
            activityNames.add("Select Activity");
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A parse error stops the loop but keeps the names read so far, and onPostExecute
                // still fills the spinner with them.
                JSONArray ja = new JSONObject(jo.getString("result")).getJSONArray("checklist_details");
                int len = ja.length();
                for (int i = 0; i < len; i++) {
                    String actName = ja.getJSONObject(i).getString("activityname");
                    activityNames.add(actName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            populateActivitySpinner(activityNames);
        }
    }

    /**
     * Sends the activity spinner's selection under the key "activity_name", with the request's
     * type and its reply tag as given here; onResult handles the reply under the tag
     * "GetChecklistActivityData".
     */
    public final void fetchCheckListActivity() {
        if (AppUtils.checkInternetConnection(this)) {
            HashMap<String, String> data = AppHelpers.newSingleEntryMap("type", "GetChecklistActivityDataB");
            AppHelpers.putSpinnerSelection(activitySpinner, data, "activity_name");
            AppUtils.fetchActivityTypesWithDialog(context, "GetChecklistActivityData", true, data);
        } else {
            AppUtils.showToast("No Internet Connection.", context);
        }
    }

    /**
     * Same wrapping dropdown adapter as populateCheckListSpinner, but set on the activity spinner.
     */
    public final void populateActivitySpinner(ArrayList<String> data) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, android.R.id.text1, data) {
            @Override
            public View getDropDownView(int position, View convertView, final ViewGroup parent) {
                final View dropDownView = super.getDropDownView(position, convertView, parent);
                dropDownView.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = dropDownView.findViewById(android.R.id.text1);
                        textView.setSingleLine(false);
                    }
                });
                return dropDownView;
            }
        };
        activitySpinner.setAdapter(adapter);
    }

    /**
     * Builds the check-list state for one reply; it needs the shared lists empty beforehand, which
     * the activity spinner listener and resetForm ensure by clearing them first.
     */
    @SuppressLint("StaticFieldLeak")
    public class CheckListLoadTask extends AsyncTask<String, String, String> {
        public ArrayList<String> chLists;
        public JSONObject jo;
        public Context context;
        /**
         * Results are gathered in these task-owned lists on the background thread and copied into
         * the activity's lists only in onPostExecute on the main thread.
         */
        private final ArrayList<HashMap<String, String>> loadedItems = new ArrayList<>();
        private final ArrayList<String> loadedAnswers = new ArrayList<>();
        private final ArrayList<String> loadedRemarks = new ArrayList<>();
        private final ArrayList<String> loadedNames = new ArrayList<>();

        public CheckListLoadTask(Context context, JSONObject result) {
            chLists = new ArrayList<>();
            jo = result;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            chLists.clear();
            checkListItems.clear();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                JSONArray ja = new JSONObject(jo.getString("result")).getJSONArray("checklist_activity");
                int len = ja.length();
                // Each item adds exactly one entry to chLists and to each loaded list, which are
                // copied to checkListItems, checkListAnswers, remarks and checkListNames on the
                // main thread, keeping all of them index-aligned.
                for (int i = 0; i < len; i++) {
                    JSONObject cjo = ja.getJSONObject(i);
                    String checkListId = cjo.getString("checklistid");
                    String checkListName = cjo.getString("checklistname");
                    String activityName = cjo.getString("activityname");

                    HashMap<String, String> data = new HashMap<>();
                    data.put("checklistid", checkListId);
                    data.put("checklistname", checkListName);
                    data.put("activityname", activityName);
                    loadedItems.add(data);
                    // Labels are numbered from 1, so the first item named Helmet is shown as "1)
                    // Helmet".
                    chLists.add("" + (i + 1) + ") " + checkListName);

                    loadedAnswers.add("Yes");
                    loadedRemarks.add("");
                    loadedNames.add(checkListName);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            checkListItems.addAll(loadedItems);
            checkListAnswers.addAll(loadedAnswers);
            remarks.addAll(loadedRemarks);
            checkListNames.addAll(loadedNames);
            populateCheckListSpinner(chLists);
            // The numbered labels are passed as the row texts, and the adapter's row count comes
            // from checkListItems, which now has the same length.
            CheckListAdapter adapter = new CheckListAdapter(context, checkListItems, chLists);
            checkListView.setAdapter(adapter);

        }
    }

    /**
     * Clears the captured photo and the four per-item lists together so they stay aligned, then
     * loads the chosen activity's check list again so the rows shown match the lists.
     */
    public void resetForm() {
        imageData = "";
        remarks.clear();
        checkListAnswers.clear();
        checkListNames.clear();
        checkListItems.clear();
        checkListView.setAdapter(new CheckListAdapter(context, checkListItems, remarks));
        fetchCheckListActivity();
    }

    /**
     * Shows one row per entry in data, with the text taken from names at the same index; each row
     * writes its remark and Yes/No choice straight into the activity's remarks and
     * checkListAnswers at its position.
     */
    public class CheckListAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<HashMap<String, String>> data;
        public ArrayList<String> checkListNames;

        public CheckListAdapter(Context context, ArrayList<HashMap<String, String>> data, ArrayList<String> names) {
            this.context = context;
            this.data = data;
            this.checkListNames = names;
        }

        @Override
        public int getCount() {
            return data.size();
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
            // A new row is inflated on every call and convertView is not reused, so each row gets
            // its own listeners bound to its own position.
            View view = LayoutInflater.from(context).inflate(R.layout.check_list_view_item_resource, parent, false);
            TextView checkListNameTxt = view.findViewById(R.id.txtContent);
            RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
            EditText remarkEdTxt = view.findViewById(R.id.edTxtDescription);
            remarkEdTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The whole edited text replaces the remark at this row's index, so remarks
                    // must be at least as long as data.
                    remarks.set(position, editable.toString());
                }
            });
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Any checked id other than rdNo, including -1 when the group is cleared, is
                    // recorded as "Yes".
                    if (i == R.id.rdNo) {
                        checkListAnswers.set(position, "No");
                    } else {
                        checkListAnswers.set(position, "Yes");
                    }
                }
            });
            checkListNameTxt.setText(checkListNames.get(position));
            return view;
        }
    }
}
