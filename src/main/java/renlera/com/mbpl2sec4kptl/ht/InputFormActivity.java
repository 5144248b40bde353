/*
 * Collects a work-progress entry for the task item passed in the Intent under "TaskModel". It
 * shows the activity name, station, today's date and a completion toggle, and lets the user attach
 * a camera photo, which is stored as Base64 JPEG text. onCreate requests the manpower and machine
 * catalogues by tag, and onResult parses those replies into the detail lists; the same callback
 * handles an "Insert" reply by showing the server message and clearing the form. Added manpower
 * and machinery are held in parallel name/type/row lists, shown by showListDialog through
 * ItemAdapter, whose delete confirmation removes the same index from each list. The camera path
 * runs from openCamera through the permission callback (request code 100) to onActivityResult
 * (request code 1888).
 */
package renlera.com.mbpl2sec4kptl.ht;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import app.ht.listener.FormCloseListener;
import app.ht.listener.FormResetListener;
import app.ht.listener.FormSubmitListener;
import app.ht.listener.InsertConfirmListener;
import app.ht.listener.MachineDialogOpenListener;
import app.ht.listener.MachineListViewListener;
import app.ht.listener.ManpowerDialogOpenListener;
import app.ht.listener.ManpowerListViewListener;
import app.ht.listener.TaskItem;
import app.listener.JsonResultListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;

public class InputFormActivity extends AppCompatActivity implements JsonResultListener{
    public TextView txtDate, txtStation, txtActivityName, txtPreviewManPower,txtPreviewMachinary,txtAddManPower,txtAddMachinary;
    public CheckedTextView completeCheckBox;
    public Button submitButton;
    /**
     * status starts as "Complete" to match the checkbox being checked in onCreate, and the click
     * handler keeps the two in step afterwards.
     */
    public String activityCode,stationName, sectionName, sectionId, userId, status = "Complete", taskIdentifier;
    public Context context;
    public EditText edTxtChinageFrom, edTxtChinageTo, edTxtDescription, edTxtQuantity;

    /**
     * Filled by onResult from the catalogue replies, one map per entry with its name,
     * "TaskIdentifier" and "ID" keys.
     */
    public ArrayList<HashMap<String, String>> manpowerDetails, machinaryDetails;
    public int day, month, year;
    /**
     * Names and types are parallel lists, and the rows in manpowerRows and machinaryRows line up
     * with them: ItemAdapter reads the name and type at the same position, and a delete removes
     * that position from all three lists, so they must stay the same length.
     */
    public ArrayList<String> manpowerNames, manpowerTypes, machinaryNames, machinaryTypes;
    public ArrayList<HashMap<String, String>> manpowerRows, machinaryRows;
    public ImageView imgAttachment;
    public TextView txtTakePhoto;
    /**
     * Empty until a photo is captured, and reset to empty after a successful insert.
     */
    public String attachmentBase64 = "";
    public String activityName;
    public TaskItem taskModel;
    /**
     * Always the adapter of the list dialog opened most recently; ConfirmDeleteListener refreshes
     * through this field.
     */
    public ItemAdapter itemAdapter;

    @SuppressLint({"SetTextI18n", "InlinedApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_form);

        machinaryDetails = new ArrayList<>();
        manpowerDetails = new ArrayList<>();

        manpowerNames = new ArrayList<>();
        manpowerTypes = new ArrayList<>();
        manpowerRows = new ArrayList<>();

        machinaryNames = new ArrayList<>();
        machinaryTypes = new ArrayList<>();
        machinaryRows = new ArrayList<>();

        context = this;

        Intent intent = getIntent();
        taskModel = (TaskItem) intent.getSerializableExtra("TaskModel");
        // A missing "TaskModel" extra makes this requireNonNull throw, so the activity cannot
        // start without a task.
        activityName = Objects.requireNonNull(taskModel).activityName;
        stationName = Objects.requireNonNull(taskModel).segment;
        sectionName = Objects.requireNonNull(taskModel).parentId;
        activityCode = Objects.requireNonNull(taskModel).planningId;
        String adminId = Objects.requireNonNull(taskModel).adminId;
        taskIdentifier = Objects.requireNonNull(taskModel).taskId;

        // Read once here; these values are kept on the activity for later use and are not re-read.
        sectionId = AppUtils.getUserSections(context);
        userId  = AppUtils.getUserId(context);
        // These fields hold the date the form was opened and are the picker's starting point;
        // selecting a date only changes txtDate, not these fields.
        final Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DAY_OF_MONTH);
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);

