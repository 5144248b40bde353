package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import bindings.util.ViewClickListener;
import bindings.util.ViewFinder;

/**
 * Wires TLPActivity's views into its fields and hooks up its handlers, all inside the constructor.
 * Each id must exist under source with the type stated.
 */
public class TLPActivity_ViewBinding implements Unbinder {
    public TLPActivity_ViewBinding(final TLPActivity target, View source) {
        target.backArrow = ViewFinder.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editDate = ViewFinder.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.editReportNo = ViewFinder.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.edJointFrom = ViewFinder.findRequiredViewAsType(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
        // The id is edKM but the field is edKMFrom, so renaming either one means changing this
        // line.
        target.edKMFrom = ViewFinder.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
        // Looked up once as a plain View so that the same instance gets both the field and the
        // selection listener.
        View view = ViewFinder.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
        target.spinerJointTypeFrom = ViewFinder.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // A Spinner also reports its first selection after an adapter is set, so this can
                // run without any user touch. Only the position is passed on.
                target.onControlRoomSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.edJointNoFrom = ViewFinder.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
        target.edSuffixFrom = ViewFinder.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
        target.edChainage = ViewFinder.findRequiredViewAsType(source, R.id.edChainage, "field 'edChainage'", EditText.class);
        target.editTask = ViewFinder.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = ViewFinder.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = ViewFinder.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        View mViewAddManpower = ViewFinder.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = ViewFinder.castView(mViewAddManpower, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        mViewAddManpower.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view) {
                target.addManpower();
            }
        });

        View mViewAddMachinery = ViewFinder.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = ViewFinder.castView(mViewAddMachinery, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        mViewAddMachinery.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view) {
                target.addMachinery();
            }
        });
        // The review buttons get fields only; no click handler is attached to them here.
        target.btnReviewMachinery = ViewFinder.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = ViewFinder.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = ViewFinder.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = ViewFinder.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = ViewFinder.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = ViewFinder.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = ViewFinder.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
        target.editRemarks = ViewFinder.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        target.txtTakePhoto = ViewFinder.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
        target.btnSubmit = ViewFinder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        target.netStatus = ViewFinder.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    }

    /**
     * This binding keeps no reference of its own, so there is nothing to release; fields and
     * listeners stay as set.
     */
    public void unbind() {
    }
}
