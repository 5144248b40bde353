package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks before deleting. ConfirmDeleteListener reads adapter, position and itemView when Yes is
 * tapped. No closes the dialog and changes nothing.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final NOCActivity.ResourceAdapter adapter;
    public final int position;
    public final View itemView;

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Alert");
        builder.setMessage("Do you want to delete?");
        ConfirmDeleteListener listener = new ConfirmDeleteListener(DeleteClickListener.this);
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", (DialogInterface dialogInterface, int i) -> { });
        builder.show();
    }

    public DeleteClickListener(NOCActivity.ResourceAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }
}
