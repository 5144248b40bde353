/*
 * Drives the crossing screens in Robolectric against a StubBackend, signed in as Supervisor 101
 * unless a test signs in as QCPMC 201. crossingList opens MainActivity and waits for its activity
 * list. form opens CrossingInputFormActivity with the task-list extras for task CR-TC-002 at
 * SV2-SV3. fill sets the chainages, quantity and report number, and inserts counts requests to the
 * crossing insert script. The tests cover the path from the home list through StationListActivity
 * and SuperVisorTaskList to the form and a stored backend row. They also cover the cached list
 * offline, offline saving through DatabaseHelper, the location permission flow, validation, a
 * report number the server refuses, and the carrier pipe form.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import app.network.StubServer;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import renlera.com.mbpl2sec4kptl.crossing.CarrierPipeInputActivity;
import renlera.com.mbpl2sec4kptl.utils.SuperVisorTaskList;

/** Crossings: the cached activity list, the crossing form (online and into CrossingTable) and the carrier pipe form. */
@RunWith(RobolectricTestRunner.class)
public class CrossingJobsTest {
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

    private static MainActivity crossingList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter appears once the list has come from the backend or from the cached copy.
        StubServer.waitFor(() -> main.activityList.getAdapter() != null);
        return main;
    }

    /** The form as the crossing task list opens it for the canal crossing task at SV2-SV3. */
    private static CrossingInputFormActivity form(String activityId) {
        // These extras match those the crossing task list sends; each test supplies its own
        // ActivityID, "101" or "102".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossingInputFormActivity.class)
                .putExtra("TaskCode", "CR-TC-002").putExtra("TaskName", "Main canal crossing")
                .putExtra("QtyUnit", "m").putExtra("PlanningID", "P-4002").putExtra("Segment", "SV2-SV3")
                .putExtra("ActivityID", activityId).putExtra("ActivityName", "Canal crossing");
        return Robolectric.buildActivity(CrossingInputFormActivity.class, intent).setup().get();
    }

    private static void fill(CrossingInputFormActivity form, String reportNo) {
        form.chainageFromEdit.setText("14.000");
        form.chainageToEdit.setText("14.080");
        form.quantityEdit.setText("80");
        form.reportNoEdit.setText(reportNo);
    }

    /**
     * The count runs while holding the lock on backend.received and keeps only requests that name
     * insert_crossing_activity_api.php.
     */
    private long inserts() {
        synchronized (backend.received) {
            return backend.received.stream().filter(r -> "insert_crossing_activity_api.php".equals(r.get("script"))).count();
        }
    }

    @Test
    public void crossingListIsCachedAndReadOffline() throws Exception {
        MainActivity online = crossingList();
        assertEquals(4, online.activityList.getAdapter().getCount());
        assertEquals("Road crossing", rowText(online.activityList, 0));
        // The online load stores the list under CrossingActivityList. Offline, the same four rows
        // come back from it and the backend's request count is unchanged.
        assertFalse(online.prefs.getString("CrossingActivityList", "").isEmpty());

        int requests = backend.received.size();
        goOffline();
        MainActivity offline = crossingList();
        assertEquals(4, offline.activityList.getAdapter().getCount());
        assertEquals("Carrier pipe", rowText(offline.activityList, 2));
        assertEquals(requests, backend.received.size());
    }

    @Test
    public void qcSeesNoCarrierPipeAndOpensTheCrossingQc() throws Exception {
        StubServer.signedIn("201", "QCPMC", "1,2");
        MainActivity main = crossingList();
        // The session's group type is sent with the list request. For QCPMC the list leaves out
        // Carrier pipe, leaving 3 rows, and a tapped row opens QCActivity.
        assertEquals("QCPMC", backend.received.get(0).get("GroupType"));
        assertEquals(3, main.activityList.getAdapter().getCount());
        for (int i = 0; i < 3; i++) assertFalse(rowText(main.activityList, i).equals("Carrier pipe"));
        assertEquals(QCActivity.class.getName(), tapRow(main, main.activityList, 0).getComponent().getClassName());
    }

    @Test
    public void crossingEntryFromHomeIsSubmittedAndKept() throws Exception {
        MainActivity main = crossingList();
        Intent toStations = tapRow(main, main.activityList, 1);
        // Row 1 is the canal crossing, ID 102. Its station list has two rows, and tapping station
        // row 1 opens SuperVisorTaskList.
        assertEquals("102", toStations.getStringExtra("ActivityID"));
        StationListActivity stations = Robolectric.buildActivity(StationListActivity.class, toStations).setup().get();
        StubServer.waitFor(() -> stations.stationListView.getAdapter() != null);
        assertEquals(2, stations.stationListView.getAdapter().getCount());
        Intent toTasks = tapRow(stations, stations.stationListView, 1);
        assertEquals(SuperVisorTaskList.class.getName(), toTasks.getComponent().getClassName());
        SuperVisorTaskList tasks = Robolectric.buildActivity(SuperVisorTaskList.class, toTasks).setup().get();
        StubServer.waitFor(() -> tasks.listView.getAdapter() != null);
        // Task rows are tapped on their layoutListItem view rather than on the row as a whole.
        Intent toForm = tapRow(tasks, tasks.listView, 0, R.id.layoutListItem);

        CrossingInputFormActivity form = Robolectric.buildActivity(CrossingInputFormActivity.class, toForm).setup().get();
        // Both the manpower and the machinery lists must hold their three options before
        // addResource picks option 0 from them.
        StubServer.waitFor(() -> form.manpowerList.size() == 3 && form.machineList.size() == 3);
        assertEquals("CR-TC-002", form.taskIdText.getText().toString());
        fill(form, "CR-001");
        // The first manpower option with 8 and 2 reaches the backend as manpower_arr "1:8:2"; the
        // machinery line gives "1:5:1".
        addResource(form.addManPowerText, 0, "8", "2");
        addResource(form.addMachinaryText, 0, "5", "1");
        takePhoto(form, form.takePhotoText);
        form.submitButton.performClick();
        StubServer.waitFor(() -> title(latestDialog()) != null);

        assertEquals("Crossing activity inserted successfully", title(latestDialog()));
        assertEquals("Canal crossing at SV2-SV3, report CR-001", message(latestDialog()));
        Map<String, String> entry = backend.rows("crossing_entries").get(0);
        assertEquals("102", entry.get("activity_id"));
        assertEquals("CR-TC-002", entry.get("task_id"));
        assertEquals("P-4002", entry.get("PlanningID"));
        assertEquals("14.000", entry.get("Chfrom"));
        assertEquals("80", entry.get("quantity"));
        assertEquals("1:8:2", entry.get("manpower_arr"));
        assertEquals("1:5:1", entry.get("machine_arr"));
        // The photo is sent under a name ending in C-1.jpeg.
        assertTrue(entry.get("ImageData").endsWith("C-1.jpeg"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog clears the form for the next entry.
        assertEquals("", form.chainageFromEdit.getText().toString());
        // The next entry starts without this one's manpower and machinery.
        assertTrue(form.manpowerEntries.isEmpty() && form.machineEntries.isEmpty());
    }

    @Test
    public void theGpsFixIsReadOnceLocationIsAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is reported enabled, but the only last known fix is set on the network provider, at
        // latitude 90 and longitude 0.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(90);
        fix.setLongitude(0);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        CrossingInputFormActivity form = form("101");
        // Two clicks on the check box before location is allowed leave zCoordinate empty.
        form.gpsCheck.performClick();
        form.gpsCheck.performClick();
        assertEquals("", form.zCoordinate);

        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).grantPermissions(asked);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Granting both location permissions under request code 101 makes the form read the fix,
        // and the test expects 6371.0 as zCoordinate.
        form.onRequestPermissionsResult(101, asked, new int[] {granted, granted});

        assertEquals(6371.0, Double.parseDouble(form.zCoordinate), 1e-9);
    }

    @Test
    public void offlineTheCrossingGoesToCrossingTable() throws Exception {
        // Offline, submit saves the entry locally with type InsertCrossingActivity, under its
        // report number, activity and station, and sends no insert request.
        goOffline();
        CrossingInputFormActivity form = form("102");
        fill(form, "CR-002");
        form.submitButton.performClick();

        assertEquals("Inserted Offline", message(latestDialog()));
        List<HashMap<String, String>> saved = new DatabaseHelper(form).getCrossingData();
        assertEquals(1, saved.size());
        assertEquals("CR-002", saved.get(0).get("reportno"));
        assertEquals("102", saved.get(0).get("activity_id"));
        assertEquals("SV2-SV3", saved.get(0).get("crossing_station"));
        assertEquals("InsertCrossingActivity", saved.get(0).get("type"));
        assertEquals(0, inserts());
    }

    @Test
    public void reportNumberIsRequired() throws Exception {
        CrossingInputFormActivity form = form("102");
        // An empty report number is refused with a toast, so nothing is sent and nothing is saved
        // locally.
        fill(form, "");
        form.submitButton.performClick();

        assertEquals("Enter Report No.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, inserts());
        assertTrue(new DatabaseHelper(form).getCrossingData().isEmpty());
    }

    @Test
    public void aRefusedEntryShowsTheServersMessage() throws Exception {
        CrossingInputFormActivity form = form("102");
        StubServer.waitFor(() -> form.manpowerList.size() == 3);
        fill(form, "CR-003");
        // The first submit of CR-003 succeeds; the second, with the same report number, gets the
        // server's refusal as the dialog title, and only one row is kept.
        form.submitButton.performClick();
        StubServer.waitFor(() -> title(latestDialog()) != null);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The form is filled again because confirming the success dialog cleared it.
        fill(form, "CR-003");
        form.submitButton.performClick();
        StubServer.waitFor(() -> "Report No. CR-003 already exists".equals(title(latestDialog())));

        assertEquals("Canal crossing", message(latestDialog()));
        assertEquals(1, backend.rows("crossing_entries").size());
    }

    @Test
    public void carrierPipeEntryIsSubmitted() throws Exception {
        // Starts at the station list as if the home list had been tapped for Carrier pipe, ID 140.
        // Its first station, SV1-SV2, opens CarrierPipeInputActivity.
        Intent fromMain = new Intent(RuntimeEnvironment.getApplication(), StationListActivity.class)
                .putExtra("ActivityID", "140").putExtra("ActivityName", "Carrier pipe");
        StationListActivity stations = Robolectric.buildActivity(StationListActivity.class, fromMain).setup().get();
        StubServer.waitFor(() -> stations.stationListView.getAdapter() != null);
        Intent toForm = tapRow(stations, stations.stationListView, 0);
        assertEquals(CarrierPipeInputActivity.class.getName(), toForm.getComponent().getClassName());

        CarrierPipeInputActivity form = Robolectric.buildActivity(CarrierPipeInputActivity.class, toForm).setup().get();
        // After one click on completionCheckBox, the row is stored with status Incomplete, and
        // submit asks for confirmation before sending.
        form.completionCheckBox.performClick();
        form.submitButton.performClick();
        assertEquals("Do you want to insret ?", message(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> title(latestDialog()) != null);

        assertEquals("Crossing activity inserted successfully", title(latestDialog()));
        Map<String, String> entry = backend.rows("crossing_entries").get(0);
        assertEquals("140", entry.get("activity_id"));
        assertEquals("Carrier pipe", entry.get("activity_type"));
        assertEquals("SV1-SV2", entry.get("crossing_station"));
        assertEquals("Incomplete", entry.get("activity_status"));
    }
}
