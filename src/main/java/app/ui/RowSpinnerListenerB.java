/*
 * Records which machinery entry the user picked in a NewRowFormActivity spinner. It logs the
 * position, then copies the entry's name and id into selectedMachineryName and
 * selectedMachineryId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class RowSpinnerListenerB implements AdapterView.OnItemSelectedListener {
    public final NewRowFormActivity form;

    public RowSpinnerListenerB(NewRowFormActivity form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes form.machineryItems directly, so the adapter must list the same
        // entries in the same order.
        form.selectedMachineryName = form.machineryItems.get(position).resourceName;
        form.selectedMachineryId = form.machineryItems.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}
}
