package app.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

/**
 * Tracks the watched text, unpadded, in activity.jointFromSuffix. Unlike JointFromWatcher, it also
 * appends jointFromNumber after the prefix and type.
 */
public class JointToWatcher implements TextWatcher {
    public final TrenchingActivity activity;

    public JointToWatcher(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void afterTextChanged(Editable s) {
        EditText edJointFrom = activity.edJointFrom;
        // Sends the builder and jointFromSuffix to the helper for edJointFrom. The lint suppression
        // covers text built by concatenation.
        String str2 = activity.jointFromSuffix;

        AppHelpers.appendAndSetEditText(new StringBuilder()
                .append(activity.jointFromPrefix)
                .append(activity.jointFromType)
                .append(activity.jointFromNumber), str2, edJointFrom);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Cleared first, so onTextChanged always sets a fresh value for this edit.
        activity.jointFromSuffix = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        activity.jointFromSuffix = AppHelpers.concatChars("", s);
    }

}
