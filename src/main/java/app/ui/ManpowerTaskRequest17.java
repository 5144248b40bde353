package app.ui;

import app.util2.AppHelpers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * getParams() returns the fixed pairs type=manpower and TaskName=17. The activity argument is not kept.
 */
public class ManpowerTaskRequest17 extends StringRequest {

    public ManpowerTaskRequest17(TaskActivity activity, int i, String method, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, method, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "17");
    }
}
