/*
 * Click handler that ends the restoration activity it was built with by calling finish, whichever
 * view triggers it.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.RestorationActivity;

public class RestorationFinishClickListener implements View.OnClickListener {
    public final RestorationActivity activity;

    public RestorationFinishClickListener(RestorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
