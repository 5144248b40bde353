/*
 * Dialog button handler that opens the system location-source settings screen through the held
 * activity; it starts that screen without requesting a result.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

  public final Activity activity;

  public OpenLocationSettingsListener(Activity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
