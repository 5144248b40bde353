/*
 * Click handler on the QC dashboard that starts WorkActivity. The dashboard is not finished, so
 * pressing back returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.QCDashboardActivity;
import renlera.com.mbpl2sec4kptl.WorkActivity;

public class QcToWorkClickListener implements View.OnClickListener {
    public final QCDashboardActivity activity;

    public QcToWorkClickListener(QCDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WorkActivity.class);
        activity.startActivity(intent);
    }
}
