/*
 * Mirrors the restoration screen's manpower spinner into the activity. It copies the resource name
 * and id at the selected position into selectedManpowerLabel and selectedManpowerId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.RestorationActivity;

public class RestorationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RestorationActivity activity;

    public RestorationSpinnerListener(RestorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // manpowerResources must follow the spinner's item order, since position indexes it
        // directly.
        activity.selectedManpowerLabel = activity.manpowerResources.get(position).resourceName;
        activity.selectedManpowerId = activity.manpowerResources.get(position).resourceId;
    }

    /**
     * An empty selection keeps the previous label and id.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
