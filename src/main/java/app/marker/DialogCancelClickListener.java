/*
 * Dialog button handler that cancels the dialog it belongs to; the form passed to the constructor
 * is not kept.
 */
package app.marker;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public DialogCancelClickListener(MarkersInputForm form) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
