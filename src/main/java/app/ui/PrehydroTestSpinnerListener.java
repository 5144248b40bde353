/*
 * Copies the ID and name of the spinner's chosen item from input.items into the
 * PrehydroTestInput's selectedId and selectedName.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.PrehydroTestInput;

public class PrehydroTestSpinnerListener implements AdapterView.OnItemSelectedListener{

    public final PrehydroTestInput input;

    public PrehydroTestSpinnerListener(PrehydroTestInput input) {
        this.input = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // items must share the adapter's order, since position indexes it directly; an
        // out-of-range position throws.
        input.selectedId = input.items.get(position).resourceId;
        input.selectedName = input.items.get(position).resourceName;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
