package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.ClearingGrading2Activity;
import renlera.com.mbpl2sec4kptl.RadioGraphyInput;

/**
 * Records the machinery picked on the clearing and grading or radiography screen.
 */
public class MachinerySelectListener implements AdapterView.OnItemSelectedListener {
    public final ClearingGrading2Activity activity;
    public final RadioGraphyInput radioGraphyActivity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public MachinerySelectListener(ClearingGrading2Activity clearingGrading2Activity) {
        this.activity = clearingGrading2Activity;
        this.radioGraphyActivity = null;
    }

    public MachinerySelectListener(RadioGraphyInput radioGraphyInput) {
        this.activity = null;
        this.radioGraphyActivity = radioGraphyInput;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        if (this.activity != null) {
            ClearingGrading2Activity clearingGrading2Activity = this.activity;
            // The position indexes machineryResources, so both must share one order. machineryLabel
            // gets the name and machineryName gets the id. Nothing-selected keeps the previous pair.
            clearingGrading2Activity.machineryLabel = clearingGrading2Activity.machineryResources.get(i).resourceName;
            clearingGrading2Activity.machineryName = clearingGrading2Activity.machineryResources.get(i).resourceId;
        } else {
            RadioGraphyInput radioGraphyInput = this.radioGraphyActivity;
            // The position indexes machineryResources in the same way; the name goes into
            // selectedMachineryType.
            radioGraphyInput.selectedMachineryType = radioGraphyInput.machineryResources.get(i).resourceName;
            radioGraphyInput.selectedMachineryId = radioGraphyInput.machineryResources.get(i).resourceId;
        }
    }
}
