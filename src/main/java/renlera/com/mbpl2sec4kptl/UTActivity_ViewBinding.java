/*
 * Binds the UT screen's views to fields of `target` in one pass over `source`, storing each lookup
 * result directly on the activity. Three views also get handlers: the joint-type spinner forwards
 * each selected position to `onControlRoomSelected`, and the two add buttons call `addManpower`
 * and `addMachinery` through debounced click listeners. Lookups run in the written order. An id
 * that is absent or of the wrong widget class stops the constructor with an exception, leaving
 * later fields unset. Because another class assigns these fields, they cannot be private in the
 * activity.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UTActivity_ViewBinding implements Unbinder {
  public UTActivity_ViewBinding(final UTActivity target, View source) {
    // `findRequiredViewAsType` finds the id under `source` and casts the view to the given class
    // in one step. The quoted field text appears only in the exception message when either step
    // fails.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edJointNumber = Utils.findRequiredViewAsType(source, R.id.edJointNumber, "field 'edJointNumber'", EditText.class);
    // `edKMFrom` is filled from the view whose id is `edKM`, so the field name and the layout id
    // do not match.
    target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
    View view;
    // The raw View is kept in the local `view` because it is needed both as the Spinner field and
    // as an AdapterView for the listener. The same local is then reused for the two add buttons
    // below.
    view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, item view and row id are dropped, so
        // the handler has to work from the index alone.
        target.onControlRoomSelected(position);
      }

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
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", CheckedTextView.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // `DebouncingOnClickListener` drops a click that arrives before the previous click has been
    // released. A quick double tap therefore calls `addManpower` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addManpower();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addMachinery();
      }
    });
    // The review buttons get no listener here, unlike the add buttons, so any click handling for
    // them has to be set up by the activity itself.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
  }

}
