package app.network;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class HashMapParamsRequest extends StringRequest {
    public final HashMap params;

    public HashMapParamsRequest(int method, String url,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener,
                                HashMap params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * getParams() returns this stored HashMap itself, unchecked as Map<String, String>, so it must hold
     * only String keys and values.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
