/*
 * Parses a Volley string reply as a JSON object, without logging it. A "code" of 200 sends the
 * object and endpoint to the host, cast to JsonResultListener. Any other code shows a fixed toast
 * only when showProgress is set. Exceptions are printed and only dismiss the dialog.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class ProgressJsonSimpleResponseListener implements Response.Listener<String> {
    public final boolean showProgress;
    public final ProgressDialog dialog;
    public final Context host;
    public final String endpoint;

    /**
     * Takes endpoint last, while the sibling listeners take it first, so positional arguments must
     * be given in this order.
     */
    public ProgressJsonSimpleResponseListener(boolean showProgress, ProgressDialog dialog, Context host, String endpoint) {
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.host = host;
        this.endpoint = endpoint;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // getString turns a numeric 200 into "200"; a missing code key throws into the catch.
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            } else {
                if (showProgress) {
                    Toast.makeText(host, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) dialog.dismiss();
        }

        // Runs whatever showProgress is, so dialog must not be null.
        dialog.dismiss();
    }
}
