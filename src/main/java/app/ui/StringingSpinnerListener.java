/*
 * Records the manpower entry chosen in a spinner on the stringing screen, copying its resource
 * name and ID into the activity's selected manpower fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.StringingActivity;

public class StringingSpinnerListener implements  AdapterView.OnItemSelectedListener{

    public final StringingActivity activity;

    public StringingSpinnerListener(StringingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // position indexes manpowerList directly, so that list must match the adapter's entries
        // one for one.
        activity.selectedManpowerName = activity.manpowerList.get(position).resourceName;
        activity.selectedManpowerId = activity.manpowerList.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
