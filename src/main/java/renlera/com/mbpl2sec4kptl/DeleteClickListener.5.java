package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Handles a row's delete tap by asking for confirmation first. The actual removal happens in
 * ConfirmDeleteListener.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final RestorationActivity.ResourceAdapter adapter;
    public final int position;
    public final View itemView;

    public DeleteClickListener(RestorationActivity.ResourceAdapter adapter, int i, View itemView) {
        this.adapter = adapter;
        // This is the row position at getView time. It stays valid because every delete rebuilds
        // all rows.
        this.position = i;
        this.itemView = itemView;
    }


    @Override
    public void onClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Alert");

        builder.setMessage("Do you want to delete?");
        builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
        // Choosing "No" leaves the lists untouched.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
