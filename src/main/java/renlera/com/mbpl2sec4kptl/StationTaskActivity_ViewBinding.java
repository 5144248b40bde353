package renlera.com.mbpl2sec4kptl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import c.a.b_2;

/**
 * Only recyclerView is bound here; onCreate also assigns it with findViewById.
 */
public class StationTaskActivity_ViewBinding implements Unbinder {
    public StationTaskActivity_ViewBinding(StationTaskActivity activity, View source) {
        activity.recyclerView = b_2.b(source, R.id.rcTaskView, "field \'recyclerView\'", RecyclerView.class);
    }

    public void unbind() {

    }
}
