/*
 * Keeps the bending form's chosen machinery in step with its spinner. Each selection copies the
 * name and id of the resource at the same position into the activity's two selection fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.BendingFormActivity;

public class BendingSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BendingFormActivity activity;

    public BendingSpinnerListener(BendingFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        // Position i indexes machineryResources directly, so that list must follow the spinner's
        // item order. For example, position 2 copies the third entry's name and id.
        activity.selectedMachineryName = activity.machineryResources.get(i).resourceName;
        activity.selectedMachineryId = activity.machineryResources.get(i).resourceId;
    }

    /**
     * When nothing is selected, the previously stored name and id are left as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
