/*
 * Asks for confirmation before deleting one manpower or machinery entry from the review dialog.
 * Each row of ResourceListAdapter gets its own listener holding that row's position. Yes hands the
 * listener to the nested confirm listener, which removes that index from all four parallel lists
 * and refreshes the adapter.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class ResourceDeleteClickListener implements View.OnClickListener {

    public final TrenchingActivity.ResourceListAdapter adapter;
    public final int position;
    public final View view;

    public ResourceDeleteClickListener(TrenchingActivity.ResourceListAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this.adapter.context);
        adb.setTitle("Alert");
        adb.setMessage("Do you want to delete?");
        DialogInterface.OnClickListener dcl = new ResourceDeleteConfirmListener(this);
        adb.setPositiveButton("Yes", dcl);

        final DialogInterface.OnClickListener dcl2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // No only dismisses the dialog.
        adb.setNegativeButton("No", dcl2);
        adb.show();
    }

    public static class ResourceDeleteConfirmListener implements DialogInterface.OnClickListener {

        public final ResourceDeleteClickListener clickListener;

        public ResourceDeleteConfirmListener(ResourceDeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The same index is removed from ids, hours, types and numbers so entry i still
            // describes one resource in every list. notifyDataSetChanged then rebuilds the rows
            // through getView with fresh positions, so the captured position matches the list at
            // the next click.
            clickListener.adapter.ids.remove(this.clickListener.position);
            clickListener.adapter.hours.remove(this.clickListener.position);
            clickListener.adapter.types.remove(this.clickListener.position);
            clickListener.adapter.numbers.remove(this.clickListener.position);
            clickListener.adapter.notifyDataSetChanged();
        }

    }
}
