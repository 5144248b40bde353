/*
 * Closes the alert list screen when the bound view is clicked, by finishing the activity passed
 * in.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.AlertListActivity;

public class CloseAlertListClickListener implements View.OnClickListener {
    public final AlertListActivity activity;

    public CloseAlertListClickListener(AlertListActivity alertListActivity) {
        this.activity = alertListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
