/*
 * Opens a Yes/No confirmation for a resource row's delete area. Yes passes this listener to the
 * confirm listener, which uses its adapter and position.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

// delete resource item listener
public class StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener implements View.OnClickListener {

    public final StringingActivity.ResourceReviewAdapter adapter;
    /**
     * Row index from the getView call that built this listener; rebinding after a delete creates
     * new listeners with updated indexes.
     */
    public final int position;
    public final View itemView;

    public StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener(StringingActivity.ResourceReviewAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // adapter.context is the activity context given by the manpower and machinery buttons,
        // which the dialog builder needs.
        AlertDialog.Builder alertAdd = new AlertDialog.Builder(adapter.context);
        alertAdd.setTitle("Alert");
        alertAdd.setMessage("Do you want to delete?");
        alertAdd.setPositiveButton("Yes",new StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener$ResourceDeleteConfirmListener(this));

        // No only closes the dialog.
        alertAdd.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alertAdd.show();
    }
}
