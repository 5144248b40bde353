package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

/**
 * Request whose c() map holds the single entry type "Materialsync". A new map is built on each
 * call.
 */
public class MaterialSyncRequest extends e.a.b.v.i_2 {

    public MaterialSyncRequest(MaterialActivity materialActivity, int method, String url,
                               e.a.b.o.b_2 listener,
                               e.a.b.o.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "Materialsync");
        return map;
    }
}
