/*
 * Keeps the HDPE form's chosen machinery in step with its spinner. Each selection copies the name
 * and id of the resource at the same position into the form's fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.HDPE_InputForm;

public class HdpeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final HDPE_InputForm activity;

    public HdpeSpinnerListener(HDPE_InputForm activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        // machineryResources must follow the spinner's item order. Position 0 copies the first
        // resource, position 1 the second.
        this.activity.selectedMachineryName = this.activity.machineryResources.get(i).resourceName;
        this.activity.selectedMachineryId = this.activity.machineryResources.get(i).resourceId;
    }

    /**
     * No selection leaves the previously stored name and id in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
