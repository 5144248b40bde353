/*
 * Dialog click listener that takes no action when a button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
