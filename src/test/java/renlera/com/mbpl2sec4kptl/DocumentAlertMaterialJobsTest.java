/*
 * Drives the document list and viewer, the alert list, the material use screen and the material
 * preview dialog of ROU_InputForm against a StubBackend, checking what is sent, shown and kept.
 * setUp first makes Retrofit settle its platform as Android, then starts the backend and signs in
 * supervisor 101 for sections 1,2. That order matters because Retrofit fixes its platform the
 * first time its Platform class loads. Tests wait on visible results, such as an adapter
 * appearing, a toast, or row counts in SQLite, before they assert.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renlera.com.mbpl2sec4kptl.JobScreens.latestDialog;
import static renlera.com.mbpl2sec4kptl.JobScreens.message;
import static renlera.com.mbpl2sec4kptl.JobScreens.tapDialogButton;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.StubServer;
import app.ui.AlertListAdapter;
import backend.StubBackend;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Documents (EDMS list and viewer), alerts through Retrofit, material use on MaterialActivity, and the
 * material delete dialog of a form's material list.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentAlertMaterialJobsTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        retrofitAnswersOnTheMainThread();
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * On a device Retrofit hands its answers to the main thread; it knows a device by the VM's name,
     * which the JVM under Robolectric lacks, so its platform is settled once under that name.
     */
    private static void retrofitAnswersOnTheMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        // Class.forName runs Platform's static initialiser only while the property reads Dalvik.
        // The class then stays initialised for the rest of the JVM, so later tests keep the
        // Android choice.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            // Restored in finally so the real VM name returns even if loading the class throws.
            System.setProperty("java.vm.name", vm);
        }
    }

    private long requests(String type) {
        // Counts while holding the list's own monitor, so the count agrees with any writer that
        // locks received as well. type.equals is used, so requests that carry no type field are
        // simply not counted.
        synchronized (backend.received) {
            return backend.received.stream().filter(r -> type.equals(r.get("type"))).count();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void documentsOfTheSectionsAreListedAndOneOpensInTheViewer() throws Exception {
        EDMSActivity edms = Robolectric.buildActivity(EDMSActivity.class).setup().get();
        // A set adapter is taken as the end of the document load; before that the list has nothing
        // to check.
        StubServer.waitFor(() -> edms.listViewHome.getAdapter() != null);

        // The request carries the signed-in user's section list exactly as passed to signedIn.
        assertEquals("1,2", backend.received.get(0).get("sectionid"));
        ListView list = edms.listViewHome;
        assertEquals(3, list.getAdapter().getCount());
        // Row 2 is the third of the three documents. getView with a null convertView inflates a
        // fresh row whose text views can be read directly.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("MBPL-S2-DWG-007", text(row, R.id.text_view_doc_no));
        assertEquals("15-10-2026", text(row, R.id.text_view_date));
        assertEquals("Drawing", text(row, R.id.text_view_doc_type));

        // Clicking row 2 should start the viewer. The started intent is replayed into
        // EDMSDisplayActivity, whose WebView is expected to load the document's file address
        // wrapped in the embedded gview viewer address.
        list.performItemClick(row, 2, 2);
        Intent toViewer = shadowOf(edms).getNextStartedActivity();
        EDMSDisplayActivity viewer = Robolectric.buildActivity(EDMSDisplayActivity.class, toViewer).setup().get();
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://qc.example/docs/section2/canal_crossing_007.pdf",
                shadowOf(viewer.webview).getLastLoadedUrl());
    }

    private static AlertListAdapter.AlertViewHolder alertRow(RecyclerView list, int i) {
        AlertListAdapter adapter = (AlertListAdapter) list.getAdapter();
        // Creating a holder and binding row i by hand gives the row's views without waiting for a
        // RecyclerView layout pass.
        AlertListAdapter.AlertViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, i);
        return holder;
    }

    @Test
    public void alertsComeThroughRetrofitAndAnOpenedOneIsMarkedRead() throws Exception {
        AlertListActivity alerts = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        StubServer.waitFor(() -> alerts.alertRecyclerView.getAdapter() != null);

        // The first recorded request is the alert fetch: script, request type and the supervisor
        // id under supervisor_id.
        Map<String, String> sent = backend.received.get(0);
        assertEquals("get_all_activity_type.php", sent.get("script"));
        assertEquals("GetAllAlert", sent.get("type"));
        assertEquals("101", sent.get("supervisor_id"));
        assertEquals(2, alerts.alertRecyclerView.getAdapter().getItemCount());
        // Row 1 is the second of the two alerts, the one opened below to be marked read.
        AlertListAdapter.AlertViewHolder unread = alertRow(alerts.alertRecyclerView, 1);
        assertEquals("TC-005", unread.taskIdText.getText().toString());
        assertEquals("10-12-2026", unread.addedDateText.getText().toString());
        assertEquals("11-12-2026", unread.remarksDateText.getText().toString());

        // The current adapter is kept so the wait can tell when opening the alert has replaced it.
        // After that, the backend's alert with Alertid 2 and row 1 of the new adapter must both
        // show status 1.
        RecyclerView.Adapter before = alerts.alertRecyclerView.getAdapter();
        unread.layoutItem.performClick();
        StubServer.waitFor(() -> alerts.alertRecyclerView.getAdapter() != before);
        assertEquals("1", backend.find("alerts", "Alertid", "2").get("status"));
        assertEquals("1", ((AlertListAdapter) alerts.alertRecyclerView.getAdapter()).alerts.get(1).get("status"));
    }

    @Test
    public void aSupervisorWithoutAlertsIsToldSo() throws Exception {
        // Signing in again as 105, section 1, replaces the user from setUp. With no alerts, the
        // screen should only toast: no adapter is set and the progress dialog is closed.
        StubServer.signedIn("105", "Supervisor", "1");
        AlertListActivity alerts = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        StubServer.waitFor(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
        assertEquals(null, alerts.alertRecyclerView.getAdapter());
        assertFalse(alerts.progressDialog.isShowing());
    }

    private static long rowsOf(MaterialActivity screen, String table) {
        // Reads counts straight from the screen's own SQLite helper, so materials can see the
        // three downloads land without touching the UI.
        return DatabaseUtils.queryNumEntries(screen.dbHelper.getReadableDatabase(), table);
    }

    /** The material screen once its three lists are in SQLite, with the Mainline activities picked. */
    private static MaterialActivity materials() throws Exception {
        MaterialActivity screen = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        // All three lists must be stored before a category is picked: 3 materials, 3 mainline
        // activities and 2 station activities.
        StubServer.waitFor(() -> rowsOf(screen, "tbl_material") == 3 && rowsOf(screen, "tbl_mainline") == 3
                && rowsOf(screen, "tbl_station") == 2);
        // Category index 1 is the Mainline list. Waiting for 3 activity entries confirms the
        // activity spinner was refilled for it before any test picks an activity.
        screen.spinActivityCategory.setSelection(1);
        StubServer.waitFor(() -> screen.spinActivity.getCount() == 3);
        return screen;
    }

    private static void enterRefId(MaterialActivity screen, String refId) {
        // Focus goes into the reference field and then on to quantity, because the tests read the
        // unit and code only after focus has left the reference field.
        screen.edMaterialRefID.requestFocus();
        screen.edMaterialRefID.setText(refId);
        screen.edMaterialQuantity.requestFocus();
    }

    @Test
    public void materialsAreDownloadedAndAPickedMaterialUseIsKept() throws Exception {
        MaterialActivity screen = materials();
        // Activity index 1 within Mainline is Welding, as the kept row shows.
        screen.spinActivity.setSelection(1);
        enterRefId(screen, "REF-1002");
        assertEquals("Nos", screen.eduom.getText().toString());
        screen.edMaterialQuantity.setText("4");
        screen.btnSubmit.performClick();
        StubServer.waitFor(() -> "Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> use = backend.rows("material_use").get(0);
        assertEquals("Mainline", use.get("ActivityType"));
        assertEquals("Welding", use.get("Activity"));
        assertEquals("REF-1002", use.get("MaterialReferenceID"));
        assertEquals("4", use.get("Quantity"));
        assertEquals("Nos", use.get("UOM"));
        assertEquals("101", use.get("UserID"));
        assertEquals("1,2", use.get("SectionID"));
        // The date sent is whatever the screen's date field shows. After a successful submit the
        // reference field is expected to be cleared for the next entry.
        assertEquals(screen.editDate.getText().toString(), use.get("Date"));
        assertEquals("", screen.edMaterialRefID.getText().toString());
    }

    @Test
    public void aScannedMaterialGivesItsCodeAndReferenceToTheUse() throws Exception {
        MaterialActivity screen = materials();
        // Category index 2 is Station, whose activity spinner then holds 2 entries; the kept row
        // shows Civil foundation as the one left selected.
        screen.spinActivityCategory.setSelection(2);
        StubServer.waitFor(() -> screen.spinActivity.getCount() == 2);
        screen.scanMaterial.performClick();
        Intent toReader = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The scanned text has hash-separated parts; the test expects the second to fill the code
        // field and the fourth to fill the reference field.
        BarCodeReaderActivity reader = BarcodeAndHindranceJobsTest.scan(toReader, "MBPL#PIPE-12-API5L#L1#REF-1001");
        // The reader's own result code and intent are handed back to the material screen as its
        // activity result.
        shadowOf(screen).receiveResult(toReader, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());

        assertEquals("REF-1001", screen.edMaterialRefID.getText().toString());
        assertEquals("PIPE-12-API5L", screen.edMaterialCode.getText().toString());
        // Moving focus to quantity triggers the unit lookup for the scanned reference, which gives
        // m here.
        screen.edMaterialQuantity.requestFocus();
        assertEquals("m", screen.eduom.getText().toString());
        screen.edMaterialQuantity.setText("12");
        screen.btnSubmit.performClick();
        StubServer.waitFor(() -> !backend.rows("material_use").isEmpty());

        Map<String, String> use = backend.rows("material_use").get(0);
        assertEquals("Station", use.get("ActivityType"));
        assertEquals("Civil foundation", use.get("Activity"));
        assertEquals("PIPE-12-API5L", use.get("MaterialCode"));
        assertEquals("REF-1001", use.get("MaterialReferenceID"));
        assertEquals("m", use.get("UOM"));
    }

    @Test
    public void materialUseNeedsAQuantityAndAKnownReference() throws Exception {
        MaterialActivity screen = materials();
        // No quantity is typed, so submit is refused on the screen and no MaterialConsumption
        // request is counted.
        enterRefId(screen, "REF-1003");
        screen.btnSubmit.performClick();
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("MaterialConsumption"));

        // An unknown reference is reported when focus leaves the field, yet the submit below still
        // goes out. The backend keeps no use row, and the form keeps both inputs.
        enterRefId(screen, "REF-9999");
        assertEquals("No Material found or Please update Material", ShadowToast.getTextOfLatestToast());
        screen.edMaterialQuantity.setText("2");
        screen.btnSubmit.performClick();
        // Waiting for the progress dialog to close as well ensures the reply was handled before
        // the fields are checked.
        StubServer.waitFor(() -> requests("MaterialConsumption") == 1 && !screen.progressDialog.isShowing());

        assertTrue(backend.rows("material_use").isEmpty());
        assertEquals("REF-9999", screen.edMaterialRefID.getText().toString());
        assertEquals("2", screen.edMaterialQuantity.getText().toString());
    }

    @Test
    public void aMaterialDeletedInThePreviewDialogLeavesTheForm() throws Exception {
        // ROU_InputForm is opened with a task code and a chainage range, the extras a task would
        // give it.
        Intent fromTasks = new Intent(RuntimeEnvironment.getApplication(), ROU_InputForm.class)
                .putExtra("TaskCode", "1").putExtra("startDistance", "4.000").putExtra("endDistance", "5.000");
        ROU_InputForm form = Robolectric.buildActivity(ROU_InputForm.class, fromTasks).setup().get();
        // Two materials are added so that deleting the first leaves exactly one to check.
        for (String refId : new String[]{"REF-1001", "REF-1003"}) {
            form.edMaterialName.setText(refId);
            form.edMaterialQuantity.setText("2");
            form.btnAddMaterial.performClick();
        }
        form.btnPreviewMaterial.performClick();
        ListView preview = latestDialog().findViewById(R.id.listView);
        View first = preview.getAdapter().getView(0, null, preview);

        // Delete first asks for confirmation. No must leave both lists as they were; Yes must drop
        // the first entry from the ids, from the quantities and from the preview's adapter
        // together.
        first.findViewById(R.id.layoutDelete).performClick();
        assertEquals("Do you want to delete?", message(latestDialog()));
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, form.materialRefIds.size());

        first.findViewById(R.id.layoutDelete).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("REF-1003"), form.materialRefIds);
        assertEquals(1, form.materialQuantities.size());
        assertEquals(1, preview.getAdapter().getCount());
    }
}
