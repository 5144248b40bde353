package app.ui;

import app.util2.AppHelpers;

import e.a.b.Response;
import e.a.b.v.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * c() returns the fixed pairs type=machinery and TaskName=1. The activity argument is not kept.
 */
public class MachineryTaskRequest1 extends StringRequest {

    public MachineryTaskRequest1(TaskActivity activity, int i, String method, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, method, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "1");
    }
}
