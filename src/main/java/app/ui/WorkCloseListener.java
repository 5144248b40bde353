/*
 * Closes the work screen by finishing its activity when the bound view is clicked.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.WorkActivity;

public class WorkCloseListener implements View.OnClickListener {
    public final WorkActivity activity;

    public WorkCloseListener(WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
