/*
 * Click handler that builds an OTDRActivity.ResourceAdapter over the activity's machine ids,
 * hours, names and numbers, then shows it in the activity's resource dialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OTDRActivity;

public class OtdrOpenListener implements View.OnClickListener {
    public final OTDRActivity activity;

    public OtdrOpenListener(OTDRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A new adapter is built on every click from the activity's list fields as they stand at
        // that moment.
        final OTDRActivity.ResourceAdapter adp4 = activity.new ResourceAdapter(activity.context, activity.machineIds, activity.machineHours, activity.machineNameList, activity.machineNumbers);

        OTDRActivity.showResourceDialog(activity.context, adp4);

    }
}
