/*
 * Receives the result of a Play Core app-update check for HomeActivity. It logs the available
 * version code and, when an update is available and the immediate type is allowed, starts the
 * immediate update flow through the activity's update manager.
 */
package app.ui;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

import renlera.com.mbpl2sec4kptl.HomeActivity;

public class InAppUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final HomeActivity activity;

    public InAppUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {

        Log.e("AVAILABLE_VERSION_CODE", "" + appUpdateInfo.availableVersionCode());

        // 2: update available, 1: immediate update type
        if (appUpdateInfo.updateAvailability() == 2
                && appUpdateInfo.isUpdateTypeAllowed(1)) {
            // The flow's outcome comes back to the activity's onActivityResult under
            // updateRequestCode; if the flow cannot be launched, the exception is swallowed and
            // nothing else happens.
            try {
                ((AppUpdateManager) activity.appUpdateManager).startUpdateFlowForResult(
                        appUpdateInfo, 1, activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException ignored) {

            }
        }
    }
}
