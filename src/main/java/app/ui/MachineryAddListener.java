/*
 * Handles the add button of the machinery form. Non-blank hours append one entry to each of
 * machineNames, machineQuantities and machineRows on TaskInputFormActivity, and a toast then
 * reports the outcome.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.util2.AppHelpers;

import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.TaskInputFormActivity;

/**
 * Adds one machinery entry from the spinner and the hours field to the form's three parallel lists.
 */
public class MachineryAddListener implements View.OnClickListener {
    public final TaskInputFormActivity activity;
    public final String[] items;
    public final Spinner spinner;
    public final EditText text;

    public MachineryAddListener(TaskInputFormActivity taskInputFormActivity, EditText editText, Spinner spinner, String[] items) {
        this.activity = taskInputFormActivity;
        this.text = editText;
        this.spinner = spinner;
        this.items = items;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TaskInputFormActivity taskInputFormActivity;
        String str;
        String trimmedText = AppHelpers.getTrimmedText(this.text);
        // Blank hours add nothing to any list, so the three lists stay the same length.
        if (!trimmedText.equals("")) {
            this.activity.machineNames.add(this.spinner.getSelectedItem().toString());
            this.activity.machineQuantities.add(trimmedText);
            HashMap<String, String> hashMap = new HashMap<>();
            // The key comes from items at the spinner's position, not from the shown label, so
            // items must share the spinner's order. For example, position 2 with hours 8 gives
            // {items[2]=8}.
            hashMap.put(this.items[this.spinner.getSelectedItemPosition()], trimmedText);
            this.activity.machineRows.add(hashMap);
            taskInputFormActivity = this.activity;
            str = "Added";
        } else {
            taskInputFormActivity = this.activity;
            str = "Enter hours of machinary";
        }
        // Both branches toast on the same activity. Adding the same machine again appends another
        // entry rather than merging.
        TaskInputFormActivity.showToast(taskInputFormActivity, str);
    }
}
