/*
 * Copies the name and id of the machinery resource at a spinner's selected position into
 * LPTActivity's selectedMachineLabel and selectedMachineId. An empty selection leaves both
 * unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.LPTActivity;

public class LptSecondItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LPTActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public LptSecondItemSelectedListener(LPTActivity lptActivity) {
        this.activity = lptActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        LPTActivity lptActivity = this.activity;
        // The index i is used directly on machineryResources. That list must give resources in the
        // spinner adapter's order, so that the label and the id describe the same machine.
        lptActivity.selectedMachineLabel = lptActivity.machineryResources.get(i).resourceName;
        LPTActivity lptActivity2 = this.activity;
        lptActivity2.selectedMachineId = lptActivity2.machineryResources.get(i).resourceId;
    }
}
