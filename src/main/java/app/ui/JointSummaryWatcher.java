/*
 * Rebuilds edJoint on each edit of the watched field. beforeTextChanged empties extraText3, and
 * onTextChanged sets it from the new text through concatChars. afterTextChanged passes a builder
 * of defaultJointType, extraText1 and extraText2, with extraText3 and edJoint, to
 * appendAndSetEditText. defaultJointType is the same activity field that WeldingJointWatcher
 * rewrites.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

public class JointSummaryWatcher implements TextWatcher {
    public final WeldingActivity weldingActivity;

    public JointSummaryWatcher(WeldingActivity weldingActivity) {
        this.weldingActivity = weldingActivity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        EditText edJoint = weldingActivity.edJoint;
        AppHelpers.appendAndSetEditText(
                new StringBuilder().append(weldingActivity.defaultJointType).
                        append(weldingActivity.extraText1).append(weldingActivity.
                        extraText2), weldingActivity.extraText3, edJoint);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Resetting first means an edit whose onTextChanged does not run leaves extraText3 empty
        // rather than holding the previous text.
        weldingActivity.extraText3 = "";
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        weldingActivity.extraText3 =
                AppHelpers.concatChars("", arg0);
    }
}
