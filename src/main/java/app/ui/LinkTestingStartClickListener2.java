/*
 * Click handler that starts the manpower resource dialog for link testing. Each click builds a new
 * ResourceListAdapter over the activity's current manpower ids, hours, selected names and numbers.
 * That adapter is passed to the activity's static dialog method.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LinkTestingActivity;

public class LinkTestingStartClickListener2 implements View.OnClickListener {
    public final LinkTestingActivity activity;

    public LinkTestingStartClickListener2(LinkTestingActivity linkTestingActivity) {
        this.activity = linkTestingActivity;
    }

    @Override
    public void onClick(View v) {
        // A new adapter per click means the dialog reflects the lists as they stand at that
        // moment.
        LinkTestingActivity.ResourceListAdapter adapter = this.activity.new ResourceListAdapter(this.activity.context, this.activity.manpowerIds, this.activity.manpowerHours, this.activity.selectedManpowerNames, this.activity.manpowerNumbers);
        LinkTestingActivity.showResourceDialog(this.activity.context, adapter);
    }
}
