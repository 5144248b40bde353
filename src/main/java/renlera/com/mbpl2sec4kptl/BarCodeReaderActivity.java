/*
 * Shows a live back-camera preview, decodes bar codes from its frames with ZXing, and hands the
 * last decoded text back to the calling activity. onCreate puts a SurfaceView into the layout and
 * then either opens the camera at once or asks for the camera permission through a dialog. The
 * preview starts only when the camera is open and the surface exists, which the camera field and
 * surfaceReady track together. Each frame goes through decodeFrame; a hit is stored in barCode and
 * shown. The camera is released in onPause and opened again in onResume.
 */
package renlera.com.mbpl2sec4kptl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

import butterknife.ButterKnife;

import app.ui.BarCodeDismissListener;
import app.ui.CameraPermissionListener;

public class BarCodeReaderActivity extends AppCompatActivity {

    public RelativeLayout layoutBarCode;
    public TextView txtBarCode;

    public Camera camera;
    public SurfaceView surfaceView;
    /**
     * Set true by surfaceCreated and false by surfaceDestroyed; startCamera reads it to know
     * whether it may start the preview itself.
     */
    public boolean surfaceReady;
    /**
     * Holds the most recent decoded text; each later successful frame overwrites it, and it stays
     * null until the first hit.
     */
    public String barCode;
    /**
     * One reader is shared by every frame, so decodeFrame resets it after each attempt.
     */
    public MultiFormatReader reader = new MultiFormatReader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_reader);
        ButterKnife.bind(this);

        surfaceView = new SurfaceView(this);
        layoutBarCode.addView(surfaceView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Whichever comes last, the surface or the open camera, starts the preview, so
                // both orders of events end with a running preview.
                surfaceReady = true;
                if (camera != null) {
                    startPreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (camera != null) {
                    // The camera is kept open here; only the preview is stopped, because it has
                    // nothing to draw on without the surface.
                    camera.stopPreview();
                }
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Camera permission");
            builder.setMessage("The camera is needed to scan the bar code.");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new CameraPermissionListener(this));
            // The dialog cannot be cancelled, so the user must pick one of these two buttons.
            builder.setNegativeButton("Cancel", new BarCodeDismissListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is released in onPause, so it is opened again when the screen comes back.
        if (camera == null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 11 is the one CameraPermissionListener requests with.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                showCloseDialog("Camera permission was refused, so the bar code cannot be scanned.");
            }
        }
    }

    /**
     * Opens the back camera and hands every preview frame to decodeFrame. The preview itself starts
     * once the surface exists.
     */
    public void startCamera() {
        // onCreate, onResume and the permission result can all reach here, so a second call must
        // not open the camera again.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws when the camera is in use or unavailable, and returns null when
            // there is no back camera; both cases end in the close dialog below.
            camera = null;
        }
        if (camera == null) {
            showCloseDialog("The camera could not be opened.");
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Only a supported mode is set, since setParameters with an unsupported value throws.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // The camera is opened on the main thread, so preview frames arrive there too and the text
        // view can be set directly.
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // The size is read for each frame so the luminance source matches the buffer the
                // camera actually filled.
                Camera.Size size = camera.getParameters().getPreviewSize();
                String text = decodeFrame(data, size.width, size.height);
                if (text != null) {
                    barCode = text;
                    txtBarCode.setText(text);
                }
            }
        });
        if (surfaceReady) {
            startPreview();
        }
    }

    public void startPreview() {
        // The back camera's sensor is mounted turned by 90 degrees, so the preview is turned back
        // against the screen's current rotation.
        int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
        // For example, rotation 1 gives 90 degrees and (90 - 90 + 360) % 360 = 0; rotation 3 gives
        // 270 and (90 - 270 + 360) % 360 = 180.
        camera.setDisplayOrientation((90 - degrees + 360) % 360);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            // Without a display the preview is not started, and the user is sent to the dismiss
            // dialog instead.
            showCloseDialog("The camera preview could not be started.");
            return;
        }
        camera.startPreview();
    }

    /**
     * Decodes one preview frame. Only the luminance (Y) plane at the start of the YUV data is read,
     * so width * height bytes are enough. Returns the text, or null when no bar code is found.
     */
    public String decodeFrame(byte[] data, int width, int height) {
        // The crop covers the whole frame, and the final false leaves the image unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = reader.decode(bitmap);
            return result.getText();
        } catch (NotFoundException e) {
            // A frame without a bar code is normal while aiming, so it yields null rather than an
            // error.
            return null;
        } finally {
            // Runs on success and on failure alike, so state from one frame never carries into the
            // next.
            reader.reset();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame reaches decodeFrame after the
            // camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting null lets onResume open the camera again and makes the later call from
            // onDestroy do nothing.
            camera = null;
        }
    }

    public void showCloseDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Bar code");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new BarCodeDismissListener(this));
        builder.create().show();
    }

    /**
     * Returns the scanned text as the "barCode" extra (callers read data.getExtras().getString("barCode"));
     * before a scan it only shows a toast.
     */
    public void submit() {
        if (barCode == null) {
            Toast.makeText(this, "Scan a bar code first", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("barCode", barCode));
        finish();
    }

    public void back() {
        // The cancel result carries no Intent, so the caller gets no barCode extra.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