        completeCheckBox = findViewById(R.id.txtCheckedTextView);
        txtDate = findViewById(R.id.txtDate);
        txtStation = findViewById(R.id.txtStation);
        txtActivityName = findViewById(R.id.txtActivityName);

        submitButton = findViewById(R.id.btnSubmit);
        imgAttachment = findViewById(R.id.imgAttachment);

        TextView txtPreview = findViewById(R.id.txtPreview);
        txtTakePhoto = findViewById(R.id.txtTakePhoto);
        edTxtDescription = findViewById(R.id.edTxtDescription);
        edTxtChinageFrom = findViewById(R.id.edChainageFrom);
        edTxtChinageTo = findViewById(R.id.edChainageTo);
        edTxtQuantity = findViewById(R.id.edTxtQuantity);

        txtPreviewManPower = findViewById(R.id.txtPreviewManPower);
        txtAddManPower = findViewById(R.id.txtAddManPower);
        txtAddMachinary = findViewById(R.id.txtAddMachinary);
        txtPreviewMachinary = findViewById(R.id.txtPreviewMachinary);

        txtActivityName.setText(activityName);
        txtStation.setText(stationName);

        // CheckedTextView does not toggle itself on click, so the handler flips the checked state,
        // then sets the matching drawable and the status string from the new state.
        if (completeCheckBox != null) {
            completeCheckBox.setChecked(true);
            completeCheckBox.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
            completeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    completeCheckBox.setChecked(!completeCheckBox.isChecked());
                    completeCheckBox.setCheckMarkDrawable(completeCheckBox.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                    status = completeCheckBox.isChecked() ? "Complete" : "Incomplete";
                    Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Calendar.MONTH is zero-based, so one is added, and there is no zero padding; for
        // example, day 5 in March (MONTH 2) shows as "5-3-" followed by the year.
        txtDate.setText(day + "-" + (month + 1) + "-" + year);

        txtTakePhoto.setOnClickListener(new FormSubmitListener(this));

        HashMap<String,String> hm= new HashMap<>();
        hm.put("type","GetAllManpower");
        // The two catalogue fetches are checked for a connection separately, so going offline
        // gives one toast for each. The tags "GetManpower" and "GetMachinary" must match the case
        // labels in onResult, which reads each reply by tag.
        if(AppUtils.checkInternetConnection(this)){
            AppUtils.fetchActivityTypesWithDialog(context,"GetManpower",false,hm);
        }else{
            AppUtils.showToast("No Internet Connection.",context);
        }


        HashMap<String,String> hm1= new HashMap<>();
        hm1.put("type","GetAllMachine");
        if(AppUtils.checkInternetConnection(this)){
            AppUtils.fetchActivityTypesWithDialog(context,"GetMachinary",false,hm1);
        }else{
            AppUtils.showToast("No Internet Connection.",context);
        }

        txtAddManPower.setOnClickListener(new ManpowerDialogOpenListener(this));
        txtAddMachinary.setOnClickListener(new MachineDialogOpenListener(this));


        txtPreviewMachinary.setOnClickListener(new MachineListViewListener(this));

        txtPreviewManPower.setOnClickListener(new ManpowerListViewListener(this));



        txtDate.setOnClickListener(new FormResetListener(this));

        submitButton.setOnClickListener(new InsertConfirmListener(this));

        ImageView imgBack = findViewById(R.id.imgBack);
        ImageView imgLogout = findViewById(R.id.imgLogout);
        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setText("Input Form");

        imgBack.setVisibility(View.VISIBLE);
        imgLogout.setVisibility(View.GONE);

        imgBack.setOnClickListener(new FormCloseListener(this));
    }


    /**
     * Request code 1888 is the one used by openCamera and the permission callback.
     * ACTION_IMAGE_CAPTURE with no output URI returns a small thumbnail bitmap in the "data"
     * extra. That bitmap is shown and then encoded as quality-100 JPEG in Base64.DEFAULT, which
     * adds line breaks into the text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // If the result carries no extras, requireNonNull throws here.
            Bitmap photo = (Bitmap) Objects.requireNonNull(intent.getExtras()).get("data");
            imgAttachment.setImageBitmap(photo);
            if (photo != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                attachmentBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            }
        }
    }

    /**
     * Static forwarders that let code holding only an InputFormActivity reference start the camera
     * or date-picker flows.
     */
    public static void openCameraFrom(InputFormActivity inputFormActivity){
        inputFormActivity.openCamera();
    }

    public static void showDatePickerFrom(InputFormActivity inputFormActivity){
        inputFormActivity.showDatePicker();
    }

    @Override
    public void onResult(JSONObject obj, String tag) {
        try {
            switch (tag){
                case "GetMachinary":
                    JSONObject newObjects=new JSONObject(obj.getString("result"));

                    JSONArray machinaryDetail=newObjects.getJSONArray("machine_details");

                    // Entries are appended and the list is not cleared first, so a second reply
                    // for the same tag adds its entries again.
                    for (int i=0;i<machinaryDetail.length();i++){
                        JSONObject jsonObject = machinaryDetail.getJSONObject(i);
                        String machinaryName=jsonObject.getString("MachineName");
                        // This local shadows the taskIdentifier field; the field taken from the
                        // task model is left unchanged.
                        String taskIdentifier = jsonObject.getString("TaskIdentifier");
                        String id = jsonObject.getString("ID");
                        HashMap<String,String> hm= new HashMap<>();
                        hm.put("MachineName",machinaryName);
                        hm.put("TaskIdentifier",taskIdentifier);
                        hm.put("ID",id);
                        machinaryDetails.add(hm);
                    }

                    break;

                case "GetManpower":
                    JSONObject newObject=new JSONObject(obj.getString("result"));

                    JSONArray manpowerDetail=newObject.getJSONArray("manpower_details");

                    for (int i=0;i<manpowerDetail.length();i++){
                        JSONObject jsonObject = manpowerDetail.getJSONObject(i);
                        String manpowerName=jsonObject.getString("ManpowerName");
                        String taskIdentifier = jsonObject.getString("TaskIdentifier");
                        String id = jsonObject.getString("ID");
                        HashMap<String,String> hm= new HashMap<>();
                        hm.put("ManpowerName",manpowerName);
                        hm.put("TaskIdentifier",taskIdentifier);
                        hm.put("ID",id);
                        manpowerDetails.add(hm);
                    }
                    break;

                // The insert reply's "msg" becomes the dialog title and "hydrotest_activity" its
                // message. Pressing OK clears the description, both chainage fields, all six
                // added-item lists and the photo, so the next entry starts without them.
                case "Insert":
                    JSONObject jo = new JSONObject(obj.getString("result"));
                    String msg=jo.getString("msg");
                    String hydrotestId=jo.getString("hydrotest_activity");

                    // dialog parameters are set through the builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(msg);
                    builder.setMessage(hydrotestId);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    edTxtDescription.getText().clear();
                                    edTxtChinageFrom.getText().clear();
                                    edTxtChinageTo.getText().clear();
                                    machinaryTypes.clear();
                                    machinaryNames.clear();
                                    manpowerNames.clear();
                                    manpowerTypes.clear();
                                    manpowerRows.clear();
                                    machinaryRows.clear();
                                    attachmentBase64="";
                                    imgAttachment.setImageDrawable(getResources().getDrawable(R.drawable.ic_attach_image));
                                }
                            });
                    builder.show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast("Unable to read server response.", context);
        }
    }

    /**
     * Uses the application context, so the toast does not depend on the activity window, and
     * centres it on screen.
     */
    public static void showToast(InputFormActivity inputFormActivity, String sucessfullyEntered) {
                final Toast toast = Toast.makeText(inputFormActivity.getApplicationContext(), sucessfullyEntered, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
                toast.show();
            }

    @Override
    public void onArrayResult(JSONArray jsonArray, String tag) {

    }

    @SuppressLint("SetTextI18n")
    public void showListDialog(String tag){
        final View view = getLayoutInflater().inflate(R.layout.list_view, null);
        ListView listView = view.findViewById(R.id.listView);

        String title = "";

        switch (tag){
            case "ManPower":
                title = "ManPower Added Details ";
                // The names list passed in decides the row count, while getView reads names and
                // types straight from the activity fields.
                itemAdapter = new ItemAdapter(manpowerNames,tag);
                break;
            case "Machinary":
                title = "Machinary Added Details ";
                itemAdapter = new ItemAdapter(machinaryNames,tag);
                break;
        }

        listView.setAdapter(itemAdapter);

        // title, custom content view and a single button, set on the builder
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);

        DialogInterface.OnClickListener mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        dialogBuilder.setPositiveButton("Cancel", mPositiveButtonListener);

        dialogBuilder.create().show();
    }

    /**
     * Holds a reference to the activity's own names list rather than a copy, so removals done by
     * ConfirmDeleteListener change getCount directly once notifyDataSetChanged is called.
     */
    public class ItemAdapter extends BaseAdapter {
        public ArrayList<String> items;
        public final String listType;

        public ItemAdapter(ArrayList<String> items, String tag) {
            this.items = items;
            this.listType = tag;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call instead of reusing the recycled view. Each
            // row gets its own delete listener bound to the position it had when drawn.
            view = getLayoutInflater().inflate(R.layout.list_view_item, viewGroup, false);

            TextView textView = view.findViewById(R.id.txtViewItem);
            LinearLayout layoutDelete = view.findViewById(R.id.layoutDelete);
            if(listType.equals("ManPower")){
                // The row shows the name followed by the type in brackets, so both parallel lists
                // must have an entry at this position.
                textView.setText(manpowerNames.get(position) + " [ "+manpowerTypes.get(position)+" ]");
            }

            if(listType.equals("Machinary")){
                textView.setText(machinaryNames.get(position) + " [ "+machinaryTypes.get(position)+" ]");
            }

            layoutDelete.setOnClickListener(new DeleteClickListener(this,position));

            return view;
        }

        /**
         * Captures the adapter and row position, then asks for confirmation before anything is
         * removed.
         */
        public class DeleteClickListener implements View.OnClickListener{
            public final ItemAdapter adapter;
            public final int position;
            public DeleteClickListener(ItemAdapter adapter, int position) {
                this.adapter = adapter;
                this.position =position;
            }

            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

                dialogBuilder.setTitle("Alert");
                dialogBuilder.setMessage("Do you want to delete?");

                DialogInterface.OnClickListener mPositiveButtonListener = new ConfirmDeleteListener(this);
                dialogBuilder.setPositiveButton("Yes", mPositiveButtonListener);
                DialogInterface.OnClickListener mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };
                dialogBuilder.setNegativeButton("No", mNegativeButtonListener);

                dialogBuilder.show();
            }

            /**
             * Removes the captured position from the three parallel lists of the adapter's type;
             * any listType other than "ManPower" takes the machinery branch. For example, deleting
             * position 1 from names [A, B, C] with types [x, y, z] leaves [A, C] and [x, z], so
             * the pairs stay aligned. The refresh then redraws the rows, which binds new listeners
             * with the updated positions.
             */
            public class ConfirmDeleteListener implements DialogInterface.OnClickListener{
                public final DeleteClickListener deleteListener;
                public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
                    this.deleteListener = deleteClickListener;
                }
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (deleteListener.adapter.listType.equals("ManPower")) {
                        manpowerTypes.remove(deleteListener.position);
                        manpowerNames.remove(deleteListener.position);
                        manpowerRows.remove(deleteListener.position);
                    } else {
                        machinaryNames.remove(deleteListener.position);
                        machinaryTypes.remove(deleteListener.position);
                        machinaryRows.remove(deleteListener.position);
                    }
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The picker opens on the date stored in onCreate each time, not on the last date chosen.
     * monthOfYear is zero-based, so one is added when formatting, in the same day-month-year form
     * as onCreate.
     */
    public final void showDatePicker() {
        final DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(context,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year).toString();
                txtDate.setText(date);
            }
        },year,month,day);
        datePickerDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in openCamera. Only the camera permission is
        // requested, so checking the first grant result is enough. On a grant, the capture starts
        // straight away with code 1888, so the user does not have to tap again.
        if (requestCode == 100) {

            // Checking whether user granted the permission or not.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Showing the toast message
                Toast.makeText(this, "Camera permission granted", Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1888);
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runtime permission checks exist only from API 23; below that the camera permission comes
     * from the manifest, and the capture starts at once. When the permission is missing, the
     * method returns after requesting it, and onRequestPermissionsResult starts the capture
     * instead.
     */
    public final void openCamera () {
        Intent cameraIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                return;
            } else {
                cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            }
        } else {
            cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        }
        startActivityForResult(cameraIntent, 1888);
    }

}
