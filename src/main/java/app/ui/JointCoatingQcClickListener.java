package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.JointCoatingQC;

/**
 * Dialog click listener that discards its JointCoatingQcDialogHandler argument and does nothing
 * when a dialog button is clicked.
 */
public class JointCoatingQcClickListener implements DialogInterface.OnClickListener {
    public JointCoatingQcClickListener(JointCoatingQC.JointCoatingQcDialogHandler activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
