/*
 * Click handler that submits the lowering form. It builds a LoweringTask from the form's length,
 * depth, pipe type and joint type, then passes that task with the form's database helper to the
 * static LoweringInputForm.submit.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LoweringInputForm;

public class LoweringSubmitListener implements View.OnClickListener {
    public final LoweringInputForm form;

    public LoweringSubmitListener(LoweringInputForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // LoweringTask is an inner class, so it is created through form.new and is tied to this
        // form instance.
        final LoweringInputForm.LoweringTask lowering =
        	form.new LoweringTask(form.dbHelper,
                form.lengthValue,
                form.depthValue,
                form.pipeType,
                form.jointType);
        LoweringInputForm.submit(
        	form.dbHelper, lowering);
    }
}
