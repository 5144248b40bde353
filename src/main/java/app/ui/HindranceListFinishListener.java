/*
 * Click listener that finishes HindranceListActivity when the view it is attached to is clicked,
 * closing that screen.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.HindranceListActivity;

public class HindranceListFinishListener implements View.OnClickListener {
    public final HindranceListActivity activity;

    public HindranceListFinishListener(HindranceListActivity hindranceListActivity) {
        this.activity = hindranceListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
