package app.ui;

import e.a.b.t;
import e.a.b.o.a_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener5 implements a_2 {
    public final TaskActivity activity;

    public TaskErrorListener5(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        error.getMessage();
        // Request failure only closes the progress dialog; no message is shown.
        activity.progressDialog.dismiss();
    }
}
