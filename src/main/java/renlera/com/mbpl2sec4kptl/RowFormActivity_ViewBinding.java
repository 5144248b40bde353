/*
 * Binds the widgets of RowFormActivity from an inflated layout. The constructor looks up each id
 * under source, stores the view in the matching field of target, and adds debounced click
 * listeners to four views: the date field and the add-manpower, add-machinery and submit buttons.
 * Each listener calls the matching method on target. All lookups happen once, during construction,
 * so source must already contain the full layout. If a required id is missing or has the wrong
 * view type, Utils throws, and the quoted description names the field in the message.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps no state of its own; every binding is written directly onto the target's fields.
 */
public class RowFormActivity_ViewBinding implements Unbinder {
    /**
     * target receives the views and source is the root searched for each id; every lookup below is
     * required, so none of these fields is left null on return.
     */
    public RowFormActivity_ViewBinding(final RowFormActivity target, View source) {
        // findRequiredView followed by castView is used, rather than findRequiredViewAsType,
        // because the same View reference is needed again to attach the click listener.
        View view = Utils.findRequiredView(source, R.id.edit_date, "field 'editDate' and method 'setDate'");
        target.editDate = Utils.castView(view, R.id.edit_date, "field 'editDate'", TextView.class);
        // The debounced listener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap on the date field calls setDate once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDate();
            }
        });
        // Plain input fields are only looked up and typed; they get no listener, and target reads
        // their contents itself.
        target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
        target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
        target.editDistance = Utils.findRequiredViewAsType(source, R.id.edit_distance, "field 'editDistance'", EditText.class);
        target.spinAlign = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlign'", Spinner.class);
        target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        // The local view variable is reused, so the listener below goes on the add-manpower button
        // and not on the date field bound earlier.
        view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addManpower();
            }
        });
        // Same pattern as add-manpower: the field is stored first, then its click is routed to
        // addMachinery.
        view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMachinery();
            }
        });
        target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        target.editTerrain = Utils.findRequiredViewAsType(source, R.id.edit_terrain, "field 'editTerrain'", EditText.class);
        target.editTPChainage = Utils.findRequiredViewAsType(source, R.id.edit_tp_chainage, "field 'editTPChainage'", EditText.class);
        target.editTPNo = Utils.findRequiredViewAsType(source, R.id.editTPNo, "field 'editTPNo'", EditText.class);
        target.editTPRemarks = Utils.findRequiredViewAsType(source, R.id.edit_tp_remarks, "field 'editTPRemarks'", EditText.class);
        target.editBearingofAngle = Utils.findRequiredViewAsType(source, R.id.edit_deflection_of_angle, "field 'editBearingofAngle'", EditText.class);
        target.editChainage = Utils.findRequiredViewAsType(source, R.id.edit_chainage, "field 'editChainage'", EditText.class);
        target.editNameofStructure = Utils.findRequiredViewAsType(source, R.id.edit_nameofstructure, "field 'editNameofStructure'", EditText.class);
        target.edit_OtherDetails = Utils.findRequiredViewAsType(source, R.id.edit_OtherDetails, "field 'edit_OtherDetails'", EditText.class);
        // The submit button is bound in the same way; its click calls target.submit.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // The last lookup. Once the constructor returns, every field declared for the form is set.
        target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    }

    public void unbind() {
    }
}
