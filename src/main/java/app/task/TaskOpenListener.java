/*
 * Starts the task input form for one task, using the adapter's context and work type. The whole
 * task is put in the intent under TaskModel, which requires TaskModel to be Parcelable or
 * Serializable. Its ids and unit are also copied as separate extras.
 */
package app.task;

import android.content.Intent;
import android.view.View;

import app.model.TaskModel;
import renlera.com.mbpl2sec4kptl.TaskInputFormActivity;

public class TaskOpenListener implements View.OnClickListener {
    public final TaskModel task;
    public final TaskListAdapter adapter;

    public TaskOpenListener(TaskListAdapter adapter, TaskModel task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Reads context and workType from the adapter at click time, not at construction.
        Intent intent = new Intent(adapter.context, TaskInputFormActivity.class);
        intent.putExtra("WorkType", adapter.workType);
        intent.putExtra("TaskModel", task);
        intent.putExtra("ActivityTypeId", task.activityTypeId);
        intent.putExtra("SubTypeId", task.activitySubTypeId);
        intent.putExtra("ActivityId", task.activityId);
        intent.putExtra("Unit", task.unit);
        intent.putExtra("TaskId", task.taskId);
        adapter.context.startActivity(intent);
    }
}
