/*
 * Volley string request built for the task screen, carrying the form parameters type machinery and
 * TaskName 16.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTaskRequest3 extends com.android.volley.toolbox.StringRequest {

    public MachineryTaskRequest3(TaskActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Volley sends these parameters as a form-encoded body for methods that carry one, such as
     * POST.
     */
    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "machinery","TaskName", "16");
    }
}
