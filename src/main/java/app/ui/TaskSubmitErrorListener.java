/*
 * Volley error callback that only dismisses TaskActivity's progress dialog. The value from
 * error.getMessage() is discarded, so the user sees no error.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskSubmitErrorListener implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskSubmitErrorListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();    }
}
