/*
 * Binds LPTActivity's fields to views found by ID in its layout and attaches three handlers. The
 * joint-type spinner's selection goes to onControlRoomSelected with the position, and the
 * add-manpower and add-machinery buttons call addManpower and addMachinery. Every lookup is
 * required and type-checked, so a layout missing any of these IDs, or holding a view of another
 * type, fails during binding. Several fields carry a From suffix their view IDs lack:
 * spinerJointTypeFrom is bound to spinerJointType, edKMFrom to edKM and edJointNoFrom to
 * edJointNo. Renaming either side therefore needs care, because the names are not kept in step.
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

public class LPTActivity_ViewBinding implements Unbinder {
  /**
   * Assignments run in order within the constructor, so all fields are set before it returns and
   * the activity can use them.
   */
  public LPTActivity_ViewBinding(final LPTActivity target, View view) {
    target.backArrow = Utils.findRequiredViewAsType(view, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.findRequiredViewAsType(view, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(view, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edJointNumber = Utils.findRequiredViewAsType(view, R.id.edJointNumber, "field 'edJointNumber'", EditText.class);
    target.edKMFrom = Utils.findRequiredViewAsType(view, R.id.edKM, "field 'edKMFrom'", EditText.class);
    View view2;
    // The view is found once and used twice: cast into the Spinner field and given the
    // item-selected listener, which needs the AdapterView cast.
    view2 = Utils.findRequiredView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.castView(view2, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position reaches the activity; the view and row id are dropped.
        target.onControlRoomSelected(p2);
      }
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
      target.edJointNoFrom = Utils.findRequiredViewAsType(view, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
    target.edSuffixFrom = Utils.findRequiredViewAsType(view, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
    // txtResult is typed as CheckedTextView, so the layout's view with this ID must be one or a
    // subclass.
    target.txtResult = Utils.findRequiredViewAsType(view, R.id.txtResult, "field 'txtResult'", CheckedTextView.class);
    target.editTask = Utils.findRequiredViewAsType(view, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(view, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(view, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    View view3;
    // view3 is reused for both add buttons. Each button gets its own listener before the variable
    // is reassigned, so the order of these steps matters.
    view3 = Utils.findRequiredView(view, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view3, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // ButterKnife's debouncing listener drops further clicks while its shared enabled flag is off,
    // until it is reset on the main thread. This guards addManpower against quick repeated taps.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.addManpower();
      }
    });
    // Same pattern as the manpower button, routing clicks on btnAddMachinery to addMachinery.
    view3 = Utils.findRequiredView(view, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
      target.btnAddMachinery = Utils.castView(view3, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view3.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.addMachinery();
      }
    });
    // The review buttons are only bound here; any click handling for them must be set up in the
    // activity itself.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(view, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(view, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(view, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(view, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(view, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(view, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(view, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(view, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    // edit_remark keeps the view ID as its field name, unlike the camel-case fields around it.
    target.edit_remark = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = Utils.findRequiredViewAsType(view, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
