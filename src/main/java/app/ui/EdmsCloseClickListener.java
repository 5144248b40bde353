/*
 * Closes the document screen when the bound view is clicked, by finishing the given activity.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.EDMSActivity;

public class EdmsCloseClickListener implements View.OnClickListener {
    public final EDMSActivity activity;

    public EdmsCloseClickListener(EDMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
