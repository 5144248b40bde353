/*
 * Validates the TLP form on submit and, if the checks pass, collects the fields into a parameter
 * map. With a network, it disables the button and sends the map through activity.submitTlp.
 * Without one, it copies the same values into TLPTable and, on success, clears the form.
 * Validation stops at the first failing check and shows one toast for it.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util2.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.TLPActivity;

public class TlpSubmitListener implements View.OnClickListener {
    public final TLPActivity activity;

    public TlpSubmitListener(TLPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // At most one toast is kept here and shown at the end, so each branch only has to choose
        // its message.
        Toast toast = null;
        // Checks run in a fixed order, so with both date and report number empty only "Choose
        // Date" appears. Two different fields, edJointFrom and edJointNoFrom, give the same "Enter
        // Joint No." message.
        if (AppHelpers.viewTextEquals(activity.editDate, ""))
            toast = Toast.makeText(activity.context, "Choose Date", Toast.LENGTH_SHORT);
        else if (AppHelpers.textEquals(activity.editReportNo, ""))
            toast = Toast.makeText(activity.context, "Enter Report No.", Toast.LENGTH_SHORT);

        else if (AppHelpers.textEquals(activity.edJointFrom, ""))
            toast = Toast.makeText(activity.context, "Enter Joint No.", Toast.LENGTH_SHORT);
        else if (AppHelpers.textEquals(activity.edKMFrom, ""))
            toast = Toast.makeText(activity.context, "Fill KM Fields", Toast.LENGTH_SHORT);
        else if (AppHelpers.spinnerEquals(activity.spinerJointTypeFrom, "Select Type"))
            toast = Toast.makeText(activity.context, "Select Joint Type", Toast.LENGTH_SHORT);
        else if (AppHelpers.textEquals(activity.edJointNoFrom, ""))
            toast = Toast.makeText(activity.context, "Enter Joint No.", Toast.LENGTH_SHORT);
        else {


            // Keys here are the request parameter names. The offline branch reads the same keys
            // back, so renaming one here must be matched there.
            HashMap<String, String> map = new HashMap<>();
            map.put("UserID", AppUtils.getUserId(activity.context));
            // Along with SectionID, this call gets the pair type and tlp, and the offline branch
            // later reads "type" from the map.
            AppHelpers.putLibraryAndValue(activity.context, map, "SectionID", "type", "tlp");
            AppHelpers.putViewText(activity.editDate, map, "TR_TLP_Date");
            AppHelpers.putText(activity.editReportNo, map, "TR_Report_Number");
            map.put("Chainage", activity.edChainage.getText().toString());
            map.put("Easting", activity.longitude + "");
            map.put("Northing", activity.latitude + "");
            AppHelpers.putText(activity.edJointFrom, map, "Joint");
            AppHelpers.putText(activity.editRemarks, map, "TN_Remarks");
            // All six resource lists go through replaceListText with the same bracket arguments,
            // so their values share one text format.
            map.put("Machinehrs", AppHelpers.replaceListText(activity.machineryHours, "[", "", "]", ""));
            map.put("Machine", AppHelpers.replaceListText(activity.machineryIds, "[", "", "]", ""));
            map.put("Manpowerhrs", AppHelpers.replaceListText(activity.manpowerHours, "[", "", "]", ""));
            map.put("Manpower", AppHelpers.replaceListText(activity.manpowerIds, "[", "", "]", ""));
            map.put("ManpowerNo", AppHelpers.replaceListText(activity.manpowerNumbers, "[", "", "]", ""));
            map.put("MachineNo", AppHelpers.replaceListText(activity.machineryNumbers, "[", "", "]", ""));
            // The three material fields are always sent empty from this screen.
            map.put("Materialrefid", "");
            map.put("Materialquantity", "");
            map.put("Materialuom", "");
            map.put("TaskID", activity.taskCode+"");
            // The returned StringBuilder is reused on the next line as the start of the photo file
            // name.
            StringBuilder modifiedName =  AppHelpers.putTextReturnBuilder(activity.editSubContractor, map, "subcontractor_name", "TLP");
            // The yyyyMMddHHmmss pattern gives a 14-digit timestamp to the second, so two submits
            // in the same second produce the same Photo name.
            AppHelpers.appendDateAndPutVoid(new SimpleDateFormat("yyyyMMddHHmmss"), modifiedName, ".jpeg", map, "Photo");
            map.put("ImageData", activity.photoData);


            // The button is made unclickable before submitTlp runs, so repeated taps while the
            // request is in flight do not start another submit.
            if (activity.isNetworkAvailable()){
                activity.btnSubmit.setClickable(false);
                activity.submitTlp(activity.context, map);
                Log.e("Responce", "tlp = online");
            }
            else {
                // 无网络时先保存到本地数据库
                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                // Some column names differ from the map keys, e.g. UserID goes to user_id,
                // SectionID to sectionID and TR_Report_Number to reportno, so a key and its column
                // must change together.
                ContentValues values = new ContentValues();
                values.put("user_id", map.get("UserID"));
                values.put("sectionID", map.get("SectionID"));
                values.put("type", map.get("type"));
                values.put("TR_TLP_Date", map.get("TR_TLP_Date"));
                values.put("reportno", map.get("TR_Report_Number"));
                values.put("Chainage", map.get("Chainage"));
                values.put("Easting", map.get("Easting"));
                values.put("Northing", map.get("Northing"));
                values.put("Joint", map.get("Joint"));
                values.put("Materialrefid", map.get("Materialrefid"));
                values.put("Materialquantity", map.get("Materialquantity"));
                values.put("Materialuom", map.get("Materialuom"));
                values.put("TN_Remarks", map.get("TN_Remarks"));
                values.put("Photo", map.get("Photo"));
                values.put("TaskID", map.get("TaskID"));
                values.put("subcontractor_name", map.get("subcontractor_name"));
                values.put("ImageData", map.get("ImageData"));
                values.put("Machine", map.get("Machine"));
                values.put("Machinehrs", map.get("Machinehrs"));
                values.put("MachineNo", map.get("MachineNo"));
                values.put("Manpower", map.get("Manpower"));
                values.put("Manpowerhrs", map.get("Manpowerhrs"));
                values.put("ManpowerNo", map.get("ManpowerNo"));
                // SQLiteDatabase.insert returns the new row id, or -1 on failure. The int cast
                // keeps -1 as -1, which is what the check tests.
                long id = db.insert("TLPTable", null, values);
                boolean response = (int) id == -1 ? false : true;
                if (response) {
                    Toast.makeText(activity.context, "Locally saved", Toast.LENGTH_SHORT).show();
                    // Only a successful insert clears the form and the map. On failure the entered
                    // values stay on screen.
                    activity.clearForm();
                    map.clear();
                } else {
                    // The failure toast is stored, not shown, so the shared check below displays
                    // it. The success toast above is shown at once instead.
                    toast = Toast.makeText(activity.context, "Not Inserted!", Toast.LENGTH_SHORT);
                }
            }

        }
        // toast stays null on the online path and after a local save, so nothing more is shown
        // then.
        if (toast != null) {
            toast.show();
        }
    }
}
