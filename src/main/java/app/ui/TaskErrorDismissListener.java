package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListener implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorDismissListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        // On any error the progress dialog is closed; nothing else is reported.
        activity.progressDialog.dismiss();
    }
}
