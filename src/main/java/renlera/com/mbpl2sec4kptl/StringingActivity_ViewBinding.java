/*
 * Connects the stringing activity's layout to its fields. The constructor looks up each view by id
 * in source, checks that it has the expected widget type, and stores it on target. It also
 * attaches click handlers to three of those views, which call target's addManpower, addMachinery
 * and captureImage. It must run once source holds the inflated layout and before target reads any
 * of these fields. A missing id or a wrong widget type stops construction with an exception whose
 * message carries the quoted field description.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StringingActivity_ViewBinding implements Unbinder {
    /**
     * Each required lookup throws instead of returning null, so a single missing view fails the
     * whole binding rather than leaving one field empty. Target's fields are assigned directly
     * from this class, so they cannot be private.
     */
    public StringingActivity_ViewBinding(final StringingActivity target, View source) {
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
        target.edit_chainage = Utils.findRequiredViewAsType(source, R.id.edit_chainage, "field 'edit_chainage'", EditText.class);
        target.edit_PipeNo = Utils.findRequiredViewAsType(source, R.id.edit_PipeNo, "field 'edit_PipeNo'", EditText.class);
        target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        // view is reused for every field that also needs a listener. The untyped lookup keeps a
        // plain View to attach the listener to, while castView checks the type and stores the
        // typed reference.
        View view;
        view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap calls addManpower once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // target is captured from the final constructor parameter, so the listener keeps a
                // reference to the activity for as long as the view holds the listener.
                target.addManpower();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        // The listener goes on the same object that was just stored in btnAddMachinery, so
        // replacing the field later does not move the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.addMachinery();
            }
        });
        // Both review buttons are only stored; no click handler is set on them in this binding.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
        target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
        target.radioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'radioAccept'", RadioButton.class);
        target.radioReject = Utils.findRequiredViewAsType(source, R.id.radioReject, "field 'radioReject'", RadioButton.class);
        // The description names both the field and the method, so a missing imgPhoto id reports
        // that both the field and captureImage depend on it.
        view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'captureImage'");
        target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.captureImage();
            }
        });
        // Bound with Spinner.class, so the view at edit_weather must be a Spinner or a subclass,
        // or the lookup throws.
        target.editWeather = Utils.findRequiredViewAsType(source, R.id.edit_weather, "field 'editWeather'", Spinner.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        target.chbMaterial = Utils.findRequiredViewAsType(source, R.id.chb_material, "field 'chbMaterial'", CheckBox.class);
        target.edMaterialName = Utils.findRequiredViewAsType(source, R.id.ed_material_name, "field 'edMaterialName'", EditText.class);
        target.edMaterialQuantity = Utils.findRequiredViewAsType(source, R.id.ed_material_quantity, "field 'edMaterialQuantity'", EditText.class);
        // These two material buttons are typed as Button, not TextView like the other buttons
        // here, and neither gets a listener in this binding.
        target.btnAddMaterial = Utils.findRequiredViewAsType(source, R.id.btnaddMaterial, "field 'btnAddMaterial'", Button.class);
        target.btnPreviewMaterial = Utils.findRequiredViewAsType(source, R.id.btnpreviewMaterial, "field 'btnPreviewMaterial'", Button.class);
        target.spinMaterialUOM = Utils.findRequiredViewAsType(source, R.id.spin_material_uom, "field 'spinMaterialUOM'", Spinner.class);
        target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
