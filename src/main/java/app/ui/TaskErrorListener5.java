/*
 * Volley error handler tied to TaskActivity whose only visible effect is dismissing the activity's
 * progress dialog when its request fails.
 */
package app.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener5 implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener5(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
