/*
 * Keeps activity.edJointTo built from stored parts. As the user types, the new text is captured as
 * jointToSuffix, then the field is rewritten from jointToPrefix, jointToType, jointToNumber and
 * that suffix. Android calls beforeTextChanged, onTextChanged and afterTextChanged in that order,
 * and the suffix handling depends on it.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class JointToTextWatcher implements TextWatcher {
    public final TrenchingActivity activity;

    public JointToTextWatcher(TrenchingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = activity.edJointTo;
        // The prefix, type and number are joined in that order into one builder, which is passed
        // to the helper with the suffix and the target field.
        AppHelpers.appendAndSetEditText(new StringBuilder().append(activity.jointToPrefix).append(activity.jointToType).append(activity.jointToNumber), activity.jointToSuffix, editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // jointToSuffix is reset before each change and filled again from the new text in
        // onTextChanged.
        activity.jointToSuffix = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before afterTextChanged, so the suffix read there is the one captured from this
        // change.
        activity.jointToSuffix = AppHelpers.concatChars("", s);
    }

}
