/*
 * On click, builds a fresh ResourceAdapter from the activity's machineryIds, machineryHours,
 * machineryNames and machineryNumbers, then shows it through showResourceDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OFCPitInstallationActivity;

public class OfcPitSubmitListener implements View.OnClickListener {
    public final OFCPitInstallationActivity activity;

    public OfcPitSubmitListener(OFCPitInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The inner-class adapter is bound to this activity instance via activity.new.
        OFCPitInstallationActivity.ResourceAdapter resourceAdapter = activity.new ResourceAdapter(this.activity.context, this.activity.machineryIds, this.activity.machineryHours, this.activity.machineryNames, this.activity.machineryNumbers);
        OFCPitInstallationActivity.showResourceDialog(this.activity.context, resourceAdapter);
    }
}
