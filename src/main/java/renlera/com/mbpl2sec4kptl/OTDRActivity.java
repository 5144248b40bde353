/*
 * Records an OTDR work entry for a task. The form is prefilled from the launching intent (task
 * code, start and end distance) and today's date, and the user adds machinery and manpower rows
 * picked from spinners that are filled from local SQLite tables. Each added row appends to
 * parallel lists of ids, hours, numbers and names, which stay index-aligned until clearForm
 * empties them. A camera photo is shrunk, saved as a JPEG and kept as Base64 text in imageData. On
 * submit, the fields and lists become one parameter map, which is posted with Volley when a
 * network is up or otherwise inserted into OTDR_TABLE, while a connectivity receiver swaps the
 * cloud icon.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import app.util2.AppHelpers;

import android.Manifest;
import android.app.Activity;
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import app.ui.dd.DatabaseHelper;
import app.ui.NetworkChangeReceiver2;
import app.ui.OtdrCloseClickListener;
import app.ui.OtdrItemSelectedListener;
import app.ui.OtdrOpenListener;
import app.ui.OtdrSpinnerListener;
import app.ui.OtdrStartClickListener;
import app.ui.ResourceData;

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
import java.util.Map;

public class OTDRActivity extends AppCompatActivity implements NetworkChangeReceiver2.NetworkStateListener {
    public Context context;
    public Spinner spinManpower, spinMachinery;
    public TextView btnReviewManpower, btnReviewMachinery;
    public ImageView backArrow, netStatus;
    public TextView editDate, editTask;
    public EditText editSectionLength, editChainageFrom, editChainageTo, editRemarks, editSubContractor,
            editReportNo, editManpowerHrs, editManpowerNo, editMachineryHrs, editMachineryNo;
    public ArrayAdapter machineryAdapter, manpowerAdapter;
    public DatabaseHelper dbHelper;
    public ArrayList<ResourceData> manpowerResources, machineryResources;
    /**
     * Ids and names of the current spinner choices; the id "0" belongs to the seeded "select"
     * entry, which addMachinery and addManpower refuse.
     */
    public String selectedManpowerId, selectedMachineryId, selectedManpowerName, selectedMachineryName;
    public TextView txtTakePhoto, btnAddMachinery, btnAddManpower,btnSubmit;
    /**
     * photoPath is set by createImageFile before the camera opens and read back in
     * onActivityResult; taskCode and startDistance come from the launching intent.
     */
    public String photoPath, taskCode, startDistance;
    /**
     * Stays empty until a photo is processed, and clearForm resets it, so a submit without a photo
     * sends an empty ImageData.
     */
    public String imageData = "";
    public ProgressDialog progressDialog;

    /**
     * For each resource kind, the id, hours, number and name lists grow together in addMachinery
     * or addManpower, so index i across them describes one added row; the label lists instead back
     * the spinners.
     */
    public ArrayList manpowerIds, machineIds, manpowerHours, machineHours, manpowerNumbers, machineNumbers,
            manpowerLabels, machineryLabels, manpowerNameList, machineNameList;

    public NetworkChangeReceiver2 networkReceiver;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_otdr);

        context = OTDRActivity.this;
        // Binding must come before registerNetworkReceiver, which passes this activity to
        // notifyListener, and the connection callbacks use netStatus.
        ButterKnife.bind(this);

        registerNetworkReceiver();

        // Not cancelable by back or touch, so it stays up during a POST until one of the Volley
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        dbHelper = new DatabaseHelper(context);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            taskCode = mIntent.getStringExtra("TaskCode");
            startDistance = mIntent.getStringExtra("startDistance");
            mIntent.getStringExtra("endDistance");

            // The chainage fields start from the task's start and end distances.
            editChainageFrom.setText(startDistance);
            editChainageTo.setText(mIntent.getStringExtra("endDistance"));
        }

        Toast.makeText(context, taskCode, Toast.LENGTH_SHORT).show();

        editTask.setText(taskCode);

        editDate.setOnClickListener(view -> openDatePicker(OTDRActivity.this));

        // Fields are checked in the order date, report number, chainage from, chainage to; the
        // first empty one gets a toast and nothing is sent or stored. Section length, remarks and
        // subcontractor may be empty.
        btnSubmit.setOnClickListener(view -> {

            if (AppHelpers.viewTextEquals(editDate, "")) {
                Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
            } else if (AppHelpers.textEquals(editReportNo, "")) {
                Toast.makeText(context, "Enter Report No.", Toast.LENGTH_SHORT).show();
            } else if (AppHelpers.textEquals(editChainageFrom, "")) {
                Toast.makeText(context, "Enter Chainage From", Toast.LENGTH_SHORT).show();
            } else if (AppHelpers.textEquals(editChainageTo, "")) {
                Toast.makeText(context, "Enter Chainage To", Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("UserID", AppUtils.getUserId(context));
                AppHelpers.putLibraryAndValue(context, parameters, "SectionID", "type", "otdr");
                AppHelpers.putViewText(editDate, parameters, "TR_OTDR_Date");
                AppHelpers.putText(editReportNo, parameters, "TR_Report_Number");
                AppHelpers.putText(editChainageFrom, parameters, "ChainageFrom");
                AppHelpers.putText(editChainageTo, parameters, "ChainageTo");
                AppHelpers.putText(editSectionLength, parameters, "SectionLength");
                AppHelpers.putText(editRemarks, parameters, "TN_Remarks");

                // Each resource list goes in as one text value, with the same bracket arguments
                // for all six; since the lists share order, the n-th entries of Machine,
                // Machinehrs and MachineNo describe one added machine.
                parameters.put("Machinehrs", AppHelpers.replaceListText(machineHours, "[", "", "]", ""));
                parameters.put("Machine", AppHelpers.replaceListText(machineIds, "[", "", "]", ""));
                parameters.put("Manpowerhrs", AppHelpers.replaceListText(manpowerHours, "[", "", "]", ""));
                parameters.put("Manpower", AppHelpers.replaceListText(manpowerIds, "[", "", "]", ""));
                parameters.put("ManpowerNo", AppHelpers.replaceListText(manpowerNumbers, "[", "", "]", ""));
                parameters.put("MachineNo", AppHelpers.replaceListText(machineNumbers, "[", "", "]", ""));
                parameters.put("TaskID", taskCode);
                // Photo gets a value the helpers build with a yyyyMMddHHmmss timestamp and a .jpeg
                // suffix, while the picture content itself travels as ImageData.
                StringBuilder sb = AppHelpers.putTextReturnBuilder(editSubContractor, parameters, "subcontractor_name", "OTDR");
                AppHelpers.appendDateAndPutVoid(new SimpleDateFormat("yyyyMMddHHmmss"), sb, ".jpeg", parameters, "Photo");
                parameters.put("ImageData", imageData);

                Log.e("OTDRData", parameters.toString());
                if (isNetworkAvailable()) {
                    // Disabling the button stops a second tap from posting the same map while the
                    // request runs; both Volley callbacks turn it back on.
                    btnSubmit.setClickable(false);
                    submitData(context, parameters);
                } else {
                    // Offline, the same values go into OTDR_TABLE; some keys are renamed for their
                    // columns (TR_Report_Number becomes reportno, ChainageFrom becomes
                    // chainage_from), the rest keep their names.
                    boolean isInserted = false;
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("user_id", parameters.get("UserID"));
                    contentValues.put("sectionID", parameters.get("SectionID"));
                    contentValues.put("type", parameters.get("type"));
                    contentValues.put("chainage_from", parameters.get("ChainageFrom"));
                    contentValues.put("chainage_to", parameters.get("ChainageTo"));
                    contentValues.put("section_length", parameters.get("SectionLength"));
                    contentValues.put("TR_OTDR_Date", parameters.get("TR_OTDR_Date"));
                    contentValues.put("reportno", parameters.get("TR_Report_Number"));
                    contentValues.put("TN_Remarks", parameters.get("TN_Remarks"));
                    contentValues.put("Photo", parameters.get("Photo"));
                    contentValues.put("TaskID", parameters.get("TaskID"));
                    contentValues.put("subcontractor_name", parameters.get("subcontractor_name"));
                    contentValues.put("ImageData", parameters.get("ImageData"));

                    contentValues.put("Machine", parameters.get("Machine"));
                    contentValues.put("Machinehrs", parameters.get("Machinehrs"));
                    contentValues.put("MachineNo", parameters.get("MachineNo"));
                    contentValues.put("Manpower", parameters.get("Manpower"));
                    contentValues.put("Manpowerhrs", parameters.get("Manpowerhrs"));
                    contentValues.put("ManpowerNo", parameters.get("ManpowerNo"));
                    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails,
                    // and -1 is the only result treated as not inserted.
                    int result = (int) db.insert("OTDR_TABLE", null, contentValues);
                    if (result == -1)
                        isInserted = false;
                    else
                        isInserted = true;
                    if (isInserted) {
                        // Only a successful insert clears the form, so after a failure the user
                        // keeps the entered data and can try again.
                        clearForm();
                        parameters.clear();
                        Toast.makeText(context, "Locally saved", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "Data Not Inserted Locally", Toast.LENGTH_SHORT).show();
                }
            }
        });
        txtTakePhoto.setOnClickListener(v -> {

            // On Android 6.0 and later the camera permission is checked at tap time; when it is
            // missing it is requested with code 100 and no picture is taken on this tap. Older
            // versions grant it at install, so the picture is dispatched directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePicture();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                }
            } else {
                dispatchTakePicture();
            }
        });
        // The list the helper returns here is cleared again further down before the "select" entry
        // is seeded, so its initial contents are not kept.
        manpowerResources = AppHelpers.createProgressList(context);
        manpowerLabels = new ArrayList<>();
        machineryResources = new ArrayList<>();
        machineryLabels = new ArrayList<>();

        manpowerIds = new ArrayList<>();
        manpowerHours = new ArrayList<>();
        machineIds = new ArrayList<>();
        machineHours = new ArrayList<>();
        manpowerNameList = new ArrayList<>();
        machineNameList = new ArrayList<>();

        machineNumbers = new ArrayList<>();
        manpowerNumbers = new ArrayList<>();

        // Index 0 of both machinery lists is a placeholder with id "0" and label "select", so
        // spinner position p maps to machineryResources.get(p) and the first real resource sits at
        // position 1.
        machineryResources.clear();
        machineryLabels.clear();
        AppHelpers.addNewItem("0", "select", machineryResources);
        machineryLabels.add("select");

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // ResourceID is column 0 and ResourceName is column 1; the loop condition's helper gets
        // column 1 and the label list, so each row yields a label beside the ResourceData built in
        // the loop body.
        Cursor cursors = db.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_machinery_otdr ", null);

        System.out.println("count---" + cursors.getCount());

        // An empty table still leaves the "select" entry, so the spinner always has at least one
        // item.
        if (cursors.getCount() > 0) {
            if (cursors.moveToFirst()) {
                do {
                    machineryResources.add(new ResourceData(cursors.getString(0), cursors.getString(1)));
                } while (AppHelpers.addStringAndMoveNext(cursors, 1, machineryLabels));
            }
        } else {
            Toast.makeText(context, "No Machinery number found or Please update Machinery details", Toast.LENGTH_SHORT).show();
        }
        machineryAdapter = new ArrayAdapter(context, R.layout.item_spinner, machineryLabels);
        spinMachinery.setAdapter(machineryAdapter);
        machineryAdapter.notifyDataSetChanged();
        spinMachinery.setOnItemSelectedListener(new OtdrItemSelectedListener(this));

//        resource manpower
        manpowerResources.clear();
        manpowerLabels.clear();
        AppHelpers.addNewItem("0", "select", manpowerResources);
        manpowerLabels.add("select");
        SQLiteDatabase db2 = dbHelper.getReadableDatabase();
        Cursor cursors2 = db2.rawQuery("SELECT ResourceID,ResourceName FROM tbl_resource_manpower_otdr", null);

        System.out.println("count---" + cursors2.getCount());

        if (cursors2.getCount() > 0) {
            if (cursors2.moveToFirst()) {
                do {
                    manpowerResources.add(new ResourceData(cursors2.getString(0), cursors2.getString(1)));
                } while (AppHelpers.addStringAndMoveNext(cursors2, 1, manpowerLabels));
            }
        } else {
            Toast.makeText(context, "No Manpower number found or Please update Manpower details", Toast.LENGTH_SHORT).show();
        }
        manpowerAdapter = new ArrayAdapter(context, R.layout.item_spinner, manpowerLabels);
        spinManpower.setAdapter(manpowerAdapter);
        manpowerAdapter.notifyDataSetChanged();
        spinManpower.setOnItemSelectedListener(new OtdrSpinnerListener(this));
//      to auto select date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0 (January is 0), which is why 1 is passed with the month;
        // day, month and year are joined with "-" for editDate, as the date picker also does.
        AppHelpers.appendSumAndSetText(month, 1, AppHelpers.newBuilderWithIntAndString(day, "-"), "-", year, editDate);

        //        back button event
        backArrow.setOnClickListener(new OtdrCloseClickListener(this));

        btnReviewManpower.setOnClickListener(new OtdrStartClickListener(this));

        btnReviewMachinery.setOnClickListener(new OtdrOpenListener(this));
    }

    /**
     * The positive button, labelled Cancel, has an empty handler, so pressing it only closes the
     * dialog, as does tapping outside because the dialog is cancelable.
     */
    public static void showResourceDialog(Context context, ResourceAdapter adapter) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_resource, null);
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dialoge");
        builder.setView(view);
        builder.setCancelable(true);

        builder.setPositiveButton("Cancel", (dialog, which) -> {
        });
        builder.create().show();
    }

    public static void openDatePicker(OTDRActivity otdrActivity) {
        otdrActivity.showDatePicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing this listener and unregistering undo both steps of registerNetworkReceiver, so
        // no receiver stays registered for a destroyed activity.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver2();
        networkReceiver.listeners.add(this);
        // notifyListener is called with this activity before registerReceiver; later changes
        // arrive through CONNECTIVITY_ACTION broadcasts.
        networkReceiver.notifyListener(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Shows added resources from four parallel lists given by the caller; the references are
     * stored, not copied, so a delete here changes the caller's lists. getCount follows ids alone,
     * so all four must stay the same length.
     */
    public class ResourceAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<String> ids, hours, names, numbers;

        public ResourceAdapter(Context context, ArrayList<String> ids, ArrayList<String> hours, ArrayList<String> names, ArrayList<String> numbers) {
            this.ids = ids;
            this.hours = hours;
            this.names = names;
            this.numbers = numbers;
            this.context = context;
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are addressed only by position, so getItem and getItemId return fixed values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_view_item_resource, parent, false);

            TextView txtViewItem = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);

            // Example: name Excavator, hours 4, number 2 gives "Excavator: Hours=[ 4
            // ],Number=[2]".
            txtViewItem.setText(names.get(position) + ": Hours=[ " + hours.get(position) + " ],Number=[" + numbers.get(position) + "]");

            // The listener captures this row's position and view at bind time; after a delete,
            // notifyDataSetChanged rebinds rows so later positions are renewed.
            layoutDelete.setOnClickListener(new DeleteClickListener(this, position, view));

            return view;
        }

        /**
         * Asks before deleting: Yes hands off to ConfirmDeleteListener, No only closes the dialog.
         */
        private class DeleteClickListener implements android.view.View.OnClickListener {
            private final ResourceAdapter adapter;
            private final int position;
            private final android.view.View itemView;

            public DeleteClickListener(ResourceAdapter adapter, int position, android.view.View itemView) {
                this.adapter = adapter;
                this.position = position;
                this.itemView = itemView;
            }

            @Override
            public void onClick(android.view.View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Alert");
                builder.setMessage("Do you want to delete?");
                builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
                builder.setNegativeButton("No", (dialog, which) -> {
                });
                builder.show();
            }

            private class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                private final DeleteClickListener listener;

                public ConfirmDeleteListener(DeleteClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The same position is removed from all four lists so later rows stay aligned.
                    // The row is hidden at once, then the rows are rebuilt with their new positions.
                    listener.adapter.ids.remove(listener.position);
                    listener.adapter.hours.remove(listener.position);
                    listener.adapter.names.remove(listener.position);
                    listener.adapter.numbers.remove(listener.position);
                    listener.itemView.setVisibility(android.view.View.GONE);
                    listener.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Posts the map as form fields; the progress dialog blocks the screen until either callback
     * runs, and both dismiss it and make submit clickable again.
     */
    public void submitData(final Context context, final Map<String, String> map) {
        progressDialog.show();
        RequestQueue mRequestQueue = AppUtils.newRequestQueue((Activity) context);
        StringRequest mStringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://api.example/API_NEW/" + "mobile_api.php",
                response -> {
                    Log.e("Response", response);
                    progressDialog.dismiss();
                    btnSubmit.setClickable(true);
                    // Success is judged by the response text containing "Success"; any other text
                    // leaves the form filled and shows no message.
                    if (response.contains("Success")) {
                        Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        clearForm();
                        map.clear();
                    }
                },
                error -> {
                    // Errors only show a toast; unlike the offline path, nothing is written to
                    // OTDR_TABLE here, so the data stays only in the form.
                    Log.e("API_ERROR", error.toString());
                    progressDialog.dismiss();
                    btnSubmit.setClickable(true);
                    AppHelpers.showToastOfObject(error, context, Toast.LENGTH_SHORT);
                }) {
            @Override
            public Map<String, String> getParams() {
                // The same map object is returned; it is cleared only in the success callback,
                // after Volley has already built the request body from it.
                return map;
            }
        };
        // Timeout 600000 ms (ten minutes), one retry and backoff multiplier 1.0; Volley adds
        // timeout times multiplier on retry, so the second attempt may wait 1,200,000 ms and the
        // dialog can stay up about thirty minutes.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(600000 * 1, 1, 1.0f));
        mRequestQueue.add(mStringRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 matches dispatchTakePicture; the camera wrote the full image to photoPath
        // through EXTRA_OUTPUT, so the returned intent is not read.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File f = new File(photoPath);
            if (f.exists()) {
                BitmapFactory.Options bitmapOptions = AppHelpers.toastAndCreateOptions(context, "Image Captured!", Toast.LENGTH_SHORT);

                // With inJustDecodeBounds set, this first decode fills only outWidth and outHeight
                // and returns no bitmap, so a large photo is not loaded whole just to measure it.
                bitmapOptions.inJustDecodeBounds = true;
                FileInputStream inputStream = null;
                Bitmap mBitmap = null;

                try {
                    inputStream = new FileInputStream(f);
                    BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // downscale by a power of two so the longer side fits in 1024 px
                int scale = 1;
                // Images whose longer side is 1024 px or less keep scale 1 and decode at full
                // size.
                if (bitmapOptions.outHeight > 1024 || bitmapOptions.outWidth > 1024) {
                    scale = (int) Math.pow(2, (int) AppHelpers.ceilLogBase(0.5, Math.log(1024 /
                            (double) Math.max(bitmapOptions.outHeight, bitmapOptions.outWidth))));
                }

                BitmapFactory.Options o2 = new BitmapFactory.Options();
                // BitmapFactory rounds inSampleSize down to a power of two and divides each side
                // by it; for example, 4 turns 4000x3000 into 1000x750.
                o2.inSampleSize = scale;
                try {
                    inputStream = new FileInputStream(f);

                    mBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode stops here, before anything is saved, and imageData keeps its
                // earlier value.
                if (mBitmap == null) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The app's external Pictures folder is created if absent; the mkdirs result in
                // success is later overwritten by the delete result.
                File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                boolean success = true;
                try {
                    if (!folder.exists()) {
                        success = folder.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                StringBuilder b = AppHelpers.newBuilder("img_");
                // The kept copy is named img_ plus a yyyyMMddHHmmss timestamp and .jpg and saved
                // at JPEG quality 40; the camera's temporary file at photoPath is deleted after
                // that.
                File file = new File(folder, AppHelpers.appendFormattedNow(new SimpleDateFormat("yyyyMMddHHmmss"), b, ".jpg"));

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                success = new File(photoPath).delete();
                Log.e("ImagePath", file.getAbsolutePath() + "\t" + String.valueOf(success));

                // imageData is encoded from the in-memory downscaled bitmap at quality 100, not
                // from the quality-40 file just written.
                imageData = encodeBitmap(mBitmap);

            } else
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();

        }
    }

    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Base64.DEFAULT is the Android flag that inserts line breaks into the encoded text.
        return AppHelpers.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, bytes, Base64.DEFAULT);
    }

    public void addMachinery() {

        // selectedMachineryId must be set before this runs, or equals throws; "0" is the
        // placeholder's id.
        if (selectedMachineryId.equals("0"))
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        else {
            // Name, id, hours and number are appended together so they share an index; the hours
            // and number fields are emptied for the next entry while the spinner choice stays.
            machineNameList.add(selectedMachineryName);
            machineIds.add(selectedMachineryId);
            AppHelpers.addTrimmedText(editMachineryHrs, machineHours);
            editMachineryHrs.setText("");
            AppHelpers.addTrimmedText(editMachineryNo, machineNumbers);
            editMachineryNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }

    }

    public void addManpower() {

        // Same steps as addMachinery, applied to the manpower lists and fields.
        if (selectedManpowerId.equals("0"))
            Toast.makeText(context, "please select ", Toast.LENGTH_SHORT).show();
        else {
            manpowerNameList.add(selectedManpowerName);
            manpowerIds.add(selectedManpowerId);
            AppHelpers.addTrimmedText(editManpowerHrs, manpowerHours);
            editManpowerHrs.setText("");
            AppHelpers.addTrimmedText(editManpowerNo, manpowerNumbers);
            editManpowerNo.setText("");
            Toast.makeText(context, "Record Added", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onConnected() {
        // Shows the connected cloud icon; onDisconnected shows the crossed one.
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_50));
    }

    @Override
    public void onDisconnected() {
        netStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons8_cloud_cross_50));
    }


    /**
     * Clears the entry-specific values, the photo data and all accumulated resource lists, so a
     * new entry starts with no resources; date, task and report number stay as they were.
     */
    public void clearForm() {
        editChainageFrom.setText("");
        editChainageTo.setText("");

        editSectionLength.setText("");

        imageData = "";
        editRemarks.setText("");
        machineHours.clear();
        machineIds.clear();
        manpowerHours.clear();
        manpowerIds.clear();
        manpowerNameList.clear();
        machineNameList.clear();
        manpowerNumbers.clear();
        machineNumbers.clear();
        editSubContractor.getText().clear();

    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = AppHelpers.concat("PHOTO_", AppHelpers.formatNow(new SimpleDateFormat("yyyyMMddHHmmss")));

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile adds a generated part between the PHOTO_<timestamp> prefix and .jpg, so
        // two photos in the same second still get distinct files.
        File image = File.createTempFile(imageFileName,
                ".jpg",
                storageDir);

        // Setting photoPath here is what lets onActivityResult find and later delete the captured
        // picture.
        photoPath = image.getAbsolutePath();

        return image;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available, so submit can take the online
        // path before the link works.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void dispatchTakePicture(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared for this app; the
                // content URI lets the camera app write into the app's own Pictures folder.
                Uri photoURI = FileProvider.getUriForFile(this, "renlera.com.mbpl2sec4kptl.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * The picker opens on today's date and, on selection, writes day-month-year into editDate with
     * the month index plus one, like the default set in onCreate.
     */
    public final void showDatePicker() {
        // Get Current Date
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> AppHelpers.appendSumAndSetText(monthOfYear, 1, AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-"), "-", year, editDate), mYear, mMonth, mDay);

        AppHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

}
