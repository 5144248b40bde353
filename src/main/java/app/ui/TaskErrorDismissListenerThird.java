/*
 * Volley error handler for the task screen. A failed request closes the activity's progress
 * dialog, so the waiting indicator does not stay on screen.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListenerThird implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismissListenerThird(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
