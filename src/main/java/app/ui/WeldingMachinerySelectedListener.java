package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

/**
 * Records the machinery picked on the welding screen.
 */
public class WeldingMachinerySelectedListener implements AdapterView.OnItemSelectedListener {
    public final WeldingActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public WeldingMachinerySelectedListener(WeldingActivity weldingActivity) {
        this.activity = weldingActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        WeldingActivity weldingActivity = this.activity;
        // The position indexes machineryItems directly, so the spinner must list items in the same
        // order. Its id goes into selectedMachineCode. Nothing-selected keeps the last values.
        weldingActivity.selectedMachineName = weldingActivity.machineryItems.get(i).resourceName;
        WeldingActivity weldingActivity2 = this.activity;
        weldingActivity2.selectedMachineCode = weldingActivity2.machineryItems.get(i).resourceId;
    }
}
