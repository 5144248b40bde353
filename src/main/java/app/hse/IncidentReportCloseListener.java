/*
 * Finishes the incident investigation report activity it holds when the attached view is clicked,
 * closing that screen with no other work.
 */
package app.hse;

import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.IncidentInvestigationReport;

public class IncidentReportCloseListener implements View.OnClickListener {
    public final IncidentInvestigationReport report;

    public IncidentReportCloseListener(IncidentInvestigationReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        report.finish();
    }
}
