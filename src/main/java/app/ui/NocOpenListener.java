/*
 * Click listener on the NOC screen that wraps the activity's machinery ids, hours, names and
 * numbers in a ResourceAdapter and shows it in a resource dialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NOCActivity;

public class NocOpenListener implements View.OnClickListener {
    public final NOCActivity activity;

    public NocOpenListener(NOCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The adapter is rebuilt on each click, so the dialog reflects the current lists.
        NOCActivity.ResourceAdapter arrayAdapter = activity.new ResourceAdapter(activity.context, activity.machineryIds, activity.machineryHours, activity.machineryNames,activity.machineryNumbers);
        NOCActivity.showResourceDialog(activity.context, arrayAdapter);
    }
}
