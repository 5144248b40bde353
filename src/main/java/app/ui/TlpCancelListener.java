package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.TLPActivity;

/**
 * The activity argument is not kept.
 */
public class TlpCancelListener implements DialogInterface.OnClickListener {
    public TlpCancelListener(TLPActivity tlpActivity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel() also runs any cancel listener set on the dialog before dismissing it.
        dialogInterface.cancel();
    }
}
