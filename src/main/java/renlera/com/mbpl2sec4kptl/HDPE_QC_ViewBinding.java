/*
 * Binds the HDPE_QC screen's views onto the activity's fields by id and forwards report-number
 * spinner selections to onControlRoomSelected, which loads or hides the report list. Each lookup
 * throws if the view is missing or of another type, naming the field.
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

public class HDPE_QC_ViewBinding implements Unbinder {
    public HDPE_QC_ViewBinding(final HDPE_QC target, View source) {
        super();
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field \'backArrow\'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.spinner_reportno, "field \'spinnerReportno\' and method \'onControlRoomSelected\'");
        target.spinnerReportno = Utils.castView(view, R.id.spinner_reportno, "field \'spinnerReportno\'", Spinner.class);
        ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View itemView, int position, long id) {
                // Position 0 is the placeholder entry added by loadReportNos, so for it the
                // activity hides the list instead of loading a report.
                target.onControlRoomSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
        // Approve and reject are bound as RadioButton views; the activity's listeners on them set
        // approveState.
        target.checkBoxApprove = Utils.findRequiredViewAsType(source, R.id.chb_approve, "field \'checkBoxApprove\'", RadioButton.class);
        target.checkBoxReject = Utils.findRequiredViewAsType(source, R.id.chb_reject, "field \'checkBoxReject\'", RadioButton.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field \'editComment\'", EditText.class);
        target.HDPE_QcList = Utils.findRequiredViewAsType(source, R.id.QcList, "field \'HDPE_QcList\'", ListView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field \'btn_submit\'", TextView.class);
        target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field \'txtEmptyList\'", TextView.class);
        target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layoutRemark, "field \'layoutRemark\'", LinearLayout.class);
    }

    /**
     * Does nothing; the activity's fields stay assigned after unbind.
     */
    @Override
    public void unbind() {
    }
}
