/*
 * Opens MaterialActivity from the home screen with an explicit intent that carries no extras. The
 * home activity is not finished.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HomeActivity;
import renlera.com.mbpl2sec4kptl.MaterialActivity;

public class OpenMaterialListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenMaterialListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MaterialActivity.class);
        activity.startActivity(intent);
    }
}
