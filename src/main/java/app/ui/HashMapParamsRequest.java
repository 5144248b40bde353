/*
 * StringRequest whose form parameters come from a HashMap given by the caller. Volley reads
 * getParams when it builds the body of a POST or PUT request.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class HashMapParamsRequest extends com.android.volley.toolbox.StringRequest {
    public final HashMap params;

    public HashMapParamsRequest(NewRowFormActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, HashMap hashMap) {
        super(method, url, listener, errorListener);
        this.params = hashMap;
    }

    @Override
    public Map<String, String> getParams() {
        // The raw map is returned as Map<String, String>, so every key and value put into it must
        // be a String.
        return this.params;
    }
}
