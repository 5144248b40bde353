/*
 * Assigns WeldingActivity's view fields from its layout by id, and attaches click handlers so the
 * two add buttons call addManpower and addMachinery. Every lookup is required, so the constructor
 * throws as soon as an id is missing or its view has an unexpected type. Fields listed after a
 * failing lookup stay unset. Apart from the two add buttons, each step is a plain field
 * assignment.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeldingActivity_ViewBinding implements Unbinder {

  /**
   * Each assignment writes straight into a field of target, so those fields must be accessible
   * from this class in the same package. All lookups search only inside source.
   */
  public WeldingActivity_ViewBinding(final WeldingActivity target, View source) {

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    // Date and task are looked up as TextView. The report number and pipe number fields below are
    // EditText.
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edit_LeftPipeNo = Utils.findRequiredViewAsType(source, R.id.edit_LeftPipeNo, "field 'edit_LeftPipeNo'", EditText.class);
    target.edit_RightPipeNo = Utils.findRequiredViewAsType(source, R.id.edit_RightPipeNo, "field 'edit_RightPipeNo'", EditText.class);
    // The two scan images are only bound here, and this class attaches no handler to them.
    target.imgLeftScan = Utils.findRequiredViewAsType(source, R.id.imgLeftScan, "field 'imgLeftScan'", ImageView.class);
    target.imgRightScan = Utils.findRequiredViewAsType(source, R.id.imgRightScan, "field 'imgRightScan'", ImageView.class);
    target.edJoint = Utils.findRequiredViewAsType(source, R.id.edJoint, "field 'edJoint'", EditText.class);
    target.edKM = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKM'", EditText.class);
    // Joint type, WPS, manpower and machinery selections are Spinner views, so their values come
    // from a selection, not from typed text.
    target.spinerJointType = Utils.findRequiredViewAsType(source, R.id.spinerJointType, "field 'spinerJointType'", Spinner.class);
    target.edJointNo = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNo'", EditText.class);
    target.edSuffix = Utils.findRequiredViewAsType(source, R.id.edSuffix, "field 'edSuffix'", EditText.class);
    target.spinWPS = Utils.findRequiredViewAsType(source, R.id.spinWPS, "field 'spinWPS'", Spinner.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    // The view local is kept so one lookup serves both the field and the listener. The description
    // string names both the field and the method for the exception text if the id is missing.
    View view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // ButterKnife's DebouncingOnClickListener drops further clicks until a reset it posts to the
    // view has run. A quick double tap therefore calls addManpower once, and a tap on the other
    // add button in that window is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addManpower();
      }
    });
    // The same view local is reused for the machinery button, with the same debounced handling
    // calling addMachinery.
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addMachinery();
      }
    });
    // Hours and counts for manpower and machinery are EditText fields, so any parsing of the
    // numbers happens wherever they are read.
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    // All twelve welder selectors are bound as Spinner, two each for root, hot, filler1, filler2,
    // filler3 and capping, even though their field and id names start with ed or edit.
    target.edRootWelders1 = Utils.findRequiredViewAsType(source, R.id.edit_rootwelders1, "field 'edRootWelders1'", Spinner.class);
    target.edRootWelders2 = Utils.findRequiredViewAsType(source, R.id.edit_rootwelders2, "field 'edRootWelders2'", Spinner.class);
    target.edHotWelders1 = Utils.findRequiredViewAsType(source, R.id.edit_hotwelders1, "field 'edHotWelders1'", Spinner.class);
    target.edHotWelders2 = Utils.findRequiredViewAsType(source, R.id.edit_hotwelders2, "field 'edHotWelders2'", Spinner.class);
    target.edFiller1Welders1 = Utils.findRequiredViewAsType(source, R.id.edit_filler1welders1, "field 'edFiller1Welders1'", Spinner.class);
    target.edFiller1Welders2 = Utils.findRequiredViewAsType(source, R.id.edit_filler1welders2, "field 'edFiller1Welders2'", Spinner.class);
    target.edFiller2Welders1 = Utils.findRequiredViewAsType(source, R.id.edit_filler2welders1, "field 'edFiller2Welders1'", Spinner.class);
    target.edFiller2Welders2 = Utils.findRequiredViewAsType(source, R.id.edit_filler2welders2, "field 'edFiller2Welders2'", Spinner.class);
    target.edFiller3Welders1 = Utils.findRequiredViewAsType(source, R.id.edit_filler3welders1, "field 'edFiller3Welders1'", Spinner.class);
    target.edFiller3Welders2 = Utils.findRequiredViewAsType(source, R.id.edit_filler3welders2, "field 'edFiller3Welders2'", Spinner.class);
    target.edCappingWelders1 = Utils.findRequiredViewAsType(source, R.id.edit_cappingwelders1, "field 'edCappingWelders1'", Spinner.class);
    target.edCappingWelders2 = Utils.findRequiredViewAsType(source, R.id.edit_cappingwelders2, "field 'edCappingWelders2'", Spinner.class);
    // The electrode fields come in dia and batch pairs, one pair per id suffix, and all ten are
    // EditText.
    target.editelectrode_e6010_dia = Utils.findRequiredViewAsType(source, R.id.edelectrode_e6010_dia, "field 'editelectrode_e6010_dia'", EditText.class);
    target.editelectrode_e6010_batch = Utils.findRequiredViewAsType(source, R.id.edelectrode_e6010_batch, "field 'editelectrode_e6010_batch'", EditText.class);
    target.editelectrode_e8010_dia = Utils.findRequiredViewAsType(source, R.id.edelectrode_e8010_dia, "field 'editelectrode_e8010_dia'", EditText.class);
    target.editelectrode_e8010_batch = Utils.findRequiredViewAsType(source, R.id.edelectrode_e8010_batch, "field 'editelectrode_e8010_batch'", EditText.class);
    target.editelectrode_e9045_dia = Utils.findRequiredViewAsType(source, R.id.edelectrode_e9045_dia, "field 'editelectrode_e9045_dia'", EditText.class);
    target.editelectrode_e9045_batch = Utils.findRequiredViewAsType(source, R.id.edelectrode_e9045_batch, "field 'editelectrode_e9045_batch'", EditText.class);
    target.editelectrode_B221868_dia = Utils.findRequiredViewAsType(source, R.id.edelectrode_B221868_dia, "field 'editelectrode_B221868_dia'", EditText.class);
    target.editelectrode_B221868_batch = Utils.findRequiredViewAsType(source, R.id.edelectrode_B221868_batch, "field 'editelectrode_B221868_batch'", EditText.class);
    target.editelectrode_806012_dia = Utils.findRequiredViewAsType(source, R.id.edelectrode_806012_dia, "field 'editelectrode_806012_dia'", EditText.class);
    target.editelectrode_806012_batch = Utils.findRequiredViewAsType(source, R.id.edelectrode_806012_batch, "field 'editelectrode_806012_batch'", EditText.class);
    // Pipe diameter and thickness are typed values bound as EditText.
    target.editPipe_dia = Utils.findRequiredViewAsType(source, R.id.edPipe_dia, "field 'editPipe_dia'", EditText.class);
    target.editPipe_thick = Utils.findRequiredViewAsType(source, R.id.edPipe_thick, "field 'editPipe_thick'", EditText.class);
    // Weather is a Spinner, not a text field, despite its edit prefix.
    target.editWeather = Utils.findRequiredViewAsType(source, R.id.edWeather, "field 'editWeather'", Spinner.class);
    // Chainage from and to are EditText, as are the subcontractor, process and material fields
    // after them.
    target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edChainageFrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edChainageTo, "field 'editChainageTo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.editProcess = Utils.findRequiredViewAsType(source, R.id.edProcess, "field 'editProcess'", EditText.class);
    target.editMaterial = Utils.findRequiredViewAsType(source, R.id.edMaterial, "field 'editMaterial'", EditText.class);
    // Fit-up and weld visual are CheckBox views, so their state is a checked flag, not text.
    target.editFitup = Utils.findRequiredViewAsType(source, R.id.edFitup, "field 'editFitup'", CheckBox.class);
    target.editWeld_Visual = Utils.findRequiredViewAsType(source, R.id.edWeld_Visual, "field 'editWeld_Visual'", CheckBox.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    // edit_remark is the same id the QC screen binds. Lookups search only this source view, so the
    // two layouts do not clash.
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    // The network status indicator is an ImageView that this class binds without any handler.
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    // The alignment spinner comes late in the order, so a missing id here throws after the earlier
    // fields are already set.
    target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    // Both review buttons are bound without listeners, unlike the add buttons above, so any click
    // handling for them lives elsewhere.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
  }

  /**
   * Nothing is released here, and the bound fields and the add buttons' listeners stay in place.
   */
  @Override public void unbind() {}

}
