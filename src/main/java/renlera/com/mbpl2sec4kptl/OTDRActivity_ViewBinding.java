/*
 * Connects an OTDRActivity instance to its inflated layout: the constructor looks up each widget
 * by resource id under the given root view and stores it in the matching field of the activity. It
 * then attaches debounced click handlers that call the activity's addManpower and addMachinery
 * methods. Every lookup runs once, inside the constructor, so the activity's fields can be used
 * only after it has run.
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

public class OTDRActivity_ViewBinding implements Unbinder {
    /**
     * Each required lookup throws if the id is absent from the view tree or the widget is not of
     * the requested class, so a layout missing one of these widgets fails here at bind time
     * instead of later through a null field; the quoted string only names the field in that error
     * message.
     */
    public OTDRActivity_ViewBinding(final OTDRActivity target, View view) {
        target.backArrow = Utils.findRequiredViewAsType(view, R.id.backarrow, "field 'backArrow'", ImageView.class);
        target.editDate = Utils.findRequiredViewAsType(view, R.id.edit_date, "field 'editDate'", TextView.class);
        target.editReportNo = Utils.findRequiredViewAsType(view, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
        target.editChainageFrom = Utils.findRequiredViewAsType(view, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
        target.editChainageTo = Utils.findRequiredViewAsType(view, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
        target.editSectionLength = Utils.findRequiredViewAsType(view, R.id.edit_sectionLength, "field 'editSectionLength'", EditText.class);
        target.netStatus = Utils.findRequiredViewAsType(view, R.id.netstatus, "field 'netStatus'", ImageView.class);
        target.editRemarks = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editRemarks'", EditText.class);
        target.txtTakePhoto = Utils.findRequiredViewAsType(view, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        target.editTask = Utils.findRequiredViewAsType(view, R.id.edit_task, "field 'editTask'", TextView.class);
        target.spinManpower = Utils.findRequiredViewAsType(view, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
        target.spinMachinery = Utils.findRequiredViewAsType(view, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
        // The button is fetched as a plain View first, so the same reference can be cast into the
        // field and also receive the listener; the description names the method too, since a
        // missing id breaks both bindings.
        View view2 = Utils.findRequiredView(view, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
        target.btnAddManpower = Utils.castView(view2, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // finished handling the first, so a quick double tap calls addManpower once, not twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addManpower();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
        target.btnAddMachinery = Utils.castView(view3, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMachinery();
            }
        });
        // The review buttons are only stored in fields; this class attaches no handler to them.
        target.btnReviewMachinery = Utils.findRequiredViewAsType(view, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
        target.btnReviewManpower = Utils.findRequiredViewAsType(view, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
        target.editManpowerHrs = Utils.findRequiredViewAsType(view, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
        target.editMachineryHrs = Utils.findRequiredViewAsType(view, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
        target.editManpowerNo = Utils.findRequiredViewAsType(view, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
        target.editMachineryNo = Utils.findRequiredViewAsType(view, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
        target.editSubContractor = Utils.findRequiredViewAsType(view, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    }

    /**
     * Empty, so calling it leaves every bound field and both click listeners in place.
     */
    @Override
    public void unbind() {
    }
}
