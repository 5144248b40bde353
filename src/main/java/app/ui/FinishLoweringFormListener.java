/*
 * Click handler that calls finish on the LoweringInputForm it was given, closing that form from a
 * button.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LoweringInputForm;

public class FinishLoweringFormListener implements View.OnClickListener {
    public final LoweringInputForm form;

    public FinishLoweringFormListener(LoweringInputForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.finish();
    }
}
