/*
 * Dialog click listener that ignores its DialogTask argument and takes no action when clicked.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.Hydrotest_QC;

public class HydrotestQcDialogListener implements DialogInterface.OnClickListener {
    public HydrotestQcDialogListener(Hydrotest_QC.DialogTask dal) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
