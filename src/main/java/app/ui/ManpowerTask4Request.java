/*
 * Volley string request whose form parameters are always type=manpower and TaskName=4; the
 * activity argument is not kept, and method, URL and listeners go unchanged to StringRequest.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTask4Request extends StringRequest {
    public ManpowerTask4Request(TaskActivity ignore, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "manpower");
        params.put("TaskName", "4");
        return params;
    }
}
