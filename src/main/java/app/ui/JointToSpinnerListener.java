package app.ui;

import android.view.View;
import android.widget.AdapterView;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class JointToSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TrenchingActivity activity;

    public JointToSpinnerListener(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and leaves the previous type and text unchanged.
        // jointTypeOptions must be indexed like the spinner items.
        if (position > 0) {
            activity.jointToType = activity.jointTypeOptions[position];
            activity.edJointTo.setText(activity.jointToPrefix + activity.jointToType);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
