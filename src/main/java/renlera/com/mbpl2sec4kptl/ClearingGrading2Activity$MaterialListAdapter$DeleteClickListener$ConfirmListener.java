package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

/**
 * Runs when a material delete is confirmed.
 */
public class ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener$ConfirmListener implements DialogInterface.OnClickListener {
    public final  ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener clickListener;

    public ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener$ConfirmListener( ClearingGrading2Activity$MaterialListAdapter$DeleteClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the same index from all four shared material lists so they stay aligned. The
        // adapter is then refreshed so the rows are rebuilt with their current positions.
        clickListener.adapter.serials.remove(clickListener.position);
        clickListener.adapter.refIds.remove(clickListener.position);
        clickListener.adapter.quantities.remove(clickListener.position);
        clickListener.adapter.uoms.remove(clickListener.position);
        clickListener.adapter.notifyDataSetChanged();
    }
}
