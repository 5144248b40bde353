/*
 * Exercises BarCodeReaderActivity, HindranceListActivity and HindranceActivity in Robolectric
 * against a StubBackend, signed in as user 101 with sections "1,2". frame draws a QR code into the
 * luminance plane of a camera preview frame. scan feeds that frame to the reader's camera callback
 * and presses submit, so reader tests can check the text returned in the barCode extra; another
 * test walks through the camera-permission dialogs. The hindrance tests load the open list, submit
 * a new hindrance and reload the list by pausing and resuming it, and check the form's required
 * fields. They also check the list when the backend port refuses connections and when the app sees
 * no network.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renlera.com.mbpl2sec4kptl.JobScreens.goOffline;
import static renlera.com.mbpl2sec4kptl.JobScreens.latestDialog;
import static renlera.com.mbpl2sec4kptl.JobScreens.message;
import static renlera.com.mbpl2sec4kptl.JobScreens.tapDialogButton;
import static renlera.com.mbpl2sec4kptl.JobScreens.title;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.StubServer;
import backend.StubBackend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The barcode reader (camera frames, refused permission) and the hindrance list and form. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeAndHindranceJobsTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A preview frame of the camera's size whose luminance plane shows the text as a QR code. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // A YUV 4:2:0 frame is width*height luminance bytes followed by half as many chroma bytes,
        // hence the 3/2. For example, a 640x480 preview gives 460800 bytes, of which only the
        // first 307200 are drawn.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A null text draws no code, leaving an all-white frame in which nothing can be read.
        // Encoding at the full preview size makes code.get(x, y) defined for every pixel.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules get luminance 0 and all other pixels 255; the chroma bytes stay 0.
                frame[y * size.width + x] = code != null && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    /** Opens the reader the way the asking screen started it, shows the camera a code and submits. */
    static BarCodeReaderActivity scan(Intent toReader, String text) throws Exception {
        // Granting the camera permission first keeps setup from asking for it; the
        // refused-permission test shows that it asks otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarCodeReaderActivity reader = Robolectric.buildActivity(BarCodeReaderActivity.class, toReader).setup().get();
        // Delivers the frame as if the camera had previewed it, which needs reader.camera to be
        // open after setup.
        shadowOf(reader.camera).invokePreviewCallback(frame(reader.camera, text));
        // The reader's buttons take one click per looper turn (ButterKnife's debouncing), so the
        // looper runs after each.
        reader.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        return reader;
    }

    @Test
    public void aQrCodeSeenByTheCameraGoesBackAsTheBarCodeExtra() throws Exception {
        Intent toReader = new Intent(RuntimeEnvironment.getApplication(), BarCodeReaderActivity.class);
        BarCodeReaderActivity reader = scan(toReader, "MBPL#PIPE-12-API5L#L1#REF-1001");

        // The decoded text is shown in txtBarCode and returned unchanged in the result.
        assertEquals("MBPL#PIPE-12-API5L#L1#REF-1001", reader.txtBarCode.getText().toString());
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        assertEquals("MBPL#PIPE-12-API5L#L1#REF-1001", shadowOf(reader).getResultIntent().getExtras().getString("barCode"));
    }

    @Test
    public void nothingIsReturnedBeforeACodeIsRead() throws Exception {
        Intent toReader = new Intent(RuntimeEnvironment.getApplication(), BarCodeReaderActivity.class);
        BarCodeReaderActivity reader = scan(toReader, null);

        // With nothing read, submit only toasts and leaves the reader open; back then finishes it
        // with RESULT_CANCELED and no result.
        assertEquals("Scan a bar code first", ShadowToast.getTextOfLatestToast());
        assertFalse(reader.isFinishing());
        reader.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
    }

    @Test
    public void aRefusedCameraPermissionClosesTheReaderThroughItsDialog() throws Exception {
        // Built without the camera permission, so setup shows the explanatory dialog, and its
        // positive button issues the request with code 11.
        BarCodeReaderActivity reader = Robolectric.buildActivity(BarCodeReaderActivity.class).setup().get();
        assertEquals("Camera permission", title(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(11, shadowOf(reader).getLastRequestedPermission().requestCode);
        // The denial is delivered by hand with the same code 11. The reader then shows a second
        // dialog, and confirming it finishes the reader without ever opening a camera.
        reader.onRequestPermissionsResult(11, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission was refused, so the bar code cannot be scanned.", message(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(reader.isFinishing());
        assertNull(reader.camera);
    }

    private static String rowText(ListView list, int i, int id) {
        // Inflates row i straight from the adapter and reads one TextView, so the ListView does
        // not need a layout pass.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordedHindranceShowsInTheOpenList() throws Exception {
        ActivityController<HindranceListActivity> controller = Robolectric.buildActivity(HindranceListActivity.class).setup();
        HindranceListActivity list = controller.get();
        // The adapter is set only once the open hindrances have loaded; the backend data gives one
        // row.
        StubServer.waitFor(() -> list.lvHindrance.getAdapter() != null);
        assertEquals(1, list.lvHindrance.getAdapter().getCount());
        assertEquals("Landowner objection at the crossing", rowText(list.lvHindrance, 0, R.id.txtDescription));

        list.btnAddHindrance.performClick();
        // getNextStartedActivity removes the intent, and the form is built from exactly what the
        // list started.
        Intent toForm = shadowOf(list).getNextStartedActivity();
        HindranceActivity form = Robolectric.buildActivity(HindranceActivity.class, toForm).setup().get();
        form.editChainage.setText("15.250");
        form.editDescription.setText("Standing crop, access refused");
        form.btnSubmit.performClick();
        // The form finishes after a successful submit. The reply numbers the new record 3, and it
        // is stored as the third hindrances row, index 2.
        StubServer.waitFor(form::isFinishing);

        assertEquals("Hindrance 3 recorded", ShadowToast.getTextOfLatestToast());
        Map<String, String> kept = backend.rows("hindrances").get(2);
        // UserID comes from the session, SectionID "1" is the first of the sections "1,2", and the
        // date is whatever the form's date field showed.
        assertEquals("101", kept.get("UserID"));
        assertEquals("1", kept.get("SectionID"));
        assertEquals(form.editDate.getText().toString(), kept.get("HindranceDate"));

        // Pausing and resuming the same list makes it load again, now with two rows, the new one
        // second with status Open.
        controller.pause().resume();
        StubServer.waitFor(() -> list.lvHindrance.getAdapter().getCount() == 2);
        assertEquals("15.250", rowText(list.lvHindrance, 1, R.id.txtChainage));
        assertEquals("Standing crop, access refused", rowText(list.lvHindrance, 1, R.id.txtDescription));
        assertEquals("Open", rowText(list.lvHindrance, 1, R.id.txtStatus));
    }

    @Test
    public void aHindranceNeedsItsChainageAndDescription() throws Exception {
        HindranceActivity form = Robolectric.buildActivity(HindranceActivity.class).setup().get();
        form.editDescription.setText("Waterlogged stretch");
        // The chainage is checked before the description, and a description of only spaces counts
        // as empty; no request reaches the backend and the form stays open.
        form.btnSubmit.performClick();
        assertEquals("Enter Chainage", ShadowToast.getTextOfLatestToast());

        form.editChainage.setText("9.000");
        form.editDescription.setText("  ");
        form.btnSubmit.performClick();
        assertEquals("Enter Description", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received.isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theListSaysWhenItCannotLoad() throws Exception {
        // Nothing listens on port 1, so the request fails: the list's progress dialog is hidden
        // and no adapter is set.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        HindranceListActivity failed = Robolectric.buildActivity(HindranceListActivity.class).setup().get();
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(failed.progressHelper.isShowing());
        assertNull(failed.lvHindrance.getAdapter());

        // With no network, the list shows a "No Internet connection." dialog instead of loading,
        // and its negative button closes only the dialog, leaving the list open.
        goOffline();
        HindranceListActivity offline = Robolectric.buildActivity(HindranceListActivity.class).setup().get();
        assertEquals("No Internet connection.", message(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertFalse(offline.isFinishing());
    }
}
