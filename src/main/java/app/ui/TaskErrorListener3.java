package app.ui;

import e.a.b.t;
import e.a.b.o.a_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener3 implements a_2 {
    public final TaskActivity activity;

    public TaskErrorListener3(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        error.getMessage();

        // On failure the progress dialog is closed and nothing else is reported.
        activity.progressDialog.dismiss();
    }
}
