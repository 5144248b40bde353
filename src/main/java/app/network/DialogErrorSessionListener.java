package app.network;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

/**
 * Always logs; dismisses dialog and calls AppUtils.showErrorDialog only when showProgress is true, so dialog is never
 * touched otherwise.
 */
public final class DialogErrorSessionListener implements Response.ErrorListener {
    public final boolean showProgress;
    public final Dialog dialog;
    public final Context context;

    public DialogErrorSessionListener(boolean showProgress, Dialog dialog, Context context) {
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
