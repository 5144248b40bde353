/*
 * Binds the JoinCoatingInputForm screen by looking up each view under the root by id, checking it
 * against the declared widget type and storing it in the target's field. It also attaches three
 * callbacks: the joint-type spinner passes a selected position to onControlRoomSelected, and the
 * two add buttons call addManpower and addMachinery through debounced click listeners. Lookups run
 * from top to bottom, so a missing id or a wrong widget type throws at that point and leaves every
 * later field unset. Each target field is assigned directly, so none of them can be private.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoinCoatingInputForm_ViewBinding implements Unbinder {
  public JoinCoatingInputForm_ViewBinding(final JoinCoatingInputForm target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    // Bound as TextView, so the layout may hold a TextView or any subclass such as EditText; the
    // type check fails only for a widget that is not a TextView.
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
    target.editPipedia = Utils.findRequiredViewAsType(source, R.id.edit_pipe_dia, "field 'editPipedia'", EditText.class);
    target.editPipethick = Utils.findRequiredViewAsType(source, R.id.edit_pipe_thick, "field 'editPipethick'", EditText.class);
    target.editPipematerial = Utils.findRequiredViewAsType(source, R.id.edit_pipe_material, "field 'editPipematerial'", EditText.class);
    target.editPrimerAbatch = Utils.findRequiredViewAsType(source, R.id.edit_primerAbatch, "field 'editPrimerAbatch'", EditText.class);
    target.editPrimerBbatch = Utils.findRequiredViewAsType(source, R.id.edit_primerBbatch, "field 'editPrimerBbatch'", EditText.class);
    target.editHolidayTesterNo = Utils.findRequiredViewAsType(source, R.id.edit_holiday_testerno, "field 'editHolidayTesterNo'", EditText.class);
    target.editRH = Utils.findRequiredViewAsType(source, R.id.edit_rh, "field 'editRH'", EditText.class);
    target.editElecometerno = Utils.findRequiredViewAsType(source, R.id.edit_elecometerno, "field 'editElecometerno'", EditText.class);
    target.editTypeofCoating = Utils.findRequiredViewAsType(source, R.id.edit_typeofcoating, "field 'editTypeofCoating'", EditText.class);
    target.editSleeve = Utils.findRequiredViewAsType(source, R.id.edit_sleeve, "field 'editSleeve'", EditText.class);
    // editWeather and editVisual (below) are Spinners despite their names; the cast checks against
    // Spinner, so those layout widgets must stay Spinners.
    target.editWeather = Utils.findRequiredViewAsType(source, R.id.edit_weather, "field 'editWeather'", Spinner.class);
    target.editBatchNo = Utils.findRequiredViewAsType(source, R.id.edit_batchno, "field 'editBatchNo'", EditText.class);
    target.editcalibrationfreq = Utils.findRequiredViewAsType(source, R.id.edit_calibrationfreq, "field 'editcalibrationfreq'", EditText.class);
    target.editSurfaceRoughness = Utils.findRequiredViewAsType(source, R.id.edit_surfaceroughness, "field 'editSurfaceRoughness'", EditText.class);
    target.editDustContamination = Utils.findRequiredViewAsType(source, R.id.edit_dustcontamination, "field 'editDustContamination'", EditText.class);
    target.editVisual = Utils.findRequiredViewAsType(source, R.id.edit_visual, "field 'editVisual'", Spinner.class);
    target.editWFTPrimer = Utils.findRequiredViewAsType(source, R.id.edit_wftprimer, "field 'editWFTPrimer'", EditText.class);
    // Fifteen fields follow in three groups (Ds, Us, Weld), each with positions 3, 6, 9 and 12
    // plus an average field; all are plain EditText bindings with no listener, so nothing in this
    // class fills the average fields.
    target.editDsposition3 = Utils.findRequiredViewAsType(source, R.id.editdsposition3, "field 'editDsposition3'", EditText.class);
    target.editDsposition6 = Utils.findRequiredViewAsType(source, R.id.editdsposition6, "field 'editDsposition6'", EditText.class);
    target.editDsposition9 = Utils.findRequiredViewAsType(source, R.id.editdsposition9, "field 'editDsposition9'", EditText.class);
    target.editDsposition12 = Utils.findRequiredViewAsType(source, R.id.editdsposition12, "field 'editDsposition12'", EditText.class);
    target.editDspositionAvg = Utils.findRequiredViewAsType(source, R.id.editdspositionavg, "field 'editDspositionAvg'", EditText.class);
    target.editUsposition3 = Utils.findRequiredViewAsType(source, R.id.editusposition3, "field 'editUsposition3'", EditText.class);
    target.editUsposition6 = Utils.findRequiredViewAsType(source, R.id.editusposition6, "field 'editUsposition6'", EditText.class);
    target.editUsposition9 = Utils.findRequiredViewAsType(source, R.id.editusposition9, "field 'editUsposition9'", EditText.class);
    target.editUsposition12 = Utils.findRequiredViewAsType(source, R.id.editusposition12, "field 'editUsposition12'", EditText.class);
    target.editUspositionavg = Utils.findRequiredViewAsType(source, R.id.edituspositionavg, "field 'editUspositionavg'", EditText.class);
    target.editWeldposition3 = Utils.findRequiredViewAsType(source, R.id.editweldposition3, "field 'editWeldposition3'", EditText.class);
    target.editWeldposition6 = Utils.findRequiredViewAsType(source, R.id.editweldposition6, "field 'editWeldposition6'", EditText.class);
    target.editWeldposition9 = Utils.findRequiredViewAsType(source, R.id.editweldposition9, "field 'editWeldposition9'", EditText.class);
    target.editWeldposition12 = Utils.findRequiredViewAsType(source, R.id.editweldposition12, "field 'editWeldposition12'", EditText.class);
    target.editWeldpositionavg = Utils.findRequiredViewAsType(source, R.id.editweldpositionavg, "field 'editWeldpositionavg'", EditText.class);
    target.edJointNumber = Utils.findRequiredViewAsType(source, R.id.edJointNumber, "field 'edJointNumber'", EditText.class);
    target.edKM = Utils.findRequiredViewAsType(source, R.id.edKM, "field 'edKM'", EditText.class);
    View view;
    // The shared view variable, declared just above, is reused for each view that needs both a
    // field and a listener; each listener is attached before view is reassigned, so the order
    // inside these blocks matters.
    view = Utils.findRequiredView(source, R.id.spinerJointType, "field 'spinerJointType' and method 'onControlRoomSelected'");
    target.spinerJointType = Utils.castView(view, R.id.spinerJointType, "field 'spinerJointType'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // This uses the same method name as the Hydrotest_QC binding, but here it calls the
        // JoinCoatingInputForm target's own onControlRoomSelected with the joint-type spinner's
        // index.
        target.onControlRoomSelected(position);
      }

      // This is left empty, so when the selection clears the target gets no callback and keeps its
      // previous state.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }

    });
    target.edJointNo = Utils.findRequiredViewAsType(source, R.id.edJointNo, "field 'edJointNo'", EditText.class);
    target.edSuffix = Utils.findRequiredViewAsType(source, R.id.edSuffix, "field 'edSuffix'", EditText.class);
    // Both radio groups and the two holiday radio buttons are bound separately, so the target can
    // read a group's checked state or set the buttons directly; no change listener is set on any
    // of them here.
    target.rdGroupVisual = Utils.findRequiredViewAsType(source, R.id.rdGroupVisual, "field 'rdGroupVisual'", RadioGroup.class);
    target.rdGroupHoliday = Utils.findRequiredViewAsType(source, R.id.rdGroupHoliday, "field 'rdGroupHoliday'", RadioGroup.class);
    target.radioButtonHolidayAccept = Utils.findRequiredViewAsType(source, R.id.rdHolidayAccept, "field 'radioButtonHolidayAccept'", RadioButton.class);
    target.radioButtonHolidayReject = Utils.findRequiredViewAsType(source, R.id.rdHolidayReject, "field 'radioButtonHolidayReject'", RadioButton.class);
    target.spinAlignment = Utils.findRequiredViewAsType(source, R.id.spin_alignment, "field 'spinAlignment'", Spinner.class);
    target.edPipeCoat = Utils.findRequiredViewAsType(source, R.id.edPipeCoating, "field 'edPipeCoat'", EditText.class);
    target.edJointCoatThick = Utils.findRequiredViewAsType(source, R.id.edJointCoating, "field 'edJointCoatThick'", EditText.class);
    target.edPeelTest = Utils.findRequiredViewAsType(source, R.id.edPeelTest, "field 'edPeelTest'", EditText.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    // spinManpower and spinMachinery get no selection listener, unlike spinerJointType, so their
    // selections reach the target only when it reads these fields.
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread, so a quick double tap calls addManpower once; its flag is
    // shared by all its instances, so a tap on Add Machinery in that same window is dropped too.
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
        // addMachinery receives no view or values from this call, so whatever it adds comes from
        // the target's own state.
        target.addMachinery();
      }

    });
    // The review buttons get no click listener from this binding, unlike the add buttons above.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
    // Uses the same id as editComment on the Hydrotest_QC screen; each binding searches only its
    // own source view, so each one finds the widget in its own layout.
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    // netStatus is bound last, so it stays unset if any earlier required lookup throws.
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
  }

  @Override
  public void unbind() {

  }
}
