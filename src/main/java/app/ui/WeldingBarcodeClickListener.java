/*
 * Click listener on the welding screen that starts BarCodeReaderActivity for a result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.BarCodeReaderActivity;
import renlera.com.mbpl2sec4kptl.WeldingActivity;

public class WeldingBarcodeClickListener implements View.OnClickListener {
    public final WeldingActivity activity;

    public WeldingBarcodeClickListener(WeldingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //Scan Barcode
        Intent intent = new Intent(activity, BarCodeReaderActivity.class);
        // The scan result returns to the welding activity's onActivityResult with request code
        // 102.
        activity.startActivityForResult(intent, 102);
    }
}
