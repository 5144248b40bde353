package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

// delete resource item confirm listener
public class StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener$ResourceDeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The owning delete listener supplies the adapter, the position and the row view.
     */
    public final StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener clickListener;

    public StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener$ResourceDeleteConfirmListener(StringingActivity$ResourceReviewAdapter$ResourceDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same index is removed from all four lists so they stay aligned.
        clickListener.adapter.resourceIds.remove(clickListener.position);
        clickListener.adapter.resourceHours.remove(clickListener.position);
        clickListener.adapter.resourceNames.remove(clickListener.position);
        clickListener.adapter.resourceNumbers.remove(clickListener.position);

        // The row is hidden rather than the adapter refreshed, so other rows keep the positions
        // they were bound with.
        clickListener.itemView.setVisibility(View.GONE);
    }
}
