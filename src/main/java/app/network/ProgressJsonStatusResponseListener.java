/*
 * Logs and parses a Volley reply as a JSON object, then keys on a "Status" field rather than
 * "code". A Status of "1" or "Successful", compared ignoring case, forwards the object and
 * endpoint to the host through JsonResultListener. Any other value shows a fixed toast only when
 * showProgress is set, and exceptions only dismiss the dialog.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class ProgressJsonStatusResponseListener implements Response.Listener<String> {
    public final String endpoint;
    public final boolean showProgress;
    public final ProgressDialog dialog;
    public final Context host;

    public ProgressJsonStatusResponseListener(String endpoint, boolean showProgress, ProgressDialog dialog, Context host) {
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

            // Example: {"Status":1} becomes "1" and passes, as does "SUCCESSFUL"; "0" falls to the
            // else branch, and a missing Status key throws into the catch.
            if (jObj.getString("Status").equalsIgnoreCase("1")||jObj.getString("Status").equalsIgnoreCase("Successful")) {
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
            if (showProgress) dialog.dismiss();
        }

        // Unconditional, so dialog must be non-null even when no progress is shown.
        dialog.dismiss();
    }
}
