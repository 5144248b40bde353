/*
 * Binds an OFCBlowingInputForm's view fields to the views inside source. Each field is looked up
 * by resource id and checked against its expected widget class. The constructor also attaches
 * three callbacks: item selection on the from-joint spinner forwards the position to
 * onControlRoomSelected, and clicks on the two add buttons call addManpower and addMachinery. All
 * work happens in the constructor, so once it returns every listed field on target holds its view,
 * and unbind does nothing.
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

public class OFCBlowingInputForm_ViewBinding implements Unbinder {
  /**
   * Every id below must exist in source under the stated class. Otherwise Utils throws
   * IllegalStateException whose message includes the quoted field description, so a layout missing
   * one view fails here rather than later with a NullPointerException.
   */
  public OFCBlowingInputForm_ViewBinding(final OFCBlowingInputForm target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edJointFrom = Utils.findRequiredViewAsType(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
    target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
    // Holds the raw View for the three ids that need both a field and a listener. It is reassigned
    // for each one, so the listener must be attached before the next lookup overwrites it.
    View view;
    // The view is found untyped first and cast separately so the same reference can be cast to
    // AdapterView for the listener. A view under this id that is not a Spinner throws in castView.
    view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter position reaches target; the parent, row view and row id are dropped. A
        // Spinner can report a selection on its own once an adapter is set and laid out, so this
        // may run without a user touch.
        target.onControlRoomSelected(p2);
      }

      // Clearing the selection calls nothing on target, so whatever the last onControlRoomSelected
      // call set up stays in place.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {

      }
    });
    target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
    target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
    target.edJointTo = Utils.findRequiredViewAsType(source, R.id.edJointTo, "field 'edJointTo'", EditText.class);
    target.edKMTo = Utils.findRequiredViewAsType(source, R.id.edKM_to, "field 'edKMTo'", EditText.class);
    // The to-joint spinner is bound as a field only, with no selection listener, so only the from
    // spinner's changes reach target.
    target.spinerJointTypeTo = Utils.findRequiredViewAsType(source, R.id.spinerJointTypeTo, "field 'spinerJointTypeTo'", Spinner.class);
    target.edJointNoTo = Utils.findRequiredViewAsType(source, R.id.edJointNoTo, "field 'edJointNoTo'", EditText.class);
    target.edSuffixTo = Utils.findRequiredViewAsType(source, R.id.edSuffixTo, "field 'edSuffixTo'", EditText.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.edDrumNo = Utils.findRequiredViewAsType(source, R.id.edDrumNo, "field 'edDrumNo'", EditText.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    target.edDrumLength = Utils.findRequiredViewAsType(source, R.id.edDrumLength, "field 'edDrumLength'", EditText.class);
    target.edPITlength = Utils.findRequiredViewAsType(source, R.id.edPITlength, "field 'edPITlength'", EditText.class);
    target.edLoopAtPit = Utils.findRequiredViewAsType(source, R.id.edLoopAtPit, "field 'edLoopAtPit'", EditText.class);
    target.edSequential = Utils.findRequiredViewAsType(source, R.id.edit_sequential, "field 'edSequential'", EditText.class);
    target.editBlowingPit = Utils.findRequiredViewAsType(source, R.id.edblowingpit, "field 'editBlowingPit'", EditText.class);
    target.spinElectronicMarker = Utils.findRequiredViewAsType(source, R.id.edElectronicMarker, "field 'spinElectronicMarker'", Spinner.class);
    target.editSectionLength = Utils.findRequiredViewAsType(source, R.id.edit_sectionLength, "field 'editSectionLength'", EditText.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // The debouncing listener drops a click that arrives before the previous one's debounce
    // resets, so a fast double tap calls addManpower once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManpower();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    // Same debounced pattern as the manpower button, forwarding to addMachinery.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMachinery();
      }
    });
    // The review buttons are bound without listeners, so any click handling for them has to be set
    // on target.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  /**
   * Clears neither the fields nor the listeners, so target keeps references to its views after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
