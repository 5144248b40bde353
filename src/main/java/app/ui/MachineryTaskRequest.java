/*
 * A Volley string request whose form parameters are fixed. Every call sends type machinery and
 * TaskName 17, and the activity argument is not used.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTaskRequest extends com.android.volley.toolbox.StringRequest {

    public MachineryTaskRequest(TaskActivity activity, int tlp, String tr_get_resource, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(tlp, tr_get_resource, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "17");
    }
}
