package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import renlera.com.mbpl2sec4kptl.CrossingInputFormActivity;

public class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

  public final CrossingInputFormActivity activity;

  public OpenLocationSettingsListener(CrossingInputFormActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Opens the system location settings screen. Nothing here waits for or checks what the user
    // does there.
    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
