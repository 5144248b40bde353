/*
 * Wires views found under the source view into fields of the OFC_QC target and routes
 * report-number spinner selections to the target's onControlRoomSelected handler. Every lookup
 * uses a required-view helper that fails at construction when an id is missing, so the target must
 * not use these fields before this constructor returns.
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

public class OFC_QC_ViewBinding implements Unbinder {
    public OFC_QC_ViewBinding(final OFC_QC target, View source) {
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
        // Looked up once as a plain View so the same instance can be cast into the field and also
        // receive the selection listener below.
        View view = Utils.findRequiredView(source, R.id.spinner_reportno, "field 'spinnerReportno' and method 'onControlRoomSelected'");
        target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field 'spinnerReportno'", Spinner.class);
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Clearing the selection is ignored, so the target keeps acting on its last chosen
            // position.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            // Only the position is forwarded; the row id and item view are discarded, so selecting
            // the first entry passes 0.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                target.onControlRoomSelected(i);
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

    // Bindings hold no extra state to release.
    @Override
    public void unbind() {
    }
}
