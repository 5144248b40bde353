/*
 * On click, wraps the HDPE form's machinery ids, hours, names and numbers in an adapter bound to
 * that form instance. It then shows that adapter in the form's list dialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.HDPE_InputForm;

public class HdpeFormSubmitListener implements View.OnClickListener {
    public final HDPE_InputForm activity;

    public HdpeFormSubmitListener(HDPE_InputForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HDPE_InputForm.ResourceAdapter params = activity.new ResourceAdapter(this.activity.context, this.activity.machineryIds, this.activity.machineryHours, this.activity.machineryNames, activity.machineryNumbers);
        HDPE_InputForm.showListDialog(this.activity.context, params);
    }
}
