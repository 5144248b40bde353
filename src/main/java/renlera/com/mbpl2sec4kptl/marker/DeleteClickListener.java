/*
 * Handles a tap on a row's delete area in the added-items list by asking for confirmation. A Yes
 * answer goes to DeleteConfirmListener, which reads this listener's adapter and row position,
 * while No closes the dialog with nothing changed.
 */
package renlera.com.mbpl2sec4kptl.marker;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final MarkersInputForm.SelectedItemAdapter adapter;
    /**
     * Row index captured when the row view was built; it indexes the form's parallel name,
     * quantity and map lists.
     */
    public final int position;

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this.adapter.form.context);
        builderSingle.setTitle("Alert");
        builderSingle.setMessage("Do you want to delete?");
        builderSingle.setPositiveButton("Yes", new DeleteConfirmListener(this));
        builderSingle.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builderSingle.show();
    }

    public DeleteClickListener(MarkersInputForm.SelectedItemAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }
}
