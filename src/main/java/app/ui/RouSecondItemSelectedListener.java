/*
 * Stores the ROU form's machinery spinner choice. The selected position indexes
 * machineryResources, and that entry's resourceName and resourceId go into machineryName and
 * machineryId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.ROU_InputForm;

public class RouSecondItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ROU_InputForm rouForm;

    public RouSecondItemSelectedListener(ROU_InputForm rouForm) {
        this.rouForm = rouForm;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // machineryResources must line up with the spinner's items; an index past its end throws
        // IndexOutOfBoundsException.
        rouForm.machineryName = rouForm.machineryResources.get(position).resourceName;
        rouForm.machineryId = rouForm.machineryResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
