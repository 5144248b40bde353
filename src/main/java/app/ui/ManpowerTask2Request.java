/*
 * Volley string request built for the task screen, carrying the form parameters type manpower and
 * TaskName 2.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTask2Request extends com.android.volley.toolbox.StringRequest {

    public ManpowerTask2Request(TaskActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
    /**
     * Volley sends these parameters as a form-encoded body for methods that carry one, such as
     * POST.
     */
    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "2");
    }
}
