/*
 * Volley error callback for TaskActivity requests. Its only visible effect is dismissing the
 * activity's progress dialog, so the screen stops showing loading after a failure.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismisserD implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismisserD(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        activity.progressDialog.dismiss();
    }
}
