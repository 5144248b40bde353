package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listener.JsonResultListener;
import com.android.volley.Response;

/**
 * The context must implement JsonResultListener, because both callbacks are reached through it.
 */
public final class ProgressJsonArrayListener implements Response.Listener<String> {
    public final String tag;
    public final boolean showProgress;
    public final ProgressDialog progressDialog;
    public final Context context;

    public ProgressJsonArrayListener(String tag, boolean showProgress, ProgressDialog progressDialog, Context context) {
        this.tag = tag;
        this.showProgress = showProgress;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        String result = (String) response;
        // The response is tried as a JSON array first, then as a JSON object.
        try {
            Log.e("API_ERROR", tag + "\t" + result);
            // The inner catch swallows array parse failures and callback exceptions, so the object
            // attempt still runs afterwards.
            try {
                JSONArray jObj = new JSONArray(result);
                if (showProgress) {
                    progressDialog.dismiss();
                }
                ((JsonResultListener) context).onArrayResult(jObj, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached only if something outside the inner try throws; the object attempt is then
            // skipped.
            e.printStackTrace();
            if (showProgress) {
                progressDialog.dismiss();
            }

            progressDialog.dismiss();

            return;
        }

        // This also runs after a successful array result. Array text then fails to parse as an
        // object, and the catch only logs it.
        try {
            JSONObject jObj = new JSONObject(result);
            if (jObj.getString("code").equalsIgnoreCase("200")) {
                if (showProgress)
                    progressDialog.dismiss();
                ((JsonResultListener) context).onResult(jObj, tag);
            } else {
                // On error, "result" must hold JSON text containing both "response" and "msg"; a
                // missing key skips the toast.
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
        }

        // This runs on every path, so progressDialog must be non-null even when showProgress is
        // false.
        progressDialog.dismiss();
    }
}
