package app.ui;

import e.a.b.t;
import e.a.b.o.a_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener6 implements a_2 {
    public final TaskActivity activity;

    public TaskErrorListener6(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        error.getMessage();
        // On failure just the progress dialog is closed; the user sees no message.
        activity.progressDialog.dismiss();
    }
}
