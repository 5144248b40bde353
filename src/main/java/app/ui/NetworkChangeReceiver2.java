/*
 * Broadcast receiver that keeps connectivity in a three-state connected flag and pushes it to each
 * registered NetworkStateListener on every broadcast that carries extras. Callers add listeners to
 * the public list and can call notifyListener to replay the last known state to a single listener.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class NetworkChangeReceiver2 extends BroadcastReceiver {

    public ArrayList<NetworkStateListener> listeners = new ArrayList<>();

    /**
     * null means no broadcast has settled the state yet, and notifyListener stays silent until one
     * does.
     */
    public Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }

        for (NetworkStateListener listener : listeners) {
            notifyListener(listener);
        }
    }

    public final void notifyListener(NetworkStateListener listener) {
        if (connected == null || listener == null) {
            return;
        }

        if (connected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public interface NetworkStateListener {
        void onConnected();

        void onDisconnected();
    }


}
