/*
 * Opens the document screen from home with an explicit intent and no extras. Home stays open
 * beneath it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.EDMSActivity;
import renlera.com.mbpl2sec4kptl.HomeActivity;

public class HomeOpenEdmsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeOpenEdmsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, EDMSActivity.class);
        this.activity.startActivity(intent);
    }
}
