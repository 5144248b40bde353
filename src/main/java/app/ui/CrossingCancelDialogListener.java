/*
 * Dialog button handler that cancels whichever dialog invoked it, which dismisses that dialog and
 * fires any cancel listener set on it.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;

public class CrossingCancelDialogListener implements DialogInterface.OnClickListener {
  public CrossingCancelDialogListener(CrossingInputFormActivity activity){

  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }
}
