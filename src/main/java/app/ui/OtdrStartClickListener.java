/*
 * Click handler that shows the OTDR manpower dialog. Each click builds a new ResourceAdapter over
 * the activity's current ids, hours, names and numbers, then passes it to the static dialog
 * method.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OTDRActivity;

public class OtdrStartClickListener implements View.OnClickListener {
    public final OTDRActivity activity;

    public OtdrStartClickListener(OTDRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OTDRActivity.ResourceAdapter adapter = this.activity.new ResourceAdapter(this.activity.context, this.activity.manpowerIds, this.activity.manpowerHours, this.activity.manpowerNameList, this.activity.manpowerNumbers);
        OTDRActivity.showResourceDialog(this.activity.context, adapter);
    }
}
