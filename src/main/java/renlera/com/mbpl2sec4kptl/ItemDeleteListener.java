package renlera.com.mbpl2sec4kptl;

import app.util.AlertDialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertController;
import android.view.View;

/**
 * Asks for confirmation before a row is deleted. The position is the one captured when the row was
 * inflated. Choosing "No" does nothing.
 */
public class ItemDeleteListener implements View.OnClickListener {

    public final LinkTestingActivity.ResourceListAdapter adapter;
    public final int position;
    public final View itemView;

    public ItemDeleteListener(LinkTestingActivity.ResourceListAdapter adapter, int position, View view) {
        this.adapter=adapter;
        this.position=position;
        this.itemView=view;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder build = new AlertDialog.Builder(adapter.context);
        AlertController.AlertParams params = build.P;
        params.mTitle = "Alert";
        params.mMessage = "Do you want to delete?";
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        params.mPositiveButtonText = "Yes";
        params.mPositiveButtonListener = confirmListener;
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        params.mNegativeButtonText = "No";
        params.mNegativeButtonListener = noListener;
        build.show();

    }
}
