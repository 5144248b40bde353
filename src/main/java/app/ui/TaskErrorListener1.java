package app.ui;

import e.a.b.t;
import e.a.b.o.a_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener1 implements a_2 {
    public final TaskActivity activity;

    public TaskErrorListener1(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        error.getMessage();

        // On request failure only the progress dialog is closed; no message is shown.
        activity.progressDialog.dismiss();
    }
}
