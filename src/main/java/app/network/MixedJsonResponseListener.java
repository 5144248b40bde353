/*
 * Accepts a Volley string reply that may be either a JSON array or a JSON object and forwards it
 * to the host, which must implement JsonResultListener. After logging, it first tries an array
 * parse and passes any array to onArrayResult. It then always tries an object parse and branches
 * on "code", toasting the nested result's msg for codes other than 200. The ProgressDialog is
 * dismissed at the end.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class MixedJsonResponseListener implements Response.Listener<String> {
    public final String endpoint;
    public final boolean showProgress;
    public final ProgressDialog dialog;
    public final Context host;

    public MixedJsonResponseListener(String endpoint, boolean showProgress, ProgressDialog dialog, Context host) {
        this.endpoint = endpoint;
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // If logging throws, the dialog is dismissed and the method returns before any parsing.
        try {
            Log.e("API_ERROR",endpoint+"\t"+response);
        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) dialog.dismiss();
            dialog.dismiss();
            return;
        }

        // The response may be either a JSON array or a JSON object; both parses are attempted.
        try {
            // An object reply fails this parse and the exception is dropped; a failed cast or a
            // throw from onArrayResult is dropped the same way.
            JSONArray jObj = new JSONArray(response);
            if (showProgress) dialog.dismiss();
            ((JsonResultListener) host).onArrayResult(jObj, endpoint);
        } catch (Exception ignored) {
        }

        // Declared outside the try so the catch can tell a reply that never parsed as an object,
        // such as any array, from one that parsed but lacked keys.
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(response);
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            } else {
                // A missing result, response or msg key is logged and a generic message is shown
                // to the user.
                JSONObject object=new JSONObject(jObj.getString("result"));

                String status = object.getString("response");
                String msg = object.getString("msg");
                Toast.makeText(host, msg, Toast.LENGTH_SHORT).show();
                if (showProgress) dialog.dismiss();
            }
        } catch (Exception e) {
            // Null means the object parse failed, so array replies end here with no message; a
            // non-null value means a later step threw, which is logged and shown as a fixed toast.
            if (jObj != null) {
                Log.e("API_ERROR", endpoint + "\t" + e);
                Toast.makeText(host, "Unable to process the server response", Toast.LENGTH_SHORT).show();
            }
        }

        // Runs on every path that gets past logging, so dialog must be non-null even when
        // showProgress is false.
        dialog.dismiss();
    }
}
