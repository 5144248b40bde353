/*
 * Adds one machinery entry from the add dialog to three lists on the form activity: the spinner
 * name, the typed hours, and an ID-keyed row that the insert step later sends. The dialog stays
 * open, so several entries, duplicates included, can be added in turn.
 */
package app.ht.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.HashMap;

import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class MachineSubmitListener implements View.OnClickListener {

    public final Spinner spinner;
    public final String[] itemIds;
    public final EditText qtyField;
    public final EditText valueField;
    public final InputFormActivity activity;

    public MachineSubmitListener(
            InputFormActivity app,
            EditText valueField,
            EditText qtyField,
            Spinner spinner,
            String[] itemIds) {
        super();
        this.activity = app;
        this.valueField = valueField;
        this.qtyField = qtyField;
        this.spinner = spinner;
        this.itemIds = itemIds;
    }

    @Override
    public void onClick(View view) {
        // Hours are required but quantity is not; an empty quantity still yields a row value such
        // as 4: for hours 4.
        String title = AppHelpers.getTrimmedText(valueField);
        String qty = AppHelpers.getTrimmedText(qtyField);

        if(!title.equals("")) {
            // With an empty spinner nothing is added and no toast appears.
            if (spinner.getSelectedItem() == null) {
                return;
            }
            activity.machinaryNames.add(spinner.getSelectedItem().toString());
            activity.machinaryTypes.add(title);

            // itemIds runs parallel to the spinner's items, so the selected position picks the
            // matching ID; for example, ID 12, hours 4 and quantity 2 give a row mapping 12 to
            // 4:2.
            String itemId = itemIds[spinner.getSelectedItemPosition()];
            HashMap<String, String> row = new HashMap<>();
            row.put(itemId, title + ":" + qty);
            activity. machinaryRows.add(row);

            InputFormActivity.showToast(activity, "Added");
        }  else
            InputFormActivity.showToast(activity, "Enter hours of machinary");
    }
}
