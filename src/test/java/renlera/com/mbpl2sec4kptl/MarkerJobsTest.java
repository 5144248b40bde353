/*
 * Exercises the route marker screens under Robolectric as a Supervisor (user 101) and as a QCPMC
 * user (201), using a StubBackend restarted for each test. Forms are opened either through the
 * real list screens or by controller(), which builds one from the Intent extras SuperVisorTaskList
 * would send. Every form is recorded in the static opened list so tearDown can stop its location
 * refresh timer thread. Location comes from locationFix, which must run before a form is created.
 * Offline behaviour is checked through goOffline, with the form writing to Marker_Table, read back
 * via DatabaseHelper. The QC tests rely on submitOnline having stored a pending marker before the
 * user is switched to QCPMC.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renlera.com.mbpl2sec4kptl.JobScreens.addResource;
import static renlera.com.mbpl2sec4kptl.JobScreens.goOffline;
import static renlera.com.mbpl2sec4kptl.JobScreens.latestDialog;
import static renlera.com.mbpl2sec4kptl.JobScreens.message;
import static renlera.com.mbpl2sec4kptl.JobScreens.rowText;
import static renlera.com.mbpl2sec4kptl.JobScreens.takePhoto;
import static renlera.com.mbpl2sec4kptl.JobScreens.tapDialogButton;
import static renlera.com.mbpl2sec4kptl.JobScreens.tapRow;
import static renlera.com.mbpl2sec4kptl.JobScreens.title;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.StubServer;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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

import renlera.com.mbpl2sec4kptl.marker.MarkerActivity;
import renlera.com.mbpl2sec4kptl.marker.MarkerStationListActivity;
import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;
import renlera.com.mbpl2sec4kptl.marker.QCMarkerActivity;
import renlera.com.mbpl2sec4kptl.marker.SuperVisorTaskList;

/** Route markers: the supervisor's lists and entry form (online and offline), their QC, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MarkerJobsTest {
    /**
     * The rows the backend stores and the requests it received are the tests' evidence of what the
     * screens sent.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
    }

    @After
    public void tearDown() {
        backend.stop();
        // Timers must be stopped after each test because they run on their own threads and would
        // otherwise outlive the activity under test.
        stopForms();
    }

    /** Forms opened by a test. Their location refresh timer runs on its own thread until onStop. */
    private static final List<MarkersInputForm> opened = new ArrayList<>();

    /**
     * The list is static and shared across tests, so it is cleared after stopping every timer to
     * keep one test's forms out of the next.
     */
    static void stopForms() {
        for (MarkersInputForm form : opened) form.stopRefreshTimer();
        opened.clear();
    }

    /**
     * The adapter is set only after the backend's answer, or after the cache is read when offline,
     * so callers get a screen whose rows can be read.
     */
    private static MarkerActivity markerList() throws Exception {
        MarkerActivity markers = Robolectric.buildActivity(MarkerActivity.class).setup().get();
        StubServer.waitFor(() -> markers.markerList.getAdapter() != null);
        return markers;
    }

    /** Location allowed, GPS on and a network fix, as the form reads them. */
    private static void locationFix() {
        // Both location permissions, an enabled GPS provider and a simulated network fix at 21.17,
        // 72.83. The form stores this fix as the Coordinate "21.17,72.83".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(21.17);
        fix.setLongitude(72.83);
        shadowOf(lm).simulateLocation(fix);
    }

    /** The form as SuperVisorTaskList opens it for the Route Marker task at SV1-SV2. */
    static MarkersInputForm form() {
        return controller().get();
    }

    private static ActivityController<MarkersInputForm> controller() {
        // The extras mirror those the task list sends for task MK-TC-001 under activity 401 and
        // planning P-3001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkersInputForm.class)
                .putExtra("TaskCode", "MK-TC-001").putExtra("TaskName", "Route marker installation")
                .putExtra("QtyUnit", "Nos").putExtra("PlanningID", "P-3001")
                .putExtra("ActivityID", "401").putExtra("Marker", "Route Marker");
        ActivityController<MarkersInputForm> controller = Robolectric.buildActivity(MarkersInputForm.class, intent).setup();
        // Registered so tearDown stops this form's refresh timer.
        opened.add(controller.get());
        return controller;
    }

    /**
     * The quantity field holds the chainage; the stored row and the success message read it back
     * as "10.250".
     */
    private static void fill(MarkersInputForm form, String chainage, String reportNo) {
        form.quantityInput.setText(chainage);
        form.reportNoInput.setText(reportNo);
    }

    private boolean sent(String type) {
        // received is appended from the backend's side while the test reads it, so the scan holds
        // its lock.
        synchronized (backend.received) {
            for (Map<String, String> request : backend.received) if (type.equals(request.get("type"))) return true;
        }
        return false;
    }

    /**
     * Unlike hydrotest, marker submission has no confirmation dialog. The click goes straight to
     * the request, and the titled result dialog shows it finished. This leaves one Pending marker
     * for the QC tests.
     */
    private void submitOnline(String reportNo) throws Exception {
        locationFix();
        MarkersInputForm form = form();
        StubServer.waitFor(() -> form.manpowerOptions.size() == 3);
        fill(form, "10.250", reportNo);
        takePhoto(form, form.takePhotoText);
        form.submitButton.performClick();
        StubServer.waitFor(() -> title(latestDialog()) != null);
    }

    @Test
    public void markerEntryFromHomeIsSubmittedWithItsCoordinate() throws Exception {
        MarkerActivity markers = markerList();
        assertEquals(3, markers.markerList.getAdapter().getCount());
        assertEquals("Route Marker", rowText(markers.markerList, 0));
        // For a Supervisor, the Route Marker row leads to the station list. The QC test checks
        // that a QCPMC user goes to QCMarkerActivity instead.
        Intent toStations = tapRow(markers, markers.markerList, 0);
        assertEquals(MarkerStationListActivity.class.getName(), toStations.getComponent().getClassName());

        MarkerStationListActivity stations = Robolectric.buildActivity(MarkerStationListActivity.class, toStations).setup().get();
        StubServer.waitFor(() -> stations.stationList.getAdapter() != null);
        assertEquals(2, stations.stationList.getAdapter().getCount());
        SuperVisorTaskList tasks = Robolectric.buildActivity(SuperVisorTaskList.class,
                tapRow(stations, stations.stationList, 0)).setup().get();
        StubServer.waitFor(() -> tasks.taskList.getAdapter() != null);
        assertEquals(1, tasks.taskList.getAdapter().getCount());

        locationFix();
        // Task rows are tapped on layoutListItem instead of tapRow's default layoutItem.
        Intent toForm = tapRow(tasks, tasks.taskList, 0, R.id.layoutListItem);
        MarkersInputForm form = Robolectric.buildActivity(MarkersInputForm.class, toForm).setup().get();
        // Built outside controller(), so it is registered here for tearDown.
        opened.add(form);
        StubServer.waitFor(() -> form.manpowerOptions.size() == 3 && form.machineOptions.size() == 3);
        assertEquals("Route Marker", form.activityText.getText().toString());
        fill(form, "10.250", "RM-001");
        // Spinner position 1 with 8 hours and quantity 2 is stored below as "2:8:2".
        addResource(form.addManPowerText, 1, "8", "2");
        takePhoto(form, form.takePhotoText);
        form.submitButton.performClick();
        StubServer.waitFor(() -> title(latestDialog()) != null);

        assertEquals("Marker inserted successfully", title(latestDialog()));
        assertEquals("Route Marker RM-001 at chainage 10.250", message(latestDialog()));
        Map<String, String> marker = backend.rows("marker_entries").get(0);
        assertEquals("21.17,72.83", marker.get("Coordinate"));
        assertEquals("401", marker.get("activity_id"));
        assertEquals("3001", marker.get("TaskID"));
        assertEquals("2:8:2", marker.get("manpower_arr"));
        assertTrue(marker.get("ImageData").endsWith("M-1.jpeg"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog clears the chainage field for the next entry.
        assertEquals("", form.quantityInput.getText().toString());
    }

    @Test
    public void offlineTheListsComeFromTheCacheAndTheMarkerGoesToMarkerTable() throws Exception {
        // The online load fills the local cache. After goOffline, a second list comes from that
        // cache without adding to backend.received.
        markerList();
        int requests = backend.received.size();
        goOffline();
        MarkerActivity cached = markerList();
        assertEquals("Route Marker", rowText(cached.markerList, 0));

        locationFix();
        MarkersInputForm form = form();
        fill(form, "10.250", "RM-002");
        // Offline, the submission is saved locally with its request type,
        // "InsertRouteSurveyMarkers", kept for sending later, and no request is made.
        form.submitButton.performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_title), title(latestDialog()));
        List<HashMap<String, String>> saved = new DatabaseHelper(form).getStationData();
        assertEquals(1, saved.size());
        assertEquals("RM-002", saved.get(0).get("reportno"));
        assertEquals("10.250", saved.get(0).get("Chainage"));
        assertEquals("21.17,72.83", saved.get(0).get("Coordinate"));
        assertEquals("Route Marker", saved.get(0).get("MarkerType"));
        assertEquals("InsertRouteSurveyMarkers", saved.get(0).get("type"));
        assertEquals(requests, backend.received.size());
    }

    @Test
    public void aFailedLocalSaveIsReported() throws Exception {
        goOffline();
        locationFix();
        MarkersInputForm form = form();
        // Dropping the table makes the offline save fail, which the form reports with a toast
        // instead of the offline dialog.
        new DatabaseHelper(form).getWritableDatabase().execSQL("DROP TABLE Marker_Table");
        fill(form, "10.250", "RM-003");
        form.submitButton.performClick();

        assertEquals("Error In Locally Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chainageAndReportNumberAreRequired() throws Exception {
        locationFix();
        MarkersInputForm form = form();
        // Chainage is checked before the report number, so each empty field is tested with the
        // other one filled.
        fill(form, "", "RM-004");
        form.submitButton.performClick();
        assertEquals("Fill Chainage Field", ShadowToast.getTextOfLatestToast());
        fill(form, "10.250", "");
        form.submitButton.performClick();
        assertEquals("Enter Report No.", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("InsertRouteSurveyMarkers"));
    }

    @Test
    public void qcApprovesASubmittedMarkerWithItsPhoto() throws Exception {
        // Creates the pending marker that user 201, now signed in as QCPMC, reviews.
        submitOnline("RM-006");
        StubServer.signedIn("201", "QCPMC", "1,2");
        // Picasso takes its context from this content provider, which Robolectric does not start
        // on its own.
        Robolectric.setupContentProvider(PicassoProvider.class);

        MarkerActivity markers = markerList();
        View routeMarker = markers.markerList.getAdapter().getView(0, null, markers.markerList);
        // The counter shows the one marker waiting for QC.
        assertEquals("1", ((TextView) routeMarker.findViewById(R.id.txtViewCounter)).getText().toString());
        Intent toQc = tapRow(markers, markers.markerList, 0);
        assertEquals(QCMarkerActivity.class.getName(), toQc.getComponent().getClassName());

        QCMarkerActivity qc = Robolectric.buildActivity(QCMarkerActivity.class, toQc).setup().get();
        // Two spinner entries are expected, and selecting position 1 shows the submitted report's
        // chainage.
        StubServer.waitFor(() -> qc.reportSpinner.getAdapter().getCount() == 2);
        qc.reportSpinner.setSelection(1);
        // Called only for its looper idle, so the selection handler runs and fills the detail
        // views.
        latestDialog();
        assertEquals(": 10.250", qc.quantityView.getText().toString());
        assertEquals(View.VISIBLE, qc.photoView.getVisibility());
        // The photo the supervisor sent, fetched from the stand-in and resized by the screen; the
        // clock moves on for Picasso, which hands its results over in batches every 200 ms
        StubServer.waitFor(() -> {
            // Each check advances the clock by 200 ms until the resized photo, 400 pixels wide,
            // has been delivered.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ((BitmapDrawable) qc.photoView.getDrawable()).getBitmap().getWidth() == 400;
        });
        assertEquals(400, ((BitmapDrawable) qc.photoView.getDrawable()).getBitmap().getWidth());
        synchronized (backend.received) {
            // The photo is fetched by the name stored with the marker, M-1.jpeg.
            assertTrue(backend.received.stream().anyMatch(request -> "M-1.jpeg".equals(request.get("script"))));
        }

        qc.statusGroup.check(R.id.chb_approve);
        qc.submitButton.performClick();
        StubServer.waitFor(() -> "Marker approved".equals(title(latestDialog())));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Approval removes the report from the spinner and sets only the PMC status; the client
        // status remains Pending.
        assertEquals(1, qc.reportSpinner.getAdapter().getCount());
        Map<String, String> marker = backend.rows("marker_entries").get(0);
        assertEquals("Approved", marker.get("PMCStatus"));
        assertEquals("Pending", marker.get("ClientStatus"));
    }

    @Test
    public void qcRejectionNeedsAComment() throws Exception {
        submitOnline("RM-007");
        StubServer.signedIn("201", "QCPMC", "1,2");
        // Opens QC directly with the extras the marker list would pass for activity 401.
        Intent toQc = new Intent(RuntimeEnvironment.getApplication(), QCMarkerActivity.class)
                .putExtra("ActivityID", "401").putExtra("ActivityName", "Route Marker");
        Robolectric.setupContentProvider(PicassoProvider.class);
        QCMarkerActivity qc = Robolectric.buildActivity(QCMarkerActivity.class, toQc).setup().get();
        StubServer.waitFor(() -> qc.reportSpinner.getAdapter().getCount() == 2);
        qc.reportSpinner.setSelection(1);
        // Rejecting without a comment stops at a toast. No QC update is sent and the marker stays
        // Pending.
        qc.statusGroup.check(R.id.chb_reject);
        qc.submitButton.performClick();

        assertEquals("Enter some comment!", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("UpdateRouteMarkerQcStatus"));
        assertEquals("Pending", backend.rows("marker_entries").get(0).get("PMCStatus"));
    }

    @Test
    public void theFormKeepsOneRefreshTimerAndLetsGoOfItsReceiverWhenClosed() {
        // Baseline for checking that the form unregisters the receiver it adds.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        ActivityController<MarkersInputForm> controller = controller();
        Timer first = controller.get().refreshTimer;
        // A pause and resume must replace the refresh timer, not add a second one. Scheduling on
        // the first timer throws IllegalStateException only if it was cancelled.
        controller.pause().resume();
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
        // After a full shutdown, the registered receiver count must be back to the baseline.
        controller.pause().stop().destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void signOutFromTheMarkerScreenEndsTheSession() throws Exception {
        MarkerActivity markers = markerList();
        // Logout asks "Are you sure?" before ending the session.
        markers.findViewById(R.id.imgLogout).performClick();
        assertEquals("Are you sure?", message(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The stored userID is emptied, and home finishes after starting LoginActivity.
        assertEquals("", SignInTest.session().getString("userID", ""));
        Intent next = shadowOf((Activity) markers).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(markers.isFinishing());
        // The login screen now stays instead of reopening home.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
        assertNotNull(login.userName);
    }
}
