/*
 * Copies the name and id of the manpower item at a spinner's selected position into
 * WeldingActivity's selectedManpowerName and selectedManpowerCode. Clearing the selection leaves
 * both unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.WeldingActivity;

public class WeldingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WeldingActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public WeldingItemSelectedListener(WeldingActivity weldingActivity) {
        this.activity = weldingActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        WeldingActivity weldingActivity = this.activity;
        // selectedManpowerCode receives resourceId, while the name field receives resourceName,
        // both read from manpowerItems at position i. That list must therefore follow the spinner
        // adapter's order.
        weldingActivity.selectedManpowerName = weldingActivity.manpowerItems.get(i).resourceName;
        WeldingActivity weldingActivity2 = this.activity;
        weldingActivity2.selectedManpowerCode = weldingActivity2.manpowerItems.get(i).resourceId;
    }
}
