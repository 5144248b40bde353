package app.ui;

import android.content.IntentSender;
import android.util.Log;

import e.b.a.b.a.a.AppUpdateInfo;
import e.b.a.b.a.a.d_2;
import e.b.a.b.a.e.OnSuccessListener;

import renlera.com.mbpl2sec4kptl.HomeActivity;

/**
 * Runs when the update info lookup for HomeActivity succeeds.
 */
public class InAppUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final HomeActivity activity;

    public InAppUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {

        Log.e("AVAILABLE_VERSION_CODE", "" + appUpdateInfo.a);

        // 2: update available, 1: immediate update type
        if (appUpdateInfo.b == 2
                && appUpdateInfo.isUpdateTypeAllowed(1)) {
            // A SendIntentException here is ignored, so no update starts and the activity carries
            // on as normal.
            try {
                ((d_2) activity.appUpdateManager).a(
                        appUpdateInfo, 1, activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException ignored) {

            }
        }
    }
}
