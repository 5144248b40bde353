/*
 * ButterKnife binding that looks up the rcTaskView RecyclerView in the source view and assigns it
 * to the activity's recyclerView field; unbind does nothing.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class StationTaskActivity_ViewBinding implements Unbinder {
    public StationTaskActivity_ViewBinding(StationTaskActivity activity, View source) {
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcTaskView, "field \'recyclerView\'", RecyclerView.class);
    }

    public void unbind() {

    }
}
