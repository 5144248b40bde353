/*
 * Handles a tap on a row's delete control by showing a Yes/No alert on the adapter's context. Yes
 * passes this listener to DeleteConfirmListener, which reads the stored adapter and position to
 * remove that row; No only closes the dialog.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.v7.app.AlertDialog;

import android.content.DialogInterface;
import android.view.View;

public class ItemDeleteListener implements View.OnClickListener {

    public final LinkTestingActivity.ResourceListAdapter adapter;
    /**
     * Row index captured when getView built the row; it stays correct because each refresh
     * rebuilds rows with new listeners.
     */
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
        build.setTitle("Alert");
        build.setMessage("Do you want to delete?");
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        build.setPositiveButton("Yes", confirmListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        build.setNegativeButton("No", noListener);
        build.show();

    }
}
