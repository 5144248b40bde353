package app.ui;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Shows the error as a toast and dismisses syncHelper's dialog, not activity.progressDialog.
 */
public class TaskErrorHandler implements e.a.b.o.a_2 {
    public final TaskActivity activity;

    public TaskErrorHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        AppHelpers.showMessageToast(error, activity.context, 0);
        activity.syncHelper.progressDialog.dismiss();
    }
}
