/*
 * Save-button handler that builds a lowering record from the form's current joint number,
 * chainage, remarks and task code, then passes it to the form's static saveRecord.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LoweringInputForm;

public class LoweringSaveClickListener implements View.OnClickListener {

    public final LoweringInputForm form;

    public LoweringSaveClickListener(LoweringInputForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        LoweringInputForm.LoweringRecord record = form.new LoweringRecord(
                form.context, form.jointNo, form.chainage, form.remarks,
                form.taskCode
        );
        LoweringInputForm.saveRecord(form.context, record);
    }
}
