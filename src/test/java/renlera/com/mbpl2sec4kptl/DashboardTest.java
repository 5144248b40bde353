/*
 * Checks that the supervisor home and the QC dashboard start the right screen for every tile, and
 * that each started screen is still open once its start-up work has run. Each test signs a user in
 * and builds the dashboard. It then passes tile ids to openEach, which taps them in order, builds
 * whatever activity each tap started from that same intent, and returns the class names. The tests
 * compare those names with the list built by names. A StubBackend is started before each test and
 * stopped after it, so its received requests belong to one test only.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.network.StubServer;
import backend.StubBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import renlera.com.mbpl2sec4kptl.hse.HSEDashboard;
import renlera.com.mbpl2sec4kptl.ht.HydroTestActivity;
import renlera.com.mbpl2sec4kptl.marker.MarkerActivity;

/** The supervisor home and the QC dashboard open each of their screens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test means received starts empty, so index 0 in a test is that
        // test's own first request.
        backend = StubServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps each tile and opens the screen it starts; returns the screens, in tile order. */
    private static List<String> openEach(Activity dashboard, int... tiles) throws Exception {
        List<String> opened = new ArrayList<>();
        for (int tile : tiles) {
            dashboard.findViewById(tile).performClick();
            // Only the latest start is taken for each tap. If a tile starts nothing this is null,
            // and the next line throws, which fails the test at that tile.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            // The started screen is rebuilt from its own intent so its extras reach onCreate;
            // setup takes it through create, start and resume.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                    .setup().get();
            // Twenty idle passes with 25 ms pauses, about half a second in all, let work the
            // screen began off the main thread post back before isFinishing is checked. A screen
            // that closes itself during its checks fails here.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.shadowMainLooper().idle();
                Thread.sleep(25);
            }
            assertFalse(screen.isFinishing());
            opened.add(screen.getClass().getName());
        }
        return opened;
    }

    private static List<String> names(Class<?>... screens) {
        List<String> names = new ArrayList<>();
        for (Class<?> screen : screens) names.add(screen.getName());
        return names;
    }

    @Test
    public void supervisorHomeOpensEachScreenAndStaysThroughItsChecks() throws Exception {
        StubServer.signedIn("101", "Supervisor", "1,2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The closed progress dialog marks the end of the first load, so only then is the first
        // recorded request inspected.
        StubServer.waitFor(() -> !home.progressHelper.isShowing());

        Map<String, String> sectionRequest = backend.received.get(0);
        assertEquals("get_task_supervisor.php", sectionRequest.get("script"));
        assertEquals("101", sectionRequest.get("supervisorid"));
        assertTrue(home.appUpdateManager != null);
        assertFalse(home.isFinishing());

        // Tiles are opened in this order and compared position by position with the expected
        // classes, so a tile that starts the wrong screen shows as a mismatch at its index.
        List<String> opened = openEach(home, R.id.linlaytask, R.id.linlaycrossing, R.id.linlaystation,
                R.id.linlaymarker, R.id.linlayhydrotest, R.id.linlaymaterial, R.id.linlayhse,
                R.id.linlayhindrance, R.id.linlayalerts, R.id.linlayedms);
        assertEquals(names(TaskActivity.class, MainActivity.class, WorkActivity.class,
                MarkerActivity.class, HydroTestActivity.class, MaterialActivity.class, HSEDashboard.class,
                HindranceListActivity.class, AlertListActivity.class, EDMSActivity.class), opened);
    }

    @Test
    public void qcDashboardOpensTheQcMenuCrossingsStationsAndMarkers() throws Exception {
        // No wait follows the build here, unlike the supervisor home; openEach's idle loop is the
        // only pause before each screen is checked.
        StubServer.signedIn("201", "QCPMC", "1,2");
        QCDashboardActivity dashboard = Robolectric.buildActivity(QCDashboardActivity.class).setup().get();

        List<String> opened = openEach(dashboard, R.id.linlaytask, R.id.linlaycrossing, R.id.linlaystation,
                R.id.linlaymarker);
        assertEquals(names(QCHomeActivity.class, MainActivity.class, WorkActivity.class,
                MarkerActivity.class), opened);
    }
}
