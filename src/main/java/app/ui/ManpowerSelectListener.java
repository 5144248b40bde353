package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.OFCPitInstallationActivity;
import renlera.com.mbpl2sec4kptl.RadioGraphyInput;

/**
 * Records the manpower chosen in the OFC pit or radiography spinner on the activity.
 */
public class ManpowerSelectListener implements AdapterView.OnItemSelectedListener {
    public final OFCPitInstallationActivity ofcPitActivity;
    public final RadioGraphyInput radioGraphyActivity;

    public ManpowerSelectListener(OFCPitInstallationActivity activity) {
        this.ofcPitActivity = activity;
        this.radioGraphyActivity = null;
    }

    public ManpowerSelectListener(RadioGraphyInput activity) {
        this.ofcPitActivity = null;
        this.radioGraphyActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ",position, " Selected Item position");
        // Spinner positions index the resource list directly, so the spinner entries must keep the
        // same order as that list.
        if (ofcPitActivity != null) {
            ofcPitActivity.selectedManpowerName = ofcPitActivity.manpowerList.get(position).resourceName;
            ofcPitActivity.selectedManpowerId = ofcPitActivity.manpowerList.get(position).resourceId;
        } else {
            radioGraphyActivity.selectedManpowerType = radioGraphyActivity.manpowerResources.get(position).resourceName;
            radioGraphyActivity.selectedManpowerId = radioGraphyActivity.manpowerResources.get(position).resourceId;
        }
    }

    /**
     * Leaves the previous selection unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
