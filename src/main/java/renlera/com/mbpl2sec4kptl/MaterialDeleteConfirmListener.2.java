package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.view.View;

public class MaterialDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MaterialDeleteClickListener clickListener;

    public MaterialDeleteConfirmListener(MaterialDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.adapter.materialRefIds.remove(this.clickListener.position);
        clickListener.adapter.materialIds.remove(this.clickListener.position);
        clickListener.adapter.materialQuantities.remove(this.clickListener.position);
        clickListener.adapter.materialUoms.remove(this.clickListener.position);
        clickListener.view.setVisibility(View.GONE);
    }

}
