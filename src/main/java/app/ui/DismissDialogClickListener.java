/*
 * Click handler for any view that dismisses the AlertDialog given to its constructor; the activity
 * argument is not stored, so the listener holds only the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(CrossingInputFormActivity ignore, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
