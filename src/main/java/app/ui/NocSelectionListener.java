/*
 * Keeps the NOC screen's chosen machinery in step with its spinner. It copies the resource name
 * and id at the selected position into selectedMachineryName and selectedMachineryId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.NOCActivity;

public class NocSelectionListener implements AdapterView.OnItemSelectedListener {
    public final NOCActivity activity;

    public NocSelectionListener(NOCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // machineryResources must hold one entry per spinner item in the same order, or a position
        // past its end throws.
        activity.selectedMachineryName = activity.machineryResources.get(position).resourceName;
        activity.selectedMachineryId = activity.machineryResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
