/*
 * Volley string request that sends a single parameter, type=Mainlinelist. The MaterialActivity
 * constructor argument is ignored.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

public class MainlineListRequest extends com.android.volley.toolbox.StringRequest {
    public MainlineListRequest(MaterialActivity materialActivity, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call. Volley form-encodes it into the body only for methods
        // that carry one, such as POST.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Mainlinelist");
        return hashMap;
    }
}
