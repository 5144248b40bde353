/*
 * Dialog button handler that resets the crossing form of the activity it holds through
 * CrossingInputFormActivity.resetForm; the button index is ignored, so any button it is set on
 * resets the form.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;

public class CrossingConfirmClickListener implements DialogInterface.OnClickListener {
    public final CrossingInputFormActivity activity;

    public CrossingConfirmClickListener(CrossingInputFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrossingInputFormActivity.resetForm(activity);
    }
}
