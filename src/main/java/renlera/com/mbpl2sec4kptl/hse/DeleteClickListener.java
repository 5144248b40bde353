package renlera.com.mbpl2sec4kptl.hse;

import app.util.k_2;

import android.content.DialogInterface;
import android.view.View;

/**
 * Asks for confirmation before deleting the entry at position. ConfirmDeleteListener removes it on
 * Yes, and No only closes the dialog.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final IncidentInvestigationReport.DeletableItemAdapter adapter;

    /**
     * This is the index when the row was built, which stays valid because each deletion rebuilds
     * the rows.
     */
    public final int position;

    public DeleteClickListener(IncidentInvestigationReport.DeletableItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        k_2.a_2 alertDialogBuilder = new k_2.a_2(adapter.activity.context);

        // a_5 holds the dialog parameters: f title, h message, i/k positive button, l/n negative button
        alertDialogBuilder.a_5.f = "Alert";

        alertDialogBuilder.a_5.h = "Do you want to delete?";
        alertDialogBuilder.a_5.i = "Yes";
        alertDialogBuilder.a_5.k = new ConfirmDeleteListener(this);
        alertDialogBuilder.a_5.l = "No";
        alertDialogBuilder.a_5.n = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        };
        alertDialogBuilder.b();
    }
}
