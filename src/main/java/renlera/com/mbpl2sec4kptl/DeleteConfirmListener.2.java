package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

/**
 * Removes the confirmed entry from the activity's resource lists.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ResourceItemClickListener parent;
    public DeleteConfirmListener(ResourceItemClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResourceItemClickListener parent= this.parent;
        // The same index is removed from all four lists so they stay aligned. The row is hidden
        // instead of the list being rebuilt.
        parent.adapter.ids.remove(parent.position);
        parent.adapter.hours.remove(parent.position);
        parent.adapter.types.remove(parent.position);
        parent.adapter.numbers.remove(parent.position);
        parent.itemView.setVisibility(View.GONE);
    }
}
