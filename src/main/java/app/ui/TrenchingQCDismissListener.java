/*
 * Dialog click listener whose constructor keeps no reference to the given owner and whose onClick
 * takes no action.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.TrenchingQC;

public class TrenchingQCDismissListener implements DialogInterface.OnClickListener {

    public TrenchingQCDismissListener(TrenchingQC.DialogOwner owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
