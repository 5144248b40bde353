/*
 * Volley error callback that logs the error under the API_ERROR tag. Only when showProgress is set
 * does it dismiss the dialog and show the app's error dialog.
 */
package app.network;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

public final class DialogFailureListener implements Response.ErrorListener {
    public final boolean showProgress;
    public final Dialog dialog;
    public final Context context;

    public DialogFailureListener(boolean showProgress, Dialog dialog, Context context) {
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("API_ERROR", error.toString());
        // With showProgress false, the error is only logged and the user sees nothing, so the
        // dialog may be null in that case.
        if (showProgress) {
            dialog.dismiss();
        }
        if (showProgress) {
            AppUtils.showErrorDialog(context);
        }
    }
}
