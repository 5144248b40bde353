/*
 * Copies the alignment id at the chosen spinner position into the joint coating form's
 * selectedAlignment. Because of this, alignmentIds must follow the spinner's item order.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.JoinCoatingInputForm;

public class JoinCoatingSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final JoinCoatingInputForm activity;

    public JoinCoatingSpinnerListener(JoinCoatingInputForm activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        // For example, picking position 3 stores the fourth entry of alignmentIds.
        activity.selectedAlignment=activity.alignmentIds.get(i);
    }

    /**
     * With no selection it falls back to the first id, which needs alignmentIds to be non-empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        activity.selectedAlignment=activity.alignmentIds.get(0);
    }
}
