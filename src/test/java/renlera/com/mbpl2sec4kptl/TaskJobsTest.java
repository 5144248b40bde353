/*
 * Tests the supervisor's task screen, TaskActivity, under Robolectric. Loading it fetches the
 * supervisor's tasks into task_table and downloads the resource, alignment, welder and WPS lists
 * into local tables, one manpower and one machinery table per form. loadTaskList waits until all
 * of that is stored, and the later tests rely on it by cutting the network or pointing backend.url
 * at an unreachable port before reopening the screen. They then check that the stored tasks and
 * lists survive and that tasks still open their forms. The db field reads the same local database
 * the activity writes.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.network.StubServer;
import app.ui.TaskRecord;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The supervisor's task list: loading, the lists it downloads for the forms, opening a form, offline. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    private StubBackend backend;
    /**
     * Helper on the application context, so it reads the tables TaskActivity wrote.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private List<String> column(String table, String column) {
        List<String> values = new ArrayList<>();
        // Reads one column of every row; try-with-resources closes the cursor, and the values keep
        // the order the query returns them in, which the exact list assertions rely on.
        try (Cursor c = db.getReadableDatabase().query(table, new String[]{column}, null, null, null, null, null)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    private boolean allListsStored() {
        // 2 kinds times 23 suffixes make 46 resource tables, and the first empty one returns
        // false; the alignment, welder and WPS tables must also have rows.
        for (String kind : new String[]{"manpower", "machinery"}) {
            for (String form : new String[]{"", "_route_survey", "_route_handover", "_clearing", "_trenching",
                    "_stringing", "_bending", "_jointcoating", "_hdpe", "_ofc", "_ofcpit", "_lpt", "_ut", "_hydrotest",
                    "_lowering", "_leveling", "_radiography", "_restoration", "_noc", "_tlp", "_link", "_otdr",
                    "_backfilling"}) {
                if (column("tbl_resource_" + kind + form, "ResourceName").isEmpty()) return false;
            }
        }
        return !column("tbl_alignment_sheet", "AlignmentName").isEmpty()
                && !column("tbl_welding_welder_num", "WelderName").isEmpty()
                && !column("tbl_welding_wps_num", "WPSName").isEmpty();
    }

    private TaskActivity loadTaskList() throws Exception {
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The list is ready only when the adapter is set, every downloaded list is stored and the
        // progress dialog has closed.
        StubServer.waitFor(() -> tasks.listViewHome.getAdapter() != null && allListsStored()
                && !tasks.progressDialog.isShowing());
        return tasks;
    }

    private static int positionOf(ListView list, String taskName) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are TaskRecord objects; a name with no match fails the test.
            if (((TaskRecord) adapter.getItem(i)).taskName.equals(taskName)) return i;
        }
        throw new AssertionError("No task " + taskName);
    }

    private static Intent pick(TaskActivity tasks, int position) {
        ListView list = tasks.listViewHome;
        // The row view, position and id (the id is the position) are passed as a real tap would
        // pass them, so the item click listener chooses the form.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(tasks).getNextStartedActivity();
    }

    @Test
    public void taskListStoresTasksAndFormListsAndOpensThePickedTasksForm() throws Exception {
        TaskActivity tasks = loadTaskList();

        // Only tasks whose SupervisorID is "101" are listed and stored.
        assertEquals(backend.rows("tasks", "SupervisorID", "101").size(), tasks.listViewHome.getAdapter().getCount());
        assertEquals(backend.rows("tasks", "SupervisorID", "101").size(), column("task_table", "TaskID").size());
        // The start date is shown in its short day-and-month form, not as the backend sends it.
        assertEquals("01 Dec", ((TaskRecord) tasks.listViewHome.getAdapter().getItem(0)).startDate);
        assertEquals(Arrays.asList("Welder", "Fitter"), column("tbl_resource_manpower", "ResourceName"));
        assertEquals(Arrays.asList("Bending Machine"), column("tbl_resource_machinery_bending", "ResourceName"));
        assertEquals(Arrays.asList("AS-01 (0.000 - 5.000)", "AS-02 (5.000 - 10.000)", "AS-21 (60.000 - 65.000)"),
                column("tbl_alignment_sheet", "AlignmentName"));
        assertEquals(Arrays.asList("W-101 R. Kumar", "W-102 S. Patel", "W-201 A. Singh"),
                column("tbl_welding_welder_num", "WelderName"));
        assertEquals(Arrays.asList("WPS-01 SMAW 12in", "WPS-02 SMAW 24in"), column("tbl_welding_wps_num", "WPSName"));

        Intent welding = pick(tasks, positionOf(tasks.listViewHome, "Main Line Welding"));
        assertEquals(WeldingActivity.class.getName(), welding.getComponent().getClassName());
        // The picked task's code, name and start and end distances travel to the form as extras.
        assertEquals("1007", welding.getStringExtra("TaskCode"));
        assertEquals("Main Line Welding", welding.getStringExtra("TaskName"));
        assertEquals("14.000", welding.getStringExtra("startDistance"));
        assertEquals("15.000", welding.getStringExtra("endDistance"));

        // Every task the supervisor has opens a form.
        for (int i = 0; i < tasks.listViewHome.getAdapter().getCount(); i++) {
            // A null intent means tapping that task started no form; the task name is the failure
            // message.
            assertNotNull(((TaskRecord) tasks.listViewHome.getAdapter().getItem(i)).taskName, pick(tasks, i));
        }
    }

    @Test
    public void offlineTheStoredTasksAreShown() throws Exception {
        loadTaskList();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Port 1 on the loopback address refuses connections, so any request that is still made
        // fails.
        System.setProperty("backend.url", "http://127.0.0.1:1");

        TaskActivity offline = Robolectric.buildActivity(TaskActivity.class).setup().get();
        StubServer.waitFor(() -> !offline.progressDialog.isShowing());

        List<String> messages = new ArrayList<>();
        // Both dialogs and alerts are shown; only AlertDialog messages are collected for the
        // check.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        assertTrue(messages.toString(), messages.contains("No Internet connection."));
        // Offline, the list is built from task_table, with as many rows as were stored online.
        assertEquals(backend.rows("tasks", "SupervisorID", "101").size(), offline.listViewHome.getAdapter().getCount());
        assertTrue(allListsStored());
        Intent form = pick(offline, positionOf(offline.listViewHome, "Trenching"));
        assertEquals(TrenchingActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1004", form.getStringExtra("TaskCode"));
    }

    @Test
    public void aFailedTaskRequestKeepsTheStoredListsAndClosesTheDialogs() throws Exception {
        loadTaskList();
        // The network still counts as connected, but the request fails.
        System.setProperty("backend.url", "http://127.0.0.1:1");

        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // Both the sync dialog and the progress dialog must close after the failure.
        StubServer.waitFor(() -> !tasks.syncHelper.isShowing() && !tasks.progressDialog.isShowing());

        assertFalse(tasks.syncHelper.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The failed request leaves the stored tasks and downloaded lists as they were.
        assertEquals(backend.rows("tasks", "SupervisorID", "101").size(), column("task_table", "TaskID").size());
        assertTrue(allListsStored());
    }
}
