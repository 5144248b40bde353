/*
 * Spinner selection handler that copies the name and id of the machinery resource at the chosen
 * position into the restoration activity's selectedMachineryLabel and selectedMachineryId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import renlera.com.mbpl2sec4kptl.RestorationActivity;

public class RestorationSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    public final RestorationActivity activity;

    public RestorationSpinnerListener2(RestorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String message = "position " + position + " Selected Item position";
        // Position indexes machineryResources directly, so that list must match the spinner's
        // entries in order; position 0 is stored like any other.
        activity.selectedMachineryLabel = activity.machineryResources.get(position).resourceName;
        activity.selectedMachineryId = activity.machineryResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
