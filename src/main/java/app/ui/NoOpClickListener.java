package app.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener with an empty body; an AlertDialog button using it still dismisses the
 * dialog.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
