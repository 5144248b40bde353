/*
 * Asks for confirmation before a material row is deleted. The Yes button passes this listener to
 * MaterialDeleteConfirmListener, which reads owner and position from it to remove that row from
 * the adapter's lists.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class MaterialDeleteListener implements View.OnClickListener {
    public final ROU_InputForm.MaterialListAdapter owner;
    public final int position;
    public final View itemView;

    public MaterialDeleteListener(ROU_InputForm.MaterialListAdapter owner, int position, final View itemView) {
        this.owner = owner;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
        builder.setTitle("Alert");
        builder.setMessage("Do you want to delete?");
        // The confirm listener keeps a reference to this object, so the index it removes is the
        // position captured when the row was built.
        builder.setPositiveButton("Yes", new MaterialDeleteConfirmListener(this));
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
