/*
 * Dashboard screen whose controls depend on the role returned by AppUtils.getGroupType. An "HSE
 * Officer" gets a logout icon in place of the back icon and keeps the investigation and checklist
 * buttons, while other roles have those two buttons hidden. All four buttons report to onClick,
 * which maps the clicked id to a report or checklist activity and starts it. An HSE Officer must
 * press back twice within two seconds to leave; other roles leave at once.
 */
package renlera.com.mbpl2sec4kptl.hse;

import app.hse.DashboardActionListener;
import app.hse.HSEDashboardCloseListener;
import app.util.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import renlera.com.mbpl2sec4kptl.R;

public class HSEDashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read once in onCreate and compared again in onBackPressed, so both rely on onCreate having
     * set it.
     */
    public String userRole;
    public Context context;
    /**
     * True only during the two seconds after a first back press by an HSE Officer; a second press
     * in that window exits.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsedashboard);

        context = this;
        getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);

        userRole = AppUtils.getGroupType(context);

        ImageView imgVBack = findViewById(R.id.imgBack);
        ImageView imgVLogout = findViewById(R.id.imgLogout);
        TextView txtVAppName = findViewById(R.id.txtAppName);
        // The default header is a back icon with logout hidden; only the HSE Officer role swaps
        // them.
        imgVBack.setVisibility(View.VISIBLE);
        imgVLogout.setVisibility(View.GONE);
        if (userRole.equals("HSE Officer")) {
            imgVBack.setVisibility(View.GONE);
            imgVLogout.setVisibility(View.VISIBLE);
        }

        txtVAppName.setText("EHS Dashboard");
        imgVBack.setOnClickListener(new HSEDashboardCloseListener(this));
        imgVLogout.setOnClickListener(new DashboardActionListener(this));
        Button btnPreliminary = findViewById(R.id.btnPreliminary);
        Button btnInvestigation = findViewById(R.id.btnInvestigation);
        Button btnEHS = findViewById(R.id.btnEHS);
        Button btnCheckList = findViewById(R.id.btnCheckList);

        // For HSE Officer the investigation button keeps whatever visibility the layout gives it.
        if (userRole.equals("HSE Officer")) {
            btnEHS.setVisibility(View.VISIBLE);
            btnCheckList.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE, so the hidden buttons still take their space and the
            // remaining buttons do not shift.
            btnInvestigation.setVisibility(View.INVISIBLE);
            btnCheckList.setVisibility(View.INVISIBLE);
            btnEHS.setVisibility(View.VISIBLE);
        }

        // All four buttons share this activity as listener, and onClick tells them apart by view
        // id.
        btnPreliminary.setOnClickListener(this);
        btnInvestigation.setOnClickListener(this);
        btnEHS.setOnClickListener(this);
        btnCheckList.setOnClickListener(this);
    }

    /**
     * Confirmation before closing: "ok" finishes this activity, and "Cancel" only dismisses the
     * dialog, leaving the dashboard open.
     */
    public final void showQuitDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(HSEDashboard.this);
        builder1.setTitle("Are you sure?");
        builder1.setMessage("Want to quit");
        builder1.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder1.create();
        alertDialog.show();
    }

    // Shows the quit dialog of the given dashboard.
    public static void requestQuit(HSEDashboard hseDashboard) {
        hseDashboard.showQuitDialog();
    }

    @Override
    public void onBackPressed() {

        // Example: a first press at 0 s sets the flag and shows a toast, and a press at 1.5 s
        // reaches super and exits. After 2000 ms the posted runnable clears the flag, so a press
        // at 3 s starts over.
        if (userRole.equals("HSE Officer")) {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnPreliminary:
                intent = new Intent(context, PreliminaryIncidentReport.class);
                break;
            case R.id.btnInvestigation:
                intent = new Intent(context, IncidentInvestigationReport.class);
                break;
            case R.id.btnEHS:
                intent = new Intent(context, DailyReport.class);
                break;
            case R.id.btnCheckList:
                intent = new Intent(context, ActivityCheckList.class);
                break;
            default:
                // Unknown ids return here, so startActivity never receives a null intent.
                return;
        }
        startActivity(intent);
    }

}
