package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

/**
 * Removes the confirmed row from the adapter's lists and hides its view.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteListener;

    public ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same index is removed from all four lists so they stay aligned.
        deleteListener.resourceAdapter.resourceIds.remove(deleteListener.position);
        deleteListener.resourceAdapter.hours.remove(deleteListener.position);
        deleteListener.resourceAdapter.resourceNames.remove(deleteListener.position);
        deleteListener.resourceAdapter.numbers.remove(deleteListener.position);
        // The row is hidden directly. The adapter is not asked to redraw.
        deleteListener.itemView.setVisibility(View.GONE);

    }
}
