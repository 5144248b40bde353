package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTask14Request extends e.a.b.v.i_2 {
    public MachineryTask14Request(TaskActivity activity, int method, String url, e.a.b.o.b_2 listener, e.a.b.o.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // Fixed pair type "machinery" with TaskName "14"; only the task number differs between the
        // sibling classes.
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "14");
    }
}
