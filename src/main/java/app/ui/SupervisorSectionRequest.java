/*
 * Volley string request built with a task activity, whose form parameters give the user id and
 * sections from AppUtils under supervisorid and sectionid.
 */
package app.ui;

import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class SupervisorSectionRequest extends StringRequest {
    public final TaskActivity activity;

    public SupervisorSectionRequest(TaskActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;

    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it writes a POST or PUT body, so AppUtils is read at send time
        // with the activity's context.
        Map<String, String> params = new HashMap<>();
        params.put("supervisorid", AppUtils.getUserId(activity.context));
        params.put("sectionid", AppUtils.getUserSections(activity.context));
        return params;
    }
}
