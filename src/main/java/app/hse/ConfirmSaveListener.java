/*
 * Dialog button handler that passes its activity and form map to the static submitInsertionFor
 * when pressed, whichever button it is set on, since which is not read.
 */
package app.hse;

import android.content.DialogInterface;

import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final PreliminaryIncidentReport activity;
    /**
     * Held by reference, so entries changed after construction but before the click are the ones
     * submitted.
     */
    public final HashMap<String, String> form;

    public ConfirmSaveListener(PreliminaryIncidentReport activity, HashMap<String, String> form) {
        this.activity = activity;
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreliminaryIncidentReport.submitInsertionFor(activity, form);
    }
}
