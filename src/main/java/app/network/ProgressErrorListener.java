/*
 * Volley error listener for requests that show a ProgressDialog: it logs the error under API_ERROR
 * and, when showProgress is true, dismisses that dialog before showing the shared error dialog.
 */
package app.network;

import app.util.AppUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ProgressErrorListener implements Response.ErrorListener {

    public final boolean showProgress;
    public final ProgressDialog progressDialog;
    public final Context context;

    public ProgressErrorListener(boolean showProgress, ProgressDialog progressDialog,Context context){
        this.showProgress = showProgress;
        this.progressDialog = progressDialog;
        this.context = context;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("API_ERROR",error.toString());
        // With showProgress false the dialog field is never touched, so it may be null in that
        // case.
        if(showProgress){
            progressDialog.dismiss();
        }
        if(showProgress){
            AppUtils.showErrorDialog(context);
        }
    }
}
