/*
 * Volley error callback that logs the error under the API_ERROR tag. Only when showProgress is set
 * does it dismiss the progress dialog and show the app's error dialog.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

public final class ProgressDialogNetworkErrorListener implements Response.ErrorListener {
    public final boolean showProgress;
    public final ProgressDialog progressDialog;
    public final Context context;

    public ProgressDialogNetworkErrorListener(boolean showProgress, ProgressDialog progressDialog, Context context) {
        this.showProgress = showProgress;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("API_ERROR", error.toString());
        if (showProgress) {
            progressDialog.dismiss();
        }
        // With showProgress false, the error is only logged and the user sees nothing, so
        // progressDialog may be null in that case.
        if (showProgress) {
            AppUtils.showErrorDialog(context);
        }
    }
}
