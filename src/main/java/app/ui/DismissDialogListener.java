/*
 * Closes the given AlertDialog when the bound view is clicked. The activity argument is accepted
 * but not kept.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(Activity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
