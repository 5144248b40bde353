/*
 * Handles the Yes button of the delete confirmation. It removes the entry at the stored row
 * position from the activity's corrective, target-date and action-by lists together, so they stay
 * aligned. Then it redraws the added-details list through the activity's itemAdapter.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener deleteClickListener;


    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        deleteClickListener.adapter.activity.correctiveItems.remove(deleteClickListener.position);

        deleteClickListener.adapter.activity.targetDates.remove(deleteClickListener.position);

        deleteClickListener.adapter.activity.actionByItems.remove(deleteClickListener.position);

        deleteClickListener.adapter.activity.itemAdapter.notifyDataSetChanged();
    }

}
