/*
 * Volley success callback that parses the response as a JSON object and passes it to the context,
 * which must implement JsonResultListener, when its code field is "200". For any other code, it
 * shows the msg from the nested result JSON as a toast. Parse failures are only printed, and the
 * progress dialog is dismissed at the end in every case.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

public final class ProgressJsonErrorListener implements Response.Listener<String> {
    public final String tag;
    public final boolean showProgress;
    public final ProgressDialog progressDialog;
    public final Context context;

    public ProgressJsonErrorListener(String tag, boolean showProgress, ProgressDialog progressDialog, Context context) {
        this.tag = tag;
        this.showProgress = showProgress;
        this.progressDialog = progressDialog;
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
                    progressDialog.dismiss();
                ((JsonResultListener) context).onResult(jObj, tag);
            } else {
                // The result field must hold JSON text containing both response and msg, and only
                // msg is shown; for example, a result of {"response":"x","msg":"Bad"} toasts
                // "Bad". A missing key jumps to the catch and skips the toast.
                JSONObject jsonObject = new JSONObject(jObj.getString("result"));
                String msg=jsonObject.getString("response");
                msg=jsonObject.getString("msg");
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                if (showProgress) {
                    progressDialog.dismiss();
                }
            }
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
