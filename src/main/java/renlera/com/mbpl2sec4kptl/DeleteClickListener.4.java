package renlera.com.mbpl2sec4kptl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks for confirmation before the row at the stored position is removed. Choosing "No" leaves the
 * lists and the row untouched.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final OFCBlowingInputForm.ResourceListAdapter adapter;
    public final int position;
    public final View itemView;
    public DeleteClickListener(OFCBlowingInputForm.ResourceListAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }
    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(adapter.context)
                .setTitle("Alert")
                .setMessage("Do you want to delete?")
                .setPositiveButton("Yes", new ConfirmDeleteListener(this)
                )
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
