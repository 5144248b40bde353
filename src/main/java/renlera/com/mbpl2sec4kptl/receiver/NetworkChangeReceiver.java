/*
 * Starts NotifyService whenever this receiver runs while Wi-Fi or mobile data is connected.
 * scheduleAlarm sets a repeating alarm whose target is this same receiver, so onReceive runs on
 * each alarm tick as well as on any other broadcast delivered to it. Each run checks both network
 * types, and if either is connected it starts the service in the way the running Android version
 * allows.
 */
package renlera.com.mbpl2sec4kptl.receiver;

import android.support.v4.content.ContextCompat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import renlera.com.mbpl2sec4kptl.service.NotifyService;

public class NetworkChangeReceiver extends BroadcastReceiver {

    // Wakes this receiver about once a minute so connectivity is re-checked
    public static void scheduleAlarm(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {

            Intent intent1 = new Intent(context, NetworkChangeReceiver.class);

            // Request code 777 and the same explicit intent give the same PendingIntent on every
            // call, and FLAG_UPDATE_CURRENT reuses it, so calling scheduleAlarm again replaces the
            // existing alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 777, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // A first trigger time of 0 on the elapsed-realtime clock is already past, so the
            // first broadcast fires as soon as the system allows. Inexact repeating lets the
            // system batch later ticks, so the gap is about 60000 ms rather than exactly that.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0,
                    60000, pendingIntent);

        }

    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // getNetworkInfo returns null for network types the device does not support
        if ((netInfo != null && netInfo.isConnected()) || (mobNetInfo != null && mobNetInfo.isConnected())) {
            Log.d("Network Available", "Flag No 1");
            // Android O and later restrict starting services from the background, so that path
            // goes through ContextCompat.startForegroundService instead of startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way must call startForeground within a short window, or
                // the system stops the app.
                ContextCompat.startForegroundService(context,new Intent(context, NotifyService.class));
            } else {
                context.startService(new Intent(context, NotifyService.class));
            }


        }
    }
}
