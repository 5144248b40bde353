package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

/**
 * The activity argument is not stored; only the other four reach the superclass.
 */
public class MainlineListRequest extends e.a.b.v.i_2 {
    public MainlineListRequest(MaterialActivity materialActivity, int i, String str, e.a.b.o.b_2 responseListener, e.a.b.o.a_2 errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // A new one-entry map on every call, with type Mainlinelist.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Mainlinelist");
        return hashMap;
    }
}
