/*
 * Finishes StationTaskActivity when the bound view is clicked, so the station task screen closes
 * and the previous activity resumes.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.StationTaskActivity;

public class StationTaskCloseListener implements View.OnClickListener {
    
    public final StationTaskActivity activity;

    public StationTaskCloseListener(StationTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
