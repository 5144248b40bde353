/*
 * Click handler on the QC dashboard that starts MarkerActivity. The dashboard is not finished, so
 * pressing back returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.QCDashboardActivity;
import renlera.com.mbpl2sec4kptl.marker.MarkerActivity;

public class QcToMarkerClickListener implements View.OnClickListener {
    public final QCDashboardActivity activity;

    public QcToMarkerClickListener(QCDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MarkerActivity.class);
        activity.startActivity(intent);
    }
}
