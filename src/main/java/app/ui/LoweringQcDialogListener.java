/*
 * Dialog click listener that ignores its DialogTask argument and takes no action when clicked.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.Lowering_QC;

public class LoweringQcDialogListener implements DialogInterface.OnClickListener {
    public LoweringQcDialogListener(Lowering_QC.DialogTask dal) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
