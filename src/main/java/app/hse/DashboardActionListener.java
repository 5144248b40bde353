/*
 * On click, hands the stored dashboard to the static requestQuit instead of finishing it directly,
 * leaving the quit steps to that method.
 */
package app.hse;

import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.HSEDashboard;

public class DashboardActionListener implements View.OnClickListener {
    public final HSEDashboard activity;

    public DashboardActionListener(HSEDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HSEDashboard.requestQuit(activity);
    }
}
