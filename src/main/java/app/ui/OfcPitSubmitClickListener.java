/*
 * Validates the OFC pit form of the activity on a submit click and gathers its fields into one
 * parameter map. Checks run in a fixed order (date, report number, joint, KM, joint type, second
 * joint number), and the first empty one stops with a toast. With a network the map goes to
 * activity.submit after the submit button is made unclickable; without one, the same values are
 * written as one row of OFCPitTable, and the form is cleared only when that insert succeeds.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.OFCPitInstallationActivity;

public class OfcPitSubmitClickListener implements View.OnClickListener {
    public final OFCPitInstallationActivity activity;

    public OfcPitSubmitClickListener(OFCPitInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Called before the checks, so it runs on every click, rejected ones included;
        // activity.latitude and longitude are read only later, for TR_Northing and TR_Easting.
        OFCPitInstallationActivity.refreshLocation(activity);

        // Each check compares the raw text with the empty string, so a field holding only spaces
        // counts as filled.
        if (activity.editDate.getText().toString().equals("")) {   //checking field empty
            Toast.makeText(activity.context, "Choose Date", Toast.LENGTH_SHORT).show();
        } else {
            //if date not empty
            if (activity.editReportNo.getText().toString().equals("")) {
                Toast.makeText(activity.context, "Enter Report No.", Toast.LENGTH_SHORT).show();
            } else  //if report no not empty
            {
                // This check and the edJointNoFrom one both show Enter Joint No., so the toast
                // alone does not say which field is empty.
                if (activity.edJointFrom.getText().toString().equals("")) {
                    Toast.makeText(activity.context, "Enter Joint No.", Toast.LENGTH_SHORT).show();
                } else  //if JointNo not empty
                {
                    if (activity.edKMFrom.getText().toString().equals("")) {
                        Toast.makeText(activity.context, "Fill KM Fields", Toast.LENGTH_SHORT).show();
                    } else  //if KM not empty
                    {
                        // Matches the placeholder by exact text, so the spinner's placeholder
                        // entry must read Select Type for an unchosen type to be caught.
                        if (activity.spinerJointTypeFrom.getSelectedItem().toString().equals("Select Type")) {
                            Toast.makeText(activity.context, "Select Joint Type", Toast.LENGTH_SHORT).show();
                        } else { //if spinner item selected
                            // Only its presence is checked; the TR_JointID sent below is taken
                            // from edJointFrom, not from this field.
                            if (activity.edJointNoFrom.getText().toString().equals("")) //JointNo2 empty
                            {
                                Toast.makeText(activity.context, "Enter Joint No.", Toast.LENGTH_SHORT).show();
                            } else  //jointNo2 not empty
                            {

                                // One map serves both paths: sent as is when online, copied into a
                                // table row when offline.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("UserID", AppUtils.getUserId(activity.context));
                                params.put("SectionID", AppUtils.getUserSections(activity.context));
                                params.put("type", "ofcpit");
                                params.put("TR_PitDate", activity.editDate.getText().toString());
                                params.put("TR_Report_Number", activity.editReportNo.getText().toString());
                                params.put("MR_chainage", activity.edChainage.getText().toString());
                                // Concatenating with an empty string gives the coordinate's text
                                // form; easting takes longitude and northing takes latitude.
                                params.put("TR_Easting", "" + activity.longitude);
                                params.put("TR_Northing", "" + activity.latitude);
                                params.put("TR_ofcpit", activity.edOfcPit.getText().toString());
                                params.put("permanetloctionidentification", activity.edlocofpit.getText().toString());
                                params.put("TR_JointID", activity.edJointFrom.getText().toString());
                                params.put("TN_Remarks", activity.editRemarks.getText().toString());
                                // A java.util list prints as, for example, [2.5, 4]; removing the
                                // brackets sends 2.5, 4, and an empty list sends an empty string.
                                // Hours, ids and numbers go out as separate strings matched by
                                // position.
                                params.put("Machinehrs", activity.machineryHours.toString().replace("[", "").replace("]", ""));
                                params.put("Machine", activity.machineryIds.toString().replace("[", "").replace("]", ""));
                                params.put("Manpowerhrs", activity.manpowerHours.toString().replace("[", "").replace("]", ""));
                                params.put("Manpower", activity.manpowerIds.toString().replace("[", "").replace("]", ""));
                                params.put("ManpowerNo", activity.manpowerNumbers.toString().replace("[", "").replace("]", ""));
                                params.put("MachineNo", activity.machineryNumbers.toString().replace("[", "").replace("]", ""));
                                // Sends the ground spinner's selected text; this spinner is not
                                // among the checks above.
                                params.put("spinGround", "" + activity.spinGround.getSelectedItem().toString());
                                params.put("TaskID", "" + activity.taskCode);

                                params.put("subcontractor_name", activity.editSubContractor.getText().toString());
                                // The name is OFCPit plus a 14-digit local timestamp from year to
                                // second and .jpeg, so two submits within one second share a name.
                                params.put("Photo", "OFCPit" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg");

                                params.put("ImageData", activity.photoBase64Value);


                                if (activity.isNetworkAvailable()) {
                                    // Made unclickable before sending so a second tap cannot send
                                    // the same report again; nothing in this method makes it
                                    // clickable again.
                                    activity.btnSubmit.setClickable(false);
                                    activity.submit(activity.context, params);
                                    Log.e("Params", params.toString());
                                    Log.e("Responce", "ofc pit = online");
                                } else {
                                    // Offline, the values go to OFCPitTable; most columns share
                                    // the map's key names, but UserID goes to user_id, SectionID
                                    // to sectionID and TR_Report_Number to reportno.
                                    SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                                    ContentValues cv = new ContentValues();

                                    cv.put("user_id", params.get("UserID"));
                                    cv.put("sectionID", params.get("SectionID"));
                                    cv.put("type", params.get("type"));
                                    cv.put("TR_PitDate", params.get("TR_PitDate"));
                                    cv.put("reportno", params.get("TR_Report_Number"));
                                    cv.put("MR_chainage", params.get("MR_chainage"));
                                    cv.put("TR_Easting", params.get("TR_Easting"));
                                    cv.put("TR_Northing", params.get("TR_Northing"));
                                    cv.put("TR_ofcpit", params.get("TR_ofcpit"));
                                    cv.put("permanetloctionidentification", params.get("permanetloctionidentification"));
                                    cv.put("TR_JointID", params.get("TR_JointID"));
                                    cv.put("spinGround", params.get("spinGround"));
                                    cv.put("TN_Remarks", params.get("TN_Remarks"));
                                    cv.put("Photo", params.get("Photo"));
                                    cv.put("TaskID", params.get("TaskID"));
                                    cv.put("subcontractor_name", params.get("subcontractor_name"));
                                    cv.put("ImageData", params.get("ImageData"));
                                    cv.put("Machine", params.get("Machine"));
                                    cv.put("Machinehrs", params.get("Machinehrs"));
                                    cv.put("MachineNo", params.get("MachineNo"));
                                    cv.put("Manpower", params.get("Manpower"));
                                    cv.put("Manpowerhrs", params.get("Manpowerhrs"));
                                    cv.put("ManpowerNo", params.get("ManpowerNo"));

                                    // The long row id is narrowed to int; only the failure check
                                    // below reads it.
                                    int val = (int) db.insert("OFCPitTable", null, cv);
                                    // insert returns -1 when the row could not be written
                                    boolean inserted = val != -1;

                                    if (inserted) {
                                        Toast.makeText(activity.context, "Locally saved", Toast.LENGTH_SHORT).show();
                                        // Clearing happens only after a successful insert, so a
                                        // failed write keeps the entered data on screen for
                                        // another try.
                                        activity.clearForm();
                                        params.clear();
                                    } else {
                                        Toast.makeText(activity.context, "Not Inserted!", Toast.LENGTH_SHORT).show();
                                    }

                                }


                            }
                        }
                    }
                }
            }
        }
    }
}
