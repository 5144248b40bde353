/*
 * Shows a Yes/No confirmation when a material row's delete area is tapped. Yes hands this listener
 * to the confirm listener, which reads adapter and position from it.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

// delete item listener
public class StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener implements View.OnClickListener {

    public final StringingActivity.MaterialPreviewAdapter adapter;
    /**
     * Row index from the getView call that created this listener; the confirm listener removes
     * that index.
     */
    public final int position;
    public final View itemView;

    public StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener(StringingActivity.MaterialPreviewAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // The dialog uses adapter.context, the activity context passed in by the material preview
        // button.
        AlertDialog.Builder alertAdd = new AlertDialog.Builder(adapter.context);
        alertAdd.setTitle("Alert");
        alertAdd.setMessage("Do you want to delete?");
        alertAdd.setPositiveButton("Yes",new StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener$MaterialDeleteConfirmListener(this));

        // No closes the dialog and leaves every list untouched.
        alertAdd.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alertAdd.show();
    }
}
