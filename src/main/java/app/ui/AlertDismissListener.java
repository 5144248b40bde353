/*
 * Click handler that dismisses the AlertDialog given at construction; the alert details dialog
 * wires it to its close icon.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public class AlertDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public AlertDismissListener(AlertListAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
