package app.ui;

import android.util.Log;

import renlera.com.mbpl2sec4kptl.HomeActivity;

public class HomeResponseListener implements e.a.b.o.b_2 {

    public final HomeActivity activity;

    public HomeResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        Log.e("Response ", ((String)response));
        // The response is only logged; its content changes no state.
        activity.progressHelper.dialog.dismiss();
    }
}
