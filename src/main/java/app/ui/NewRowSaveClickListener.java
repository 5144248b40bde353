/*
 * On click, builds a ResourceAdapter over the activity's manpower IDs, hours, names and numbers,
 * read at click time, and shows it in a list dialog through the static showListDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowSaveClickListener implements View.OnClickListener {

    public final NewRowFormActivity activity;

    public NewRowSaveClickListener(NewRowFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewRowFormActivity.ResourceAdapter adapter = activity.new ResourceAdapter(activity.context, activity.manpowerIds, activity.manpowerHours, activity.manpowerNames, activity.manpowerNumbers);
        NewRowFormActivity.showListDialog(activity.context, adapter);
    }
}
