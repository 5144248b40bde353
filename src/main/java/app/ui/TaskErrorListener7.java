package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Only dismisses the activity's progress dialog, so the stored rows stay unchanged.
 */
public class TaskErrorListener7 implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorListener7(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
