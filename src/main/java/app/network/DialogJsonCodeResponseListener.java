/*
 * Handles a string reply from a Volley request: it logs the reply with its endpoint, parses it as
 * a JSON object and reads its "code". Codes 200 and 404 both pass the whole object and the
 * endpoint to the host, which must implement JsonResultListener. Any other code, or any exception,
 * shows a generic toast only when showProgress is set. The dialog is dismissed at the end of every
 * path.
 */
package app.network;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class DialogJsonCodeResponseListener implements Response.Listener<String> {
    public final String endpoint;
    public final boolean showProgress;
    public final Dialog dialog;
    public final Context host;

    public DialogJsonCodeResponseListener(String endpoint, boolean showProgress, Dialog dialog, Context host) {
        this.endpoint = endpoint;
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        try {
            Log.e("API_ERROR",endpoint+"\t"+response);

            JSONObject jObj = new JSONObject(response);

            // Compared as strings ignoring case, and getString turns a numeric 200 into "200", so
            // both forms match; a missing code key throws into the catch.
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            }else if (jObj.getString("code").equalsIgnoreCase("404")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            }else {
                if (showProgress) {
                    Toast.makeText(host, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) {
                Toast.makeText(host, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

        // Runs whatever showProgress is, so dialog must be non-null even when no progress is
        // shown.
        dialog.dismiss();
    }
}
