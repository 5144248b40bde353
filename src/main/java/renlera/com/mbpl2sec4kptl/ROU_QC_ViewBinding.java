/*
 * Looks up each view of an ROU_QC screen by resource id in the given root, casts it to the
 * expected widget type and stores it in the target's fields, all in the constructor. The
 * report-number spinner's selections are forwarded to the target's onControlRoomSelected, so the
 * layout must already be inflated when this runs.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ROU_QC_ViewBinding implements Unbinder {
  public ROU_QC_ViewBinding(final ROU_QC target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    View view;
    // The description names both the field and the method, so a failed required lookup reports
    // which bindings depended on that view.
    view = Utils.findRequiredView(source, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
    target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

      // Only the position is forwarded, e.g. choosing the third entry calls
      // onControlRoomSelected(2); the row view and id are dropped.
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onControlRoomSelected(position);
      }
    });
    // Approve and reject are both bound as RadioButton widgets.
    target.checkBoxApprove = Utils.findRequiredViewAsType(source, R.id.chb_approve, "field 'checkBoxApprove'", RadioButton.class);
    target.checkBoxReject = Utils.findRequiredViewAsType(source, R.id.chb_reject, "field 'checkBoxReject'", RadioButton.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editComment'", EditText.class);
    target.ROU_QcList = Utils.findRequiredViewAsType(source, R.id.ROU_QcList, "field 'ROU_QcList'", ListView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TextView.class);
  }

  /**
   * Unbinding leaves the target's fields and the spinner listener as they are.
   */
  @Override
  public void unbind() {
  }
}
