package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import e.a.b.o.a_2;
import e.a.b.o.b_2;
import e.a.b.v.i_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTaskRequest6 extends i_2 {

    public MachineryTaskRequest6(TaskActivity activity, int method, String url, b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // Fixed pairs on every call; the activity argument is accepted but not kept.
        return AppHelpers.newMapFromPairs(
            "type", "machinery",
            "TaskName", "6");
    }
}
