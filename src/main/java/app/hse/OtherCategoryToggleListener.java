/*
 * Shows or hides the free-text field for a custom incident category as the category spinner
 * changes. On each selection it tests the stored spinner for "Other". On a match it enables the
 * EditText and shows its layout; otherwise it disables the field and hides the layout.
 */
package app.hse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class OtherCategoryToggleListener implements AdapterView.OnItemSelectedListener {
    public final Spinner spinner;
    public final EditText editText;
    public final LinearLayout layout;

    public OtherCategoryToggleListener(PreliminaryIncidentReport activity, Spinner spinner, EditText editText, LinearLayout layout) {
        this.spinner = spinner;
        this.editText = editText;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the stored spinner, not the parent argument, so it tracks whichever spinner was
        // passed in.
        if (AppHelpers.spinnerEquals(spinner, "Other")) {
            editText.setEnabled(true);
            layout.setVisibility(View.VISIBLE);
        } else {
            editText.setEnabled(false);
            // GONE also frees the layout's space; text already typed is not cleared.
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
