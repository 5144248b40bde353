/*
 * Stores the join coating form's machinery spinner choice. The selected position indexes
 * machineryResources, and that entry's resourceName and resourceId are copied into
 * selectedMachineryName and selectedMachineryId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.JoinCoatingInputForm;

public class JoinCoatingSecondItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final JoinCoatingInputForm joinCoatingForm;

    public JoinCoatingSecondItemSelectedListener(JoinCoatingInputForm joinCoatingForm) {
        this.joinCoatingForm = joinCoatingForm;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // machineryResources must line up with the spinner's items; a position past its end throws
        // IndexOutOfBoundsException.
        joinCoatingForm.selectedMachineryName = joinCoatingForm.machineryResources.get(position).resourceName;
        joinCoatingForm.selectedMachineryId = joinCoatingForm.machineryResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
