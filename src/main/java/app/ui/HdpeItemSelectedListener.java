/*
 * Stores the HDPE form's spinner choice: the position indexes the form's resources list, and that
 * entry's resourceName and resourceId become selectedResourceName and selectedResourceId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.HDPE_InputForm;

public class HdpeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final HDPE_InputForm hdpeForm;

    public HdpeItemSelectedListener(HDPE_InputForm hdpeForm) {
        this.hdpeForm = hdpeForm;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // resources must hold the same items, in the same order, as the spinner, or the wrong
        // entry is copied or an out-of-range index throws.
        hdpeForm.selectedResourceName = hdpeForm.resources.get(position).resourceName;
        hdpeForm.selectedResourceId = hdpeForm.resources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
