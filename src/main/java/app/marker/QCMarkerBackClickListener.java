/*
 * Click handler that finishes the given QCMarkerActivity, closing that screen when the view it is
 * attached to is tapped.
 */
package app.marker;

import android.view.View;

import renlera.com.mbpl2sec4kptl.marker.QCMarkerActivity;

public class QCMarkerBackClickListener implements View.OnClickListener {
    public final QCMarkerActivity activity;

    public QCMarkerBackClickListener(QCMarkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
