package app.ui;

import app.util2.AppHelpers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Requests the machinery resource list for task 150 (NOC). The activity argument is accepted but not kept.
 */
public class MachineryNocRequest extends StringRequest {
    public MachineryNocRequest(TaskActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String,String> getParams() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "150");
    }
}
