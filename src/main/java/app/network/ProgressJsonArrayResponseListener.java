/*
 * Volley success callback that parses the response as a JSON array and passes it, with the request
 * tag, to the context. The context must implement JsonArrayListener. A parse or cast failure is
 * only printed, with no message to the user, and the progress dialog is dismissed at the end in
 * every case.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import app.listener.JsonArrayListener;
import com.android.volley.Response;

public final class ProgressJsonArrayResponseListener implements Response.Listener<String> {
    public final String tag;
    public final Context context;
    public final boolean showProgress;
    public final ProgressDialog progressDialog;

    public ProgressJsonArrayResponseListener(String tag, Context context, boolean showProgress, ProgressDialog progressDialog) {
        this.tag = tag;
        this.context = context;
        this.showProgress = showProgress;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        String result = (String) response;
        try {
            // The whole response body is logged at error level under API_ERROR, even on success.
            Log.e("API_ERROR", tag + "\t" + result);
            JSONArray jObj = new JSONArray(result);
            ((JsonArrayListener) context).onArrayResult2(jObj, tag);
        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) {
                progressDialog.dismiss();
            }
        }

        // This dismissal runs on every path, including showProgress false, so progressDialog must
        // never be null.
        progressDialog.dismiss();
    }
}
