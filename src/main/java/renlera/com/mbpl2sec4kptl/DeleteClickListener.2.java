package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before removing one row from a ResourceAdapter. The row's position is
 * fixed when the view is bound.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final LevellingActivity.ResourceAdapter resourceAdapter;
    public final int position;
    public final View itemView;

    public DeleteClickListener(LevellingActivity.ResourceAdapter resourceAdapter, int position, View view) {
        this.resourceAdapter = resourceAdapter;
        this.position = position;
        this.itemView = view;
    }

    /**
     * Choosing "Yes" runs ConfirmDeleteListener. Choosing "No" only closes the dialog.
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(resourceAdapter.context);
        builder.a_5.f="Alert";
        builder.a_5.h="Do you want to delete?";
        ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
        builder.a_5.i="Yes";
        builder.a_5.k=confirmListener;
        builder.a_5.l="No";
        builder.a_5.n=new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder.b();
    }
}
