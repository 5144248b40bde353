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
        // Perform deletion confirmation action
        deleteListener.adapter.resourceIds.remove(deleteListener.position);
        deleteListener.adapter.hours.remove(deleteListener.position);
        deleteListener.adapter.resourceNames.remove(deleteListener.position);
        deleteListener.adapter.resourceNumbers.remove(deleteListener.position);
        deleteListener.itemView.setVisibility(View.GONE);
    }

}
