/*
 * Dialog click listener that discards its RouQcDialogHandler argument and does nothing when a
 * dialog button is clicked.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.ROU_QC;

public class RouQcClickListener implements DialogInterface.OnClickListener {
    public RouQcClickListener(ROU_QC.RouQcDialogHandler rouQcDialogHandler) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
