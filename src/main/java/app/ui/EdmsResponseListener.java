/*
 * Volley error callback for EDMS requests. It shows the error as a short toast, then closes the
 * activity's progress dialog.
 */
package app.ui;

import android.widget.Toast;

import app.util2.AppHelpers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.EDMSActivity;

public class EdmsResponseListener implements Response.ErrorListener {
    public final EDMSActivity activity;

    public EdmsResponseListener(EDMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        AppHelpers.showMessageToast(error, this.activity.context, Toast.LENGTH_SHORT);
        // The loading dialog must be closed on failure too, or it would stay over the screen.
        this.activity.progressHelper.dialog.dismiss();
    }
}
