/*
 * Volley error callback that closes TaskActivity's progress dialog. The message from
 * error.getMessage() is not kept, logged or shown.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListener implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismissListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
