/*
 * Opens the alert list screen from home with an explicit intent carrying no extras. Home is not
 * finished, so it stays beneath the new screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.AlertListActivity;
import renlera.com.mbpl2sec4kptl.HomeActivity;

public class HomeOpenAlertsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeOpenAlertsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AlertListActivity.class);
        this.activity.startActivity(intent);
    }
}
