/*
 * Logs a Volley string reply with its endpoint, parses it as a JSON object and branches on "code".
 * For 200 the object and endpoint go to the host, cast to JsonResultListener. For any other code,
 * the "msg" of the nested "result" object appears as a toast. Here every exception, including a
 * failed cast or a throw from the host callback, also shows a fixed toast, not only a printed
 * stack trace.
 */
package app.network;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class DialogJsonMsgResponseListener implements Response.Listener<String> {
    public final String endpoint;
    public final boolean showProgress;
    public final Dialog dialog;
    public final Context host;

    public DialogJsonMsgResponseListener(String endpoint, boolean showProgress, Dialog dialog, Context host) {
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

            // getString turns a numeric code into text, so 200 and "200" both take this branch; a
            // reply with no code key goes straight to the catch.
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            } else {
                // result must parse as an object with response and msg; a missing key is caught
                // and a generic toast appears.
                JSONObject object=new JSONObject(jObj.getString("result"));

                String status = object.getString("response");
                String msg = object.getString("msg");
                Toast.makeText(host, msg, Toast.LENGTH_SHORT).show();
                if (showProgress) dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(host, "Unable to process server response", Toast.LENGTH_SHORT).show();
            if (showProgress) dialog.dismiss();
        }

        // Runs on every path regardless of showProgress, so the caller must always supply a
        // non-null dialog.
        dialog.dismiss();
    }
}
