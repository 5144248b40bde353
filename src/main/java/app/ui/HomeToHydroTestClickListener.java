/*
 * Click handler on the home screen that starts HydroTestActivity with an explicit intent, leaving
 * the home activity on the back stack beneath it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HomeActivity;
import renlera.com.mbpl2sec4kptl.ht.HydroTestActivity;

public class HomeToHydroTestClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToHydroTestClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent1 = new Intent(activity, HydroTestActivity.class);
        activity.startActivity(intent1);
    }
}
