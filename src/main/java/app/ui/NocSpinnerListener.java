/*
 * Keeps the NOC screen's chosen manpower in step with its spinner. It copies the resource name and
 * id at the selected position into selectedManpowerName and selectedManpowerId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.NOCActivity;

public class NocSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NOCActivity activity;

    public NocSpinnerListener(NOCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // manpowerResources must list entries in the spinner's order, since position indexes it
        // directly.
        activity.selectedManpowerName =  activity.manpowerResources.get(position).resourceName;
        activity.selectedManpowerId =  activity.manpowerResources.get(position).resourceId;
    }

    /**
     * An empty selection keeps the last copied name and id.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
