package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.BarCodeReaderActivity;
import renlera.com.mbpl2sec4kptl.WeldingActivity;

/**
 * Starts barcode scanning of the left pipe for the welding screen.
 */
public class LeftPipeScanListener implements View.OnClickListener {
    public final WeldingActivity activity;

    public LeftPipeScanListener(WeldingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //Scan Barcode
        Intent intent = new Intent(activity, BarCodeReaderActivity.class);
        // 101 identifies this scan's result, so the activity's result handling must check the same
        // code.
        activity.startActivityForResult(intent, 101);
    }
}
