/*
 * Copies the name and id of the manpower resource at a spinner's selected position into
 * OFCBlowingInputForm's selectedManpowerNo and selectedManpower. An empty selection changes
 * nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.OFCBlowingInputForm;

public class OfcBlowingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OFCBlowingInputForm form;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public OfcBlowingItemSelectedListener(OFCBlowingInputForm form) {
        this.form = form;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        OFCBlowingInputForm form = this.form;
        // selectedManpowerNo gets resourceName and selectedManpower gets resourceId, both from
        // position i. manpowerResources must therefore match the spinner adapter's order.
        form.selectedManpowerNo = form.manpowerResources.get(i).resourceName;
        OFCBlowingInputForm form2 = this.form;
        form2.selectedManpower = form2.manpowerResources.get(i).resourceId;
    }
}
