/*
 * Click handler that finishes NewRowFormActivity, closing the new-row form and returning to the
 * screen beneath it.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowCloseListener implements View.OnClickListener {

    public final NewRowFormActivity activity;

    public NewRowCloseListener(NewRowFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
