/*
 * Responds to a click by opening the input form's date picker, through a static helper on that
 * activity that takes the activity as its argument.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class FormResetListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public FormResetListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        InputFormActivity.showDatePickerFrom(activity);
    }
}
