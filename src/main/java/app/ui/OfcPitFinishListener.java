package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * Closes the OFC pit or TLP screen; nothing is saved by this listener.
 */
public class OfcPitFinishListener implements View.OnClickListener {
    public final Activity activity;

    public OfcPitFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
