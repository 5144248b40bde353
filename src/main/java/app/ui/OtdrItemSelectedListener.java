/*
 * Spinner listener for the OTDR screen. It copies the chosen machinery resource's name and id into
 * the activity's selected fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.OTDRActivity;

public class OtdrItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OTDRActivity activity;

    public OtdrItemSelectedListener(OTDRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        OTDRActivity otdrActivity = this.activity;
        // The position indexes machineryResources directly, so the spinner must list those
        // resources in the same order.
        otdrActivity.selectedMachineryName = otdrActivity.machineryResources.get(position).resourceName;
        OTDRActivity otdrActivity2 = this.activity;
        otdrActivity2.selectedMachineryId = otdrActivity2.machineryResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
