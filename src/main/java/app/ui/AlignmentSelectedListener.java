/*
 * Keeps WeldingActivity.alignmentValue in step with the alignment spinner. A selection copies the
 * id at the same position from alignmentIds, and an empty selection falls back to the first id.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

/**
 * Tracks the alignment sheet chosen on the welding screen.
 */
public class AlignmentSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WeldingActivity activity;

    public AlignmentSelectedListener(WeldingActivity weldingActivity) {
        this.activity = weldingActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        WeldingActivity weldingActivity = this.activity;
        // Position i indexes alignmentIds directly, so that list must keep the spinner's order.
        weldingActivity.alignmentValue = weldingActivity.alignmentIds.get(i);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        WeldingActivity weldingActivity = this.activity;
        // This needs at least one id in alignmentIds, since get(0) throws on an empty list.
        weldingActivity.alignmentValue = weldingActivity.alignmentIds.get(0);
    }
}
