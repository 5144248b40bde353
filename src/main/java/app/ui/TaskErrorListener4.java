/*
 * On a Volley error for a TaskActivity request, closes the activity's progress dialog; the error
 * itself is neither displayed nor logged here.
 */
package app.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener4 implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener4(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();

        activity.progressDialog.dismiss();
    }
}
