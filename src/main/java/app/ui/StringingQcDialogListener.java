/*
 * Dialog click listener that takes no action for any button; the constructor does not keep the
 * owner it is given.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.StringingQCActivity;

public class StringingQcDialogListener implements DialogInterface.OnClickListener {
    public StringingQcDialogListener(StringingQCActivity.DialogOwner owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action on click
    }
}
