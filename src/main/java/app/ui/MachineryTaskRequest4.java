/*
 * Volley string request whose form parameters are the pairs type=machinery and TaskName=11, built
 * through AppHelpers.newMapFromPairs. The TaskActivity argument is not kept.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTaskRequest4 extends com.android.volley.toolbox.StringRequest {
    public MachineryTaskRequest4(TaskActivity taskActivity, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "11");
    }
}
