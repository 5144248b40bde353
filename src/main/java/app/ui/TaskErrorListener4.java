package app.ui;

import e.a.b.t;
import e.a.b.o.a_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener4 implements a_2 {
    public final TaskActivity activity;

    public TaskErrorListener4(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        error.getMessage();

        // Request failure only closes the progress dialog; no message reaches the user.
        activity.progressDialog.dismiss();
    }
}
