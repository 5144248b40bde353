/*
 * Opens WorkActivity from the home screen when the bound view is clicked; the home activity is not
 * finished.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HomeActivity;
import renlera.com.mbpl2sec4kptl.WorkActivity;

public class HomeToWorkClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToWorkClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent1 = new Intent(activity, WorkActivity.class);
        activity.startActivity(intent1);
    }
}
