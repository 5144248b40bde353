/*
 * Click handler that, on each click, builds a new ResourceAdapter from the levelling activity's
 * current manpower names, hours and numbers lists and shows it through
 * LevellingActivity.showListDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LevellingActivity;

public class LevellingStartClickListener implements View.OnClickListener {
    public final LevellingActivity activity;

    public LevellingStartClickListener(LevellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LevellingActivity.ResourceAdapter adapter = activity
                .new ResourceAdapter(activity.context, activity.selectedManpowerNames, activity.manpowerHours, activity.selectedManpowerNumbers, activity.manpowerNumbers);
        LevellingActivity.showListDialog(activity.context, adapter);
    }
}
