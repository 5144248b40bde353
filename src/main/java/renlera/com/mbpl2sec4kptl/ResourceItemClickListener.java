/*
 * Deletes one resource entry from the review dialog after a yes/no confirmation.
 * ResourceItemClickListener is attached to each row's delete area with that row's position and
 * opens an AlertDialog. Its "Yes" button runs DeleteConfirmListener, which removes that index from
 * the adapter's four lists. Those are the activity's own lists, so the deletion also changes the
 * next submission, and "No" only dismisses.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class ResourceItemClickListener implements View.OnClickListener{

    public final RadioGraphyInput.ResourceListAdapter adapter;
    /**
     * The position is fixed when the row view is built. It stays valid because deleting refreshes
     * the adapter and rebuilds the rows.
     */
    public final int position;
    public final View itemView;

    public ResourceItemClickListener(RadioGraphyInput.ResourceListAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The dialog uses the adapter's context, which is the activity passed to
        // ResourceListAdapter.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context);
        dialogBuilder.setTitle("Alert");
        dialogBuilder.setMessage("Do you want to delete?");
        DialogInterface.OnClickListener listener1 = new DeleteConfirmListener(this);
        dialogBuilder.setPositiveButton("Yes", listener1);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        dialogBuilder.setNegativeButton("No", listener);
        dialogBuilder.show();
    }

    /**
     * A static nested class that reaches the row through parent, so the index is read when "Yes"
     * is pressed.
     */
    public static class DeleteConfirmListener implements DialogInterface.OnClickListener {
        public final ResourceItemClickListener parent;
        public DeleteConfirmListener(ResourceItemClickListener parent) {
            this.parent = parent;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ResourceItemClickListener parent= this.parent;
            // The same index is removed from all four lists so they stay aligned. The adapter is then
            // refreshed so the rows are rebuilt.
            parent.adapter.ids.remove(parent.position);
            parent.adapter.hours.remove(parent.position);
            parent.adapter.types.remove(parent.position);
            parent.adapter.numbers.remove(parent.position);
            parent.adapter.notifyDataSetChanged();
        }
    }
}
