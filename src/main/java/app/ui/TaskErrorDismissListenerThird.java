package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListenerThird implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorDismissListenerThird(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        // The message is discarded; closing the progress dialog is the only effect.
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
