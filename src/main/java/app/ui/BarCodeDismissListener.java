/*
 * Dialog button handler that first dismisses the dialog and then finishes the barcode reader
 * activity, closing that screen.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.BarCodeReaderActivity;

public class BarCodeDismissListener implements DialogInterface.OnClickListener {

    public final BarCodeReaderActivity activity;

    public BarCodeDismissListener(BarCodeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
