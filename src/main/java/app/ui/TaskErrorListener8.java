package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * An error only dismisses the task screen's progress dialog; its message goes nowhere.
 */
public class TaskErrorListener8 implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorListener8(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        this.activity.progressDialog.dismiss();
    }
}
