/*
 * Volley success callback that parses the response as a JSON object and passes it to the context
 * when its code field is "200" or "404". The context must implement JsonResultListener. Any other
 * code, text that is not JSON, or a missing code field shows the error toast when showProgress is
 * set. The dialog is dismissed at the end in every case.
 */
package app.network;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class DialogJsonResponseWith404Listener implements Response.Listener<String> {
    public final String tag;
    public final boolean showProgress;
    public final Dialog dialog;
    public final Context context;

    public DialogJsonResponseWith404Listener(String tag, boolean showProgress, Dialog dialog, Context context) {
        this.tag = tag;
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        String result = (String) response;
        try {
            Log.e("API_ERROR", tag + "\t" + result);
            JSONObject jObj = new JSONObject(result);
            // The code is compared case-insensitively as a string; a context that does not
            // implement JsonResultListener makes the cast throw, and the catch handles it.
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress)
                    dialog.dismiss();
                ((JsonResultListener) context).onResult(jObj, tag);
            } else if (jObj.getString("code").equalsIgnoreCase("404")) {
                // A 404 reaches onResult exactly like a success, so the receiver must read the
                // code field itself to tell a not-found answer from real data.
                if (showProgress)
                    dialog.dismiss();
                ((JsonResultListener) context).onResult(jObj, tag);
            } else {
                if (showProgress) {
                    Toast.makeText(context, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) {
                Toast.makeText(context, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

        // This dismissal runs on every path, including showProgress false, so the dialog must
        // never be null.
        dialog.dismiss();
    }
}
