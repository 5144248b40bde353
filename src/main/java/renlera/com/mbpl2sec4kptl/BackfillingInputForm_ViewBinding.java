/*
 * Wires a backfilling input form by finding each widget the BackfillingInputForm target uses by id
 * under the source view, casting it to its widget type and storing it in the target's fields.
 * Three widgets also get listeners. The from-joint-type spinner reports its selected position to
 * onControlRoomSelected, and the two add buttons call addManpower and addMachinery through
 * debounced click listeners. Every lookup is required, so the constructor throws on the first id
 * that is missing or of the wrong type, and later fields stay unset.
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

public class BackfillingInputForm_ViewBinding implements Unbinder {
  public BackfillingInputForm_ViewBinding(final BackfillingInputForm target, View source) {
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.editSectionLength = Utils.findRequiredViewAsType(source, R.id.edit_sectionLength, "field 'editSectionLength'", EditText.class);
    target.edJointFrom = Utils.findRequiredViewAsType(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
    // Field and id names differ here: the from-KM field reads the view with id edKM, and
    // edJointNoFrom below reads edJointNo, while the to-side fields use their own ids such as
    // edKM_to.
    target.edKMFrom = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
    View view;
    // Only the from-side joint-type spinner gets a selection listener. spinerJointTypeTo below is
    // bound as a field alone, so changing it triggers nothing from this class.
    view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Only the position is passed on, and the parent, selected view and row id are dropped, so
        // the handler must map the position back to its own data. Android commonly fires this once
        // on the spinner's first layout, so the handler can run before the user picks anything.
        target.onControlRoomSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.edJointNoFrom = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
    target.edSuffixFrom = Utils.findRequiredViewAsType(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
    target.edJointTo = Utils.findRequiredViewAsType(source, R.id.edJointTo, "field 'edJointTo'", EditText.class);
    target.edKMTo = Utils.findRequiredViewAsType(source, R.id.edKM_to, "field 'edKMTo'", EditText.class);
    target.spinerJointTypeTo = Utils.findRequiredViewAsType(source, R.id.spinerJointTypeTo, "field 'spinerJointTypeTo'", Spinner.class);
    target.edJointNoTo = Utils.findRequiredViewAsType(source, R.id.edJointNoTo, "field 'edJointNoTo'", EditText.class);
    target.edSuffixTo = Utils.findRequiredViewAsType(source, R.id.edSuffixTo, "field 'edSuffixTo'", EditText.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    target.spinnerPlasticGrating = Utils.findRequiredViewAsType(source, R.id.spinnerPlasticGrating, "field 'spinnerPlasticGrating'", Spinner.class);
    target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    target.editPostPadding = Utils.findRequiredViewAsType(source, R.id.edit_postpadding, "field 'editPostPadding'", EditText.class);
    target.editSlopeBreaker = Utils.findRequiredViewAsType(source, R.id.edit_slopebreaker, "field 'editSlopeBreaker'", EditText.class);
    target.editAntiBuoancy = Utils.findRequiredViewAsType(source, R.id.edit_antibuoancy, "field 'editAntiBuoancy'", EditText.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until clicks are re-enabled on the main
    // thread, so a quick double tap calls addManpower once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addManpower();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    // The shared view variable is reassigned before each setOnClickListener, so each listener
    // lands on its own button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addMachinery();
      }
    });
    // The review buttons are stored without listeners here, so any click handling for them must be
    // set on the fields by the target itself.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
