/*
 * Click handler that starts HindranceListActivity from the held HomeActivity with an explicit
 * intent; the home screen is not finished and stays beneath it on the back stack.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HindranceListActivity;
import renlera.com.mbpl2sec4kptl.HomeActivity;

public class OpenHindranceListListener implements View.OnClickListener {

    public final HomeActivity activity;

    public OpenHindranceListListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent NewActivity = new Intent(activity, HindranceListActivity.class);
        activity.startActivity(NewActivity);
    }
}
