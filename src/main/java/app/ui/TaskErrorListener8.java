/*
 * On a Volley error, dismisses the TaskActivity's progress dialog so it does not remain on screen
 * after the failed request.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener8 implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener8(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        this.activity.progressDialog.dismiss();
    }
}
