/*
 * Binds the widgets of an inflated QC layout into fields of a BackFillingQC target, looking each
 * one up by id under the source view and casting it to the declared widget type. Selection changes
 * on the report-number spinner go to the target's onControlRoomSelected with only the position.
 * Build it after the layout is in place, because a missing or wrongly typed view makes the lookup
 * throw.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BackFillingQC_ViewBinding implements Unbinder {
  public BackFillingQC_ViewBinding(final BackFillingQC target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    View view;
    // The spinner is fetched as a plain View first so one reference can be cast into the field and
    // also given the listener. The message string is used only in the exception text when the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
    target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onControlRoomSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.checkBoxApprove = Utils.findRequiredViewAsType(source, R.id.chb_approve, "field 'checkBoxApprove'", RadioButton.class);
    target.checkBoxReject = Utils.findRequiredViewAsType(source, R.id.chb_reject, "field 'checkBoxReject'", RadioButton.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editComment'", EditText.class);
    target.QcList = Utils.findRequiredViewAsType(source, R.id.QcList, "field 'QcList'", ListView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TextView.class);
    target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layoutRemark, "field 'layoutRemark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
