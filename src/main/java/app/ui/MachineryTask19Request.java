/*
 * Volley string request whose form parameters are the pairs type=machinery and TaskName=19, built
 * through AppHelpers.newMapFromPairs. The TaskActivity constructor argument is not stored.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTask19Request extends com.android.volley.toolbox.StringRequest {
    public MachineryTask19Request(TaskActivity taskActivity, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "19");
    }
}
