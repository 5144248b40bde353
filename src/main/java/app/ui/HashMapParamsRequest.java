package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class HashMapParamsRequest extends e.a.b.v.i_2 {
    /**
     * This is a raw HashMap, so callers must put only String keys and values.
     */
    public final HashMap params;

    public HashMapParamsRequest(NewRowFormActivity activity, int method, String url, e.a.b.o.b_2 listener, e.a.b.o.a_2 errorListener, HashMap hashMap) {
        super(method, url, listener, errorListener);
        this.params = hashMap;
    }

    @Override
    public Map<String, String> c() {
        // Returns the caller's map as is.
        return this.params;
    }
}
