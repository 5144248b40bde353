package app.ui;

import app.util2.AppHelpers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Requests the manpower resource list for task 7 (welding). The activity argument is accepted but not kept.
 */
public class ManpowerResponseRequest extends StringRequest {
    public ManpowerResponseRequest(TaskActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String,String> getParams() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "7");
    }
}
