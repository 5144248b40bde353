/*
 * Dialog click listener that ignores its DialogTask argument and does nothing when clicked.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.UT_QCActivity;

public class UTQcDialogListener implements DialogInterface.OnClickListener {
    public UTQcDialogListener(UT_QCActivity.DialogTask dal) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
