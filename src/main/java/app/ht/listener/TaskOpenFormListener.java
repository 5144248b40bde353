/*
 * Opens the input form for one task from the task list adapter. It passes the task in the intent
 * under the key TaskModel and starts the form activity from the adapter's context.
 */
package app.ht.listener;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;
import renlera.com.mbpl2sec4kptl.ht.TaskListActivity;

public class TaskOpenFormListener implements View.OnClickListener {

    public final TaskItem task;
    public final TaskListActivity.TaskAdapter host;

    public TaskOpenFormListener(TaskListActivity.TaskAdapter host, TaskItem task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        final Intent nextActivity = new Intent(host.context, InputFormActivity.class);
        nextActivity.putExtra("TaskModel", this.task);
        host.context.startActivity(nextActivity);
    }
}
