/*
 * Logout click handler that asks for confirmation before clearing the stored user id and returning
 * to the login screen. On click, the empty id is staged in an editor kept on the activity. It is
 * written only when Yes is pressed, after which LoginActivity starts and the marker activity
 * finishes.
 */
package app.marker;

import android.support.v7.app.AlertDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.LoginActivity;
import renlera.com.mbpl2sec4kptl.marker.MarkerActivity;

public class MarkerLogoutClickListener implements View.OnClickListener {

    public final MarkerActivity activity;

    public MarkerLogoutClickListener(MarkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.prefsEditor = activity.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0).edit();
        // This change is only staged, so choosing No writes nothing from this click.
        activity.prefsEditor.putString("userID", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);

        builder.setMessage("Are you sure?");
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply() commits the staged empty userID asynchronously before the login screen
                // is opened.
                activity.prefsEditor.apply();

                Intent intent = new Intent(activity.context, LoginActivity.class);

                activity.startActivity(intent);
                // Finishing after starting the intent removes the marker screen, so Back from
                // login does not return to it.
                activity.finish();
            }
        };
        builder.setPositiveButton("Yes", yesListener);
        // No does nothing beyond the dialog's own dismissal, and the user stays signed in.
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder.setNegativeButton("No", noListener);
        builder.show();

    }
}
