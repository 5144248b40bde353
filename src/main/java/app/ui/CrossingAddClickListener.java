/*
 * Handles the add button of the crossing input form. When the hours text is not empty, it appends
 * the selected manpower to three lists held by the activity and shows an "Added" toast; otherwise
 * it only shows a toast asking for hours.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.util2.AppHelpers;

import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;

public class CrossingAddClickListener implements View.OnClickListener {
    public final CrossingInputFormActivity activity;
    public final EditText hoursInput;
    public final EditText remarksInput;
    public final Spinner manpowerSpinner;
    public final String[] spinnerKeys;

    public CrossingAddClickListener(CrossingInputFormActivity activity, EditText hoursInput, EditText remarksInput, Spinner manpowerSpinner, String[] spinnerKeys) {
        this.activity = activity;
        this.hoursInput = hoursInput;
        this.remarksInput = remarksInput;
        this.manpowerSpinner = manpowerSpinner;
        this.spinnerKeys = spinnerKeys;
    }

    @Override
    public void onClick(View v) {

        String hours = AppHelpers.getTrimmedText(hoursInput);
        String remarks = AppHelpers.getTrimmedText(remarksInput);

        // Only empty hours block the add, and remarks may be empty. With hours "8" and remarks ""
        // the stored value is "8:".
        if (!hours.equals("")) {
            // A successful click adds one element to each of the three activity lists, so entries
            // added here line up by index.
            activity.manpowerNames.add(manpowerSpinner.getSelectedItem().toString());
            activity.manpowerQuantities.add(hours + ":" + remarks);

            HashMap<String, String> item = new HashMap<String, String>();
            // The spinner position indexes spinnerKeys directly, so the array needs one key per
            // spinner item in the same order. A shorter array throws
            // ArrayIndexOutOfBoundsException.
            String manpowerVal = spinnerKeys[manpowerSpinner.getSelectedItemPosition()];
            item.put(manpowerVal, hours + ":" + remarks);
            activity.manpowerEntries.add(item);

            CrossingInputFormActivity.showToast(activity, "Added");
        } else {
            CrossingInputFormActivity.showToast(activity, "Enter hours of manpower");
        }
    }
}
