package app.ui;

import app.util2.AppHelpers;

import e.a.b.Response;
import e.a.b.v.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Fixed request with type machinery and TaskName 13; the activity argument is not kept.
 */
public class MachineryLargeTaskRequest extends StringRequest {
    public MachineryLargeTaskRequest(
            TaskActivity activity,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "13");
    }
}
