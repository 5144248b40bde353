/*
 * Click handler that checks the hours and count fields and, when both are filled, appends the
 * selected manpower entry to lists held by the form. Each successful click adds one item to each
 * of three parallel lists and one map to manpowerArray, so entries at the same index belong
 * together. If either field is empty, nothing is added and only a toast tells the user which field
 * is missing.
 */
package app.marker;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.HashMap;

import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;

public class AddManpowerClickListener implements View.OnClickListener {
    public final MarkersInputForm form;
    public final EditText hoursInput;
    public final EditText countInput;
    public final Spinner typeSpinner;
    public final String[] typeNames;

    public AddManpowerClickListener(MarkersInputForm form, EditText hoursInput, EditText countInput, Spinner typeSpinner, String[] typeNames) {
        this.form = form;

        this.hoursInput = hoursInput;
        this.countInput = countInput;
        this.typeSpinner = typeSpinner;
        this.typeNames = typeNames;
    }

    @Override
    public void onClick(View v) {
        String strHour = AppHelpers.getTrimmedText(this.hoursInput);
        String strNos = AppHelpers.getTrimmedText(this.countInput);
        // Hours are checked before count, so with both fields empty only the hours message
        // appears.
        if (!strHour.equals("")) {
            if (!strNos.equals("")) {
                // The spinner's display text, the hours and the count are added at the same index
                // of three lists; the count goes into spareNameList.
                this.form.manpowerNames.add(this.typeSpinner.getSelectedItem().toString());
                this.form.manpowerQuantities.add(strHour);
                this.form.spareNameList.add(strNos);

                HashMap map = new HashMap();
                // The key comes from typeNames at the spinner position, so typeNames needs an
                // entry for every spinner item; for example, hours 8 and count 3 store the value
                // "8:3".
                map.put(this.typeNames[this.typeSpinner.getSelectedItemPosition()], strHour + ":" + strNos);
                this.form.manpowerArray.add(map);

                MarkersInputForm.showToast(this.form, "Added");
            } else {
                MarkersInputForm.showToast(this.form, "Enter no. of manpower");
            }
        } else {
            MarkersInputForm.showToast(this.form, "Enter hours of manpower");
        }
    }
}
