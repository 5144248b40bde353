/*
 * Wires JointCoatingQC's fields to views found by ID in the inflated layout. It also forwards the
 * report spinner's item selection to onControlRoomSelected with the chosen position. Each lookup
 * is required, so a missing or wrongly typed view fails at bind time rather than later.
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

public class JointCoatingQC_ViewBinding implements Unbinder {
  /**
   * Runs once per bind. Fields are assigned in declaration order before the activity uses any of
   * them.
   */
  public JointCoatingQC_ViewBinding(final JointCoatingQC target, View view) {
    target.backArrow = Utils.findRequiredViewAsType(view, R.id.backarrow, "field 'backArrow'", ImageView.class);
    View view2;
    // The spinner is fetched as a plain View first so the same reference can both be cast into the
    // field and receive the selection listener.
    view2 = Utils.findRequiredView(view, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
    target.spinnerReportno = Utils.castView(view2, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
    ((AdapterView<?>) view2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; onControlRoomSelected maps it to reportNumbers, where 0
        // means the placeholder.
        target.onControlRoomSelected(p2);
      }
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
      // Both radio buttons are bound here but get no listeners; JointCoatingQC attaches its check
      // listeners in onCreate.
      target.checkBoxApprove = Utils.findRequiredViewAsType(view, R.id.chb_approve, "field 'checkBoxApprove'", RadioButton.class);
    target.checkBoxReject = Utils.findRequiredViewAsType(view, R.id.chb_reject, "field 'checkBoxReject'", RadioButton.class);
    target.editComment = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editComment'", EditText.class);
    target.QcList = Utils.findRequiredViewAsType(view, R.id.QcList, "field 'QcList'", ListView.class);
    target.btn_submit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(view, R.id.txtEmptyList, "field 'txtEmptyList'", TextView.class);
    target.layoutRemark = Utils.findRequiredViewAsType(view, R.id.layoutRemark, "field 'layoutRemark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
