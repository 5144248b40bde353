/*
 * Looks up each view the HDPE_InputForm screen needs by resource id inside the given source view
 * and stores it in the matching field of the target. It then attaches three listeners: selections
 * on the from-side joint type spinner call the target's onControlRoomSelected with the chosen
 * position, and the two add buttons call addManpower and addMachinery. All fields are assigned in
 * the constructor, so the target can use them once it returns. Each lookup throws if the id is
 * absent from the layout or the view has another type, and the message names the field.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HDPE_InputForm_ViewBinding implements Unbinder {
    /**
     * Runs once per bind; target is final so the anonymous listeners below can still call back
     * into it long after the constructor has returned.
     */
    public HDPE_InputForm_ViewBinding(final HDPE_InputForm target, View source) {
        super();
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.edJointFrom = Utils.findRequiredViewAsType(source, R.id.edJointFrom, "field \'edJointFrom\'", EditText.class);
        // Field and id names differ in places: edKMFrom comes from the id edKM and edKMTo from
        // edKM_to, so match by the id when editing the layout.
        target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field \'edKMFrom\'", EditText.class);
        // The spinner is fetched as a plain View first because the same instance is both stored in
        // a field and given a listener; the description covers both uses, so a missing view
        // reports both.
        View jointTypeView = Utils.findRequiredView(source, R.id.spinerJointType, "field \'spinerJointTypeFrom\' and method \'onControlRoomSelected\'");
        target.spinerJointTypeFrom = Utils.castView(jointTypeView, R.id.spinerJointType, "field \'spinerJointTypeFrom\'", Spinner.class);
        ((AdapterView)jointTypeView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Only the position is forwarded; the row id and clicked view are dropped, so the
                // target has to map the position onto its own data list.
                target.onControlRoomSelected(position);
            }

            // Losing the selection is ignored, so the target keeps whatever state it set for the
            // last selected position.
            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
        target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field \'edJointNoFrom\'", EditText.class);
        target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field \'edSuffixFrom\'", EditText.class);
        target.editSectionLength = Utils.findRequiredViewAsType(source, R.id.edit_sectionLength, "field \'editSectionLength\'", EditText.class);
        target.edJointTo = Utils.findRequiredViewAsType(source, R.id.edJointTo, "field \'edJointTo\'", EditText.class);
        target.edKMTo = Utils.findRequiredViewAsType(source, R.id.edKM_to, "field \'edKMTo\'", EditText.class);
        // The to-side joint type spinner is only stored; unlike the from-side one it gets no
        // selection listener.
        target.spinerJointTypeTo = Utils.findRequiredViewAsType(source, R.id.spinerJointTypeTo, "field \'spinerJointTypeTo\'", Spinner.class);
        target.edJointNoTo = Utils.findRequiredViewAsType(source, R.id.edJointNoTo, "field \'edJointNoTo\'", EditText.class);
        target.edSuffixTo = Utils.findRequiredViewAsType(source, R.id.edSuffixTo, "field \'edSuffixTo\'", EditText.class);
        target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field \'editRemarks\'", EditText.class);
        target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field \'txtTakePhoto\'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field \'btnSubmit\'", TextView.class);
        target.rgPadding = Utils.findRequiredViewAsType(source, R.id.rgPadding, "field \'rgPadding\'", RadioGroup.class);
        target.rgWarningMat = Utils.findRequiredViewAsType(source, R.id.rgWarningMat, "field \'rgWarningMat\'", RadioGroup.class);
        target.editCoupler = Utils.findRequiredViewAsType(source, R.id.edit_coupler, "field \'editCoupler\'", EditText.class);
        target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field \'netStatus\'", ImageView.class);
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field \'editTask\'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field \'spinManpower\'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field \'spinMachinery\'", Spinner.class);
        // Same split as the spinner above: one lookup serves both the field and the click handler.
        View addManpowerView = Utils.findRequiredView(source, R.id.btnAddManpower, "field \'btnAddManpower\' and method \'addManpower\'");
        target.btnAddManpower = Utils.castView(addManpowerView, R.id.btnAddManpower, "field \'btnAddManpower\'", TextView.class);
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, so a quick double tap calls addManpower once rather than twice.
        addManpowerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addManpower();
            }
        });
        View addMachineryView = Utils.findRequiredView(source, R.id.btnAddMachinery, "field \'btnAddMachinery\' and method \'addMachinery\'");
        target.btnAddMachinery = Utils.castView(addMachineryView, R.id.btnAddMachinery, "field \'btnAddMachinery\'", TextView.class);
        addMachineryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMachinery();
            }
        });
        // The review buttons are only bound as fields; any click handling for them has to be set
        // up by the target itself.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field \'btnReviewMachinery\'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field \'btnReviewManpower\'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field \'editManpowerHrs\'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field \'editMachineryHrs\'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field \'editManpowerNo\'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field \'editMachineryNo\'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field \'editSubContractor\'", EditText.class);
    }

    /**
     * Does nothing, so the target's fields keep referring to the bound views after unbind is
     * called.
     */
    @Override
    public void unbind() {
    }
}
