/*
 * Click handler that finishes StationQCActivity, closing the station QC screen and returning to
 * the previous one on the back stack.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.StationQCActivity;

public class StationQCCloseListener implements View.OnClickListener {

    public final StationQCActivity activity;

    public StationQCCloseListener(StationQCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
