package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

public class ResourceDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ResourceDeleteListener listener;

    public ResourceDeleteConfirmListener(ResourceDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Removes the same index from all four lists to keep them aligned. The adapter is then
        // refreshed so the rows are rebuilt with their current positions.
        listener.owner.resourceIds.remove(listener.position);
        listener.owner.hours.remove(listener.position);
        listener.owner.resourceNames.remove(listener.position);
        listener.owner.numbers.remove(listener.position);
        listener.owner.notifyDataSetChanged();
    }
}
