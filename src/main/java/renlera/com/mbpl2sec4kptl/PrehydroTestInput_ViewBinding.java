/*
 * Binds a PrehydroTestInput screen to its inflated layout: the constructor resolves each widget by
 * id beneath the root view into the target's fields. It also wires the From joint-type spinner's
 * selection to onControlRoomSelected and two debounced buttons to addManpower and addMachinery.
 * Joint range inputs come in From and To pairs, and only the From spinner gets a selection
 * listener. All binding happens in the constructor, and unbind does nothing.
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

public class PrehydroTestInput_ViewBinding implements Unbinder {
    /**
     * Each required lookup throws when the id is missing from the tree or the widget has another
     * class, so a layout lacking any of these widgets fails during binding rather than leaving a
     * null field.
     */
    public PrehydroTestInput_ViewBinding(final PrehydroTestInput target, View view) {
        target.backArrow = Utils.findRequiredViewAsType(view, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editDate = Utils.findRequiredViewAsType(view, R.id.edit_date, "field 'editDate'", TextView.class);
        target.editReportNo = Utils.findRequiredViewAsType(view, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.edJointFrom = Utils.findRequiredViewAsType(view, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
        target.edKMFrom = Utils.findRequiredViewAsType(view, R.id.edKM, "field 'edKMFrom'", EditText.class);
        // Fetched as a plain View so it can be cast into spinerJointTypeFrom and, as an
        // AdapterView, receive the listener; setOnItemSelectedListener is declared on AdapterView,
        // which Spinner extends.
        View view2 = Utils.findRequiredView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
        target.spinerJointTypeFrom = Utils.castView(view2, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
        ((AdapterView) view2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                target.onControlRoomSelected(i);
            }

            // Losing the selection is ignored; the target keeps whatever position it last received
            // through onControlRoomSelected.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The From inputs use ids without a suffix, such as edKM and edJointNo, while their To
        // counterparts below use To-suffixed ids; a layout change must keep both sets of ids
        // present.
        target.edJointNoFrom = Utils.findRequiredViewAsType(view, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
        target.edSuffixFrom = Utils.findRequiredViewAsType(view, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
        target.edJointTo = Utils.findRequiredViewAsType(view, R.id.edJointTo, "field 'edJointTo'", EditText.class);
        target.edKMTo = Utils.findRequiredViewAsType(view, R.id.edKM_to, "field 'edKMTo'", EditText.class);
        // No listener is attached to the To spinner, so changing it never reaches
        // onControlRoomSelected.
        target.spinerJointTypeTo = Utils.findRequiredViewAsType(view, R.id.spinerJointTypeTo, "field 'spinerJointTypeTo'", Spinner.class);
        target.edJointNoTo = Utils.findRequiredViewAsType(view, R.id.edJointNoTo, "field 'edJointNoTo'", EditText.class);
        target.edSuffixTo = Utils.findRequiredViewAsType(view, R.id.edSuffixTo, "field 'edSuffixTo'", EditText.class);
        target.edLength = Utils.findRequiredViewAsType(view, R.id.edLength, "field 'edLength'", EditText.class);
        target.hydroPlanRepoNo = Utils.findRequiredViewAsType(view, R.id.hydroPlanRepoNo, "field 'hydroPlanRepoNo'", EditText.class);
        target.hydroPlanDate = Utils.findRequiredViewAsType(view, R.id.hydroPlanDate, "field 'hydroPlanDate'", TextView.class);
        target.editRemarks = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        target.txtTakePhoto = Utils.findRequiredViewAsType(view, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        target.netStatus = Utils.findRequiredViewAsType(view, R.id.netstatus, "field 'netStatus'", ImageView.class);
        target.editTask = Utils.findRequiredViewAsType(view, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(view, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(view, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        View view3 = Utils.findRequiredView(view, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(view3, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // Debounced: a second tap that arrives before the main thread has handled the first is
        // dropped, so a quick double tap calls addManpower once.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addManpower();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(view4, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        // Same debouncing as the manpower button, here guarding addMachinery against repeated
        // taps.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMachinery();
            }
        });
        // The review buttons are only assigned to fields; this class attaches no click handler to
        // them.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(view, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(view, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(view, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(view, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(view, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(view, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(view, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    }

    /**
     * Empty, so calling it leaves every bound field, the spinner listener and both click listeners
     * in place.
     */
    @Override
    public void unbind() {
    }
}
