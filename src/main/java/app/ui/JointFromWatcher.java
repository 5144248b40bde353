package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

/**
 * Keeps activity.jointFromNumber in step with the watched text. Android calls before, on and
 * after, in that order, for each edit.
 */
public class JointFromWatcher implements TextWatcher {
    public final TrenchingActivity activity;

    public JointFromWatcher(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // By now jointFromNumber holds this edit's padded value, which goes to the helper with
        // prefix and type.
        EditText edJointFrom = activity.edJointFrom;
        String str2 = activity.jointFromNumber;

        AppHelpers.appendAndSetEditText(new StringBuilder()
                .append(activity.jointFromPrefix)
                .append(activity.jointFromType), str2, edJointFrom);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.jointFromNumber = "";
    }

    /**
     * Example: "7" is stored as "07", while "12" and "" are stored unchanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // a single digit gets a leading zero
        activity.jointFromNumber = AppHelpers.appendTwoAndGet(
                new StringBuilder(), s.length() == 1 ? "0" : "", s);
    }

}
