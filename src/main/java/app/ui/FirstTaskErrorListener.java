/*
 * Volley error callback that dismisses the held TaskActivity's progress dialog, so a failed
 * request does not leave the progress indicator on screen.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class FirstTaskErrorListener implements Response.ErrorListener {

    public final TaskActivity activity;
    public FirstTaskErrorListener(TaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
