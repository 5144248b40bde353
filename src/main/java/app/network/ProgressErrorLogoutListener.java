package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

/**
 * Always logs; dismisses dialog and calls AppUtils.showErrorDialog only when showProgress is true, so dialog is never
 * touched when it is false.
 */
public final class ProgressErrorLogoutListener implements Response.ErrorListener {
    public final boolean showProgress;
    public final ProgressDialog dialog;
    public final Context context;

    public ProgressErrorLogoutListener(boolean showProgress, ProgressDialog dialog, Context context) {
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("API_ERROR", error.toString());
        if (showProgress) dialog.dismiss();
        if (showProgress)
            AppUtils.showErrorDialog(context);
    }
}
