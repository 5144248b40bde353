/*
 * Opens the same resource dialog for machinery. On click it builds a ResourceListAdapter from
 * machineNames, machineHours, machineNumberValues and machineNumbers, then passes it to the static
 * showResourceListDialog with the form's context.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OFCBlowingInputForm;

public class OfcBlowingSubmitListener implements View.OnClickListener {
    public final OFCBlowingInputForm ofcBlowingForm;

    public OfcBlowingSubmitListener(OFCBlowingInputForm ofcBlowingForm) {
        this.ofcBlowingForm = ofcBlowingForm;
    }

    @Override
    public void onClick(View view) {
        // The adapter is an inner class of the form, so the form instance must be used to create
        // it.
        OFCBlowingInputForm.ResourceListAdapter resourceListAdapter =
                ofcBlowingForm.new ResourceListAdapter(ofcBlowingForm.context, ofcBlowingForm.machineNames,
                        ofcBlowingForm.machineHours, ofcBlowingForm.machineNumberValues,
                        ofcBlowingForm.machineNumbers);
        OFCBlowingInputForm.showResourceListDialog(ofcBlowingForm.context, resourceListAdapter);
    }
}
