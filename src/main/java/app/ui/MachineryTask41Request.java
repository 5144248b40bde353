/*
 * Volley string request with fixed form parameters: type "machinery" and TaskName "41". The caller
 * supplies the method, URL and both listeners.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTask41Request extends com.android.volley.toolbox.StringRequest {
    public MachineryTask41Request(TaskActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call; the task name is sent as the text "41".
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "41");
    }
}
