package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

public class MaterialDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MaterialDeleteListener listener;

    public MaterialDeleteConfirmListener(MaterialDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Removes the same index from all four material lists to keep them aligned, then refreshes
        // the adapter so the rows are rebuilt with their current positions.
        listener.owner.materialSerials.remove(listener.position);
        listener.owner.materialRefIds.remove(listener.position);
        listener.owner.materialQuantities.remove(listener.position);
        listener.owner.materialUoms.remove(listener.position);
        listener.owner.notifyDataSetChanged();
    }
}
