package renlera.com.mbpl2sec4kptl.utils;

import android.app.Application;

import com.android.volley.RequestQueue;

import app.util.AppUtils;

/**
 * The Application singleton. It holds the one request queue that the screens and AppUtils share,
 * built on first use.
 */
public class MyApplicationController extends Application {
    private static MyApplicationController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized MyApplicationController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = AppUtils.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
}
