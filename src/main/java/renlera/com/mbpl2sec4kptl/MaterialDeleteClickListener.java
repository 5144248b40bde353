/*
 * Asks for confirmation before deleting one row from the material preview list. On Yes, it removes
 * that entry from the adapter's four parallel lists and hides the row. MaterialListAdapter.getView
 * builds one of these listeners per row, and it captures the row's reference id at that moment.
 * The nested confirm listener, attached to the dialog's Yes button, looks that id up again so it
 * removes whatever index the entry has now. The lists belong to the activity, so a removal here
 * changes what the form later submits.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class MaterialDeleteClickListener implements View.OnClickListener {
    public final TrenchingActivity.MaterialListAdapter adapter;
    public final int position;
    public final View view;
    /**
     * Taken at construction because rows are not rebound after a delete. Positions shift, but this
     * id still names the same entry, since material reference ids come from a counter and are not
     * reused until the lists are cleared.
     */
    private final String materialRefId;

    public MaterialDeleteClickListener(TrenchingActivity.MaterialListAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.materialRefId = adapter.materialRefIds.get(position);
    }

    /**
     * Linear search for the captured id. It returns -1 when the entry is already gone, for example
     * after clearResources emptied the lists while the dialog stayed open.
     */
    private int currentIndex() {
        for (int i = 0; i < this.adapter.materialRefIds.size(); i++) {
            if (this.adapter.materialRefIds.get(i).equals(this.materialRefId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this.adapter.context);
        adb.setTitle("Alert");
        adb.setMessage("Do you want to delete?");
        DialogInterface.OnClickListener dcl = new MaterialDeleteConfirmListener(this);
        adb.setPositiveButton("Yes", dcl);

        // The No button only dismisses the dialog and changes nothing.
        final DialogInterface.OnClickListener dcl2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        adb.setNegativeButton("No", dcl2);
        adb.show();
    }

    public static class MaterialDeleteConfirmListener implements DialogInterface.OnClickListener {

        public final MaterialDeleteClickListener clickListener;

        public MaterialDeleteConfirmListener(MaterialDeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            int index = clickListener.currentIndex();
            // A missing entry skips the removals, so a second confirmation on the same row cannot
            // remove some other entry. The same index is used on all four lists to keep them
            // aligned.
            if (index >= 0) {
                clickListener.adapter.materialRefIds.remove(index);
                clickListener.adapter.materialIds.remove(index);
                clickListener.adapter.materialQuantities.remove(index);
                clickListener.adapter.materialUoms.remove(index);
            }
            // The row is hidden instead of calling notifyDataSetChanged, so the other rows keep
            // their views and captured positions. This is why the lookup goes by reference id
            // rather than position.
            clickListener.view.setVisibility(View.GONE);
        }

    }
}
