/*
 * Finishes the daily report activity it holds when the attached view is clicked, closing that
 * screen.
 */
package app.hse;

import android.view.View;

import renlera.com.mbpl2sec4kptl.hse.DailyReport;

public class DailyReportCloseListener implements View.OnClickListener {
    public final DailyReport report;

    public DailyReportCloseListener(DailyReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        report.finish();
    }
}
