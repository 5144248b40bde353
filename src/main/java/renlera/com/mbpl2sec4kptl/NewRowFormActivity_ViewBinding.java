/*
 * Connects the views of the NewRowFormActivity layout to that activity's public fields by id
 * lookup and cast, and attaches click handlers for four of them: adding manpower, adding
 * machinery, submitting, and capturing a photo. Everything happens in the constructor, so the
 * binding must be built before any bound field is touched, and every listed id must exist under
 * source with the stated widget type. The review buttons, the material buttons and the other
 * controls are bound as fields only and receive no handler here.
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

public class NewRowFormActivity_ViewBinding implements Unbinder {
    /**
     * source is the root searched for every id; a lookup that finds nothing, or finds a view of
     * another class, throws with the quoted field description in its message rather than leaving a
     * null field.
     */
    public NewRowFormActivity_ViewBinding(final NewRowFormActivity target, View source) {
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
        target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
        // editTerrain is a Spinner despite its prefix, as is edWeather below, so their values come
        // from the selected item and not from typed text.
        target.editTerrain = Utils.findRequiredViewAsType(source, R.id.edit_terrain, "field 'editTerrain'", Spinner.class);
        target.editTPChainage = Utils.findRequiredViewAsType(source, R.id.edit_tp_chainage, "field 'editTPChainage'", EditText.class);
        target.editIPChainage = Utils.findRequiredViewAsType(source, R.id.edit_ip_chainage, "field 'editIPChainage'", EditText.class);
        target.editTPNo = Utils.findRequiredViewAsType(source, R.id.editTPNo, "field 'editTPNo'", EditText.class);
        target.editIPNo = Utils.findRequiredViewAsType(source, R.id.editIPNo, "field 'editIPNo'", EditText.class);
        target.editTPRemarks = Utils.findRequiredViewAsType(source, R.id.edit_tp_remarks, "field 'editTPRemarks'", EditText.class);
        // Field and id names differ here: editBearingofAngle holds the view whose id is
        // edit_deflection_of_angle.
        target.editBearingofAngle  = Utils.findRequiredViewAsType(source,R.id.edit_deflection_of_angle, "field 'editBearingofAngle'", EditText.class);
        target.edWeather = Utils.findRequiredViewAsType(source, R.id.edWeather, "field 'edWeather'", Spinner.class);
        target.editChainage = Utils.findRequiredViewAsType(source,R.id.edit_chainage , "field 'editChainage'", EditText.class);
        target.editNameofStructure = Utils.findRequiredViewAsType(source,R.id.edit_nameofstructure , "field 'editNameofStructure'", EditText.class);
        target.edit_OtherDetails = Utils.findRequiredViewAsType(source,R.id.edit_OtherDetails , "field 'edit_OtherDetails'", EditText.class);
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        // The view is fetched once into a local so the same instance both fills the field and
        // carries the listener; the description names both uses, so a missing id is reported
        // against each.
        View view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // Debounced, so a burst of taps before the first one is handled produces a single
        // addManpower call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addManpower();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMachinery();
            }
        });
        target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
        target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        // The local view is reassigned for each button that needs a handler; here a tap on submit
        // calls the activity's onSubmit.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
        // The photo ImageView is itself the tap target, and tapping it calls captureImage.
        view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'captureImage'");
        target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.captureImage();
            }
        });

        // The material controls (checkbox, name, quantity, unit spinner and two buttons) are bound
        // without handlers, so any behaviour for them has to be attached by the activity.
        target.chbMaterial = Utils.findRequiredViewAsType(source, R.id.chb_material, "field 'chbMaterial'", CheckBox.class);
        target.edMaterialName  =Utils.findRequiredViewAsType(source,R.id.ed_material_name , "field 'edMaterialName'", EditText.class);
        target.edMaterialQuantity= Utils.findRequiredViewAsType(source,R.id.ed_material_quantity , "field 'edMaterialQuantity'", EditText.class);
        target.btnAddMaterial = Utils.findRequiredViewAsType(source,R.id.btnaddMaterial , "field 'btnAddMaterial'", Button.class);
        target.btnPreviewMaterial = Utils.findRequiredViewAsType(source,R.id.btnpreviewMaterial , "field 'btnPreviewMaterial'", Button.class);
        target.spinMaterialUOM = Utils.findRequiredViewAsType(source, R.id.spin_material_uom, "field 'spinMaterialUOM'", Spinner.class);
        // netStatus is bound last, so a missing id anywhere above throws before this lookup is
        // reached.
        target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
