package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;

/**
 * Runs when a resource delete is confirmed.
 */
public class ClearingGrading2Activity$ResourceListAdapter$DeleteClickListener$ConfirmListener implements DialogInterface.OnClickListener {
    public final  ClearingGrading2Activity$ResourceListAdapter$DeleteClickListener clickListener;

    public ClearingGrading2Activity$ResourceListAdapter$DeleteClickListener$ConfirmListener( ClearingGrading2Activity$ResourceListAdapter$DeleteClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the same index from all four shared lists so they stay aligned. The adapter is
        // then refreshed so the rows are rebuilt with their current positions.
        clickListener.adapter.names.remove(clickListener.position);
        clickListener.adapter.hours.remove(clickListener.position);
        clickListener.adapter.labels.remove(clickListener.position);
        clickListener.adapter.numbers.remove(clickListener.position);
        clickListener.adapter.notifyDataSetChanged();
    }
}
