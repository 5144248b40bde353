/*
 * On click, opens the report's time picker through the static showTimePickerFor, passing the
 * stored TextView so the call knows which field it is for.
 */
package app.hse;

import android.view.View;
import android.widget.TextView;

import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class OtherFieldClickListener implements View.OnClickListener {
    public final PreliminaryIncidentReport report;
    public final TextView textView;

    public OtherFieldClickListener(PreliminaryIncidentReport report, TextView view) {
        this.report = report;
        this.textView = view;
    }

    @Override
    public void onClick(View v) {
        PreliminaryIncidentReport.showTimePickerFor(report, textView);
    }
}
