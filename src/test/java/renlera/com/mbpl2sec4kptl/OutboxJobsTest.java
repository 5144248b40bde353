/*
 * Tests the upload of entries kept offline: rows reach SQLite either through a form submitted with
 * no network or by direct inserts, then a faked connectivity broadcast starts NotifyService, which
 * runStartedService builds by hand and advances past its delay. Afterwards the tests count posts
 * per endpoint script, check which rows remain locally and in the backend, and read
 * defaul_setting.location_status. The cases are a normal upload, a marker with no location, an
 * entry for a task the backend no longer has, a report number the backend already holds, and an
 * unreachable server.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network.StubServer;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import renlera.com.mbpl2sec4kptl.marker.MarkersInputForm;
import renlera.com.mbpl2sec4kptl.service.NotifyService;

/**
 * The offline outbox: a form keeps its entry in SQLite while the network is gone; when a
 * connectivity broadcast says it is back, NetworkChangeReceiver starts NotifyService, which posts
 * each kept row to the stand-in and deletes the rows the server took. Open forms switch their
 * cloud icon on the same broadcast (NetworkChangeReceiver2).
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend and the session of user "101", against which the uploaded
        // UserID is checked.
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
        db = new DatabaseHelper(app);
    }

    @After
    public void tearDown() {
        backend.stop();
        MarkerJobsTest.stopForms();
    }

    /** Sets the network as the system sees it and sends the broadcast it sends on a change. */
    private void network(boolean on) {
        // Both WIFI and MOBILE are given network infos, with mobile always disconnected, so that a
        // lookup by type agrees with the active network.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, on,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false,
                NetworkInfo.State.DISCONNECTED));
        // A null active network means offline; the broadcast then also carries
        // EXTRA_NO_CONNECTIVITY, as a real loss of connectivity does.
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI);
        if (!on) change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        // Idling delivers the broadcast to the receivers, so the cloud icon and the started
        // service can be checked right after.
        app.sendBroadcast(change);
        idle();
    }

    /**
     * Runs the service the receiver started, on a device that holds the sticky battery status, and
     * lets its upload delay pass.
     */
    private void runStartedService() {
        // Fails if the receiver started no service or a different one.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        // Sent before the service is created, so the sticky intent already exists when the service
        // starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        // create and then startCommand mirror a normal start; idleFor moves the clock on by the
        // service's delay so its delayed work runs.
        Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(NotifyService.getDelay()));
    }

    private static void idle() {
        ShadowLooper.shadowMainLooper().idle();
    }

    /**
     * Reads location_status from the first row of defaul_setting; the tests expect "true" after an
     * upload pass, whether or not it succeeded.
     */
    private String uploadLock() {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT location_status FROM defaul_setting", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Iterates under the list's own lock and counts each post whose script field equals the given
     * endpoint file name.
     */
    private int posts(String script) {
        int n = 0;
        synchronized (backend.received) {
            for (Map<String, String> r : backend.received) if (script.equals(r.get("script"))) n++;
        }
        return n;
    }

    /**
     * Returns the drawable resource the status image was made from, to compare with the two cloud
     * icons.
     */
    private static int cloudIcon(LPTActivity form) {
        return shadowOf(form.netStatus.getDrawable()).getCreatedFromResId();
    }

    /** Keeps a crossing in CrossingTable the way CrossingInputFormActivity does offline. */
    private void keepCrossingOffline(String reportNo) {
        // Keys and values alternate in the array and the loop takes them in pairs; activity_id 102
        // and station SV2-SV3 are what the refusal test matches on.
        ContentValues v = new ContentValues();
        String[] keyValues = {"UserID", "101", "SectionID", "1", "task_id", "TC-101", "quantity", "12",
                "Chfrom", "3.100", "Chto", "3.200", "ImageData", "", "type", "InsertCrossingActivity",
                "manpower_arr", "", "machine_arr", "", "PlanningID", "1", "crossing_station", "SV2-SV3",
                "date", "05-03-2020", "reportno", reportNo, "activity_id", "102", "activity_type", "",
                "x_coordinate", "21.1", "y_coordinate", "72.8", "z_coordinate", "9.0"};
        for (int i = 0; i < keyValues.length; i += 2) v.put(keyValues[i], keyValues[i + 1]);
        db.getWritableDatabase().insert("CrossingTable", null, v);
    }

    @Test
    public void anEntryKeptOfflineIsUploadedWhenTheNetworkReturns() throws Exception {
        // The form is built directly with the task's extras, without going through the task list.
        Map<String, String> task = backend.find("tasks", "TaskName", "NDT-RT");
        LPTActivity form = form(LPTActivity.class, task);
        // Going offline swaps in the crossed-cloud icon and must not start the upload service.
        network(false);
        assertEquals(R.drawable.icons8_cloud_cross_50, cloudIcon(form));
        assertNull(shadowOf(app).getNextStartedService());

        form.editReportNo.setText("LPT-9");
        form.edKMFrom.setText("16");
        form.spinerJointTypeFrom.setSelection(2);
        form.edJointNoFrom.setText("3");
        idle();
        // Read after idle, so it holds the joint id the form built from KM 16, type position 2 and
        // number 3; the uploaded joint_id is compared with it.
        String joint = form.edJointNumber.getText().toString();
        form.btnSubmit.performClick();
        idle();
        assertEquals("Locally saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getLptData().size());

        // Back online: the icon switches to the plain cloud and the receiver starts NotifyService.
        network(true);
        assertEquals(R.drawable.icons8_cloud_50, cloudIcon(form));
        runStartedService();
        // Once lpt_table is empty there must have been exactly one post to mobile_api_kptl.php.
        StubServer.waitFor(() -> db.getLptData().isEmpty());

        assertTrue(db.getLptData().isEmpty());
        assertEquals(1, posts("mobile_api_kptl.php"));
        List<Map<String, String>> kept = backend.rows("form_lpt");
        assertEquals(1, kept.size());
        Map<String, String> entry = kept.get(0);
        assertEquals("LPT-9", entry.get("ReportNo"));
        assertEquals(joint, entry.get("joint_id"));
        // No result was ever chosen on the form, yet the uploaded entry carries "Reject".
        assertEquals("Reject", entry.get("results"));
        assertEquals(task.get("TaskID"), entry.get("TaskID"));
        assertEquals("101", entry.get("UserID"));
        assertEquals("Pending", entry.get("PMCStatus"));
        assertEquals("true", uploadLock());
    }

    /** Opens a form as the task list does for the task of that name. */
    private <T extends android.app.Activity> T form(Class<T> form, Map<String, String> task) {
        // TaskCode, startDistance and endDistance are the extras the task list puts on the form's
        // Intent.
        return Robolectric.buildActivity(form, new Intent(app, form).putExtra("TaskCode", task.get("TaskID"))
                .putExtra("startDistance", task.get("StartDistance")).putExtra("endDistance", task.get("EndDistance")))
                .setup().get();
    }

    @Test
    public void aMarkerKeptOfflineWithoutALocationIsUploaded() throws Exception {
        JobScreens.goOffline();
        MarkersInputForm form = MarkerJobsTest.form();
        form.quantityInput.setText("10.250");
        form.reportNoInput.setText("RM-8");
        form.submitButton.performClick();
        // The marker, submitted offline, is kept in the station table.
        assertEquals(1, db.getStationData().size());

        network(true);
        runStartedService();
        StubServer.waitFor(() -> db.getStationData().isEmpty());

        assertTrue(db.getStationData().isEmpty());
        Map<String, String> kept = backend.rows("marker_entries").get(0);
        assertEquals("RM-8", kept.get("ReportNo"));
        assertEquals("10.250", kept.get("Chainage"));
        // Offline there was no location, so the coordinate is uploaded as the literal text
        // "null,null".
        assertEquals("null,null", kept.get("Coordinate"));
    }

    @Test
    public void anEntryWithoutAReportNumberIsKeptAndOneForAnUnknownTaskStays() throws Exception {
        network(false);
        // The UT entry is submitted without a report number and is still kept; it is later stored
        // in the backend as "UT-1".
        UTActivity ut = form(UTActivity.class, backend.find("tasks", "TaskName", "NDT UT"));
        ut.edKMFrom.setText("18");
        ut.spinerJointTypeFrom.setSelection(1);
        ut.edJointNoFrom.setText("5");
        ((android.widget.RadioButton) ut.rgSegment1.getChildAt(0)).setChecked(true);
        ((android.widget.RadioButton) ut.rgSegment2.getChildAt(0)).setChecked(true);
        ut.btnSubmit.performClick();
        Map<String, String> task = backend.find("tasks", "TaskName", "NDT-RT");
        LPTActivity lpt = form(LPTActivity.class, task);
        lpt.editReportNo.setText("LPT-10");
        lpt.edKMFrom.setText("16");
        lpt.spinerJointTypeFrom.setSelection(1);
        lpt.edJointNoFrom.setText("6");
        lpt.btnSubmit.performClick();
        idle();
        assertEquals(1, db.getUtData().size());
        assertEquals(1, db.getLptData().size());
        // Removing the LPT task from the backend makes its upload fail, so its row stays in
        // lpt_table.
        backend.tables.get("tasks").remove(task);

        network(true);
        runStartedService();
        // The first pass empties the UT table; a second network broadcast and another delay then
        // allow a further pass before the test counts two posts in all.
        StubServer.waitFor(() -> db.getUtData().isEmpty());
        network(true);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(NotifyService.getDelay()));
        StubServer.waitFor(() -> posts("mobile_api_kptl.php") == 2);

        assertTrue(db.getUtData().isEmpty());
        assertEquals("UT-1", backend.rows("form_ut").get(0).get("ReportNo"));
        assertEquals(2, posts("mobile_api_kptl.php"));
        assertEquals(1, db.getLptData().size());
        assertTrue(backend.rows("form_lpt").isEmpty());
    }

    @Test
    public void aRefusedEntryStaysAndTheOthersGo() throws Exception {
        // The backend already holds CR-009 for activity 102. Both kept crossings are posted, only
        // CR-010 is stored, and CR-009's row stays in CrossingTable.
        Map<String, String> earlier = new LinkedHashMap<>();
        earlier.put("activity_id", "102");
        earlier.put("ReportNo", "CR-009");
        backend.insert("crossing_entries", earlier);
        keepCrossingOffline("CR-010");
        keepCrossingOffline("CR-009");

        network(true);
        runStartedService();
        StubServer.waitFor(() -> posts("insert_crossing_activity_api.php") == 2 && db.getCrossingData().size() == 1);

        assertEquals(2, posts("insert_crossing_activity_api.php"));
        List<HashMap<String, String>> left = db.getCrossingData();
        assertEquals(1, left.size());
        assertEquals("CR-009", left.get(0).get("reportno"));
        assertEquals(1, backend.rows("crossing_entries", "ReportNo", "CR-010", "crossing_station", "SV2-SV3").size());
        assertEquals("true", uploadLock());
    }

    @Test
    public void anEntryStaysWhenTheServerCannotBeReached() throws Exception {
        // A complete lpt_table row is inserted directly; with the backend stopped, the pass logs
        // an API_ERROR under the tag "Response" and the row stays.
        ContentValues v = new ContentValues();
        String[] keyValues = {"user_id", "101", "sectionID", "1", "type", "lpt", "date", "5-3-2020",
                "reportno", "LPT-5", "joint_id", "K16GT03", "results", "Accept", "remark", "", "Photo", "",
                "TaskID", "1008", "subcontractor_name", "", "ImageData", "", "Machine", "", "Machinehrs", "",
                "MachineNo", "", "Manpower", "", "Manpowerhrs", "", "ManpowerNo", ""};
        for (int i = 0; i < keyValues.length; i += 2) v.put(keyValues[i], keyValues[i + 1]);
        db.getWritableDatabase().insert("lpt_table", null, v);
        backend.stop();

        network(true);
        runStartedService();
        StubServer.waitFor(() -> ShadowLog.getLogsForTag("Response").stream().anyMatch(l -> l.msg.startsWith("API_ERROR")));

        assertEquals(1, db.getLptData().size());
        assertEquals("true", uploadLock());
        // Restarted so that tearDown has a running backend to stop.
        backend = StubServer.start();
    }
}
