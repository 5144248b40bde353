package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.DebouncingOnClickListener;
import c.a.Utils;

public class LoweringInputForm_ViewBinding implements Unbinder {
  public LoweringInputForm_ViewBinding(final LoweringInputForm target, View source) {
    target.backArrow = Utils.b(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.editDate = Utils.b(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.b(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.editChainageFrom = Utils.b(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = Utils.b(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
    target.editSectionLength = Utils.b(source, R.id.edit_sectionLength, "field 'editSectionLength'", EditText.class);
    target.spinAlignment = Utils.b(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.edJointFrom = Utils.b(source, R.id.edJointFrom, "field 'edJointFrom'", EditText.class);
    target.edKMFrom = Utils.b(source, R.id.edKM, "field 'edKMFrom'", EditText.class);
    View view = Utils.a(source, R.id.spinerJointType, "field 'spinerJointTypeFrom' and method 'onControlRoomSelected'");
    target.spinerJointTypeFrom = Utils.a(view, R.id.spinerJointType, "field 'spinerJointTypeFrom'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        target.onControlRoomSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.edJointNoFrom = Utils.b(source, R.id.edJointNo, "field 'edJointNoFrom'", EditText.class);
    target.edSuffixFrom = Utils.b(source, R.id.edSuffixFrom, "field 'edSuffixFrom'", EditText.class);
    target.edJointTo = Utils.b(source, R.id.edJointTo, "field 'edJointTo'", EditText.class);
    target.edKMTo = Utils.b(source, R.id.edKM_to, "field 'edKMTo'", EditText.class);
    target.spinerJointTypeTo = Utils.b(source, R.id.spinerJointTypeTo, "field 'spinerJointTypeTo'", Spinner.class);
    target.edJointNoTo = Utils.b(source, R.id.edJointNoTo, "field 'edJointNoTo'", EditText.class);
    target.edSuffixTo = Utils.b(source, R.id.edSuffixTo, "field 'edSuffixTo'", EditText.class);
    target.netStatus = Utils.b(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    target.txtPrePaddingCheck = Utils.b(source, R.id.txtPrePaddingCheck, "field 'txtPrePaddingCheck'", CheckedTextView.class);
    target.txtHolidayCheck = Utils.b(source, R.id.txtHolidayCheck, "field 'txtHolidayCheck'", CheckedTextView.class);
    target.txtPostPadding = Utils.b(source, R.id.txtPostPadding, "field 'txtPostPadding'", CheckedTextView.class);
    target.spinnerDewatering = Utils.b(source, R.id.spinner_dewatering, "field 'spinnerDewatering'", Spinner.class);
    target.spinnerPaddingMaterial = Utils.b(source, R.id.spinner_paddingMaterial, "field 'spinnerPaddingMaterial'", Spinner.class);
    target.spinnerPadding = Utils.b(source, R.id.spinner_padding, "field 'spinnerPadding'", Spinner.class);
    target.editPipeMaterial = Utils.b(source, R.id.edit_pipeMaterial, "field 'editPipeMaterial'", EditText.class);
    target.editPipeDiameter = Utils.b(source, R.id.edit_pipeDiameter, "field 'editPipeDiameter'", EditText.class);
    target.editWeather = Utils.b(source, R.id.edit_weather, "field 'editWeather'", Spinner.class);
    target.editRemarks = Utils.b(source, R.id.edit_remark, "field 'editRemarks'", EditText.class);
    target.txtTakePhoto = Utils.b(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    target.btnSubmit = Utils.b(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.editTask = Utils.b(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.spinManpower = Utils.b(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.b(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    view = Utils.a(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.a(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    final LoweringInputForm targetForManpower = target;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View view) {
        targetForManpower.addManpower();
      }
    });
    view = Utils.a(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.a(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    final LoweringInputForm targetForMachinery = target;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View view) {
        targetForMachinery.addMachinery();
      }
    });
    target.btnReviewMachinery = Utils.b(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.b(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.b(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.b(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.b(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.b(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.b(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
  }
}
