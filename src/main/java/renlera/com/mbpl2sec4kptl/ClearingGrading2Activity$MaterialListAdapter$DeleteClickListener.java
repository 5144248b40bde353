/*
 * Handles the delete icon of one material row. A click opens a Yes/No confirmation, and Yes passes
 * this listener to ConfirmListener, which reads adapter and position to remove that index from the
 * adapter's four lists. The position is fixed when getView builds the row, and No just lets the
 * dialog close.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

// Click Listener for delete action
public class ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener implements View.OnClickListener {
    public final int position;
    public final View itemView;
    public final ClearingGrading2Activity.MaterialListAdapter adapter;

    @Override
    public void onClick(View v) {
        // The dialog is built on the adapter's context, which is the activity that created the
        // adapter.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Alert")
                .setMessage("Do you want to delete?")
                .setPositiveButton("Yes", new ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener$ConfirmListener(this))
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                    }

                }).show();
    }

    public ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener(ClearingGrading2Activity.MaterialListAdapter adapter,int pos,View view) {
        this.adapter = adapter;
        position = pos;
        itemView = view;
    }
}
