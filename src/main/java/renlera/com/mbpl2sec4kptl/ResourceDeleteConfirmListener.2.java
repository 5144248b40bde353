package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

public class ResourceDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final ResourceDeleteClickListener clickListener;

    public ResourceDeleteConfirmListener(ResourceDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.adapter.ids.remove(this.clickListener.position);
        clickListener.adapter.hours.remove(this.clickListener.position);
        clickListener.adapter.types.remove(this.clickListener.position);
        clickListener.adapter.numbers.remove(this.clickListener.position);
        clickListener.view.setVisibility(View.GONE);
    }

}
