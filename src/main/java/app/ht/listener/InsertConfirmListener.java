/*
 * Gathers the input form's fields and its manpower and machinery rows into one request map, then
 * asks the user to confirm before sending it. On Yes the map goes to the shared fetch helper as an
 * Insert call, but only when a network connection is found; otherwise a toast is shown. The map is
 * built once per click of the form button, so edits made while the confirm dialog is open are not
 * included.
 */
package app.ht.listener;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import app.util.AppUtils;
import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class InsertConfirmListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public InsertConfirmListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        String chFrom = AppHelpers.getTrimmedText(activity.edTxtChinageFrom);
        String chTo = AppHelpers.getTrimmedText(activity.edTxtChinageTo);
        String qty = activity.edTxtQuantity.getText().toString().trim();
        String remark = AppHelpers.getTrimmedText(activity.edTxtDescription);
        String date = activity.txtDate.getText().toString().trim();

        // Strip list brackets, map braces and quotes so each row reads id:hours:qty
        String manpowerText = AppHelpers.replaceListText(activity.manpowerRows, "[", "", "]", "");
        // Example: a row map holding 12 mapped to 4:2 prints as {12=4:2}, which ends up as 12:4:2.
        // Several rows stay separated as the list text separates them. Quotes are first turned
        // into braces, so the brace removal strips them too.
        String manpowerArr = manpowerText.replace("=", ":").replace('"', '{').replace("{", "").replace("}", "");
        String machineryText = AppHelpers.replaceListText(activity.machinaryRows, "[", "", "]", "");
        String machineryArr = machineryText.replace("=", ":").replace('"', '{').replace("{", "").replace("}", "");

        // activity_id carries the section name and PlanningID carries the activity code, both read
        // from the form activity; activity_type is always sent empty.
        final HashMap vars = AppHelpers.newSingleEntryMap("type", "InsertHydrotestActivityInput");
        vars.put("SectionID", activity.sectionId);
        vars.put("UserID", activity.userId);
        vars.put("activity_id", activity.sectionName);
        vars.put("task_id", activity.taskIdentifier);
        vars.put("PlanningID", activity.activityCode);
        vars.put("activity_type", "");
        vars.put("Chfrom", chFrom);
        vars.put("Chto", chTo);
        vars.put("quantity", qty);
        vars.put("manpower_arr", manpowerArr);
        vars.put("machine_arr", machineryArr);
        vars.put("date", date);
        vars.put("ht_station", activity.stationName);
        vars.put("activity_status", activity.status);
        vars.put("ImageData", activity.attachmentBase64);
        vars.put("remarks", remark);

        Log.e("Harlan", vars.toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setMessage("Do you want to insert ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                // vars is final, so this later callback sends the same map that was built when the
                // form button was clicked.
                if(AppUtils.checkInternetConnection(activity.context))
                    AppUtils.fetchHtActivities(activity.context, "Insert", true, vars);
                else
                    AppUtils.showToast("No Internet Connection.", activity.context);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Nothing to do; the button closes the dialog by itself
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
