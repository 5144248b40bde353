/*
 * When the OFC manpower request fails, this only dismisses the activity's progressDialog, and the
 * user sees no error text.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerOfcErrorListener implements com.android.volley.Response.ErrorListener {
    public final TaskActivity activity;

    public ManpowerOfcErrorListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        activity.progressDialog.dismiss();
    }
}
