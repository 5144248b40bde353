/*
 * Binds the bending form layout into a BendingFormActivity target, finding each required widget by
 * id in the source view, casting it to its declared type and assigning it to the matching field.
 * Only the add-manpower and add-machinery buttons get behaviour here, each calling the target
 * through a debounced click listener. Every spinner is bound as a field with no selection
 * listener. The first missing or mistyped id aborts the constructor with an exception that names
 * the field.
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

public class BendingFormActivity_ViewBinding implements Unbinder {
  public BendingFormActivity_ViewBinding(final BendingFormActivity target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    // The review buttons are stored as fields only, and this class sets no click handler on them.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    View view;
    // The description names both the field and the method, so the exception text for an absent id
    // shows what the view was needed for.
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // The debounced listener drops a second tap that lands before clicks are re-enabled on the
    // main thread, so one quick double tap does not run addManpower twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addManpower();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addMachinery();
      }
    });
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.edit_chainage = Utils.findRequiredViewAsType(source, R.id.edit_chainage, "field 'edit_chainage'", EditText.class);
    target.edit_PipeNo = Utils.findRequiredViewAsType(source, R.id.edit_PipeNo, "field 'edit_PipeNo'", EditText.class);
    // imgScan is stored as a plain ImageView with no click listener attached here.
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    // editBendDegree, editMinute and editSecond are three separate EditText fields, and nothing
    // here links or checks them together.
    target.editBendDegree = Utils.findRequiredViewAsType(source, R.id.editBendDegree, "field 'editBendDegree'", EditText.class);
    target.editMinute = Utils.findRequiredViewAsType(source, R.id.editMinute, "field 'editMinute'", EditText.class);
    target.editSecond = Utils.findRequiredViewAsType(source, R.id.editSecond, "field 'editSecond'", EditText.class);
    target.editTPNo = Utils.findRequiredViewAsType(source, R.id.editTPNo, "field 'editTPNo'", EditText.class);
    target.spinnerBendType = Utils.findRequiredViewAsType(source, R.id.spinnerBendType, "field 'spinnerBendType'", Spinner.class);
    // Unlike the backfilling form, which stores this id as editRemarks, here the remark view is
    // kept in a field named edit_remark to match its id.
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    // The five spinners from here on are bound with no adapter or listener, so their entries and
    // any reaction to a selection come from the target.
    target.spinnerVisual = Utils.findRequiredViewAsType(source, R.id.spinner_visual, "field 'spinnerVisual'", Spinner.class);
    target.spinnerGuaging = Utils.findRequiredViewAsType(source, R.id.spinnerGuaging, "field 'spinnerGuaging'", Spinner.class);
    target.spinnerOvality = Utils.findRequiredViewAsType(source, R.id.spinnerOvality, "field 'spinnerOvality'", Spinner.class);
    target.spinnerDisbonding = Utils.findRequiredViewAsType(source, R.id.spinnerDisbonding, "field 'spinnerDisbonding'", Spinner.class);
    target.spinnerHoliday = Utils.findRequiredViewAsType(source, R.id.spinnerHoliday, "field 'spinnerHoliday'", Spinner.class);
    // netStatus is the last lookup, so an exception on any earlier id leaves it unassigned.
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
