package app.ui;

import app.util2.AppHelpers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * getParams() returns the fixed pairs type=machinery and TaskName=1. The activity argument is not kept.
 */
public class MachineryTaskRequest1 extends StringRequest {

    public MachineryTaskRequest1(TaskActivity activity, int i, String method, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, method, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "1");
    }
}
