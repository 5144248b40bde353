/*
 * Volley string request for the hindrance list whose form parameters ask for hindrance data with
 * status Open, for the user id and sections that AppUtils reads from the activity's context.
 */
package app.ui;

import app.util.AppUtils;
import app.util2.AppHelpers;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.HindranceListActivity;

public class HindranceDataRequest extends StringRequest {
        public final HindranceListActivity hindranceActivity;

        public HindranceDataRequest(HindranceListActivity hindranceListActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
            super(method, url, responseListener, errorListener);

            this.hindranceActivity = hindranceListActivity;
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = AppHelpers.newMapFromPairs("type", "ViewHindranceData","Status", "Open");

            // Volley calls getParams when it builds a POST or PUT body. Keeping the activity means
            // the user id and sections are read at send time, not when the request is built.
            params.put("UserID", AppUtils.getUserId(hindranceActivity.context));
            params.put("SectionID", AppUtils.getUserSections(hindranceActivity.context));
            return params;
        }
    }
