/*
 * Binds LoweringInputForm's fields to views of its layout and attaches its event handlers. Each
 * view is looked up by id and cast to the field's type, failing when the id is missing or the type
 * does not match. Three views get handlers: a selection in the spinerJointTypeFrom spinner calls
 * onControlRoomSelected with the position, and the two add buttons call addManpower and
 * addMachinery. The other buttons, including submit and both review buttons, are only assigned and
 * get no listener here.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoweringInputForm_ViewBinding implements Unbinder {
  public LoweringInputForm_ViewBinding(final LoweringInputForm target, View source) {
    // Each lookup throws, naming the field in its message, when the layout lacks the id. A renamed
    // id therefore fails at bind time instead of later as a null field.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
    target.editSectionLength = Utils.findRequiredViewAsType(source, R.id.edit_sectionLength, "field 'editSectionLength'", EditText.class);
    target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.edJointFrom = Utils.findRequiredViewAsType(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
    target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
    // Looked up once as a plain View so the same object can be cast into the field and also given
    // the selection listener. The description names both the field and the handler for error
    // messages.
    View view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is forwarded; the parent, view and row id are dropped.
        target.onControlRoomSelected(position);
      }

      // Required by the listener interface. Clearing the selection triggers nothing.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
    target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
    target.edJointTo = Utils.findRequiredViewAsType(source, R.id.edJointTo, "field 'edJointTo'", EditText.class);
    target.edKMTo = Utils.findRequiredViewAsType(source, R.id.edKM_to, "field 'edKMTo'", EditText.class);
    // The to-joint row mirrors the from-joint row, but its spinner is assigned without a selection
    // listener.
    target.spinerJointTypeTo = Utils.findRequiredViewAsType(source, R.id.spinerJointTypeTo, "field 'spinerJointTypeTo'", Spinner.class);
    target.edJointNoTo = Utils.findRequiredViewAsType(source, R.id.edJointNoTo, "field 'edJointNoTo'", EditText.class);
    target.edSuffixTo = Utils.findRequiredViewAsType(source, R.id.edSuffixTo, "field 'edSuffixTo'", EditText.class);
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    // Bound as CheckedTextView, which carries a checked state besides its text.
    target.txtPrePaddingCheck = Utils.findRequiredViewAsType(source, R.id.txtPrePaddingCheck, "field 'txtPrePaddingCheck'", CheckedTextView.class);
    target.txtHolidayCheck = Utils.findRequiredViewAsType(source, R.id.txtHolidayCheck, "field 'txtHolidayCheck'", CheckedTextView.class);
    target.txtPostPadding = Utils.findRequiredViewAsType(source, R.id.txtPostPadding, "field 'txtPostPadding'", CheckedTextView.class);
    target.spinnerDewatering = Utils.findRequiredViewAsType(source, R.id.spinner_dewatering, "field 'spinnerDewatering'", Spinner.class);
    target.spinnerPaddingMaterial = Utils.findRequiredViewAsType(source, R.id.spinner_paddingMaterial, "field 'spinnerPaddingMaterial'", Spinner.class);
    target.spinnerPadding = Utils.findRequiredViewAsType(source, R.id.spinner_padding, "field 'spinnerPadding'", Spinner.class);
    target.editPipeMaterial = Utils.findRequiredViewAsType(source, R.id.edit_pipeMaterial, "field 'editPipeMaterial'", EditText.class);
    target.editPipeDiameter = Utils.findRequiredViewAsType(source, R.id.edit_pipeDiameter, "field 'editPipeDiameter'", EditText.class);
    // Despite the edit prefix, editWeather is bound as a Spinner, so the view at edit_weather must
    // be one or the cast fails.
    target.editWeather = Utils.findRequiredViewAsType(source, R.id.edit_weather, "field 'editWeather'", Spinner.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    // btnSubmit and editTask are TextViews, and this binding attaches no click handling to submit.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    // view is reused for each button that needs both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // Captured by the debouncing listener below, so a quick double tap calls addManpower only
    // once.
    final LoweringInputForm targetForManpower = target;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        targetForManpower.addManpower();
      }
    });
    // Same pattern as the manpower button, calling addMachinery instead.
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    final LoweringInputForm targetForMachinery = target;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        targetForMachinery.addMachinery();
      }
    });
    // The review buttons get no listener in this binding.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    // Hours and count inputs for manpower and machinery, beside the spinManpower and spinMachinery
    // selectors bound above.
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
  }

  /**
   * Empty, so the fields, the spinner listener and both click listeners stay attached after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
