/*
 * Keeps an EditText editable unless the stored spinner reads "No", in which case it disables and
 * empties it. Any other value, including a prompt entry, leaves the field enabled.
 */
package app.hse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class SpinnerEnableListener implements AdapterView.OnItemSelectedListener {
    public final Spinner spinner;
    public final EditText editText;

    public SpinnerEnableListener(PreliminaryIncidentReport activity, Spinner spinner, EditText editText) {
        this.spinner = spinner;
        this.editText = editText;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Tests for "No" rather than "Yes", so every value other than "No" enables the field.
        if (!AppHelpers.spinnerEquals(spinner, "No")) {
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
            // Clearing means text typed earlier does not linger after switching to "No".
            editText.getText().clear();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
