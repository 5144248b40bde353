package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TrenchingActivity;

public class JointTextWatcher implements TextWatcher {

    public final TrenchingActivity activity;

    public JointTextWatcher(TrenchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Writes the rebuilt value into the separate edJointTo field once all change callbacks for
        // this edit have run.
        activity.edJointTo.setText(activity.jointToPrefix);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        // Android calls this before onTextChanged, so every edit rebuilds jointToPrefix from "K"
        // instead of appending to the previous result.
        activity.jointToPrefix="K";
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        StringBuilder builder;
        String suffix;
        // a single character gets a leading zero after the prefix
        if (text.length() == 1) {
            builder = new StringBuilder();
            builder.append(activity.jointToPrefix);
            suffix = "0";
        } else {
            builder = new StringBuilder();
            suffix = activity.jointToPrefix;
        }
        activity.jointToPrefix = AppHelpers.appendTwoAndGet(builder, suffix, text);

    }
}
