/*
 * Opens the form's list dialog for manpower when at least one manpower entry has been added, and
 * otherwise shows a toast saying the list is empty.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class ManpowerListViewListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public ManpowerListViewListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        if (activity.manpowerTypes.size() > 0) {
            activity.showListDialog("ManPower");
        } else
            InputFormActivity.showToast(activity, "Manpower List Is Empty");
    }
}
