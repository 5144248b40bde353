/*
 * Click handler on the QC dashboard that opens QCHomeActivity with an explicit intent; the
 * dashboard is not finished, so Back returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.QCDashboardActivity;
import renlera.com.mbpl2sec4kptl.QCHomeActivity;

public class DashboardToQCHomeClickListener implements View.OnClickListener {

    public final QCDashboardActivity activity;

    public DashboardToQCHomeClickListener(QCDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, QCHomeActivity.class);
        activity.startActivity(intent1);
    }
}
