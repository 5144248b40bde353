/*
 * Fills the ClearingGrading2Activity fields with the views of its inflated layout and wires three
 * click handlers: two add manpower or machinery entries, and one starts photo capture. Everything
 * happens in one pass in the constructor, in the order written. Each lookup fails fast with an
 * exception naming the field if the id is absent or the view has the wrong class. The review and
 * material buttons are only stored here, so any click handling for them must be set up by the
 * activity itself.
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

public class ClearingGrading2Activity_ViewBinding implements Unbinder {

  public ClearingGrading2Activity_ViewBinding(final ClearingGrading2Activity target, View source) {
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edWeather = Utils.findRequiredViewAsType(source, R.id.edWeather, "field 'edWeather'", Spinner.class);
    target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
    target.editIPNofrom = Utils.findRequiredViewAsType(source, R.id.edit_ipnofrom, "field 'editIPNofrom'", EditText.class);
    target.editIPNoTo = Utils.findRequiredViewAsType(source, R.id.edit_ipnoto, "field 'editIPNoTo'", EditText.class);
    target.editTPNoFrom = Utils.findRequiredViewAsType(source, R.id.edit_tpnofrom, "field 'editTPNoFrom'", EditText.class);
    target.editTPNoto = Utils.findRequiredViewAsType(source, R.id.edit_tpnoto, "field 'editTPNoto'", EditText.class);
    target.editOtherDetails = Utils.findRequiredViewAsType(source, R.id.edit_OtherDetails, "field 'editOtherDetails'", EditText.class);
    // Bound as a TextView rather than an EditText, like the date and task fields. Utils only
    // checks that the view is a TextView, and an EditText also passes because it extends TextView.
    target.editDistance = Utils.findRequiredViewAsType(source, R.id.edit_sec_length, "field 'editDistance'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spinnerAlgnSheetNo, "field 'spinAlignment'", Spinner.class);
    target.spinGround = Utils.findRequiredViewAsType(source, R.id.editGround, "field 'spinGround'", Spinner.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    // When a view needs both a field and a listener, it is found once as a plain View, cast for
    // the field, and then given the listener, so the id is looked up only once.
    View view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until its
    // reset is posted back on the main thread. A fast double tap therefore adds one manpower
    // entry, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addManpower();
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view1, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    // Reassigning view here does not affect the manpower button. Its listener was attached
    // earlier, and the anonymous class calls target, not this variable.
    view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'captureImage'");
    target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Tapping the photo view itself starts capture; no separate camera button is bound.
        target.captureImage();
      }
    });
    target.chbMaterial = Utils.findRequiredViewAsType(source, R.id.chb_material, "field 'chbMaterial'", CheckBox.class);
    target.edMaterialName = Utils.findRequiredViewAsType(source, R.id.ed_material_name, "field 'edMaterialName'", EditText.class);
    target.edMaterialQuantity = Utils.findRequiredViewAsType(source, R.id.ed_material_quantity, "field 'edMaterialQuantity'", EditText.class);
    target.btnAddMaterial = Utils.findRequiredViewAsType(source, R.id.btnaddMaterial, "field 'btnAddMaterial'", Button.class);
    target.btnPreviewMaterial = Utils.findRequiredViewAsType(source, R.id.btnpreviewMaterial, "field 'btnPreviewMaterial'", Button.class);
    // Binding ends with the unit spinner. unbind below clears none of these fields, so the
    // activity keeps its view references after unbinding.
    target.spinMaterialUOM = Utils.findRequiredViewAsType(source, R.id.spin_material_uom, "field 'spinMaterialUOM'", Spinner.class);
  }

  @Override
  public void unbind() {
    // Nothing to release: this binding keeps no references.
  }
}
