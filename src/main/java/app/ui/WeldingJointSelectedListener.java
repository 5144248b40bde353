/*
 * When a joint type is picked, stores jointTypes at the selected position in extraText1, which
 * JointTextWatcher2 also reads. It then writes defaultJointType followed by that type into
 * edJoint.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

public class WeldingJointSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WeldingActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public WeldingJointSelectedListener(WeldingActivity weldingActivity) {
        this.activity = weldingActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // Position 0 changes nothing, so the first spinner entry never sets a joint type; picking
        // 2 stores jointTypes[2]. The text written here leaves out extraText2.
        if (i > 0) {
            this.activity.extraText1 = this.activity.jointTypes[i];
            EditText editText = this.activity.edJoint;
            AppHelpers.appendAndSetEditText(new StringBuilder().append(this.activity.defaultJointType), this.activity.extraText1, editText);
        }
    }
}
