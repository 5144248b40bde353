/*
 * Records which manpower entry the user picked in a NewRowFormActivity spinner. It logs the
 * position, then copies the entry's name and id into selectedManpowerName and selectedManpowerId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class RowSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NewRowFormActivity form;

    public RowSpinnerListener(NewRowFormActivity form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes form.manpowerItems directly, so the adapter must list the same
        // entries in the same order.
        form.selectedManpowerName = form.manpowerItems.get(position).resourceName;
        form.selectedManpowerId = form.manpowerItems.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}
}
