/*
 * Closes the OTDR screen when the bound view is clicked, by finishing the given activity.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OTDRActivity;

public class OtdrCloseClickListener implements View.OnClickListener {
    public final OTDRActivity activity;

    public OtdrCloseClickListener(OTDRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
