/*
 * Click handler that finishes the HDPE input form, closing that screen without saving anything
 * itself.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.HDPE_InputForm;

public class HdpeCloseListener implements View.OnClickListener {

    public final HDPE_InputForm form;

    public HdpeCloseListener(HDPE_InputForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.finish();
    }
}
