package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

/**
 * Runs on "Yes" in the delete confirmation. It removes the row's position from all three lists of
 * the chosen kind, so names, quantities and rows stay aligned.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteClickListener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (deleteClickListener.adapter.listType.equals("ManPower")) {
            deleteClickListener.adapter.activity.manpowerQuantities.remove(deleteClickListener.position);
            deleteClickListener.adapter.activity.manpowerNames.remove(deleteClickListener.position);
            deleteClickListener.adapter.activity.manpowerRows.remove(deleteClickListener.position);
        } else {
            deleteClickListener.adapter.activity.machineNames.remove(deleteClickListener.position);
            deleteClickListener.adapter.activity.machineQuantities.remove(deleteClickListener.position);
            deleteClickListener.adapter.activity.machineRows.remove(deleteClickListener.position);
        }
        // listAdapter is the adapter set by the last showAddedDetails call, which is the list
        // currently on screen.
        deleteClickListener.adapter.activity.listAdapter.notifyDataSetChanged();
    }


}
