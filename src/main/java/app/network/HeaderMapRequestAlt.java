/*
 * Volley string request that sends a caller-supplied map as form parameters.
 */
package app.network;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class HeaderMapRequestAlt extends StringRequest {
    public final Map headers;

    public HeaderMapRequestAlt(int method,String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener, Map headers) {
        super(method,url, listener, errorListener);
        this.headers = headers;
    }

    // Supplies the map given at construction to the request.
    @Override
    public Map<String, String> getParams() {
        // Volley reads getParams only to build the body of POST and PUT requests, so the entries
        // never become HTTP headers.
        return headers;
    }
}
