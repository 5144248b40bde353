/*
 * Click handler that starts TaskActivity from the held HomeActivity with an explicit intent; the
 * home screen is not finished and stays beneath it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HomeActivity;
import renlera.com.mbpl2sec4kptl.TaskActivity;

public class OpenTaskListener implements View.OnClickListener {

    public final HomeActivity activity;

    public OpenTaskListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent NewActivity = new Intent(activity, TaskActivity.class);
        activity.startActivity(NewActivity);
    }
}
