package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Request whose getParams() map carries type "manpower" and TaskName "20". Sibling requests differ only in
 * these values.
 */
public class ManpowerTask20Request extends com.android.volley.toolbox.StringRequest {

    public ManpowerTask20Request(TaskActivity activity, int method, String url,
                                 com.android.volley.Response.Listener listener,
                                 com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "20");
    }
}
