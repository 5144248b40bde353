/*
 * Finds the views of a Lowering_QC screen inside a given root view and stores them in the target's
 * fields. It also wires the report-number spinner so that selections reach the target. All of this
 * happens in the constructor, so the target's fields are filled as soon as the binding object
 * exists.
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

public class Lowering_QC_ViewBinding implements Unbinder {

  /**
   * Each required lookup throws with its description string if the id is absent from source, so a
   * layout missing any of these ids stops construction.
   */
  public Lowering_QC_ViewBinding(final Lowering_QC target, View source) {
    View view;
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    // The spinner is fetched once as a plain View so the same object can both be cast into the
    // field and receive the item listener.
    view = Utils.findRequiredView(source, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
    target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Only the selected position is forwarded; the row view and id are dropped, and clearing
        // the selection calls nothing on the target.
        target.onControlRoomSelected(position);
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Approve and reject are bound as two separate RadioButtons, one per id.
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
