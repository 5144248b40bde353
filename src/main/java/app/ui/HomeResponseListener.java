/*
 * On a Volley string response, logs the body and closes the home screen's progress dialog. The
 * response is not otherwise parsed or stored.
 */
package app.ui;

import android.util.Log;

import renlera.com.mbpl2sec4kptl.HomeActivity;

public class HomeResponseListener implements com.android.volley.Response.Listener {

    public final HomeActivity activity;

    public HomeResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Log.e("Response ", ((String)response));
        activity.progressHelper.dialog.dismiss();
    }
}
