/*
 * Binds RestorationActivity's views by id into its public fields, the same way as the radiography
 * binding. It connects the add-manpower and add-machinery buttons to addManpower and addMachinery
 * through debouncing click listeners. Every lookup is required, so a layout that lacks any of
 * these ids, or holds a view of another type under one, fails at bind time. The review buttons,
 * the submit button and the photo text are only stored here, with no listener attached.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RestorationActivity_ViewBinding implements Unbinder {
    public RestorationActivity_ViewBinding(RestorationActivity target, View source) {
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        // editDate is bound as a TextView rather than an EditText, so the activity's field has to
        // accept a TextView.
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
        target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
        target.editSectionLength = Utils.findRequiredViewAsType(source, R.id.edit_sectionLength, "field 'editSectionLength'", EditText.class);
        target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
        target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        // editTask is likewise bound as a TextView.
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        // Fetched first as a plain View, so one object serves both the field cast and the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before the re-enable step, which
        // the library posts to the main thread after the first click, so a quick double tap calls
        // addManpower once. The library keeps that flag static, so it also covers the machinery
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.addManpower();
            }

        });

        View view2 = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(view2, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        // The same debounced wiring, calling addMachinery.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.addMachinery();
            }

        });
        // The review buttons get no listener in this binding.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
