/*
 * Finishes the hydro test activity passed at construction whenever the view this listener is
 * attached to is clicked.
 */
package app.ht.listener;

import android.view.View;

import renlera.com.mbpl2sec4kptl.ht.HydroTestActivity;

public class HydroTestCloseListener implements View.OnClickListener {

    public final HydroTestActivity activity;

    public HydroTestCloseListener(HydroTestActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
