/*
 * Click listener that finishes TaskInputFormActivity when the view it is attached to is clicked,
 * closing the form screen.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.TaskInputFormActivity;

public class TaskInputFormFinishListener implements View.OnClickListener {
    public final TaskInputFormActivity activity;

    public TaskInputFormFinishListener(TaskInputFormActivity taskInputFormActivity) {
        this.activity = taskInputFormActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
