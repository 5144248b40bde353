/*
 * Handles a failed Volley request: logs the error under the API_ERROR tag and, only when
 * showProgress is true, dismisses the given dialog and then shows the shared error dialog; with
 * showProgress false the failure is only logged.
 */
package app.network;

import app.util.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DialogErrorListener2 implements Response.ErrorListener {

    public final boolean showProgress;
    public final Dialog dialog;
    public final Context context;

    public DialogErrorListener2(boolean showProgress,Dialog dialog,Context context){
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.context = context;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("API_ERROR",error.toString());
        if(showProgress){
            dialog.dismiss();
        }
        if(showProgress){
            AppUtils.showErrorDialog(context);
        }
    }
}
