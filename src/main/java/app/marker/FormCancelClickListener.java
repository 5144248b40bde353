/*
 * Click handler that finishes the given MarkersInputForm activity, closing it and leaving its
 * lists and fields untouched.
 */
package app.marker;

import android.view.View;

import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;

public class FormCancelClickListener implements View.OnClickListener {
    public final MarkersInputForm form;

    public FormCancelClickListener(MarkersInputForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        this.form.finish();
    }
}
