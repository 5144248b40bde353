/*
 * Volley error callback for a TaskActivity request that dismisses the activity's progress dialog,
 * so a failed request does not leave the screen blocked.
 */
package app.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener1 implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener1(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();

        activity.progressDialog.dismiss();
    }
}
