package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * The activity argument is not stored; only the other four go to the superclass.
 */
public class MachineryTaskRequest4 extends e.a.b.v.i_2 {
    public MachineryTaskRequest4(TaskActivity taskActivity, int i, String str, e.a.b.o.b_2 responseListener, e.a.b.o.a_2 errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // A fresh map on every call: type machinery, TaskName 11.
        return AppHelpers.newMapFromPairs("type", "machinery", "TaskName", "11");
    }
}
