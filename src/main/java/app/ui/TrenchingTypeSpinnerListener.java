/*
 * Spinner selection handler that copies the chosen machinery resource's name and id into the
 * trenching activity's machineryName and machineryId fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class TrenchingTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TrenchingActivity activity;

    public TrenchingTypeSpinnerListener(TrenchingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes machineryResources directly, so the spinner entries must follow
        // that list's order; position 3 picks its fourth entry.
        activity
                .machineryName = activity.machineryResources.get(position).resourceName;
        activity
                .machineryId = activity.machineryResources.get(position).resourceId;

    }

    /**
     * Leaves the last chosen name and id in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
