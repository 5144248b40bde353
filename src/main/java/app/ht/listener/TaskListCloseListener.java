/*
 * Finishes the task list activity supplied at construction whenever the view this listener is
 * attached to is clicked.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.TaskListActivity;

public class TaskListCloseListener implements View.OnClickListener {

    public final TaskListActivity activity;

    public TaskListCloseListener(TaskListActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
