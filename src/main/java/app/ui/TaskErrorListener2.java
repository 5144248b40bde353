/*
 * Error listener for a TaskActivity request: on any Volley failure it closes the activity's
 * progress dialog, and no message is shown to the user.
 */
package app.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener2 implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener2(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();

        activity.progressDialog.dismiss();
    }
}
