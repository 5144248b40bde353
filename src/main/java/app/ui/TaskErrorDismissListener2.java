/*
 * Volley error handler for task-screen requests. It only closes the activity's progress dialog,
 * with no message shown to the user.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismissListener2 implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismissListener2(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        // Without this call the dialog would stay open after a failed request.
        this.activity.progressDialog.dismiss();
    }
}
