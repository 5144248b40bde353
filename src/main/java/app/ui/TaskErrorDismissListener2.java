package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListener2 implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorDismissListener2(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        // Hides the progress dialog when the request fails; nothing else is shown.
        this.activity.progressDialog.dismiss();
    }
}
