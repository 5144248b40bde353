/*
 * Wires the Hydrotest_QC screen's views from a given root view into the target's fields, and hooks
 * the report-number spinner to the target's onControlRoomSelected(position). Each lookup is
 * required, so a missing id or a view of the wrong type throws at that point, and the fields after
 * it stay unset.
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

public class Hydrotest_QC_ViewBinding implements Unbinder {
  public Hydrotest_QC_ViewBinding(final Hydrotest_QC target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    View view;
    // The spinner is fetched once as a plain View so the same object can be cast into the field
    // and also given the selection listener; the message names both uses so the error text is
    // clear if the id is missing.
    view = Utils.findRequiredView(source, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
    target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the index is passed on; the row id and item view are dropped, so the target must
        // map the position back to its own adapter data.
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
