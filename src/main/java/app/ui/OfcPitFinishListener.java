package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OFCPitInstallationActivity;

/**
 * Closes the OFC pit screen; nothing is saved by this listener.
 */
public class OfcPitFinishListener implements View.OnClickListener {
    public final OFCPitInstallationActivity activity;

    public OfcPitFinishListener(OFCPitInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
