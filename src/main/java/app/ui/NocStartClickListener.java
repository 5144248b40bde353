/*
 * Click handler that, on each click, builds a new ResourceAdapter from the NOC activity's manpower
 * ids, hours, names and numbers and shows it with NOCActivity.showResourceDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NOCActivity;

public class NocStartClickListener implements View.OnClickListener {
    public final NOCActivity activity;

    public NocStartClickListener(NOCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final NOCActivity.ResourceAdapter adapter = activity
                .new ResourceAdapter(activity.context, activity.manpowerIds, activity.manpowerHours, activity.manpowerNames, activity.manpowerNumbers);
        NOCActivity.showResourceDialog(activity.context, adapter);
    }
}
