/*
 * Checks that AppUtils.fetchActivityTypes sends a request through the app's queue to a StubBackend
 * and routes the answer. A successful reply goes to the listener's onResult with the request tag.
 * A reply for an unknown type is toasted instead. A failed connection closes the progress dialog
 * and shows an AlertDialog. Host is a bare activity that records the last onResult. Each test
 * starts a backend and a Host, and tearDown stops the backend and clears backend.url so a later
 * test does not inherit its port.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import app.listener.JsonResultListener;
import app.util.AppUtils;
import backend.StubBackend;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A request built by app.network goes through the app's queue to the stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    public static class Host extends Activity implements JsonResultListener {
        JSONObject result;
        String tag;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that dialogs built for this activity, such
            // as the support AlertDialog checked in the failure test, have an AppCompat theme.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onResult(JSONObject result, String strRequestTag) {
            this.result = result;
            this.tag = strRequestTag;
        }

        @Override
        public void onArrayResult(JSONArray result, String strRequestTag) {
        }
    }

    private StubBackend backend;
    private Host host;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("backend.url");
    }

    /**
     * Builds the single "type" parameter map that fetchActivityTypes sends.
     */
    private static HashMap<String, String> type(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        return params;
    }

    @Test
    public void code200ReplyReachesOnResult() throws Exception {
        // The third argument is false here; the failure test passes true and then finds a progress
        // dialog showing.
        AppUtils.fetchActivityTypes(host, "GetManpower", false, type("GetAllManpower"));
        StubServer.waitFor(() -> host.result != null);

        assertEquals("GetManpower", host.tag);
        // The reply's result field holds JSON as a string, so it is parsed a second time to reach
        // manpower_details, which should have three rows from the backend's data.
        JSONArray rows = new JSONObject(host.result.getString("result")).getJSONArray("manpower_details");
        assertEquals(3, rows.length());
        // The first recorded request names the script hit, get_all_activity_type.php.
        assertEquals("get_all_activity_type.php", backend.received.get(0).get("script"));
    }

    @Test
    public void otherCodeShowsTheReplysMessage() throws Exception {
        AppUtils.fetchActivityTypes(host, "GetManpower", false, type("NoSuchType"));
        // For an unknown type the reply's message is toasted and onResult is never called, so
        // result stays null.
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Unknown type: NoSuchType", ShadowToast.getTextOfLatestToast());
        assertNull(host.result);
    }

    @Test
    public void failedRequestTakesTheErrorPath() throws Exception {
        // With the backend stopped before the call, the connection fails.
        backend.stop();
        AppUtils.fetchActivityTypes(host, "GetManpower", true, type("GetAllManpower"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Waits until a different dialog becomes the latest one, meaning the error dialog has
        // replaced the progress dialog.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != progress);

        assertFalse(progress.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof android.support.v7.app.AlertDialog);
        assertTrue(error.isShowing());
        assertNull(host.result);
        // The assertions ran on the main looper's thread.
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
    }
}
