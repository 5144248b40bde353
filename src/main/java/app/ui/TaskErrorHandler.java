/*
 * On a failed task request it shows a short toast built from the Volley error, then dismisses the
 * dialog held by syncHelper, not the activity's progressDialog.
 */
package app.ui;

import android.widget.Toast;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskErrorHandler implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public TaskErrorHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        AppHelpers.showMessageToast(error, activity.context, Toast.LENGTH_SHORT);
        activity.syncHelper.dialog.dismiss();
    }
}
