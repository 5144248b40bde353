/*
 * Connects the RadioGraphyInput screen to its layout by finding each required view in source,
 * casting it and assigning it to a field of target. Three listeners route user actions back to
 * target. The joint-type spinner calls onControlRoomSelected with the chosen position. The two add
 * buttons call addManpower and addMachinery. All other views are only stored, and target reads or
 * wires them itself. The constructor must run after the layout is inflated, because each lookup
 * requires its id to be present in source.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RadioGraphyInput_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is absent or its view has another type. A failure partway leaves
   * target with only the fields assigned before the failing line.
   */
  public RadioGraphyInput_ViewBinding(RadioGraphyInput target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edJointNumber = Utils.findRequiredViewAsType(source, R.id.edJointNumber, "field 'edJointNumber'", EditText.class);
    // The field edKMFrom takes the view whose id is edKM; field names and ids do not always match,
    // so check the id when changing the layout.
    target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
    View view;
    // One lookup supplies both the spinerJointTypeFrom field and the item-selected listener
    // registered just below.
    view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Android can also call this when the spinner first shows its initial selection, so target
        // gets a call without any user action.
        target.onControlRoomSelected(position);
      }

      // An empty selection is ignored, so target keeps whatever state its last onItemSelected call
      // set.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
    target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
    target.rgSegment1 = Utils.findRequiredViewAsType(source, R.id.rgSegment1, "field 'rgSegment1'", RadioGroup.class);
    target.rgSegment2 = Utils.findRequiredViewAsType(source, R.id.rgSegment2, "field 'rgSegment2'", RadioGroup.class);
    target.rgSegment3 = Utils.findRequiredViewAsType(source, R.id.rgSegment3, "field 'rgSegment3'", RadioGroup.class);
    target.rgSegment4 = Utils.findRequiredViewAsType(source, R.id.rgSegment4, "field 'rgSegment4'", RadioGroup.class);
    target.radioButtonSeg4Accept = Utils.findRequiredViewAsType(source, R.id.seg4Accept, "field 'radioButtonSeg4Accept'", RadioButton.class);
    target.radioButtonSeg4Reject = Utils.findRequiredViewAsType(source, R.id.seg4Reject, "field 'radioButtonSeg4Reject'", RadioButton.class);
    target.radioButtonSeg3Accept = Utils.findRequiredViewAsType(source, R.id.seg3Accept, "field 'radioButtonSeg3Accept'", RadioButton.class);
    target.radioButtonSeg3Reject = Utils.findRequiredViewAsType(source, R.id.seg3Reject, "field 'radioButtonSeg3Reject'", RadioButton.class);
    // txtResult is typed as CheckedTextView, so the layout view with this id must be that class or
    // a subclass, or the cast fails.
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", CheckedTextView.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    // The description string names both the field and the addManpower method, so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // ButterKnife's debouncing listener ignores further clicks until the next frame; a quick
    // double tap therefore adds one manpower entry, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addManpower();
      }
    });
    // Same pattern as btnAddManpower: one lookup feeds the btnAddMachinery field and a debounced
    // click that calls addMachinery.
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addMachinery();
      }
    });
    // The review buttons get no listener here, so any click handling for them has to be set by
    // target.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    target.spinerResult = Utils.findRequiredViewAsType(source, R.id.spinerresult, "field 'spinerResult'", Spinner.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  /**
   * The fields are not nulled and the listeners are not removed, so the views and target keep
   * referencing each other after unbind.
   */
  @Override
  public void unbind() {
  }
}
