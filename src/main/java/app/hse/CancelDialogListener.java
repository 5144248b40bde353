/*
 * Dismisses the AlertDialog it was built with whenever the view it is attached to is clicked, and
 * does nothing else.
 */
package app.hse;

import android.app.AlertDialog;
import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(PreliminaryIncidentReport report, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
