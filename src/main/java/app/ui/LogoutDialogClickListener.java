/*
 * Logout button handler. It wipes the stored session preferences, then starts the login screen
 * with three intent flags added. Finally it finishes the hosting activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import renlera.com.mbpl2sec4kptl.LoginActivity;

public class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final RightMenuDialog owner;

    public LogoutDialogClickListener(RightMenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor edit = this.owner.getActivity().getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0).edit();
        // clear then apply removes every key in this preference file; apply writes it
        // asynchronously.
        edit.clear();
        edit.apply();
        Intent intent = new Intent(this.owner.getActivity(), LoginActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(32768);
        intent.addFlags(268435456);
        // The intent is started through the owner dialog, while getActivity supplies its context
        // and is finished afterwards.
        this.owner.startActivity(intent);
        this.owner.getActivity().finish();
    }
}
