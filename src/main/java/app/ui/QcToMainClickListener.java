/*
 * Click handler on the QC dashboard that starts MainActivity. The dashboard is not finished, so
 * pressing back returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.MainActivity;
import renlera.com.mbpl2sec4kptl.QCDashboardActivity;

public class QcToMainClickListener implements View.OnClickListener {
    public final QCDashboardActivity activity;

    public QcToMainClickListener(QCDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
