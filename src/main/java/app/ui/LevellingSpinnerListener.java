/*
 * Spinner listener on the levelling screen that copies the chosen manpower resource's name and id
 * into the activity.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.LevellingActivity;

public class LevellingSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final LevellingActivity activity;

    public LevellingSpinnerListener(LevellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as an index into manpowerResources, so the spinner must be filled
        // from that list in the same order.
        AppHelpers.logConcat("position ", position, " Selected Item position");

        // Set selected manpower Name
        activity.manpowerNumber = activity.manpowerResources.get(position).resourceName;
        activity.selectedManpower = activity.manpowerResources.get(position).resourceId;
    }
    /**
     * When nothing is selected, the last stored name and id stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
