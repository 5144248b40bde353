/*
 * Date picker callback that writes the chosen day, month and year into the activity's editDate
 * text view, joined with hyphens, starting from a builder that holds the day.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.RowFormActivity;

public class RowDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final RowFormActivity activity;

    public RowDateSetListener(RowFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        TextView editDate = activity.editDate;
        // DatePicker months are zero-based, so 1 is passed with monthOfYear to be added: the third
        // month arrives as 2 and is written as 3.
        AppHelpers.appendSumAndSetText(monthOfYear, 1,
                AppHelpers.newBuilderWithIntAndString(dayOfMonth, "-"), "-", year, editDate);
    }
}
