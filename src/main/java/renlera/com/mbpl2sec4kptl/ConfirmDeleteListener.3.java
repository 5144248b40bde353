package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the same index from all four lists so they stay aligned, and hides the row right
        // away.
        deleteListener.adapter.ids.remove(deleteListener.position);
        deleteListener.adapter.hours.remove(deleteListener.position);
        deleteListener.adapter.titles.remove(deleteListener.position);
        deleteListener.adapter.numbers.remove(deleteListener.position);
        deleteListener.itemView.setVisibility(View.GONE);
        // rebind rows so the remaining items get their new positions
        deleteListener.adapter.notifyDataSetChanged();
    }

    public ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
