/*
 * Handles Yes in the resource delete dialog by removing the entry at the listener's captured
 * position from the adapter's id, hours, name and number lists.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

// delete resource item confirm listener
public class StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener$ResourceDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener clickListener;

    public StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener$ResourceDeleteConfirmListener(StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // All four lists lose the same index so they stay aligned. The adapter holds the
        // activity's manpower or machinery lists, so the entry is also left out of the next
        // submit.
        clickListener.adapter.resourceIds.remove(clickListener.position);
        clickListener.adapter.resourceHours.remove(clickListener.position);
        clickListener.adapter.resourceNames.remove(clickListener.position);
        clickListener.adapter.resourceNumbers.remove(clickListener.position);

        // The adapter is refreshed so the rows are rebuilt with their current positions.
        clickListener.adapter.notifyDataSetChanged();
    }
}
