/*
 * Click handler that calls finish on the TaskActivity it holds, closing that screen from a button.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final TaskActivity activity;

    public FinishActivityListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
