/*
 * Opens the form's list dialog for machinery when at least one machinery entry has been added, and
 * otherwise shows a toast saying the list is empty.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class MachineListViewListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public MachineListViewListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        if (activity.machinaryTypes.size() > 0)
            activity.showListDialog("Machinary");
        else
            InputFormActivity.showToast(activity, "Machinary List Is Empty");
    }
}
