/*
 * Looks up the widgets of the TLPActivity screen inside the given root view, stores each one in
 * the matching field of the target activity, and wires three listeners back to activity methods.
 * All the work happens in the constructor, in a single pass. Each lookup throws if its ID is
 * absent or the view has another type, so an incomplete layout fails at bind time. The joint-type
 * spinner forwards selections to onControlRoomSelected, and the two add buttons call addManpower
 * and addMachinery through debounced click listeners.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps no state of its own; the target activity owns every bound view and receives every
 * callback.
 */
public class TLPActivity_ViewBinding implements Unbinder {
    /**
     * source must be the inflated root that holds every listed ID. The quoted strings only label
     * the exception thrown when a lookup or cast fails, and any fields assigned before such a
     * failure stay set.
     */
    public TLPActivity_ViewBinding(final TLPActivity target, View source) {
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.edJointFrom = Utils.findRequiredViewAsType(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
        target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
        // The view is found untyped first so that the same object can both fill the field and
        // receive the selection listener.
        View view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
        target.spinerJointTypeFrom = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on. A Spinner also reports its initial selection
                // after layout, so the activity sees position 0 without any user tap.
                target.onControlRoomSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
        target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
        target.edChainage = Utils.findRequiredViewAsType(source, R.id.edChainage, "field 'edChainage'", EditText.class);
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        View mViewAddManpower = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(mViewAddManpower, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread post, so a quick double tap calls addManpower once.
        mViewAddManpower.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addManpower();
            }
        });

        View mViewAddMachinery = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(mViewAddMachinery, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        // The debounce flag is shared by all DebouncingOnClickListener instances, so a tap here
        // just after one on the manpower button is also dropped.
        mViewAddMachinery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMachinery();
            }
        });
        // The review buttons are only assigned; this class attaches no click listener to them.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
        target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        // txtTakePhoto is bound as a plain TextView with no listener, unlike the photo image on
        // the trenching screen.
        target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    }

    public void unbind() {
    }
}
