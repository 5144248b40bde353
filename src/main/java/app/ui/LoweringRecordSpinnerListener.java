/*
 * Stores the description and ID of the record chosen in a spinner into the lowering form's
 * selectedRecordDesc and selectedRecord fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.LoweringInputForm;

public class LoweringRecordSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final LoweringInputForm form;

    public LoweringRecordSpinnerListener(LoweringInputForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // position indexes recordItems, so that list must follow the spinner adapter's order; an
        // out-of-range position throws.
        form.selectedRecordDesc = form.recordItems.get(position).resourceName;
        form.selectedRecord = form.recordItems.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
