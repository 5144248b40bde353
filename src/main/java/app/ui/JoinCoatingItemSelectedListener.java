/*
 * Stores the join coating form's manpower spinner choice. The selected position indexes
 * manpowerResources, and that entry's resourceName and resourceId are copied into
 * selectedManpowerName and selectedManpowerId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.JoinCoatingInputForm;

public class JoinCoatingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final JoinCoatingInputForm joinCoatingForm;

    public JoinCoatingItemSelectedListener(JoinCoatingInputForm joinCoatingForm) {
        this.joinCoatingForm = joinCoatingForm;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        AppHelpers.logConcat("position ", position, " Selected Item position");
        // The list order must match the spinner's; a position beyond the list size throws
        // IndexOutOfBoundsException.
        joinCoatingForm.selectedManpowerName = joinCoatingForm.manpowerResources.get(position).resourceName;
        joinCoatingForm.selectedManpowerId = joinCoatingForm.manpowerResources.get(position).resourceId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
