/*
 * Volley error callback used by TaskActivity. It closes the progress dialog after a failed
 * request, and the user sees no message about the error.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismisserC implements Response.ErrorListener {

    public final TaskActivity activity;

    public TaskErrorDismisserC(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        activity.progressDialog.dismiss();
    }
}
