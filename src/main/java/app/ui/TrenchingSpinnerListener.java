/*
 * Spinner selection handler that copies the chosen manpower resource's name and id into the
 * trenching activity's manpowerName and manpowerId fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class TrenchingSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TrenchingActivity activity;

    public TrenchingSpinnerListener(TrenchingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes manpowerResources directly, so the spinner entries must follow that
        // list's order; position 0 picks its first entry.
        activity
                .manpowerName = activity.manpowerResources.get(position).resourceName;
        activity
                .manpowerId = activity.manpowerResources.get(position).resourceId;

    }

    /**
     * Leaves the last chosen name and id in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
