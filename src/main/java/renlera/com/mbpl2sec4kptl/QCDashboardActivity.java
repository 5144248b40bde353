/*
 * Shows a dashboard of four tiles, each opening another screen through its own click listener,
 * plus a menu shown as a dialog and a confirmation before leaving. ButterKnife.bind fills the tile
 * fields and wires the menu view's click to txtMenu, so it must run before the listeners are set.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import app.ui.RightMenuDialog;
import app.ui.DashboardToQCHomeClickListener;
import app.ui.QcToMainClickListener;
import app.ui.QcToWorkClickListener;
import app.ui.QcToMarkerClickListener;

public class QCDashboardActivity extends AppCompatActivity {

    public LinearLayout linlaytask;
    public LinearLayout linlaycrossing;
    public LinearLayout linlaystation;
    public LinearLayout linlaymarker;

    /**
     * The dialog currently shown, if any; txtMenu checks it for null before dismissing.
     */
    public RightMenuDialog menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qc_dashboard);
        ButterKnife.bind(this);

        linlaytask.setOnClickListener(new DashboardToQCHomeClickListener(this));
        linlaycrossing.setOnClickListener(new QcToMainClickListener(this));
        linlaystation.setOnClickListener(new QcToWorkClickListener(this));
        linlaymarker.setOnClickListener(new QcToMarkerClickListener(this));
    }

    // replaces any open menu dialog with a new one
    public void txtMenu () {
        if (menuFragment != null) {
            menuFragment.dismiss();
        }

        menuFragment = new RightMenuDialog();
        menuFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: only ok finishes the activity, while Cancel just closes
        // the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure?").setMessage("Want to quit")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).show();
    }
}
