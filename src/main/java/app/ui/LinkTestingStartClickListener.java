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
        // machinery selections and hours.
        LinkTestingActivity.ResourceListAdapter adapter = activity.new ResourceListAdapter(activity.context, activity.machineIds, activity.machineHours, activity.selectedMachineNames, activity.machineNumbers);
        LinkTestingActivity.showResourceDialog(activity.context, adapter);
    }
}
