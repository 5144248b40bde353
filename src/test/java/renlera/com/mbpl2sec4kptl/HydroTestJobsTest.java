/*
 * Drives the hydrotest flow end to end under Robolectric against a fresh StubBackend that setUp
 * starts before signing in user 101 as Supervisor. formFromHome walks the activity, station and
 * task screens, building each one from the Intent the previous screen started when its row was
 * tapped, and returns the entry form once its manpower and machinery options have loaded. Each
 * test then fills the form, goes through confirmSubmit and checks the outcome: rows stored in
 * "ht_entries", the request count in backend.received, a toast or a dialog. tearDown stops
 * whichever backend the field holds at the end.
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
import static renlera.com.mbpl2sec4kptl.JobScreens.row;
import static renlera.com.mbpl2sec4kptl.JobScreens.rowText;
import static renlera.com.mbpl2sec4kptl.JobScreens.takePhoto;
import static renlera.com.mbpl2sec4kptl.JobScreens.tapDialogButton;
import static renlera.com.mbpl2sec4kptl.JobScreens.tapRow;
import static renlera.com.mbpl2sec4kptl.JobScreens.title;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.network.StubServer;
import backend.StubBackend;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import renlera.com.mbpl2sec4kptl.ht.HydroTestActivity;
import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;
import renlera.com.mbpl2sec4kptl.ht.StationListActivity;
import renlera.com.mbpl2sec4kptl.ht.TaskListActivity;

/** Hydrotest from home: activity, station and task lists, then the entry form and its submission. */
@RunWith(RobolectricTestRunner.class)
public class HydroTestJobsTest {
    /**
     * Reassigned in failedRequestShowsTheErrorDialog after the first one is stopped, so tearDown
     * always stops a backend that is running.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        // User 101 is the value later expected as the stored entry's UserID.
        StubServer.signedIn("101", "Supervisor", "1,2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home's hydrotest list, the first activity, the first station and the first task: the form. */
    private InputFormActivity formFromHome() throws Exception {
        // setup() takes the activity through create, start and resume. The list adapter only
        // appears once the backend answers, hence the wait before reading rows.
        HydroTestActivity activities = Robolectric.buildActivity(HydroTestActivity.class).setup().get();
        StubServer.waitFor(() -> activities.listView.getAdapter() != null);
        assertEquals(3, activities.listView.getAdapter().getCount());
        assertEquals("Hydrotest Filling", rowText(activities.listView, 0));

        // tapRow returns the Intent the tap started. Its ActivityID extra (301) is what the
        // station screen loads from and what ends up as activity_id.
        Intent toStations = tapRow(activities, activities.listView, 0);
        assertEquals("301", toStations.getStringExtra("ActivityID"));
        StationListActivity stations = Robolectric.buildActivity(StationListActivity.class, toStations).setup().get();
        StubServer.waitFor(() -> stations.stationList.getAdapter() != null);
        // Only the supervisor's own stations: SV5-SV6 belongs to another one.
        assertEquals(2, stations.stationList.getAdapter().getCount());
        assertEquals("SV1-SV2", rowText(stations.stationList, 0));

        Intent toTasks = tapRow(stations, stations.stationList, 0);
        // The task screen uses a RecyclerView, so tapRow does not apply. The row is laid out with
        // row() and clicked directly, and the started Intent is read from the shadow.
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, toTasks).setup().get();
        RecyclerView rv = tasks.taskRecyclerView;
        StubServer.waitFor(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("Test section 1 filling", ((TextView) row.findViewById(R.id.txtTaskName)).getText().toString());
        row.findViewById(R.id.layoutListItem).performClick();

        Intent toForm = shadowOf(tasks).getNextStartedActivity();
        InputFormActivity form = Robolectric.buildActivity(InputFormActivity.class, toForm).setup().get();
        // Waiting for three manpower and three machinery options keeps spinner positions 0 and 1
        // valid for addResource in the tests.
        StubServer.waitFor(() -> form.manpowerDetails.size() == 3 && form.machinaryDetails.size() == 3);
        assertEquals("SV1-SV2", form.txtStation.getText().toString());
        return form;
    }

