/*
 * Copies the name and ID of the picked machinery entry from the form's machineryItems list into
 * the form's selected fields whenever the spinner selection changes.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.BackfillingInputForm;

public class BackfillingCodeSpinnerListener implements AdapterView.OnItemSelectedListener{

    public final BackfillingInputForm form;

    public BackfillingCodeSpinnerListener(BackfillingInputForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // position indexes machineryItems directly, so that list must match the spinner adapter's
        // order and size; an out-of-range position throws.
        form.selectedMachineryDesc = form.machineryItems.get(position).resourceName;
        form.selectedMachinery = form.machineryItems.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
