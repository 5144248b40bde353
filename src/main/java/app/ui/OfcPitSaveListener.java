/*
 * On click, builds a fresh ResourceAdapter from the activity's manpowerIds, manpowerHours,
 * manpowerNames and manpowerNumbers, then shows it through showResourceDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OFCPitInstallationActivity;

public class OfcPitSaveListener implements View.OnClickListener {
    public final OFCPitInstallationActivity activity;

    public OfcPitSaveListener(OFCPitInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ResourceAdapter is an inner class, so it must be created through an activity instance
        // with activity.new.
        OFCPitInstallationActivity.ResourceAdapter resourceAdapter = activity.new ResourceAdapter(activity.context, activity.manpowerIds, activity.manpowerHours, activity.manpowerNames, activity.manpowerNumbers);
        OFCPitInstallationActivity.showResourceDialog(activity.context, resourceAdapter);
    }
}
