/*
 * Builds the joint code in defaultJointType from the typed joint number and writes it to edJoint.
 * beforeTextChanged resets the code to "K", onTextChanged adds the typed text, and
 * afterTextChanged sets edJoint. Because of the reset, the prefix does not pile up across
 * keystrokes.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

public class WeldingJointWatcher implements TextWatcher {
    public final WeldingActivity weldingActivity;

    public WeldingJointWatcher(WeldingActivity weldingActivity) {
        this.weldingActivity = weldingActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single character gets a "0" between the prefix and the typed text
        weldingActivity.defaultJointType = s.length() == 1 ?
                AppHelpers.appendTwoAndGet(new StringBuilder().append(weldingActivity.defaultJointType), "0", s) :
                AppHelpers.appendTwoAndGet(new StringBuilder(), weldingActivity.defaultJointType, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        weldingActivity.defaultJointType = "K";
    }

    @Override
    public void afterTextChanged(Editable s) {
        weldingActivity.edJoint.setText(weldingActivity.defaultJointType);
    }
}
