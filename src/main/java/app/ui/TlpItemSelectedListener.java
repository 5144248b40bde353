/*
 * Copies the name and id of the manpower resource at a spinner's selected position into
 * TLPActivity's selectedManpowerName and selectedManpowerId. An empty selection changes neither.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppHelpers;

import renlera.com.mbpl2sec4kptl.TLPActivity;

public class TlpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final TLPActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public TlpItemSelectedListener(TLPActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        AppHelpers.logConcat("position ", i, " Selected Item position");
        TLPActivity activity = this.activity;
        // Both assignments index manpowerResources with position i, so the list order must equal
        // the spinner adapter's; position 0 stores the first resource.
        activity.selectedManpowerName = activity.manpowerResources.get(i).resourceName;
        TLPActivity activity2 = this.activity;
        activity2.selectedManpowerId = activity2.manpowerResources.get(i).resourceId;
    }
}
