/*
 * Home screen that wires ten tiles to listener objects built with this activity, opens a
 * right-hand menu dialog from txtMenu, and asks for confirmation before quitting on back. On
 * creation, when AppUtils reports a network, it shows the progress helper and queues a POST built
 * by HomeSupervisorSectionRequest. The reply goes to HomeResponseListener and failures go to
 * HomeErrorListener. It also asks the Play in-app update manager for update info and hands a
 * successful lookup to InAppUpdateListener. menuFragment holds the one menu dialog this activity
 * tracks.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.ui.RightMenuDialog;
import app.ui.HomeErrorListener;
import app.ui.HomeResponseListener;
import app.ui.HomeSupervisorSectionRequest;
import app.ui.InAppUpdateListener;
import app.ui.OpenTaskListener;
import app.ui.OpenMainListener;
import app.ui.HomeToWorkClickListener;
import app.ui.HomeToMarkerClickListener;
import app.ui.HomeToHydroTestClickListener;
import app.ui.OpenMaterialListener;
import app.ui.OpenHseDashboardListener;
import app.ui.OpenHindranceListListener;
import app.ui.HomeOpenAlertsClickListener;
import app.ui.HomeOpenEdmsClickListener;
import app.ui.ProgressDialogHelper;

public class HomeActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialogHelper progressHelper;
    public AppUpdateManager appUpdateManager;
    public int updateRequestCode = 100;

    public RightMenuDialog menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // context is assigned before progressHelper, which is built from it.
        context = this;
        progressHelper = new ProgressDialogHelper(context);

        LinearLayout linlaytask = findViewById(R.id.linlaytask);
        LinearLayout linlaycrossing = findViewById(R.id.linlaycrossing);
        LinearLayout linlaystation = findViewById(R.id.linlaystation);
        LinearLayout linlaymarker = findViewById(R.id.linlaymarker);
        LinearLayout linlayhydrotest = findViewById(R.id.linlayhydrotest);
        LinearLayout linlaymaterial = findViewById(R.id.linlaymaterial);
        LinearLayout linlayhse = findViewById(R.id.linlayhse);
        LinearLayout linlayhindrance = findViewById(R.id.linlayhindrance);
        LinearLayout linlayalerts = findViewById(R.id.linlayalerts);
        LinearLayout linlayedms = findViewById(R.id.linlayedms);
        TextView txtMenu = findViewById(R.id.txtMenu);

        // Each tile listener receives the activity itself; what a tap opens is decided inside
        // those listener classes.
        linlaytask.setOnClickListener(new OpenTaskListener(this));
        linlaycrossing.setOnClickListener(new OpenMainListener(this));
        linlaystation.setOnClickListener(new HomeToWorkClickListener(this));
        linlaymarker.setOnClickListener(new HomeToMarkerClickListener(this));
        linlayhydrotest.setOnClickListener(new HomeToHydroTestClickListener(this));
        linlaymaterial.setOnClickListener(new OpenMaterialListener(this));
        linlayhse.setOnClickListener(new OpenHseDashboardListener(this));
        linlayhindrance.setOnClickListener(new OpenHindranceListListener(this));
        linlayalerts.setOnClickListener(new HomeOpenAlertsClickListener(this));
        linlayedms.setOnClickListener(new HomeOpenEdmsClickListener(this));
        txtMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtMenu();
            }
        });

        // Offline, neither the progress dialog nor the request is started.
        if (AppUtils.isNetworkConnected(this)) {
            // The progress dialog is shown here but is not dismissed anywhere in this class.
            progressHelper.showProgress();
            RequestQueue requestQueue = AppUtils.newRequestQueue(this);
            // The POST goes through HomeSupervisorSectionRequest, which is also given this
            // activity; the queue comes from AppUtils.
            StringRequest stringRequest = new HomeSupervisorSectionRequest(this,
                    Request.Method.POST,
                    "https://pipeline.example/API_NEW/get_task_supervisor.php?",
                    new HomeResponseListener(this),
                    new HomeErrorListener(this));
            requestQueue.add(stringRequest);
        }

        // The update check runs whether or not a network was found, and only a successful lookup
        // reaches InAppUpdateListener, since no failure listener is attached.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppUpdateListener(this));
    }

    // replaces any open menu dialog with a new one
    public void txtMenu () {
        // Dismissing first keeps at most one menu dialog open from this method; the new one is
        // shown with an empty tag through the framework fragment manager.
        if (menuFragment != null) {
            menuFragment.dismiss();
        }

        menuFragment = new RightMenuDialog();
        menuFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only "ok" in this dialog
        // finishes the activity.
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
                // Cancel only closes the dialog and leaves the activity open.
                dialogInterface.cancel();
            }
        }).show();
    }
}
