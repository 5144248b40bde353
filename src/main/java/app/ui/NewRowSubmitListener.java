/*
 * On click, wraps the new-row form's machinery ids, hours, names and numbers in an adapter bound
 * to that form instance. It then shows that adapter in the form's list dialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowSubmitListener implements View.OnClickListener {
    public final NewRowFormActivity activity;

    public NewRowSubmitListener(NewRowFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewRowFormActivity.ResourceAdapter adapter = this.activity.new ResourceAdapter(activity.context, activity.machineryIds, activity.machineryHours,
                activity.machineryNames, activity.machineryNumbers);
        NewRowFormActivity.showListDialog(this.activity.context, adapter);
    }
}
