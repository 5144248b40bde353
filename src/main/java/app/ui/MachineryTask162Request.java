package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * Every instance sends the same two parameters, type machinery and TaskName 162, whatever the URL.
 */
public class MachineryTask162Request extends e.a.b.v.i_2 {
    public MachineryTask162Request(TaskActivity activity, int method, String url, e.a.b.o.b_2 listener, e.a.b.o.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "162");
    }
}
