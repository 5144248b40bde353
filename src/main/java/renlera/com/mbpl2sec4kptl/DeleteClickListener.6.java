package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before deleting one added manpower or machinery entry. The position is the
 * one captured when the row was built.
 */
public class DeleteClickListener implements View.OnClickListener{
    public final TaskInputFormActivity.TaskListAdapter adapter;
    public final int position;

    public DeleteClickListener(TaskInputFormActivity.TaskListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {

        // Dialogs need the activity as context. appContext holds the activity itself, set in
        // onCreate.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity.appContext)
                .setTitle("Alert")
                .setMessage("Do you want to delete?")
                .setPositiveButton("Yes", new ConfirmDeleteListener(this))
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.show();


    }
}
