/*
 * Volley string request whose form parameters are always type=machinery and TaskName=32; the
 * activity argument is not kept, and method, URL and listeners go unchanged to StringRequest.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTask32Request extends StringRequest {
    public MachineryTask32Request(TaskActivity ignore, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "machinery");
        params.put("TaskName", "32");
        return params;
    }
}
