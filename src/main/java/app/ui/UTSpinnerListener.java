/*
 * Copies the resource ID and name of the item picked in a spinner on the UT screen into the
 * activity's selectedId and selectedName.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.UTActivity;

public class UTSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final UTActivity activity;

    public UTSpinnerListener(UTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // position indexes items directly, so that list must match the adapter's order and size.
        activity.selectedId = activity.items.get(position).resourceId;
        activity.selectedName = activity.items.get(position).resourceName;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
