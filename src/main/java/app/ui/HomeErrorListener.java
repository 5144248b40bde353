/*
 * Volley error handler for the home activity that shows the error's toString text as a short
 * toast, then dismisses the activity's progress dialog so a failed request does not leave it open.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renlera.com.mbpl2sec4kptl.HomeActivity;

public class HomeErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, error.toString(), Toast.LENGTH_SHORT).show();
        activity.progressHelper.dialog.dismiss();
    }
}
