/*
 * Logs a Volley reply with its endpoint, parses it as a JSON object and reads "code". Both 200 and
 * 400 forward the whole object and endpoint to the host, cast to JsonResultListener, so the host
 * must read code to tell them apart. Other codes toast the msg from the nested "result" object,
 * which must also carry a crossing_activity key. Exceptions are printed and only dismiss the
 * ProgressDialog.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class ProgressJsonCrossingResponseListener implements Response.Listener<String> {
    public final String endpoint;
    public final boolean showProgress;
    public final ProgressDialog dialog;
    public final Context host;

    public ProgressJsonCrossingResponseListener(String endpoint, boolean showProgress, ProgressDialog dialog, Context host) {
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

            // getString turns a numeric code into text, so {"code":400} matches the second branch
            // as "400" would.
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            }else if (jObj.getString("code").equalsIgnoreCase("400")) {
                if (showProgress) dialog.dismiss();
                ((JsonResultListener) host).onResult(jObj, endpoint);
            }else {
                JSONObject object=new JSONObject(jObj.getString("result"));

                String msg = object.getString("msg");
                // A result without crossing_activity throws here, after msg is read but before the
                // toast, so the user sees nothing.
                String crossing=object.getString("crossing_activity");
                Toast.makeText(host, msg, Toast.LENGTH_SHORT).show();
                if (showProgress) dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) dialog.dismiss();
        }

        // Unconditional, so dialog must be non-null whatever showProgress holds.
        dialog.dismiss();
    }
}
