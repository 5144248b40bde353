/*
 * Copies the name and id of the machinery resource at a spinner's selected position into
 * OFCBlowingInputForm's selectedMachineryNo and selectedMachinery. Clearing the selection leaves
 * them unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.OFCBlowingInputForm;

public class OfcBlowingSecondItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OFCBlowingInputForm form;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public OfcBlowingSecondItemSelectedListener(OFCBlowingInputForm form) {
        this.form = form;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        OFCBlowingInputForm form = this.form;
        // selectedMachineryNo takes resourceName and selectedMachinery takes resourceId from the
        // same index. machineryResources must list entries in the spinner's order.
        form.selectedMachineryNo = form.machineryResources.get(i).resourceName;
        OFCBlowingInputForm form2 = this.form;
        form2.selectedMachinery = form2.machineryResources.get(i).resourceId;
    }
}
