/*
 * Volley string request for the EDMS list. Its body carries the user id and sections that AppUtils
 * reads through the activity's context, plus a fixed Type value. The response and error go to the
 * listeners passed to the constructor.
 */
package app.ui;

import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import renlera.com.mbpl2sec4kptl.EDMSActivity;

public class EdmsListRequest extends StringRequest {
    public final EDMSActivity activity;

    public EdmsListRequest(EDMSActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams while it builds a POST or PUT body, so these values are read at
        // send time, not when the request is constructed.
        final Map<String, String> params = new HashMap<>();
        params.put("supervisorid", AppUtils.getUserId(activity.context));
        params.put("sectionid", AppUtils.getUserSections(activity.context));
        params.put("Type", "EDMSlistview");
        return params;
    }
}
