/*
 * Retrofit callback for an alert-list request. A successful call turns the Gson body into an
 * org.json object and checks its "code" field. Codes "200" and "404" go to the context, which is
 * cast to JsonResultListener, along with the stored type. Any other code, a thrown exception or a
 * network failure shows a toast instead. Every path dismisses the activity's progress dialog.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.AlertListActivity;

public class AlertListRetrofitCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final AlertListActivity activity;
    public final Context context;
    public final String type;

    public AlertListRetrofitCallback(AlertListActivity alertListActivity, Context context, String type) {
        this.activity = alertListActivity;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        // The Throwable's toString text is what the toast and log show.
        call.cancel();
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "" + t, Toast.LENGTH_SHORT).show();
        Log.d("TAG", "onFailure\t" + t);
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            // Retrofit gives a null body for a non-2xx HTTP status, so this line throws and the
            // catch shows the toast. A context that is not a JsonResultListener lands in the same
            // catch.
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // getString turns a numeric code such as 200 into the text "200", so a number and a
            // string both match. A 404 takes the same path as 200, so the listener must tell them
            // apart.
            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                this.activity.progressDialog.dismiss();
                ((app.listener.JsonResultListener) this.context).onResult(jsonObject, this.type);
            } else if (jsonObject.getString("code").equalsIgnoreCase("" + 404)) {
                this.activity.progressDialog.dismiss();
                ((app.listener.JsonResultListener) this.context).onResult(jsonObject, this.type);
            } else {
                Toast.makeText(this.context, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
                this.activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "Somthing went wrong.", Toast.LENGTH_SHORT).show();
            this.activity.progressDialog.dismiss();
        }
        // This runs after every branch, including the catch, so the dialog is closed whatever the
        // outcome.
        this.activity.progressDialog.dismiss();
    }
}
