/*
 * Closes the bending form when the bound view is clicked, by calling finish() on the activity it
 * was given; the clicked view is not used.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.BendingFormActivity;

public class BendingCloseListener implements View.OnClickListener {
    public final BendingFormActivity bendingFormActivity;

    public BendingCloseListener(BendingFormActivity bendingFormActivity) {
        this.bendingFormActivity = bendingFormActivity;
    }

    @Override
    public void onClick(View view) {
        bendingFormActivity.finish();
    }
}
