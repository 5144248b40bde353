package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskDeleteErrorListener implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskDeleteErrorListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        // A delete error only closes the progress dialog; nothing else is reported.
        activity.progressDialog.dismiss();
    }
}
