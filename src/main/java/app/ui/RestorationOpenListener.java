/*
 * Click handler that builds a RestorationActivity.ResourceAdapter over the activity's manpower
 * ids, hours, labels and numbers, then shows it in the activity's resource dialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.RestorationActivity;

public class RestorationOpenListener implements View.OnClickListener {
    public final RestorationActivity activity;

    public RestorationOpenListener(RestorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A new adapter is built on every click from the activity's list fields as they stand at
        // that moment.
        final RestorationActivity.ResourceAdapter adp4 = activity.new ResourceAdapter(activity.context, activity.manpowerIds, activity.manpowerHours, activity.manpowerLabels, activity.manpowerNos);

        RestorationActivity.showResourceDialog(activity.context, adp4);

    }
}
