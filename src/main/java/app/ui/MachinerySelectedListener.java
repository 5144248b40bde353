package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TLPActivity;

/**
 * Records the machinery picked on the TLP screen.
 */
public class MachinerySelectedListener implements AdapterView.OnItemSelectedListener {
    public final TLPActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public MachinerySelectedListener(TLPActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        TLPActivity activity = this.activity;
        // The position indexes machineryResources with no offset, so the list and the spinner
        // entries must line up. Nothing-selected leaves the old name and id.
        activity.selectedMachineryName = activity.machineryResources.get(i).resourceName;
        TLPActivity activity2 = this.activity;
        activity2.selectedMachineryId = activity2.machineryResources.get(i).resourceId;
    }
}
