/*
 * Records the resource picked in a PrehydroTestInput spinner. It logs the position, then copies
 * that entry's name and id into the input's selectedName and selectedId fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.PrehydroTestInput;

public class PrehydroSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PrehydroTestInput input;

    public PrehydroSpinnerListener(PrehydroTestInput input) {
        this.input = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");

        // The position indexes input.items directly, so the spinner's adapter must list the same
        // entries in the same order.
        input.selectedName = input.items.get(position).resourceName;
        input.selectedId = input.items.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}
}
