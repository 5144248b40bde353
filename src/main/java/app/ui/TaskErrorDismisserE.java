/*
 * Volley error callback used by TaskActivity. It dismisses the progress dialog when a request
 * fails, without a toast or other message to the user.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismisserE implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismisserE(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        activity.progressDialog.dismiss();
    }
}
