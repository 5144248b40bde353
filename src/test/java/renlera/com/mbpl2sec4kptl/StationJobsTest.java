/*
 * Drives the station screens end to end under Robolectric against the backend from
 * StubServer.start(). Each test signs in as a supervisor and walks works, then station, then task,
 * to the entry form through walkToForm. It then checks what reaches the backend's station_entries
 * rows, the offline Station_Table rows read through DatabaseHelper, or the toast shown.
 * JobScreens.goOffline and row, and the backend's rows and received lists, are shared by every
 * test. The backend is started fresh in setUp and stopped in tearDown, so entry counts start from
 * zero in each test.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renlera.com.mbpl2sec4kptl.JobScreens.goOffline;
import static renlera.com.mbpl2sec4kptl.JobScreens.row;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Station activities: from the works screen to a station, its task and the entry form, sent
 * online or kept in Station_Table offline, with the lists cached for offline use.
 */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    /**
     * Backend for the current test; its rows(table) and received lists are what the assertions
     * read.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before signedIn, which stores the session for user 101 with
        // sections "1,2" that the screens then use for their requests.
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
    }

    @After
    public void tearDown() {
        // Stopping here keeps one test's entries from leaking into the next one's row counts.
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first loads are
        // already under way when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the works screen and taps the named work; returns the screen that opens. */
    private static Intent pickWork(String workName) throws Exception {
        // The work list loads asynchronously, so the helper waits for the adapter before reading
        // activityList.
        WorkActivity works = open(WorkActivity.class, new Intent());
        StubServer.waitFor(() -> works.workRecycler.getAdapter() != null);
        for (int i = 0; i < works.activityList.size(); i++) {
            if (works.activityList.get(i).get("ActivityTypeName").equals(workName)) {
                row(works.workRecycler, i).performClick();
                // The tapped row's intent is consumed here; if no work name matches, the loop
                // falls through to the AssertionError.
                return shadowOf(works).getNextStartedActivity();
            }
        }
        throw new AssertionError("No work " + workName);
    }

    /** Home's Stations tile, Civil Works, a station, a task: returns the entry form. */
    private TaskInputFormActivity walkToForm(String station, String taskName) throws Exception {
        Intent stationsIntent = pickWork("Civil Works");
        // Civil Works must lead to the station list; any other target fails before the station
        // lookup.
        assertEquals(StationNameList.class.getName(), stationsIntent.getComponent().getClassName());
        StationNameList stations = open(StationNameList.class, stationsIntent);
        StubServer.waitFor(() -> stations.stationListView.getAdapter() != null);
        ListView stationList = stations.stationListView;
        Intent tasksIntent = null;
        for (int i = 0; i < stationList.getAdapter().getCount(); i++) {
            // Each row is built through the adapter and its layoutItem is clicked, so the click
            // goes through the same listener the list would use.
            View view = stationList.getAdapter().getView(i, null, stationList);
            if (((TextView) view.findViewById(R.id.txtViewItem)).getText().toString().equals(station)) {
                view.findViewById(R.id.layoutItem).performClick();
                tasksIntent = shadowOf(stations).getNextStartedActivity();
            }
        }
        // A null intent means no station row carried that exact name; the station name is the
        // failure message.
        assertNotNull(station, tasksIntent);

        StationTaskActivity tasks = open(StationTaskActivity.class, tasksIntent);
        StubServer.waitFor(() -> tasks.recyclerView.getAdapter() != null);
        app.task.TaskListAdapter adapter = (app.task.TaskListAdapter) tasks.recyclerView.getAdapter();
        Intent formIntent = null;
        for (int i = 0; i < adapter.tasks.size(); i++) {
            if (adapter.tasks.get(i).taskName.equals(taskName)) {
                row(tasks.recyclerView, i).findViewById(R.id.layoutListItem).performClick();
                formIntent = shadowOf(tasks).getNextStartedActivity();
            }
        }
        assertNotNull(taskName, formIntent);
        TaskInputFormActivity form = open(TaskInputFormActivity.class, formIntent);
        // Resources can only be picked once both the manpower and machinery lists are filled, so
        // the form is returned only after both load.
        StubServer.waitFor(() -> !form.manpowerList.isEmpty() && !form.machineList.isEmpty());
        return form;
    }

    /** Adds one manpower or machinery entry through the form's dialog. */
    private static void addResource(TextView addLink, int position, String hours) {
        // The link opens the resource dialog, which is then the latest dialog; position indexes
        // the spinner, so position 1 picks the backend's second resource row.
        addLink.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(position);
        ((EditText) dialog.findViewById(R.id.edTxtValues)).setText(hours);
        dialog.findViewById(R.id.btnSmbmit).performClick();
        // The dialog is closed after submit so the next addResource works on a dialog it opens
        // itself.
        dialog.dismiss();
    }

    private static void fill(TaskInputFormActivity form, String quantity, String remarks, String reportNo) {
        form.quantityEdit.setText(quantity);
        form.descriptionEdit.setText(remarks);
        form.reportNoEdit.setText(reportNo);
    }

    private List<Map<String, String>> entries() {
        // Rows the backend kept from accepted station entries, in arrival order.
        return backend.rows("station_entries");
    }

    @Test
    public void stationEntrySentOnlineIsKeptAndCountsForQc() throws Exception {
        TaskInputFormActivity form = walkToForm("SV-01 Dispatch Terminal", "Boundary wall");
        // The form's header joins work, sub-work and task with " = > ".
        assertEquals("Civil Works = > Buildings = > Boundary wall", form.activityView.getText().toString());
        assertEquals("m", form.unitView.getText().toString());

        fill(form, "120", "Boundary wall north side", "ST-001");
        addResource(form.addManPowerView, 1, "8");
        addResource(form.addMachinaryView, 0, "4");
        // The camera permission is granted so the tap can start the capture intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.takePhotoView.performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result mimics a camera thumbnail: an 8 by 8 bitmap under the "data" extra, which the
        // form turns into the non-empty station_img.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        form.submitButton.performClick();
        // The entry is complete only when the backend has a row and the support AlertDialog
        // confirming it is showing.
        StubServer.waitFor(() -> !entries().isEmpty() && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        Map<String, String> entry = entries().get(0);
        // Spinner position 1 chose manpower row 1 and position 0 chose machinery row 0, so those
        // rows' IDs appear in the arrays.
        Map<String, String> manpower = backend.rows("manpower").get(1);
        Map<String, String> machine = backend.rows("machinery").get(0);
        assertEquals("5002", entry.get("task_id"));
        assertEquals("1", entry.get("activity_type_id"));
        assertEquals("12", entry.get("activity_sub_type_id"));
        assertEquals("121", entry.get("activity_id"));
        assertEquals("120", entry.get("quantity"));
        assertEquals("Boundary wall north side", entry.get("remarks"));
        assertEquals("ST-001", entry.get("TR_Report_Number"));
        assertEquals("P-5002", entry.get("PlanningID"));
        assertEquals("SV-01 Dispatch Terminal", entry.get("Segment"));
        assertEquals("Civil Works", entry.get("activity_type"));
        // Each resource is sent as ID:hours, e.g. the chosen manpower ID followed by ":8" for 8
        // hours.
        assertEquals(manpower.get("ID") + ":8", entry.get("manpower_arr"));
        assertEquals(machine.get("ID") + ":4", entry.get("machine_arr"));
        assertFalse(entry.get("station_img").isEmpty());
        assertEquals("101", entry.get("UserID"));
        assertEquals("Pending", entry.get("QCStatus"));

        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Boundary wall at SV-01 Dispatch Terminal, report ST-001",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the OK click that clears the form.
        ShadowLooper.shadowMainLooper().idle();
        // Quantity, manpower names and the photo data are all reset to empty.
        assertEquals("", form.quantityEdit.getText().toString());
        assertTrue(form.manpowerNames.isEmpty());
        assertEquals("", form.stationImageData);

        // The next entry from the cleared form carries none of the first one's manpower or machinery.
        fill(form, "40", "Boundary wall east side", "ST-005");
        form.submitButton.performClick();
        StubServer.waitFor(() -> entries().size() == 2);
        assertEquals("", entries().get(1).get("manpower_arr"));
        assertEquals("", entries().get(1).get("machine_arr"));

        // The QC dashboard's works screen counts the entries at the QC user's stage and opens its review.
        StubServer.signedIn("201", "QCPMC", "1,2");
        WorkActivity works = open(WorkActivity.class, new Intent());
        StubServer.waitFor(() -> works.workRecycler.getAdapter() != null);
        int civil = -1;
        for (int i = 0; i < works.activityList.size(); i++) {
            if (works.activityList.get(i).get("ActivityTypeID").equals("1")) civil = i;
        }
        // totalQC is "2": both entries sent in this test, each with QCStatus Pending.
        assertEquals("2", works.activityList.get(civil).get("totalQC"));
        row(works.workRecycler, civil).performClick();
        Intent review = shadowOf(works).getNextStartedActivity();
        assertEquals(StationQCActivity.class.getName(), review.getComponent().getClassName());
        // The review opens with the work's ActivityTypeID, "1" for Civil Works, as its Id extra.
        assertEquals("1", review.getStringExtra("Id"));
    }

    @Test
    public void offlineTheCachedListsLeadToTheFormAndTheEntryGoesToStationTable() throws Exception {
        // The first, online walk fills the local caches that the offline walk relies on.
        walkToForm("SV-02 Sectionalizing Valve", "Valve pit");
        goOffline();
        // Clearing the log lets the later check prove that nothing at all was sent while offline.
        backend.received.clear();

        TaskInputFormActivity form = walkToForm("SV-02 Sectionalizing Valve", "Valve pit");
        // The cached manpower list must hold every manpower row the backend has.
        assertEquals(backend.rows("manpower").size(), form.manpowerList.size());
        fill(form, "6", "Pit excavated", "ST-002");
        addResource(form.addManPowerView, 0, "5");
        form.submitButton.performClick();
        ShadowLooper.shadowMainLooper().idle();

        assertTrue(backend.received.isEmpty());
        // getActivityTypeData reads the entries kept offline; exactly one row is expected.
        List<HashMap<String, String>> stored = new DatabaseHelper(form).getActivityTypeData();
        assertEquals(1, stored.size());
        HashMap<String, String> row = stored.get(0);
        assertEquals("5003", row.get("task_id"));
        assertEquals("6", row.get("quantity"));
        assertEquals("Pit excavated", row.get("remarks"));
        assertEquals("ST-002", row.get("reportno"));
        // The stored row keeps the request type, so it can be sent later as an AddActivityStation
        // request.
        assertEquals("AddActivityStation", row.get("type"));
        assertEquals(backend.rows("manpower").get(0).get("ID") + ":5", row.get("manpower_arr"));
        assertEquals("P-5003", row.get("PlanningID"));
        assertEquals("Inserted Offline", ShadowToast.getTextOfLatestToast());

        // A write that fails is reported as such, not as an entry kept offline.
        form.dbHelper.execute("DROP TABLE Station_Table");
        fill(form, "7", "Second pit", "ST-006");
        form.submitButton.performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormRefusesAnEmptyQuantityOrReportNumber() throws Exception {
        TaskInputFormActivity form = walkToForm("SV-01 Dispatch Terminal", "Control room foundation");

        // A single space counts as no quantity, so blank text is refused as well as empty text.
        fill(form, " ", "No quantity", "ST-003");
        form.submitButton.performClick();
        assertEquals("Fill Quantity Field", ShadowToast.getTextOfLatestToast());

        fill(form, "10", "No report number", "");
        form.submitButton.performClick();
        assertEquals("Enter Report No.", ShadowToast.getTextOfLatestToast());

        // Idling first lets any posted send run before the log is checked, so the absence of
        // AddActivityStation requests is meaningful.
        ShadowLooper.shadowMainLooper().idle();
        for (Map<String, String> request : backend.received) {
            assertFalse(request.toString(), "AddActivityStation".equals(request.get("type")));
        }
        // A refused entry is not kept offline either.
        assertTrue(new DatabaseHelper(form).getActivityTypeData().isEmpty());
    }

    @Test
    public void aRefusedEntryShowsTheServersMessageAndIsNotKeptTwice() throws Exception {
        TaskInputFormActivity form = walkToForm("SV-01 Dispatch Terminal", "Control room foundation");
        fill(form, "10", "First pour", "ST-004");
        form.submitButton.performClick();
        StubServer.waitFor(() -> entries().size() == 1);

        // Reusing report ST-004 for the same task makes the backend refuse the second entry.
        fill(form, "12", "Second pour", "ST-004");
        form.submitButton.performClick();
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("already exists"));

        // The server's refusal text is shown as it is, and the count stays at 1.
        assertEquals("Report No. ST-004 already exists for Control room foundation", ShadowToast.getTextOfLatestToast());
        assertEquals(1, entries().size());
    }

    @Test
    public void aStationWithNoTasksShowsThatNoDataIsAvailable() {
        // Station Id "68" has no tasks in the backend data.
        Intent intent = new Intent().putExtra("Id", "68").putExtra("StationName", "SV-02 Sectionalizing Valve");
        StationTaskActivity tasks = open(StationTaskActivity.class, intent);
        try {
            // waitFor can throw InterruptedException, which this test does not declare, so it is
            // rethrown as an AssertionError.
            StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
        // With no tasks the adapter is never set, so the list stays unbound.
        assertEquals(null, tasks.recyclerView.getAdapter());
    }
}
