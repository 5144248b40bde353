/*
 * Volley error handler that dismisses the task activity's progress dialog and nothing more; the
 * failure is neither shown nor logged.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskFailureListener implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskFailureListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
