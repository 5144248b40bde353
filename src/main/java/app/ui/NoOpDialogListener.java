/*
 * Dialog button handler whose click does nothing; its constructor takes a RestorationQCActivity
 * adapter and keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.RestorationQCActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(RestorationQCActivity.ResourceAdapter adapter){

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
