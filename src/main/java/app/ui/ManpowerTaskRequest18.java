package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import e.a.b.o.a_2;
import e.a.b.o.b_2;
import e.a.b.v.i_2;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class ManpowerTaskRequest18 extends i_2 {

    public ManpowerTaskRequest18(TaskActivity activity, int method, String url, b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // Returns the same fixed pairs on every call; the activity argument is accepted but not
        // kept.
        return AppHelpers.newMapFromPairs(
                "type", "manpower",
                "TaskName", "18");
    }
}
