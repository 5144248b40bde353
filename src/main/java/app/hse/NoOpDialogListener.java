/*
 * Dialog button handler whose click does nothing, for a button that needs no action beyond the
 * dialog's own behaviour.
 */
package app.hse;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(PreliminaryIncidentReport report) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
