package app.network;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class HashMapFormRequest extends StringRequest {
    public final Map params;

    public HashMapFormRequest(int method, String url,
                              Response.Listener<String> listener,
                              Response.ErrorListener errorListener,
                              Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * getParams() returns this stored map itself, unchecked as Map<String, String>, so it must hold only
     * String keys and values.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
