package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LinkTestingActivity;

/*
* LinkTesting Listener
* */
public class LinkTestingStartClickListener implements View.OnClickListener {
    public final LinkTestingActivity activity;

    public LinkTestingStartClickListener(LinkTestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignore) {
        // A new adapter is built on each click, so the dialog lists the activity's current
        // manpower selections and hours.
        LinkTestingActivity.ResourceListAdapter adapter = activity.new ResourceListAdapter(activity.context, activity.selectedManpowerNames, activity.manpowerHours, activity.selectedManpowerNumbers, activity.manpowerNumbers);
        LinkTestingActivity.showListDialog(activity.context, adapter);
    }
}
