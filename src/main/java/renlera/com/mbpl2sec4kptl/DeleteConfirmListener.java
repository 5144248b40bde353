package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

/**
 * Removing the same index from all four lists keeps them aligned. The adapter is then refreshed so
 * the rows are rebuilt with their current positions.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ItemDeleteListener itemListener;

    public DeleteConfirmListener(ItemDeleteListener itemDeleteDialogListener) {

        this.itemListener = itemDeleteDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        itemListener.adapter.items.remove(itemListener.position);
        itemListener.adapter.hours.remove(itemListener.position);
        itemListener.adapter.names.remove(itemListener.position);
        itemListener.adapter.numbers.remove(itemListener.position);
        itemListener.adapter.notifyDataSetChanged();
    }
}
