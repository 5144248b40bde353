/*
 * Keeps the form's alignmentSheet in step with the spinner by taking the ID at the chosen position
 * from alignmentIds.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.BackfillingInputForm;

public class BackfillingDefaultSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final BackfillingInputForm form;

    public BackfillingDefaultSpinnerListener(BackfillingInputForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        form.alignmentSheet = form.alignmentIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection it falls back to the first ID, so alignmentIds must hold at least one
        // entry or this throws.
        form.alignmentSheet = form.alignmentIds.get(0);
    }
}
