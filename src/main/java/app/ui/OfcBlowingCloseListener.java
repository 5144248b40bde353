/*
 * Click handler that ends the OFC blowing input form by calling finish, returning to the screen
 * beneath it.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.OFCBlowingInputForm;

public class OfcBlowingCloseListener implements View.OnClickListener {
    public final OFCBlowingInputForm activity;
    public OfcBlowingCloseListener(OFCBlowingInputForm form) {
        this.activity = form;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
