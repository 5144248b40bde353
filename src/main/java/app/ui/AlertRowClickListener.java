/*
 * Handles a tap on an alert row. If the alert's status is "0" and the device has a connection, it
 * sends an UpdateKptlAlertStatus request that sets status "1". In every case it then shows a
 * details dialog filled from the same alert map, with a close icon that dismisses it.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util2.AppHelpers;

import java.util.HashMap;
import java.util.Objects;

import renlera.com.mbpl2sec4kptl.R;

public class AlertRowClickListener implements View.OnClickListener {

    public final HashMap alertData;
    public final app.ui.AlertListAdapter adapter;
    public AlertRowClickListener(AlertListAdapter adapter, HashMap data){

        this.adapter = adapter;
        this.alertData = data;

    }

    @Override
    public void onClick(View view) {

        // The request map carries type, AlertId read from the row's Alertid key, and status "1";
        // it is built on every tap but sent only when the condition below holds.
        HashMap postData = AppHelpers.newSingleEntryMap("type","UpdateKptlAlertStatus");
        postData.put("AlertId", alertData.get("Alertid"));
        postData.put("status","1");

        // alertData itself is not changed here, so the row keeps its tint until the adapter is
        // bound to fresh data.
        if (Objects.equals(alertData.get("status"), "0") && AppUtils.checkInternetConnection(adapter.context)) {
            AppUtils.fetchActivityTypesWithDialog(adapter.context, "UpdateKptlAlertStatus", true,postData);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context);
        LayoutInflater inflater = LayoutInflater.from(adapter.context);
        View dialogView = inflater.inflate(R.layout.dailog_alert_details, null);

        ImageView btnClose = dialogView.findViewById(R.id.imgCancel);
        TextView txtTitle = dialogView.findViewById(R.id.Title);
        TextView txtAlert = dialogView.findViewById(R.id.txtSupervisorID);
        TextView txtActivity = dialogView.findViewById(R.id.txtTaskID);
        TextView txtRemarks = dialogView.findViewById(R.id.txtRemarks);
        TextView txtRemarksDate = dialogView.findViewById(R.id.txtRemarksDate);
        TextView txtAddedDate = dialogView.findViewById(R.id.txtDateAdded);

        // Each label's text comes from an AppHelpers builder seeded with " : ", with the field
        // value appended after it.
        String supervisorId = AppHelpers.newBuilder(" : ").append((String) alertData.get("SupervisorID")).toString();
        String taskId = AppHelpers.newBuilder(" : ").append((String) alertData.get("TaskID")).toString();
        String remark = AppHelpers.newBuilder(" : ").append((String) alertData.get("Remarks")).toString();
        String remarksDate = AppHelpers.newBuilder(" : ").append((String) alertData.get("RemarksDate")).toString();
        String dateAdded = AppHelpers.newBuilder(" : ").append((String) alertData.get("DateAdded")).toString();

        txtAlert.setText(supervisorId);
        txtActivity.setText(taskId);
        txtRemarks.setText(remark);
        txtRemarksDate.setText(remarksDate);
        txtAddedDate.setText(dateAdded);

        // The close icon is wired only after showDialog returns, because AlertDismissListener
        // needs that dialog instance.
        final AlertDialog alertDialog = AppHelpers.showDialog(dialogBuilder, dialogView, true);

        btnClose.setOnClickListener(new AlertDismissListener(adapter, alertDialog));

    }
}
