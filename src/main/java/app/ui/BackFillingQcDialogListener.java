/*
 * Handler for a dialog button click, created from a BackFillingQC.SubmitListener that it does not
 * store.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.BackFillingQC;

public class BackFillingQcDialogListener implements DialogInterface.OnClickListener {
    public BackFillingQcDialogListener(BackFillingQC.SubmitListener listener) {}

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
