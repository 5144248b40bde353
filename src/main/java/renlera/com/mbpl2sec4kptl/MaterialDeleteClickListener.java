package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class MaterialDeleteClickListener implements View.OnClickListener {
    public final TrenchingActivity.MaterialListAdapter adapter;
    public final int position;
    public final View view;

    public MaterialDeleteClickListener(TrenchingActivity.MaterialListAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this.adapter.context);
        adb.setTitle("Alert");
        adb.setMessage("Do you want to delete?");
        DialogInterface.OnClickListener dcl = new MaterialDeleteConfirmListener(this);
        adb.setPositiveButton("Yes", dcl);

        final DialogInterface.OnClickListener dcl2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        adb.setNegativeButton("No", dcl2);
        adb.show();
    }

    public static class MaterialDeleteConfirmListener implements DialogInterface.OnClickListener {

        public final MaterialDeleteClickListener clickListener;

        public MaterialDeleteConfirmListener(MaterialDeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            clickListener.adapter.materialRefIds.remove(this.clickListener.position);
            clickListener.adapter.materialIds.remove(this.clickListener.position);
            clickListener.adapter.materialQuantities.remove(this.clickListener.position);
            clickListener.adapter.materialUoms.remove(this.clickListener.position);
            clickListener.view.setVisibility(View.GONE);
        }

    }
}
