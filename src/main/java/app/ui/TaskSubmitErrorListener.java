package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskSubmitErrorListener implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskSubmitErrorListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        // A submit error only closes the progress dialog; nothing else is reported.
        activity.progressDialog.dismiss();    }
}
