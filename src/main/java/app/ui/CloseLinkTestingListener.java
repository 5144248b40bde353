/*
 * Click handler that finishes the held LinkTestingActivity, closing that screen and returning to
 * whatever lies beneath it on the back stack.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LinkTestingActivity;

public class CloseLinkTestingListener implements View.OnClickListener {

    public final LinkTestingActivity activity;

    public CloseLinkTestingListener(LinkTestingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
