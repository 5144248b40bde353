/*
 * Spinner selection handler that copies the chosen manpower resource's name and id into the OTDR
 * activity's selectedManpowerName and selectedManpowerId fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.OTDRActivity;

public class OtdrSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final OTDRActivity activity;

    public OtdrSpinnerListener(OTDRActivity activity){
        this.activity  = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes manpowerResources directly, so the spinner entries must follow that
        // list's order; position 1 picks its second entry.
        activity
                .selectedManpowerName = activity.manpowerResources.get(position).resourceName;
        activity
                .selectedManpowerId = activity.manpowerResources.get(position).resourceId;

    }

    /**
     * Leaves the last chosen name and id in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
