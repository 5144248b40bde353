/*
 * Serves as a menu screen that only starts other QC screens. onCreate inflates the layout and
 * makes the back arrow close this screen. Each public navigation method starts one target activity
 * with a plain Intent and leaves this activity underneath it on the back stack. txtMenu keeps at
 * most one RightMenuDialog open at a time.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.ui.RightMenuDialog;

public class QCHomeActivity extends AppCompatActivity {

    public ImageView backArrow;
    public TextView tvTitle;
    public TextView tvNotific;
    public TextView tvNotifyhand;
    public TextView tvNotifycng;
    public TextView tvNotifytrench;
    public TextView tvNotifystring;
    public TextView tvNotifybend;
    public TextView tvNotifyweld;
    public TextView tvNotifyradio;
    public TextView tvNotifyut;
    public TextView tvNotifylpt;
    public TextView tvNotifyjoint;
    public TextView tvNotifyback;
    public TextView tvNotifylower;
    public TextView tvNotifylevel;
    public TextView tvNotifyhydro;
    public TextView tvNotifyhdpe;
    public TextView tvNotifyofc;
    public TextView tvNotifyrest;
    public TextView tvNotifyNOC;

    /**
     * Holds the dialog that txtMenu showed last, so the next call can dismiss it; it is null until
     * the first call.
     */
    public RightMenuDialog menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qc_home);
        ButterKnife.bind(this);

        // Finishing returns to whatever started this screen. backArrow must already be set at this
        // point, or this call throws a NullPointerException.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // replaces any open menu dialog with a new one
    public void txtMenu () {
        // Dismissing the old dialog first means repeated calls never stack two menus; on the first
        // call the field is null and this step is skipped.
        if (menuFragment != null) {
            menuFragment.dismiss();
        }

        menuFragment = new RightMenuDialog();
        // The dialog is shown through the framework fragment manager with an empty tag, so the tag
        // cannot be used to find it again later.
        menuFragment.show(getFragmentManager(), "");
    }

    /**
     * Each navigation method below builds an explicit Intent for one QC screen and starts it. None
     * adds extras, so the target gets only its class and no other data.
     */
    public void row() {
        startActivity(new Intent(this, ROWay_QC.class));
    }

    public void routeHandOver() {
        startActivity(new Intent(this, ROU_QC.class));
    }

    public void clearing() {
        startActivity(new Intent(this, ClearingandGradingQCActivity.class));
    }

    public void stringing() {
        startActivity(new Intent(this, StringingQCActivity.class));
    }

    public void rel_trenching() {
        startActivity(new Intent(this, TrenchingQC.class));
    }

    public void rel_bending() {
        startActivity(new Intent(this, BendingQC.class));
    }

    public void welding() {
        startActivity(new Intent(this, WeldingQCActivity.class));
    }

    public void rel_Radio() {
        startActivity(new Intent(this, RadiographyQC.class));
    }

    public void rel_UT() {
        startActivity(new Intent(this, UT_QCActivity.class));
    }

    public void rel_LPT() {
        startActivity(new Intent(this, LPTQCActivity.class));
    }

    public void relHDPE() {
        startActivity(new Intent(this, HDPE_QC.class));
    }

    public void relOFCBlowing() {
        startActivity(new Intent(this, OFC_QC.class));
    }

    public void rel_JointCoating() {
        startActivity(new Intent(this, JointCoatingQC.class));
    }

    public void rel_backfilling() {
        startActivity(new Intent(this, BackFillingQC.class));
    }

    public void rel_lowering() {
        startActivity(new Intent(this, Lowering_QC.class));
    }

    public void rel_leveling() {
        startActivity(new Intent(this, LevelingQC.class));
    }

    public void rel_hydro() {
        startActivity(new Intent(this, Hydrotest_QC.class));
    }

    public void rel_rest() {
        startActivity(new Intent(this, RestorationQCActivity.class));
    }

    public void rel_noc() {
        startActivity(new Intent(this, NocQCActivity.class));
    }
}
