/*
 * Fills the TrenchingActivity fields with widgets found by ID in the given root view, and attaches
 * three debounced click listeners. The manpower and machinery add buttons call addManpower and
 * addMachinery, and the photo image calls captureImage. Each lookup throws if its ID is missing or
 * the widget has another type, so the constructor either binds every field or stops at the first
 * failure with the earlier fields already assigned. Joint details come as a From group and a To
 * group of parallel fields, followed by a material block with a checkbox, name, quantity, unit
 * spinner and two buttons.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps no state; unlike the TLP binding, neither joint-type spinner here gets a selection
 * listener.
 */
public class TrenchingActivity_ViewBinding implements Unbinder {
    /**
     * source must contain every ID used below. The quoted descriptions appear only in the
     * exception message when a lookup or cast fails.
     */
    public TrenchingActivity_ViewBinding(final TrenchingActivity target, View source) {
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
        target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
        target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
        target.editBottomWidth = Utils.findRequiredViewAsType(source, R.id.edit_bottomWidth, "field 'editBottomWidth'", EditText.class);
        target.edJointFrom = Utils.findRequiredViewAsType(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
        target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
        target.spinerJointTypeFrom = Utils.findRequiredViewAsType(source, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
        target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
        target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
        // Each To field pairs with the From field above it under a separate ID, such as edKM and
        // edKM_to for the kilometre value.
        target.edJointTo = Utils.findRequiredViewAsType(source, R.id.edJointTo, "field 'edJointTo'", EditText.class);
        target.edKMTo = Utils.findRequiredViewAsType(source, R.id.edKM_to, "field 'edKMTo'", EditText.class);
        target.spinerJointTypeTo = Utils.findRequiredViewAsType(source, R.id.spinerJointTypeTo, "field 'spinerJointTypeTo'", Spinner.class);
        target.edJointNoTo = Utils.findRequiredViewAsType(source, R.id.edJointNoTo, "field 'edJointNoTo'", EditText.class);
        target.edSuffixTo = Utils.findRequiredViewAsType(source, R.id.edSuffixTo, "field 'edSuffixTo'", EditText.class);
        // editDistance is bound to the section-length ID, so the field name and the layout ID
        // differ.
        target.editDistance = Utils.findRequiredViewAsType(source, R.id.edit_sec_length, "field 'editDistance'", EditText.class);
        target.trenchDepth = Utils.findRequiredViewAsType(source, R.id.editDepth, "field 'trenchDepth'", EditText.class);
        target.trenchWidth = Utils.findRequiredViewAsType(source, R.id.edit_Trench_Width, "field 'trenchWidth'", EditText.class);
        target.edittypeOfTerrain = Utils.findRequiredViewAsType(source, R.id.edit_typeofterrain, "field 'edittypeOfTerrain'", EditText.class);
        // Despite its name, editWeather is typed as a Spinner, and the layout view must be one or
        // the lookup throws.
        target.editWeather = Utils.findRequiredViewAsType(source, R.id.edit_weather, "field 'editWeather'", Spinner.class);
        target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        // The view is found untyped and then cast, so the same object serves as both the field and
        // the click source; castView throws if it is not a TextView.
        View mViewAddManpower = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(mViewAddManpower, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // Debouncing ignores another tap until the listener re-enables on the next main-thread
        // post, so a quick double tap calls addManpower once.
        mViewAddManpower.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addManpower();
            }
        });

        View mViewAddMachinery = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(mViewAddMachinery, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        // The debounce flag is shared with the manpower listener, so taps on the two buttons in
        // quick succession count as one.
        mViewAddMachinery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMachinery();
            }
        });

        // The review, submit and material buttons are only assigned; this class attaches no click
        // listener to them.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        // The photo image doubles as a button: the field keeps it as an ImageView, and taps go to
        // captureImage.
        View view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'captureImage'");
        target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is ignored, since captureImage takes no arguments.
                target.captureImage();
            }
        });

        target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
        // The checkbox and the material inputs after it are bound unconditionally; the binding
        // does not tie them to the checkbox state.
        target.chbMaterial = Utils.findRequiredViewAsType(source, R.id.chb_material, "field 'chbMaterial'", CheckBox.class);
        target.edMaterialName = Utils.findRequiredViewAsType(source, R.id.ed_material_name, "field 'edMaterialName'", EditText.class);
        target.edMaterialQuantity = Utils.findRequiredViewAsType(source, R.id.ed_material_quantity, "field 'edMaterialQuantity'", EditText.class);
        target.btnAddMaterial = Utils.findRequiredViewAsType(source, R.id.btnaddMaterial, "field 'btnAddMaterial'", Button.class);
        target.btnPreviewMaterial = Utils.findRequiredViewAsType(source, R.id.btnpreviewMaterial, "field 'btnPreviewMaterial'", Button.class);
        target.spinMaterialUOM = Utils.findRequiredViewAsType(source, R.id.spin_material_uom, "field 'spinMaterialUOM'", Spinner.class);
    }

    public void unbind() {
    }
}
