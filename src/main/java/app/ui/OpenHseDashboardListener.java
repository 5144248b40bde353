/*
 * Click handler that starts HSEDashboard with an explicit intent from the held HomeActivity. The
 * home screen is not finished, so it stays beneath the dashboard.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HomeActivity;
import renlera.com.mbpl2sec4kptl.hse.HSEDashboard;

public class OpenHseDashboardListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenHseDashboardListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, HSEDashboard.class);
        activity.startActivity(intent);
    }
}
