/*
 * Handles a tap on a row's delete control in the resource review list. It asks the user to
 * confirm, and on "Yes" hands itself to ConfirmDeleteListener, which reads the adapter, position
 * and row view stored here.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final BendingFormActivity.ResourceListAdapter adapter;
    public final int position;
    public final View itemView;

    public DeleteClickListener(BendingFormActivity.ResourceListAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        // The position is the one bound in getView; it stays correct only because the adapter is
        // rebound after each delete.
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built from the adapter's context, which is the form activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Alert")
                .setMessage("Do you want to delete?")
                .setPositiveButton("Yes",
                        new ConfirmDeleteListener(this))
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
}
