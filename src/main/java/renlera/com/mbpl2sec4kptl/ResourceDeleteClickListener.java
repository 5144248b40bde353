package renlera.com.mbpl2sec4kptl;

import app.util.k_2;

import android.content.DialogInterface;
import android.support.v7.app.AlertController;
import android.view.View;

public class ResourceDeleteClickListener implements View.OnClickListener {

    public final TrenchingActivity.ResourceListAdapter adapter;
    public final int position;
    public final View view;

    public ResourceDeleteClickListener(TrenchingActivity.ResourceListAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        k_2.a_2 adb = new k_2.a_2(this.adapter.context);
        AlertController.b_2 p = adb.a_5;
        p.f = "Alert";
        p.h = "Do you want to delete?";
        DialogInterface.OnClickListener dcl = new ResourceDeleteConfirmListener(this);
        AlertController.b_2 p2 = adb.a_5;
        p2.i = "Yes";
        p2.k = dcl;

        final DialogInterface.OnClickListener dcl2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        AlertController.b_2 p3 = adb.a_5;
        p3.l = "No";
        p3.n = dcl2;
        adb.b();
    }
}
