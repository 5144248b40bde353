/*
 * Dialog button handler with an empty body, for buttons that need no action of their own.
 */
package app.ui;

import android.content.DialogInterface;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no op
    }
}
