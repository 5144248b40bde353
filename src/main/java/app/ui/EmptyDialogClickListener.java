/*
 * Dialog button handler that does nothing on click, for buttons that need a listener but no action
 * of their own.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.OFC_QC;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(OFC_QC.DialogHost ignore) {
        // Empty
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty
    }
}
