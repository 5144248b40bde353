/*
 * Dialog button listener that calls TaskInputFormActivity.clearForm on the activity given at
 * construction, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.TaskInputFormActivity;

public class TaskInputFormDialogListener implements DialogInterface.OnClickListener {
    public final TaskInputFormActivity activity;

    public TaskInputFormDialogListener(TaskInputFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TaskInputFormActivity.clearForm(activity);
    }
}
