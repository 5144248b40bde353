/*
 * Runs after the user confirms a delete: it removes one row from the four parallel resource lists,
 * hides that row's view and refreshes the review list.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteListener;

    public ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is an int, so ArrayList.remove(int) removes by index; the same index is removed
        // from all four lists to keep them aligned.
        deleteListener.adapter.ids.remove(deleteListener.position);
        deleteListener.adapter.hours.remove(deleteListener.position);
        deleteListener.adapter.names.remove(deleteListener.position);
        deleteListener.adapter.numbers.remove(deleteListener.position);
        // The row is hidden at once, before the adapter rebuilds the list.
        deleteListener.itemView.setVisibility(View.GONE);
        // rebind the remaining rows so their positions match the lists again
        deleteListener.adapter.notifyDataSetChanged();

    }
}
