/*
 * Builds the trenching form's joint-from text in the activity's shared jointFromPrefix field.
 * Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for each edit. So
 * every edit first resets the prefix to "K", then rebuilds it from the new text, then writes it
 * into edJointFrom.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class JointFromTextWatcher implements TextWatcher {
    public final TrenchingActivity activity;

    public JointFromTextWatcher(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.edJointFrom.setText(this.activity.jointFromPrefix);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // The reset ensures onTextChanged always starts from "K" rather than from the previous
        // edit's result.
        this.activity.jointFromPrefix = "K";
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // single digits are padded with a leading zero
        if (sequence.length() == 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.activity.jointFromPrefix);
            this.activity.jointFromPrefix = AppHelpers.appendTwoAndGet(builder, "0", sequence);
            return;
        }
        // For two or more characters the helper gets a fresh builder plus the current prefix and
        // the whole sequence, with no padding added.
        this.activity.jointFromPrefix = AppHelpers.appendTwoAndGet(new StringBuilder(), this.activity.jointFromPrefix, sequence);
    }
}
