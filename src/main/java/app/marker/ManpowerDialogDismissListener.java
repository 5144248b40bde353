/*
 * View click handler that dismisses the AlertDialog it was built with; the form argument is
 * accepted but not stored.
 */
package app.marker;

import android.app.AlertDialog;
import android.view.View;

import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;

public class ManpowerDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ManpowerDialogDismissListener(MarkersInputForm form, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
