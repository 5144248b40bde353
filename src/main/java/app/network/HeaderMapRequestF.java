/*
 * Volley string request that supplies the map given at construction from getParams. Volley
 * form-encodes these entries as the body of POST and PUT requests.
 */
package app.network;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class HeaderMapRequestF extends StringRequest {
    /**
     * The map should hold only String keys and values, because getParams hands it on unchecked as
     * Map<String, String>.
     */
    public final Map headers;

    public HeaderMapRequestF(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {
        return this.headers;
    }
}
