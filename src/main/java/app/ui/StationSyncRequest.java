package app.ui;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

/**
 * Requests the station activity list (StationResponseListener stores it in tbl_station). The
 * activity argument is not stored.
 */
public class StationSyncRequest extends com.android.volley.toolbox.StringRequest {
    public StationSyncRequest(MaterialActivity materialActivity, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Stationlist");
        return hashMap;
    }
}
