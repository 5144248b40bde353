/*
 * Volley error handler for the new-row form submission. It closes the progress dialog and logs and
 * toasts the error message.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowFormErrorListener implements com.android.volley.Response.ErrorListener {
    public final NewRowFormActivity activity;

    public NewRowFormErrorListener(NewRowFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        this.activity.progressDialog.dismiss();
        Log.e("Error", "" + error.getMessage());
        // "" + a null message gives the text "null", so the toast always has something to show.
        Toast.makeText(this.activity.context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
        // Making the button clickable again lets the user resubmit after a failure.
        this.activity.btnSubmit.setClickable(true);
    }
}
