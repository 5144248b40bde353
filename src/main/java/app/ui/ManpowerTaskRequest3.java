/*
 * Volley string request whose form parameters ask for type "manpower" with TaskName "50". The
 * activity argument is not stored.
 */
package app.ui;

import app.util2.AppHelpers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTaskRequest3 extends StringRequest {
    public ManpowerTaskRequest3(
            TaskActivity activity,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these pairs when it builds a POST or PUT body. The values are fixed, so
        // every instance sends the same two parameters.
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "50");
    }
}
