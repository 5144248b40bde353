/*
 * Click listener on the TLP screen that wraps the activity's machinery ids, hours, names and
 * numbers in a ResourceAdapter and shows it through showResourceDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.TLPActivity;

public class TlpSecondOpenListener implements View.OnClickListener {
    public final TLPActivity activity;

    public TlpSecondOpenListener(TLPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new adapter on each click means the dialog shows the lists as they are now.
        TLPActivity.ResourceAdapter arrayAdapter = activity.new ResourceAdapter(activity.context, activity.machineryIds, activity.machineryHours, activity.machineryRecordNames,activity.machineryNumbers);
        TLPActivity.showResourceDialog(activity.context, arrayAdapter);
    }
}
