/*
 * Dialog button handler that opens the system location source settings screen, started from the
 * form activity, so the user can change location settings and then return to the form.
 */
package app.marker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MarkersInputForm form;

    public LocationSettingsClickListener(MarkersInputForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The form acts as the Context that launches the settings activity; the dialog itself is
        // left as it is.
        this.form.startActivity(intent);
    }
}
