/*
 * When task request 7 fails, this only dismisses the activity's progressDialog; the user sees no
 * error text.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener7 implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener7(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
