/*
 * Dialog click listener that takes no action on any button; the constructor keeps no reference to
 * the owner it is given.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.HDPE_QC;

public class HdpeQcDialogListener implements DialogInterface.OnClickListener {
    public HdpeQcDialogListener(HDPE_QC.DialogOwner owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action on click
    }
}
