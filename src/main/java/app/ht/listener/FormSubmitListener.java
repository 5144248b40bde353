/*
 * Responds to a click by starting the camera through a static helper on the input form activity,
 * passing along the activity this listener holds.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class FormSubmitListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public FormSubmitListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        InputFormActivity.openCameraFrom(activity);
    }
}
