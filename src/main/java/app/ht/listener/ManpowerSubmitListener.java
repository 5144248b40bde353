/*
 * Adds one manpower entry from the add dialog to three lists on the form activity: the spinner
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

public class ManpowerSubmitListener implements View.OnClickListener {

    public final String[] itemIds;
    public final Spinner spinner;
    public final EditText qtyField;
    public final EditText valueField;
    public final InputFormActivity activity;

    public ManpowerSubmitListener(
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
        // as 8: for hours 8.
        String title = AppHelpers.getTrimmedText(valueField);
        String qty = AppHelpers.getTrimmedText(qtyField);

        if(!title.equals("")) {
            // With an empty spinner nothing is added and no toast appears.
            if (spinner.getSelectedItem() == null) {
                return;
            }
            activity.manpowerNames.add(spinner.getSelectedItem().toString());
            activity.manpowerTypes.add(title);

            // itemIds runs parallel to the spinner's items, so the selected position picks the
            // matching ID; for example, ID 5, hours 8 and quantity 3 give a row mapping 5 to 8:3.
            String itemId = itemIds[spinner.getSelectedItemPosition()];
            HashMap<String, String> row = new HashMap<>();
            row.put(itemId, title + ":" + qty);
            activity. manpowerRows.add(row);

            InputFormActivity.showToast(activity, "Added");
        } else
            InputFormActivity.showToast(activity, "Enter hours of manpower");
    }
}
