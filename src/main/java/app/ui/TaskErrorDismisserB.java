/*
 * Volley error callback for TaskActivity requests. It only dismisses the activity's progress
 * dialog, so a failed request ends the loading state without telling the user.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorDismisserB implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorDismisserB(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        activity.progressDialog.dismiss();
    }
}
