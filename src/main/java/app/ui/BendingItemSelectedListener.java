/*
 * Records the spinner choice on the bending form: the selected position indexes the form's
 * manpowerResources list, and that entry's name and id are copied into selectedManpowerName and
 * selectedManpowerId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.BendingFormActivity;

public class BendingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final BendingFormActivity bendingForm;

    public BendingItemSelectedListener(BendingFormActivity bendingForm) {
        this.bendingForm = bendingForm;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // manpowerResources must match the spinner's items in order and length; a position past
        // its end throws IndexOutOfBoundsException.
        bendingForm.selectedManpowerName = bendingForm.manpowerResources.get(position).resourceName;
        bendingForm.selectedManpowerId = bendingForm.manpowerResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
