/*
 * Finishes the checklist activity it holds when the attached view is clicked, closing that screen
 * with no other work.
 */
package app.hse;

import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.ActivityCheckList;

public class CheckListCloseListener implements View.OnClickListener {
    public final ActivityCheckList activity;

    public CheckListCloseListener(ActivityCheckList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
