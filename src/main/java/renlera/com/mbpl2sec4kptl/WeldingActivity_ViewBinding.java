package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.a_2;
import c.a.b_2;

public class WeldingActivity_ViewBinding implements Unbinder {

  public WeldingActivity_ViewBinding(final WeldingActivity target, View source) {

    target.backArrow = b_2.b(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = b_2.b(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editTask = b_2.b(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.editReportNo = b_2.b(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.edit_LeftPipeNo = b_2.b(source, R.id.edit_LeftPipeNo, "field 'edit_LeftPipeNo'", EditText.class);
    target.edit_RightPipeNo = b_2.b(source, R.id.edit_RightPipeNo, "field 'edit_RightPipeNo'", EditText.class);
    target.imgLeftScan = b_2.b(source, R.id.imgLeftScan, "field 'imgLeftScan'", ImageView.class);
    target.imgRightScan = b_2.b(source, R.id.imgRightScan, "field 'imgRightScan'", ImageView.class);
    target.edJoint = b_2.b(source, R.id.edJoint, "field 'edJoint'", EditText.class);
    target.edKM = b_2.b(source, R.id.edKM, "field 'edKM'", EditText.class);
    target.spinerJointType = b_2.b(source, R.id.spinerJointType, "field 'spinerJointType'", Spinner.class);
    target.edJointNo = b_2.b(source, R.id.edJointNo, "field 'edJointNo'", EditText.class);
    target.edSuffix = b_2.b(source, R.id.edSuffix, "field 'edSuffix'", EditText.class);
    target.spinWPS = b_2.b(source, R.id.spinWPS, "field 'spinWPS'", Spinner.class);
    target.spinManpower = b_2.b(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = b_2.b(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    View view = b_2.a(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = b_2.a(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.addManpower();
      }
    });
    view = b_2.a(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = b_2.a(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.addMachinery();
      }
    });
    target.editManpowerHrs = b_2.b(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = b_2.b(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = b_2.b(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = b_2.b(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.edRootWelders1 = b_2.b(source, R.id.edit_rootwelders1, "field 'edRootWelders1'", Spinner.class);
    target.edRootWelders2 = b_2.b(source, R.id.edit_rootwelders2, "field 'edRootWelders2'", Spinner.class);
    target.edHotWelders1 = b_2.b(source, R.id.edit_hotwelders1, "field 'edHotWelders1'", Spinner.class);
    target.edHotWelders2 = b_2.b(source, R.id.edit_hotwelders2, "field 'edHotWelders2'", Spinner.class);
    target.edFiller1Welders1 = b_2.b(source, R.id.edit_filler1welders1, "field 'edFiller1Welders1'", Spinner.class);
    target.edFiller1Welders2 = b_2.b(source, R.id.edit_filler1welders2, "field 'edFiller1Welders2'", Spinner.class);
    target.edFiller2Welders1 = b_2.b(source, R.id.edit_filler2welders1, "field 'edFiller2Welders1'", Spinner.class);
    target.edFiller2Welders2 = b_2.b(source, R.id.edit_filler2welders2, "field 'edFiller2Welders2'", Spinner.class);
    target.edFiller3Welders1 = b_2.b(source, R.id.edit_filler3welders1, "field 'edFiller3Welders1'", Spinner.class);
    target.edFiller3Welders2 = b_2.b(source, R.id.edit_filler3welders2, "field 'edFiller3Welders2'", Spinner.class);
    target.edCappingWelders1 = b_2.b(source, R.id.edit_cappingwelders1, "field 'edCappingWelders1'", Spinner.class);
    target.edCappingWelders2 = b_2.b(source, R.id.edit_cappingwelders2, "field 'edCappingWelders2'", Spinner.class);
    target.editelectrode_e6010_dia = b_2.b(source, R.id.edelectrode_e6010_dia, "field 'editelectrode_e6010_dia'", EditText.class);
    target.editelectrode_e6010_batch = b_2.b(source, R.id.edelectrode_e6010_batch, "field 'editelectrode_e6010_batch'", EditText.class);
    target.editelectrode_e8010_dia = b_2.b(source, R.id.edelectrode_e8010_dia, "field 'editelectrode_e8010_dia'", EditText.class);
    target.editelectrode_e8010_batch = b_2.b(source, R.id.edelectrode_e8010_batch, "field 'editelectrode_e8010_batch'", EditText.class);
    target.editelectrode_e9045_dia = b_2.b(source, R.id.edelectrode_e9045_dia, "field 'editelectrode_e9045_dia'", EditText.class);
    target.editelectrode_e9045_batch = b_2.b(source, R.id.edelectrode_e9045_batch, "field 'editelectrode_e9045_batch'", EditText.class);
    target.editelectrode_B221868_dia = b_2.b(source, R.id.edelectrode_B221868_dia, "field 'editelectrode_B221868_dia'", EditText.class);
    target.editelectrode_B221868_batch = b_2.b(source, R.id.edelectrode_B221868_batch, "field 'editelectrode_B221868_batch'", EditText.class);
    target.editelectrode_806012_dia = b_2.b(source, R.id.edelectrode_806012_dia, "field 'editelectrode_806012_dia'", EditText.class);
    target.editelectrode_806012_batch = b_2.b(source, R.id.edelectrode_806012_batch, "field 'editelectrode_806012_batch'", EditText.class);
    target.editPipe_dia = b_2.b(source, R.id.edPipe_dia, "field 'editPipe_dia'", EditText.class);
    target.editPipe_thick = b_2.b(source, R.id.edPipe_thick, "field 'editPipe_thick'", EditText.class);
    target.editWeather = b_2.b(source, R.id.edWeather, "field 'editWeather'", Spinner.class);
    target.editChainageFrom = b_2.b(source, R.id.edChainageFrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = b_2.b(source, R.id.edChainageTo, "field 'editChainageTo'", EditText.class);
    target.editSubContractor = b_2.b(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.editProcess = b_2.b(source, R.id.edProcess, "field 'editProcess'", EditText.class);
    target.editMaterial = b_2.b(source, R.id.edMaterial, "field 'editMaterial'", EditText.class);
    target.editFitup = b_2.b(source, R.id.edFitup, "field 'editFitup'", CheckBox.class);
    target.editWeld_Visual = b_2.b(source, R.id.edWeld_Visual, "field 'editWeld_Visual'", CheckBox.class);
    target.txtTakePhoto = b_2.b(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    target.editRemarks = b_2.b(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.btnSubmit = b_2.b(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = b_2.b(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    target.spinAlignment = b_2.b(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.btnReviewMachinery = b_2.b(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = b_2.b(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
  }


}
