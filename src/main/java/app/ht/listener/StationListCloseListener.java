/*
 * Finishes the station list activity supplied at construction whenever the view this listener is
 * attached to is clicked.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.StationListActivity;

public class StationListCloseListener implements View.OnClickListener {

    public final StationListActivity activity;

    public StationListCloseListener(StationListActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
