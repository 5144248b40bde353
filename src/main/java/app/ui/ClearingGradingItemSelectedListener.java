/*
 * Keeps ClearingGrading2Activity's alignmentSheet in step with a spinner by copying the entry of
 * the activity's alignmentIds list at the selected position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.ClearingGrading2Activity;

public class ClearingGradingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ClearingGrading2Activity activity;

    public ClearingGradingItemSelectedListener(ClearingGrading2Activity clearingGrading2Activity) {
        this.activity = clearingGrading2Activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        ClearingGrading2Activity clearingGrading2Activity = this.activity;
        // Position i indexes alignmentIds directly, so the list must hold the same entries in the
        // same order as the spinner's adapter; selecting position 3 stores alignmentIds.get(3).
        clearingGrading2Activity.alignmentSheet = clearingGrading2Activity.alignmentIds.get(i);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        ClearingGrading2Activity clearingGrading2Activity = this.activity;
        // With no selection the first entry is used, so alignmentIds must not be empty when this
        // fires.
        clearingGrading2Activity.alignmentSheet = clearingGrading2Activity.alignmentIds.get(0);
    }
}
