/*
 * Closes the input form screen when its view is clicked, by finishing the input form activity
 * given at construction.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class FormCloseListener implements View.OnClickListener  {

    public final InputFormActivity activity;

    public FormCloseListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
