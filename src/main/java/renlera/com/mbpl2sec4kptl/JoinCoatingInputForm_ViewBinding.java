package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Binds JoinCoatingInputForm's widgets from source by id. It also wires the joint-type spinner and
 * the two add buttons to target methods.
 */
public class JoinCoatingInputForm_ViewBinding implements Unbinder {
  public JoinCoatingInputForm_ViewBinding(final JoinCoatingInputForm target, View source) {
    target.backArrow = c.a.b_2.b(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    // editDate is bound with TextView.class, like editTask below, so it is not treated as an
    // EditText.
    target.editDate = c.a.b_2.b(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = c.a.b_2.b(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.editChainageFrom = c.a.b_2.b(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = c.a.b_2.b(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
    target.editPipedia = c.a.b_2.b(source, R.id.edit_pipe_dia, "field 'editPipedia'", EditText.class);
    target.editPipethick = c.a.b_2.b(source, R.id.edit_pipe_thick, "field 'editPipethick'", EditText.class);
    target.editPipematerial = c.a.b_2.b(source, R.id.edit_pipe_material, "field 'editPipematerial'", EditText.class);
    target.editPrimerAbatch = c.a.b_2.b(source, R.id.edit_primerAbatch, "field 'editPrimerAbatch'", EditText.class);
    target.editPrimerBbatch = c.a.b_2.b(source, R.id.edit_primerBbatch, "field 'editPrimerBbatch'", EditText.class);
    target.editHolidayTesterNo = c.a.b_2.b(source, R.id.edit_holiday_testerno, "field 'editHolidayTesterNo'", EditText.class);
    target.editRH = c.a.b_2.b(source, R.id.edit_rh, "field 'editRH'", EditText.class);
    target.editElecometerno = c.a.b_2.b(source, R.id.edit_elecometerno, "field 'editElecometerno'", EditText.class);
    target.editTypeofCoating = c.a.b_2.b(source, R.id.edit_typeofcoating, "field 'editTypeofCoating'", EditText.class);
    target.editSleeve = c.a.b_2.b(source, R.id.edit_sleeve, "field 'editSleeve'", EditText.class);
    // Bound as a Spinner despite the edit prefix, so its value is a selection rather than typed
    // text.
    target.editWeather = c.a.b_2.b(source, R.id.edit_weather, "field 'editWeather'", Spinner.class);
    target.editBatchNo = c.a.b_2.b(source, R.id.edit_batchno, "field 'editBatchNo'", EditText.class);
    target.editcalibrationfreq = c.a.b_2.b(source, R.id.edit_calibrationfreq, "field 'editcalibrationfreq'", EditText.class);
    target.editSurfaceRoughness = c.a.b_2.b(source, R.id.edit_surfaceroughness, "field 'editSurfaceRoughness'", EditText.class);
    target.editDustContamination = c.a.b_2.b(source, R.id.edit_dustcontamination, "field 'editDustContamination'", EditText.class);
    // Like editWeather, this is a Spinner and not an EditText.
    target.editVisual = c.a.b_2.b(source, R.id.edit_visual, "field 'editVisual'", Spinner.class);
    target.editWFTPrimer = c.a.b_2.b(source, R.id.edit_wftprimer, "field 'editWFTPrimer'", EditText.class);
    // The numbered fields and the avg field of each group are bound separately. Nothing here
    // computes the average, so editDspositionAvg holds only what target writes.
    target.editDsposition3 = c.a.b_2.b(source, R.id.editdsposition3, "field 'editDsposition3'", EditText.class);
    target.editDsposition6 = c.a.b_2.b(source, R.id.editdsposition6, "field 'editDsposition6'", EditText.class);
    target.editDsposition9 = c.a.b_2.b(source, R.id.editdsposition9, "field 'editDsposition9'", EditText.class);
    target.editDsposition12 = c.a.b_2.b(source, R.id.editdsposition12, "field 'editDsposition12'", EditText.class);
    target.editDspositionAvg = c.a.b_2.b(source, R.id.editdspositionavg, "field 'editDspositionAvg'", EditText.class);
    target.editUsposition3 = c.a.b_2.b(source, R.id.editusposition3, "field 'editUsposition3'", EditText.class);
    target.editUsposition6 = c.a.b_2.b(source, R.id.editusposition6, "field 'editUsposition6'", EditText.class);
    target.editUsposition9 = c.a.b_2.b(source, R.id.editusposition9, "field 'editUsposition9'", EditText.class);
    target.editUsposition12 = c.a.b_2.b(source, R.id.editusposition12, "field 'editUsposition12'", EditText.class);
    target.editUspositionavg = c.a.b_2.b(source, R.id.edituspositionavg, "field 'editUspositionavg'", EditText.class);
    target.editWeldposition3 = c.a.b_2.b(source, R.id.editweldposition3, "field 'editWeldposition3'", EditText.class);
    target.editWeldposition6 = c.a.b_2.b(source, R.id.editweldposition6, "field 'editWeldposition6'", EditText.class);
    target.editWeldposition9 = c.a.b_2.b(source, R.id.editweldposition9, "field 'editWeldposition9'", EditText.class);
    target.editWeldposition12 = c.a.b_2.b(source, R.id.editweldposition12, "field 'editWeldposition12'", EditText.class);
    target.editWeldpositionavg = c.a.b_2.b(source, R.id.editweldpositionavg, "field 'editWeldpositionavg'", EditText.class);
    target.edJointNumber = c.a.b_2.b(source, R.id.edJointNumber, "field 'edJointNumber'", EditText.class);
    target.edKM = c.a.b_2.b(source, R.id.edKM, "field 'edKM'", EditText.class);
    // Selection and click events arrive after this constructor returns. By then every field
    // assigned later in it, from edJointNo onward, is already set.
    View view;
    // The same view serves as the field and the listener target, and the cast below requires an
    // AdapterView.
    view = c.a.b_2.a(source, R.id.spinerJointType, "field 'spinerJointType' and method 'onControlRoomSelected'");
    target.spinerJointType = c.a.b_2.a(view, R.id.spinerJointType, "field 'spinerJointType'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the joint-type position is passed; id is ignored. A Spinner usually reports its
        // initial selection once laid out, so this can run without user input.
        target.onControlRoomSelected(position);
      }

      // No callback runs when the selection clears, so target keeps the previous position.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }

    });
    target.edJointNo = c.a.b_2.b(source, R.id.edJointNo, "field 'edJointNo'", EditText.class);
    target.edSuffix = c.a.b_2.b(source, R.id.edSuffix, "field 'edSuffix'", EditText.class);
    target.rdGroupVisual = c.a.b_2.b(source, R.id.rdGroupVisual, "field 'rdGroupVisual'", RadioGroup.class);
    target.rdGroupHoliday = c.a.b_2.b(source, R.id.rdGroupHoliday, "field 'rdGroupHoliday'", RadioGroup.class);
    // The accept and reject buttons are bound besides rdGroupHoliday, so target can read either
    // the group or each button.
    target.radioButtonHolidayAccept = c.a.b_2.b(source, R.id.rdHolidayAccept, "field 'radioButtonHolidayAccept'", RadioButton.class);
    target.radioButtonHolidayReject = c.a.b_2.b(source, R.id.rdHolidayReject, "field 'radioButtonHolidayReject'", RadioButton.class);
    target.spinAlignment = c.a.b_2.b(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.edPipeCoat = c.a.b_2.b(source, R.id.edPipeCoating, "field 'edPipeCoat'", EditText.class);
    target.edJointCoatThick = c.a.b_2.b(source, R.id.edJointCoating, "field 'edJointCoatThick'", EditText.class);
    target.edPeelTest = c.a.b_2.b(source, R.id.edPeelTest, "field 'edPeelTest'", EditText.class);
    target.editTask = c.a.b_2.b(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.imgScan = c.a.b_2.b(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    target.spinManpower = c.a.b_2.b(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = c.a.b_2.b(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    view = c.a.b_2.a(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = c.a.b_2.a(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // The clicked view is ignored; addManpower takes no arguments.
    view.setOnClickListener(new c.a.a_2() {
      @Override
      public void a(View clicked) {
        target.addManpower();
      }

    });
    view = c.a.b_2.a(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = c.a.b_2.a(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    // The clicked view is ignored; addMachinery takes no arguments.
    view.setOnClickListener(new c.a.a_2() {
      @Override
      public void a(View clicked) {
        target.addMachinery();
      }

    });
    // The review buttons get no listener in this class, unlike the add buttons above.
    target.btnReviewMachinery = c.a.b_2.b(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = c.a.b_2.b(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = c.a.b_2.b(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = c.a.b_2.b(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = c.a.b_2.b(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = c.a.b_2.b(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = c.a.b_2.b(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.txtTakePhoto = c.a.b_2.b(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    // Hydrotest_QC binds the same id as editComment. Lookups run within source, so each screen
    // resolves its own widget.
    target.edit_remark = c.a.b_2.b(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btnSubmit = c.a.b_2.b(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = c.a.b_2.b(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  @Override
  public void unbind() {

  }
}
