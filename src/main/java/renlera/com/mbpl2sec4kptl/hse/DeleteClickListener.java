/*
 * Click handler for a row's delete area in the added-details list. It holds the adapter and the
 * row position fixed when the row was built, and on click shows a Yes/No dialog on the activity's
 * context. Yes hands over to ConfirmDeleteListener, which reads both fields to remove the entry;
 * No only closes the dialog.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.support.v7.app.AlertDialog;

import android.content.DialogInterface;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

    public final IncidentInvestigationReport.DeletableItemAdapter adapter;

    public final int position;

    public DeleteClickListener(IncidentInvestigationReport.DeletableItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.activity.context);

        alertDialogBuilder.setTitle("Alert");

        alertDialogBuilder.setMessage("Do you want to delete?");
        alertDialogBuilder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        alertDialogBuilder.show();
    }
}
