/*
 * Volley error callback for TaskActivity requests. It closes the activity's progress dialog so the
 * screen leaves its loading state, and shows no message about the failure.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismisser implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismisser(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        activity.progressDialog.dismiss();
    }
}
