/*
 * Copies the alignment id at the selected spinner position into activity.alignmentSheet. When
 * nothing is selected, it falls back to the first id.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.LevellingActivity;

public class LevellingTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final LevellingActivity activity;

    public LevellingTypeSpinnerListener(LevellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        activity.alignmentSheet = activity.alignmentIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // get(0) needs alignmentIds to hold at least one id, or it throws
        // IndexOutOfBoundsException.
        activity.alignmentSheet = activity.alignmentIds.get(0);
    }
}
