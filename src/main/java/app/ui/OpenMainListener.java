/*
 * Click handler that starts MainActivity with an explicit intent built from the held HomeActivity.
 * The home screen is not finished, so Back returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HomeActivity;
import renlera.com.mbpl2sec4kptl.MainActivity;

/**
 * Intent Handler - Open Main Activity
 */
public class OpenMainListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenMainListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
