/*
 * Dialog button listener that cancels its dialog, which also runs any cancel listener set on that
 * dialog. The Activity argument is unused.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class TlpCancelListener implements DialogInterface.OnClickListener {
    public TlpCancelListener(Activity activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
