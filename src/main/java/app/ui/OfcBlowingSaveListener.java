/*
 * Opens the OFC blowing resource dialog for manpower. On click it builds a ResourceListAdapter
 * from the form's manpowerNames, manpowerHours, manpowerNumberValues and manpowerNumbers, and
 * passes it to showResourceListDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OFCBlowingInputForm;

public class OfcBlowingSaveListener implements View.OnClickListener {
    public final OFCBlowingInputForm ofcBlowingForm;

    public OfcBlowingSaveListener(OFCBlowingInputForm ofcBlowingForm) {
        this.ofcBlowingForm = ofcBlowingForm;
    }

    @Override
    public void onClick(View view) {
        // ResourceListAdapter is an inner class, so it is created through the form instance with
        // form.new.
        OFCBlowingInputForm.ResourceListAdapter resourceListAdapter =
                ofcBlowingForm.new ResourceListAdapter(ofcBlowingForm.context, ofcBlowingForm.manpowerNames,
                        ofcBlowingForm.manpowerHours, ofcBlowingForm.manpowerNumberValues,
                        ofcBlowingForm.manpowerNumbers);
        OFCBlowingInputForm.showResourceListDialog(ofcBlowingForm.context, resourceListAdapter);
    }
}
