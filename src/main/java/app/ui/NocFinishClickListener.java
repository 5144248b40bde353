/*
 * Click handler that closes the NOC activity it was built with by calling finish, whichever view
 * was clicked.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NOCActivity;

public class NocFinishClickListener implements View.OnClickListener {
    public final NOCActivity activity;

    public NocFinishClickListener(NOCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
