package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

/**
 * Removes one resource entry after the user confirms the delete.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener listener;

    public ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same index is removed from all four lists, so later entries shift down together and
        // stay aligned.
        listener.adapter.names.remove(listener.position);
        listener.adapter.hours.remove(listener.position);
        listener.adapter.labels.remove(listener.position);
        listener.adapter.numbers.remove(listener.position);
        // Hides the row immediately, before the list is redrawn.
        listener.itemView.setVisibility(View.GONE);
        // rebuild the rows so later rows get their shifted positions
        listener.adapter.notifyDataSetChanged();
    }
}