    /**
     * Submitting first shows a confirmation dialog. Nothing is sent until its positive button is
     * tapped; latestDialog idles the main looper so the dialog exists before it is read.
     */
    private void confirmSubmit(InputFormActivity form) {
        form.submitButton.performClick();
        assertEquals("Do you want to insert ?", message(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void hydrotestEntryIsSubmittedFromHomeAndKept() throws Exception {
        InputFormActivity form = formFromHome();
        form.edTxtChinageFrom.setText("10.100");
        form.edTxtChinageTo.setText("10.900");
        form.edTxtQuantity.setText("800");
        form.edTxtDescription.setText("Section filled");
        // Spinner position 0 with 8 hours and quantity 2 is stored as "1:8:2". Position 1 below
        // becomes "2:6:1", so with this data the leading number is the position plus one.
        addResource(form.txtAddManPower, 0, "8", "2");
        addResource(form.txtAddMachinary, 1, "6", "1");
        // takePhoto grants the camera permission and answers the camera request with an 8x8
        // bitmap. The form encodes it into attachmentBase64, which must be non-empty for ImageData
        // to be sent.
        takePhoto(form, form.txtTakePhoto);
        assertFalse(form.attachmentBase64.isEmpty());

        confirmSubmit(form);
        // A progress dialog has no title, so title() stays null until the result dialog replaces
        // it.
        StubServer.waitFor(() -> title(latestDialog()) != null);

        Map<String, String> entry = backend.rows("ht_entries").get(0);
        assertEquals("2001", entry.get("task_id"));
        assertEquals("301", entry.get("activity_id"));
        assertEquals("P-2001", entry.get("PlanningID"));
        assertEquals("SV1-SV2", entry.get("ht_station"));
        assertEquals("10.100", entry.get("Chfrom"));
        assertEquals("10.900", entry.get("Chto"));
        assertEquals("800", entry.get("quantity"));
        assertEquals("Section filled", entry.get("remarks"));
        assertEquals("1:8:2", entry.get("manpower_arr"));
        assertEquals("2:6:1", entry.get("machine_arr"));
        assertEquals("Complete", entry.get("activity_status"));
        assertEquals("101", entry.get("UserID"));
        // The stored image name carries the same HT-1 that heads the success message.
        assertTrue(entry.get("ImageData").endsWith("HT-1.jpeg"));

        Dialog done = latestDialog();
        assertEquals("Hydrotest activity inserted successfully", title(done));
        assertEquals("HT-1: Test section 1 filling, SV1-SV2 10.100 - 10.900", message(done));
        // Confirming the success dialog resets the text fields and the attachment.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", form.edTxtChinageFrom.getText().toString());
        assertEquals("", form.attachmentBase64);
        // The next entry starts without this one's manpower and machinery.
        assertTrue(form.manpowerRows.isEmpty() && form.machinaryRows.isEmpty());
    }

    @Test
    public void entryWithoutChainageIsRefusedWithTheServersMessage() throws Exception {
        InputFormActivity form = formFromHome();
        form.edTxtDescription.setText("No chainage");
        confirmSubmit(form);
        // The server's refusal arrives asynchronously as a toast. The text asserted is the
        // server's, and no row is stored.
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Enter chainage from and to", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.rows("ht_entries").isEmpty());
    }

    @Test
    public void offlineConfirmationSendsNothing() throws Exception {
        InputFormActivity form = formFromHome();
        form.edTxtChinageFrom.setText("10.100");
        form.edTxtChinageTo.setText("10.900");
        // The count taken before going offline is the baseline that proves the confirmation sent
        // nothing.
        int sent = backend.received.size();
        // goOffline clears the active network and marks mobile and Wi-Fi disconnected, which is
        // what the form's connectivity check sees.
        goOffline();
        confirmSubmit(form);

        // No wait is needed here: the offline toast is raised during the dialog tap itself.
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.received.size());
    }

    @Test
    public void failedRequestShowsTheErrorDialog() throws Exception {
        InputFormActivity form = formFromHome();
        form.edTxtChinageFrom.setText("10.100");
        form.edTxtChinageTo.setText("10.900");
        // Stopping the backend makes the insert request fail, which the form reports with the
        // "Oops..!!!" dialog.
        backend.stop();
        confirmSubmit(form);
        StubServer.waitFor(() -> "Oops..!!!".equals(title(latestDialog())));

        assertEquals("Something went wrong...", message(latestDialog()));
        // Restarted so that tearDown's stop acts on a live backend.
        backend = StubServer.start();
    }
}
