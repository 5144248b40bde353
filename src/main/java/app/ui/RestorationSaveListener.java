/*
 * On click, builds a fresh ResourceAdapter from the activity's machineryIds, machineryHours,
 * machineryLabels and machineryNos, then shows it through showResourceDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.RestorationActivity;

public class RestorationSaveListener implements View.OnClickListener {
    public final RestorationActivity activity;

    public RestorationSaveListener(RestorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.new is needed because ResourceAdapter is an inner class of the activity.
        RestorationActivity.ResourceAdapter resourceAdapter = activity.new ResourceAdapter(activity.context, activity.machineryIds, activity.machineryHours, activity.machineryLabels, activity.machineryNos);
        RestorationActivity.showResourceDialog(activity.context, resourceAdapter);
    }
}
