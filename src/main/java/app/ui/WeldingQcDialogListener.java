/*
 * Dialog button listener for the welding QC screen whose click does nothing. Its constructor
 * ignores the handler argument.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.WeldingQCActivity;

public class WeldingQcDialogListener implements DialogInterface.OnClickListener {
    public WeldingQcDialogListener(WeldingQCActivity.DialogHandler handler) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
