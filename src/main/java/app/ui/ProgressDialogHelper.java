/*
 * Wraps a ProgressDialog for one context; showProgress replaces the held dialog with a new
 * non-cancelable spinner titled Loading and shows it, and isShowing reports on whichever dialog is
 * held now.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
    public ProgressDialog dialog;
    public final Context context;

    public ProgressDialogHelper(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }
    public void showProgress() {
        dialog  = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
