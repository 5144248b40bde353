/*
 * Keeps the UT screen's chosen machinery in step with its spinner. Each selection copies the name
 * and id of the machineryList entry at that position into the activity.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.UTActivity;

public class UTUnitSelectListener implements AdapterView.OnItemSelectedListener {
    public final UTActivity activity;

    public UTUnitSelectListener(UTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        // machineryList must follow the spinner's item order. Position 0 copies the first entry.
        activity.selectedMachineryName = activity.machineryList.get(i).resourceName;
        activity.selectedMachineryId = activity.machineryList.get(i).resourceId;
    }

    /**
     * No selection leaves the previously stored name and id in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
