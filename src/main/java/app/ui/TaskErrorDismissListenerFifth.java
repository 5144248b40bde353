package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListenerFifth implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorDismissListenerFifth(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        // The message is discarded; closing the progress dialog is the only effect.
        activity.progressDialog.dismiss();
    }
}
