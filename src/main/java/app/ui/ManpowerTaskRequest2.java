/*
 * Volley string request whose form parameters are the pairs type=manpower and TaskName=162, built
 * through AppHelpers.newMapFromPairs. The TaskActivity argument is not kept.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTaskRequest2 extends com.android.volley.toolbox.StringRequest {
    public ManpowerTaskRequest2(TaskActivity taskActivity, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "162");
    }
}
