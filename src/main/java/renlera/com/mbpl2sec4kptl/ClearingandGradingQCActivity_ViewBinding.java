/*
 * Connects the activity's views to its public fields by looking up each id in the source view and
 * casting it. ButterKnife fails with an error naming the field if a view is missing or of the
 * wrong type. The report spinner also gets an item-selected listener that forwards the selected
 * position to onControlRoomSelected, which drives loading of the clearing list.
 * ButterKnife.bind(this) in onCreate creates this object, so the fields are null before that call.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.annotation.CallSuper;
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

public class ClearingandGradingQCActivity_ViewBinding implements Unbinder {
  public ClearingandGradingQCActivity_ViewBinding(final ClearingandGradingQCActivity target,
      View source) {

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    View view;
    // The description string names both the field and the method, so a lookup failure message
    // points at both uses of this view.
    view = Utils.findRequiredView(source, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
    target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded. onNothingSelected is empty, so the list keeps whatever
        // visibility it last had.
        target.onControlRoomSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.checkBoxApprove = Utils.findRequiredViewAsType(source, R.id.chb_approve, "field 'checkBoxApprove'", RadioButton.class);
    target.checkBoxReject = Utils.findRequiredViewAsType(source, R.id.chb_reject, "field 'checkBoxReject'", RadioButton.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editComment'", EditText.class);
    target.ROU_QcList = Utils.findRequiredViewAsType(source, R.id.ROU_QcList, "field 'ROU_QcList'", ListView.class);
    target.radioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'radioAccept'", RadioButton.class);
    target.radioReject = Utils.findRequiredViewAsType(source, R.id.radioReject, "field 'radioReject'", RadioButton.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
