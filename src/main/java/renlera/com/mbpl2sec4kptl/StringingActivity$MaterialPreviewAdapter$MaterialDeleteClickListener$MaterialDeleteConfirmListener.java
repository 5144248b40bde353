/*
 * Handles the Yes button of the material delete dialog by removing one entry from each of the
 * preview adapter's four lists, at the position its click listener captured when the row was
 * bound.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

// delete item confirm listener
public class StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener$MaterialDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener clickListener;

    public StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener$MaterialDeleteConfirmListener(StringingActivity$MaterialPreviewAdapter$MaterialDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removing the same index from all four lists keeps them aligned. The adapter holds the
        // activity's own lists, so the material is also left out of the next submit.
        clickListener.adapter.itemNumbers.remove(clickListener.position);
        clickListener.adapter.refIds.remove(clickListener.position);
        clickListener.adapter.quantities.remove(clickListener.position);
        clickListener.adapter.uoms.remove(clickListener.position);

        // The adapter is refreshed so the remaining rows are rebound with their current
        // positions.
        clickListener.adapter.notifyDataSetChanged();
    }
}
