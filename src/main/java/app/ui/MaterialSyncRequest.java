package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

/**
 * Request whose getParams() map holds the single entry type "Materialsync". A new map is built on each
 * call.
 */
public class MaterialSyncRequest extends com.android.volley.toolbox.StringRequest {

    public MaterialSyncRequest(MaterialActivity materialActivity, int method, String url,
                               com.android.volley.Response.Listener listener,
                               com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "Materialsync");
        return map;
    }
}
