/*
 * Click handler that calls finish on the StationNameList it holds, closing that list from a
 * button.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.StationNameList;

public class FinishStationListListener implements View.OnClickListener {
    public final StationNameList list;

    public FinishStationListListener(StationNameList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.finish();
    }
}
