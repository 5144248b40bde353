package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

/**
 * The TaskActivity argument is not stored.
 */
public class ManpowerTaskRequest2 extends e.a.b.v.i_2 {
    public ManpowerTaskRequest2(TaskActivity taskActivity, int i, String str, e.a.b.o.b_2 responseListener, e.a.b.o.a_2 errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // Every call returns a new map with type manpower and TaskName 162.
        return AppHelpers.newMapFromPairs("type", "manpower", "TaskName", "162");
    }
}
