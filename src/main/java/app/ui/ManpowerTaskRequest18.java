/*
 * Volley string request posting type=manpower and TaskName=18 as form fields; the activity
 * argument is accepted but not kept.
 */
package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTaskRequest18 extends StringRequest {

    public ManpowerTaskRequest18(TaskActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Volley only uses these pairs when building a POST or PUT body, not for GET.
     */
    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs(
                "type", "manpower",
                "TaskName", "18");
    }
}
