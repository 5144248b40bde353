/*
 * Dialog button handler that dismisses the dialog whose button was pressed.
 */
package app.network;

import android.content.DialogInterface;

public final class AlertDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
