/*
 * Copies the name and id of the manpower resource at a spinner's selected position into
 * ClearingGrading2Activity's manpowerLabel and manpowerName. Clearing the selection leaves both
 * fields as they were.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.ClearingGrading2Activity;

public class ClearingGradingSecondItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ClearingGrading2Activity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public ClearingGradingSecondItemSelectedListener(ClearingGrading2Activity clearingGrading2Activity) {
        this.activity = clearingGrading2Activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        ClearingGrading2Activity clearingGrading2Activity = this.activity;
        // manpowerLabel receives resourceName and manpowerName receives resourceId, both from the
        // entry at position i. manpowerResources must therefore follow the spinner adapter's
        // order, or the two fields describe a different resource than the one shown.
        clearingGrading2Activity.manpowerLabel = clearingGrading2Activity.manpowerResources.get(i).resourceName;
        ClearingGrading2Activity clearingGrading2Activity2 = this.activity;
        clearingGrading2Activity2.manpowerName = clearingGrading2Activity2.manpowerResources.get(i).resourceId;
    }
}
