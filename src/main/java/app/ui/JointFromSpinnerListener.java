package app.ui;

import android.view.View;
import android.widget.AdapterView;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class JointFromSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TrenchingActivity activity;

    public JointFromSpinnerListener(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and leaves the previous type and text unchanged.
        // jointTypeOptions must be indexed like the spinner items.
        if (position > 0) {
            activity.jointFromType = activity.jointTypeOptions[position];
            activity.edJointFrom.setText(activity.jointFromPrefix + activity.jointFromType);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
