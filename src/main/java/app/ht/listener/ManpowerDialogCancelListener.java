/*
 * Dismisses the add-manpower dialog handed to it when the cancel image in that dialog is clicked,
 * leaving any entries already added in place.
 */
package app.ht.listener;

import android.app.AlertDialog;
import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class ManpowerDialogCancelListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ManpowerDialogCancelListener(InputFormActivity app, AlertDialog dialog) {
        super();
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
