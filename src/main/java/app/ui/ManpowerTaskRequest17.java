package app.ui;

import app.util2.AppHelpers;

import e.a.b.Response;
import e.a.b.v.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * c() returns the fixed pairs type=manpower and TaskName=17. The activity argument is not kept.
 */
public class ManpowerTaskRequest17 extends StringRequest {

    public ManpowerTaskRequest17(TaskActivity activity, int i, String method, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, method, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "17");
    }
}
