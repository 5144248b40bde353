/*
 * Finishes the preliminary incident report activity it holds when the attached view is clicked,
 * closing that screen.
 */
package app.hse;

import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class ReportCloseListener implements View.OnClickListener {
    public final PreliminaryIncidentReport report;

    public ReportCloseListener(PreliminaryIncidentReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        report.finish();
    }
}
