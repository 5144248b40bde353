/*
 * Closes TaskActivity's progress dialog when the associated Volley request fails; nothing about
 * the error is shown to the user.
 */
package app.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener6 implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener6(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
