/*
 * Dialog button handler that closes the dialog and then asks for the camera permission with
 * request code 11. The activity's permission-result callback must check for that same code.
 */
package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import renlera.com.mbpl2sec4kptl.BarCodeReaderActivity;

public class CameraPermissionListener implements DialogInterface.OnClickListener {
    public final BarCodeReaderActivity activity;

    public CameraPermissionListener(BarCodeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 11);
    }
}
