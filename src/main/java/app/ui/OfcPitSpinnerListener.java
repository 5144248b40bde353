/*
 * Spinner listener on the OFC pit installation screen that stores the chosen machinery resource's
 * name and id in the activity.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.OFCPitInstallationActivity;

public class OfcPitSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OFCPitInstallationActivity activity;

    public OfcPitSpinnerListener(OFCPitInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ",position, " Selected Item position");
        // The spinner position indexes machineryList directly, so the spinner must list those
        // resources in the same order. A position past the list's end throws
        // IndexOutOfBoundsException.
        activity.selectedMachineryName = activity.machineryList.get(position).resourceName;
        activity.selectedMachineryId = activity.machineryList.get(position).resourceId;
    }

    /**
     * When nothing is selected, the previous name and id are kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
