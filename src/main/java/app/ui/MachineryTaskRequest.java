package app.ui;

import app.util2.AppHelpers;

import java.util.Map;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class MachineryTaskRequest extends e.a.b.v.i_2 {

    public MachineryTaskRequest(TaskActivity activity, int tlp, String tr_get_resource, e.a.b.o.b_2 responseListener, e.a.b.o.a_2 errorListener) {
        super(tlp, tr_get_resource, responseListener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // The parameters are fixed: every request sends type machinery with TaskName 17.
        return AppHelpers.paramsOf("type", "machinery", "TaskName", "17");
    }
}
