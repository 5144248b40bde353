/*
 * Click handler that calls finish on the PrehydroTestInput it was given, closing that screen from
 * a button.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.PrehydroTestInput;

public class FinishPrehydroInputListener implements View.OnClickListener {
    public final PrehydroTestInput input;

    public FinishPrehydroInputListener(PrehydroTestInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.finish();
    }
}
