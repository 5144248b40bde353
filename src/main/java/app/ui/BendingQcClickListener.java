/*
 * Dialog click listener that ignores the BendingQcDialogHandler passed to its constructor and does
 * nothing when a dialog button is clicked.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.BendingQC;

public class BendingQcClickListener implements DialogInterface.OnClickListener {
    public BendingQcClickListener(BendingQC.BendingQcDialogHandler activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
