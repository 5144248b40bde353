/*
 * Keeps the activity's joint-to field in step with a typed joint number. beforeTextChanged clears
 * the stored number, onTextChanged rebuilds it from the new text, and afterTextChanged writes
 * prefix, type and number back through AppHelpers. Text of one character gets a "0" in front, so
 * "7" becomes "07", while "12" stays "12".
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class JointTextWatcher3 implements TextWatcher {
    public final TrenchingActivity activity;

    public JointTextWatcher3(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single-character joint number gets a leading "0"
        if (s.length() == 1) {
            activity.jointToNumber = AppHelpers.appendTwoAndGet(new StringBuilder(), "0", s);
        }else {
            activity.jointToNumber = AppHelpers.appendTwoAndGet(new StringBuilder(), "", s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.jointToNumber = "";
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Prefix and type are read from the activity on every change, so a new prefix or type
        // shows up with the next edit.
        AppHelpers.appendAndSetEditText(
                new StringBuilder().append(activity.jointToPrefix).append(activity.jointToType),
                activity.jointToNumber,
                activity.edJointTo
        );
    }
}
