/*
 * Volley error listener for TaskActivity that only closes the progress dialog. The request is not
 * retried here, and no message is shown.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskRetryDismissListener implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskRetryDismissListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
