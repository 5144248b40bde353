/*
 * Dialog button listener for the radiography QC screen whose click does nothing. Its constructor
 * ignores the handler argument.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.RadiographyQC;

public class RadiographyDialogListener implements DialogInterface.OnClickListener {
    public RadiographyDialogListener(RadiographyQC.DialogHandler handler) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
