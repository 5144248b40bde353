/*
 * Handles the add button of a machinery input form. It reads hours and a value from two fields.
 * When hours is not blank, it records the selected machine in three collections on the activity
 * and confirms with a toast; otherwise it asks for hours.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.util2.AppHelpers;

import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;

public class AddMachineClickListener implements View.OnClickListener {
    public final CrossingInputFormActivity activity;

    public final EditText hoursField;
    public final EditText valueField;
    public final Spinner machineSpinner;
    public final String[] machineKeys;

    public AddMachineClickListener(CrossingInputFormActivity activity, EditText hoursField, EditText valueField, Spinner machineSpinner, String[] machineKeys) {
        this.activity = activity;
        this.hoursField = hoursField;
        this.valueField = valueField;
        this.machineSpinner = machineSpinner;
        this.machineKeys = machineKeys;
    }

    @Override
    public void onClick(View v) {
        String hours = AppHelpers.getTrimmedText(hoursField);
        String value = AppHelpers.getTrimmedText(valueField);

        // Only hours is checked. An empty value still gives an entry, e.g. hours 5 with no value
        // stores "5:".
        if(!hours.equals("")) {
            // Each click appends, so choosing the same machine twice adds a second entry instead
            // of replacing the first.
            activity.machineNames.add(machineSpinner.getSelectedItem().toString());
            activity.machineQuantities.add(hours + ":" + value);

            HashMap<String, String> machinaryMap = new HashMap<>();
            // The key comes from machineKeys at the spinner's position, so that array must line up
            // index for index with the spinner's items.
            machinaryMap.put(machineKeys[machineSpinner.getSelectedItemPosition()], hours + ":" + value);
            activity.machineEntries.add(machinaryMap);

            CrossingInputFormActivity.showToast(activity, "Added");
        }
        else {
            CrossingInputFormActivity.showToast(activity, "Enter hours of machinary");
        }
    }
}
