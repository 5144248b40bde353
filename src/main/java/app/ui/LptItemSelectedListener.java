/*
 * Copies the name and id of the manpower resource at a spinner's selected position into
 * LPTActivity's selectedManpowerLabel and selectedManpowerId. An empty selection changes neither.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.LPTActivity;

public class LptItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LPTActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public LptItemSelectedListener(LPTActivity lptActivity) {
        this.activity = lptActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        LPTActivity lptActivity = this.activity;
        // Both fields read manpowerResources at the same position i, so that list must follow the
        // spinner adapter's order; position 2 stores the third resource's name and id.
        lptActivity.selectedManpowerLabel = lptActivity.manpowerResources.get(i).resourceName;
        LPTActivity lptActivity2 = this.activity;
        lptActivity2.selectedManpowerId = lptActivity2.manpowerResources.get(i).resourceId;
    }
}
