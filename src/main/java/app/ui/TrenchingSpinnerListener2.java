/*
 * Spinner listener for the trenching form. It stores the alignment id at the chosen position in
 * the activity's alignmentSheet field.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class TrenchingSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    public final TrenchingActivity activity;

    public TrenchingSpinnerListener2(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // Spinner positions must match alignmentIds one to one, or a different sheet is chosen or
        // the lookup throws.
        this.activity.alignmentSheet = this.activity.alignmentIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The first id is the fallback, so alignmentIds must not be empty here.
        this.activity.alignmentSheet = this.activity.alignmentIds.get(0);
    }
}
