/*
 * Rebuilds WeldingActivity's joint field edJoint whenever the watched text changes, sharing
 * extraText1 and extraText2 with WeldingJointSelectedListener. Android calls beforeTextChanged,
 * onTextChanged and afterTextChanged in that order on each edit. extraText2 is reset, then
 * recomputed from the new text, then appended after defaultJointType and extraText1.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

public class JointTextWatcher2 implements TextWatcher {
    public final WeldingActivity activity;

    public JointTextWatcher2(WeldingActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.activity.extraText2 = "";
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        WeldingActivity weldingActivity;
        StringBuilder sb;
        String str;
        // A single character gets a leading zero
        if (charSequence.length() == 1) {
            weldingActivity = this.activity;
            sb = new StringBuilder();
            str = "0";
        } else {
            weldingActivity = this.activity;
            sb = new StringBuilder();
            str = "";
        }
        // Lengths other than one, including an empty text, get no prefix. A fresh builder, the
        // prefix and the text all go to AppHelpers.appendTwoAndGet.
        weldingActivity.extraText2 = AppHelpers.appendTwoAndGet(sb, str, charSequence);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        EditText editText = this.activity.edJoint;
        // Uses extraText1 as last set by the joint spinner, so the spinner choice and the typed
        // number are combined in edJoint.
        AppHelpers.appendAndSetEditText(new StringBuilder().append(this.activity.defaultJointType).append(this.activity.extraText1), this.activity.extraText2, editText);
    }
}
