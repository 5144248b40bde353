/*
 * Reads the device's position once at construction, preferring the network provider and falling
 * back to GPS only when the network gives no cached fix. The constructor also registers this
 * object for location updates, and onLocationChanged then refreshes lastLocation alone, leaving
 * latitude, longitude and altitude as they were captured at construction. When neither provider is
 * enabled it shows a dialog offering to open the location settings instead. Callers read the
 * public fields after construction; hasProvider tells whether at least one provider was on.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

public class GpsLocationTracker implements LocationListener {

    public Context context;
    /**
     * Last fix seen: the provider's cached value at start, then each update delivered to
     * onLocationChanged; null when neither gave one.
     */
    public Location lastLocation;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public boolean hasProvider = false;
    /**
     * Stay 0.0 when no cached fix exists at construction; later updates do not change them.
     */
    public double latitude, longitude, altitude;
    public LocationManager locationManager;

    public GpsLocationTracker(Context mContext) {
        this.context = mContext;
        try {
            // Without location permission a SecurityException is logged, leaving the
            // coordinates at 0.0.
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off nothing is registered and hasProvider stays false.
            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
                showGpsSettingsDialog();
            } else {
                hasProvider = true;
                // First get location from Network Provider
                if (networkEnabled) {
                    // Minimum interval 60000 ms and minimum distance 1 m between updates; the
                    // calling thread must have a Looper, such as the main thread.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 60000, 1, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            altitude = lastLocation.getAltitude();
                        }
                    }
                }

                // if GPS Enabled get latitude/longitude using GPS Services
                if (gpsEnabled && lastLocation == null) {

                    // GPS is asked only when the network step found no cached fix, so with both
                    // providers on and a network fix the GPS listener is never registered.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 60000, 1, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            altitude = lastLocation.getAltitude();
                        }
                    }
                }
            }
        }catch(SecurityException e){
            Log.e("GpsLocationTracker", "Location permission not granted", e);
        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Needs a context that can host a dialog, normally an Activity; both buttons cancel the
     * dialog, and Settings first opens the system location settings screen.
     */
    public void showGpsSettingsDialog() {
        /*
         *  Show settings dialog
         * */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog
                .setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                        dialog.cancel();
                    }
                });

        // On pressing cancel button
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
