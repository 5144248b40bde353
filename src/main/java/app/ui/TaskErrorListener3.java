/*
 * Handles a failed Volley request from TaskActivity by dismissing its progress dialog; the user
 * sees no error message from this listener.
 */
package app.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorListener3 implements Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorListener3(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();

        activity.progressDialog.dismiss();
    }
}
