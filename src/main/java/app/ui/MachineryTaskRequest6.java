/*
 * Volley string request carrying type=machinery and TaskName=6 as form parameters; the
 * TaskActivity argument is not kept.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTaskRequest6 extends StringRequest {

    public MachineryTaskRequest6(TaskActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Volley reads getParams when encoding a POST or PUT body; a GET request does not send them.
     */
    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs(
            "type", "machinery",
            "TaskName", "6");
    }
}
