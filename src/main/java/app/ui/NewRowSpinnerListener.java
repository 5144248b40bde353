/*
 * Spinner selection handler that stores the alignment id at the chosen position in the activity's
 * alignmentSheetValue field.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NewRowFormActivity activity;

    public NewRowSpinnerListener(NewRowFormActivity activity){
        this.activity = activity;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The position indexes alignmentIds directly, so the spinner entries must follow that
        // list's order.
        activity
                .alignmentSheetValue = activity.alignmentIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // With nothing selected, the value falls back to the first alignment id, so alignmentIds
        // must hold at least one entry here.
        activity.alignmentSheetValue = activity.alignmentIds.get(0);
    }
}
