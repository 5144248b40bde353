/*
 * Records which manpower entry the user picked in a BackfillingInputForm spinner. It logs the
 * position, then copies that entry's name and id into the form's selectedManpowerDesc and
 * selectedManpower fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.BackfillingInputForm;

public class BackfillingSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BackfillingInputForm form;

    public BackfillingSpinnerListener(BackfillingInputForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes form.manpowerItems directly, so the spinner's adapter must list the
        // same entries in the same order.
        form.selectedManpowerDesc = form.manpowerItems.get(position).resourceName;
        form.selectedManpower = form.manpowerItems.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}
}
