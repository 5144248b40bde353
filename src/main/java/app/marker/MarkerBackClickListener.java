/*
 * Click handler that finishes the given MarkerActivity, closing that screen when the attached view
 * is tapped.
 */
package app.marker;

import android.view.View;

import renlera.com.mbpl2sec4kptl.marker.MarkerActivity;

public class MarkerBackClickListener implements View.OnClickListener {
    public final MarkerActivity activity;

    public MarkerBackClickListener(MarkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
