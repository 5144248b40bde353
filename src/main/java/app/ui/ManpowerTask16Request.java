package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Request whose c() map carries type "manpower" and TaskName "16". Sibling requests differ only in
 * these values.
 */
public class ManpowerTask16Request extends e.a.b.v.i_2 {

    public ManpowerTask16Request(TaskActivity activity, int method, String url,
                                 e.a.b.o.b_2 listener,
                                 e.a.b.o.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "16");
    }
}
