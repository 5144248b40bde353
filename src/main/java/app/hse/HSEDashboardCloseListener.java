/*
 * Finishes the dashboard activity it holds when the attached view is clicked, closing that screen
 * with no other work.
 */
package app.hse;

import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.HSEDashboard;

public class HSEDashboardCloseListener implements View.OnClickListener {
    public final HSEDashboard activity;

    public HSEDashboardCloseListener(HSEDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
