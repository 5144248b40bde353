/*
 * Exercises the QC review screens under Robolectric against a StubBackend that is started fresh
 * for each test. Each test seeds form rows or entries into the backend, signs a user in, builds a
 * screen and waits for its report spinner to fill. It then picks a report and submits an approve
 * or reject decision. The helpers form one chain: reportList waits for a new spinner adapter, pick
 * selects through a real layout pass and flattens the detail rows, and submit waits for a new
 * alert or toast. After that, kept and sentTypes read back what the backend stored and received.
 * Screens load asynchronously, so every step polls with StubServer.waitFor instead of asserting at
 * once.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.network.StubServer;
import backend.StubBackend;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** QC reviews: each QC screen lists the pending reports of its stage, shows one, approves or rejects it. */
@RunWith(RobolectricTestRunner.class)
public class QcReviewJobsTest {
    /**
     * Assigned fresh in setUp; kept and sentTypes read its stored rows and its received request
     * log.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
    }

    @After
    public void tearDown() {
        // Pairs with StubServer.start in setUp, so each test gets its own started backend.
        backend.stop();
    }

    /**
     * Builds an ordered request map with SectionID 1 and UserID 101 first, followed by the given
     * pairs in order. A repeated key, including either default, overwrites the earlier value. An
     * odd count of arguments throws ArrayIndexOutOfBoundsException on the last key. For example,
     * form("ReportNo", "HD-7") gives {SectionID=1, UserID=101, ReportNo=HD-7}.
     */
    private static Map<String, String> form(String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("SectionID", "1");
        params.put("UserID", "101");
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return params;
    }

    /** Runs the main looper a frame on, so layout passes and selection callbacks run as on a device. */
    private static void idle() {
        // Advancing the clock by 50 ms also runs tasks posted with a delay inside that window, not
        // only those due now.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(50));
    }

    /**
     * Each item passes through String.valueOf, so non-string items compare by their toString. A
     * spinner with no adapter yields an empty list instead of throwing.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    /** Waits for the screen's report list (a new adapter after the one given) and returns its items. */
    private static List<String> reportList(Activity screen, Adapter before) throws Exception {
        Spinner spinner = screen.findViewById(R.id.spinner_reportno);
        // Comparing by identity catches a reload even when the new list has the same size. When
        // before is null, any adapter satisfies the wait.
        StubServer.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter() != before);
        return items(spinner);
    }

    /**
     * Selects a spinner item the way a tap does: the spinner's own layout pass tells the listener
     * (Robolectric's shadow would otherwise also call it directly, a second time).
     */
    private static void select(Spinner spinner, int position) {
        // Settles pending layout first, so the selection below is the only change the next pass
        // reports.
        idle();
        // The property is set only around this one selection; the finally block clears it even if
        // setSelection throws, so later spinner calls keep the shadow's usual behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
            idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Picks a report in the spinner and returns the rows shown for it, each as its text. */
    private static List<String> pick(Activity screen, String reportNo) throws Exception {
        Spinner spinner = screen.findViewById(R.id.spinner_reportno);
        // The report must already be listed, because indexOf returns -1 for a missing one.
        select(spinner, items(spinner).indexOf(reportNo));
        View found = screen.findViewById(R.id.QcList);
        // Screens use one of two list ids; whichever is present in the layout is read.
        ListView list = (ListView) (found != null ? found : screen.findViewById(R.id.ROU_QcList));
        // Waits until the picked report has produced at least one detail row.
        StubServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        // Passing a null convertView inflates a fresh row for each position, which text then
        // flattens into one string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(text(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    /**
     * Concatenates depth-first, appending a space after each TextView (EditText included), so
     * contains checks match values whatever the row layout. Other leaf views contribute nothing.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The newest alert dialog shown (progress dialogs left out), or null. */
    private static Dialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, so the most recent matching dialog wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // Because && binds tighter than ||, the ProgressDialog exclusion applies only to the
            // framework AlertDialog branch, while a support AlertDialog is accepted as is.
            if (dialog instanceof android.support.v7.app.AlertDialog
                    || dialog instanceof android.app.AlertDialog && !(dialog instanceof android.app.ProgressDialog)) {
                return dialog;
            }
        }
        return null;
    }

    private static String message(Dialog dialog) {
        // A null dialog gives null. Otherwise the dialog must contain the android.R.id.message
        // view.
        return dialog == null ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    /** Sets the decision and comment, taps submit and waits for the reply's message (dialog or toast). */
    private static String submit(Activity screen, boolean approve, String comment) throws Exception {
        ((RadioButton) screen.findViewById(approve ? R.id.chb_approve : R.id.chb_reject)).setChecked(true);
        ((EditText) screen.findViewById(R.id.edit_remark)).setText(comment);
        // Snapshots the latest alert and toast so the wait below can tell a new reply from an old
        // one.
        Dialog before = latestAlert();
        String toastBefore = ShadowToast.getTextOfLatestToast();
        screen.findViewById(R.id.btn_submit).performClick();
        // Alerts are compared by identity and toasts by text, so a new toast that repeats the
        // previous text does not end the wait.
        StubServer.waitFor(() -> latestAlert() != before
                || ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toastBefore));
        // If both a new dialog and a new toast appeared, the dialog's message is returned.
        return latestAlert() != before ? message(latestAlert()) : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans table "form_" + type for the first row whose report number matches under any of the
     * four column names the forms use. Returns null if none matches; for example, kept("hdpe",
     * "HD-7") scans form_hdpe.
     */
    private Map<String, String> kept(String type, String reportNo) {
        for (Map<String, String> row : backend.rows("form_" + type)) {
            if (reportNo.equals(row.get("TR_Report_Number")) || reportNo.equals(row.get("ReportNo"))
                    || reportNo.equals(row.get("JointCoatingRepNo")) || reportNo.equals(row.get("LevellingRepNo"))) {
                return row;
            }
        }
        return null;
    }

    private List<String> sentTypes() {
        List<String> types = new ArrayList<>();
        // Copies while holding the list's own lock, so iteration does not race with other code
        // synchronizing on backend.received.
        synchronized (backend.received) {
            for (Map<String, String> request : backend.received) types.add(request.get("type"));
        }
        return types;
    }

    @Test
    public void pmcReviewsAnHdpeReportAndItLeavesTheList() throws Exception {
        StubServer.signedIn("201", "QCPMC", "1,2");
        backend.saveForm("hdpe", form("ReportNo", "HD-7", "HDEDDate", "09-12-2026", "JointFrom", "J-21",
                "JointTo", "J-29", "Padding", "Yes", "Warnning_mat", "No"));
        HDPE_QC screen = Robolectric.buildActivity(HDPE_QC.class).setup().get();

        // Besides the placeholder entry, the list holds the seeded HD-7 and HD-0101, which the
        // backend already has.
        assertEquals(java.util.Arrays.asList("Select Report No.", "HD-7", "HD-0101"), reportList(screen, null));
        List<String> rows = pick(screen, "HD-7");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("09-12-2026") && rows.get(0).contains("J-29"));

        // Keeps the current adapter so reportList can detect the reload that follows the decision.
        Adapter listBefore = screen.spinnerReportno.getAdapter();
        assertEquals("Report HD-7 rejected", submit(screen, false, "Padding missing at J-25"));
        // After a PMC rejection, the report no longer appears in this stage's pending list.
        assertEquals(java.util.Arrays.asList("Select Report No.", "HD-0101"), reportList(screen, listBefore));
        // After submit, the detail list is hidden and the button is enabled again for the next
        // report.
        assertEquals(View.GONE, screen.HDPE_QcList.getVisibility());
        assertTrue(screen.btn_submit.isEnabled());

        Map<String, String> row = kept("hdpe", "HD-7");
        assertEquals("Rejected", row.get("PMCStatus"));
        assertEquals("Padding missing at J-25", row.get("PMCRemarks"));
        // A PMC decision leaves the client stage untouched.
        assertEquals("Pending", row.get("ClientStatus"));
    }

    /** Each row of the QC menu opens its screen, which lists, shows and approves a report of its form. */
    @Test
    public void eachQcMenuRowReviewsItsFormsReport() throws Exception {
        // Each row holds the menu row id, the screen class it must open, the form type (also the
        // backend table suffix), the report number, a text the single detail row must contain, and
        // the field pairs to seed.
        Object[][] screens = {
            {R.id.relroute_survey, ROWay_QC.class, "routesurvey", "RS-7", "AS-3",
                new String[]{"TR_Report_Number", "RS-7", "TR_Rou_Date", "01-12-2026", "MR_Chainage_From", "2.000",
                    "MR_Chainage_To", "2.500", "Alignment_Sheet", "AS-3", "TN_Remarks", "Open field"}},
            {R.id.relroute_handover, ROU_QC.class, "rouhandover", "RH-7", "Canal",
                new String[]{"TR_Report_Number", "RH-7", "TR_Rouhandover_Date", "01-12-2026", "MR_Chainage_From", "2.0",
                    "MR_Chainage_To", "2.5", "Obstacle", "Canal", "TN_Remarks", ""}},
            {R.id.relclear_greading, ClearingandGradingQCActivity.class, "clearing", "CG-7", "IP-4",
                new String[]{"TR_Report_Number", "CG-7", "TR_Clearing_Date", "02-12-2026", "MR_Chainage_From", "6.0",
                    "MR_Chainage_To", "6.4", "Alignment_Sheet", "AS-5", "IPFrom", "IP-4", "IPTo", "IP-5",
                    "TPFrom", "TP-1", "TPTo", "TP-2"}},
            {R.id.relStringing, StringingQCActivity.class, "stringing", "ST-7", "P-77",
                new String[]{"TR_Report_Number", "ST-7", "TR_Stringing_Date", "03-12-2026", "MR_Chainage_From", "6.1",
                    "PipeID", "P-77", "ConcreteCoating", "Yes", "TN_Remarks", ""}},
            {R.id.reltrenching, TrenchingQC.class, "trenching", "TR-7", "1.9",
                new String[]{"TR_Report_Number", "TR-7", "TR_Trenching_Date", "04-12-2026", "ChainageFrom", "8.5",
                    "ChainageTo", "8.9", "MN_Trenching_Depth", "1.9", "TN_Remarks", ""}},
            {R.id.relbending, BendingQC.class, "bending", "BD-7", "PN-9",
                new String[]{"TR_Report_Number", "BD-7", "TR_Date", "05-12-2026", "TN_Chainage", "9.1",
                    "Pipe_Number", "PN-9", "TN_Degree", "12", "TN_Remarks", ""}},
            {R.id.relWelding, WeldingQCActivity.class, "welding", "WD-7", "R-2",
                new String[]{"TR_Report_Number", "WD-7", "TR_Welding_Date", "06-12-2026", "JointID", "J-7",
                    "LeftPipeNumber", "L-1", "RightPipeNumber", "R-2"}},
            {R.id.relradiography, RadiographyQC.class, "Radiography", "RT-7", "J-8",
                new String[]{"ReportNo", "RT-7", "WeldTestDate", "07-12-2026", "JointId", "J-8", "Remarks", "Clear"}},
            {R.id.relUT, UT_QCActivity.class, "ut", "UT-7", "J-9",
                new String[]{"ReportNo", "UT-7", "WeldTestDate", "07-12-2026", "JointId", "J-9", "Remarks", "Clear"}},
            {R.id.relLPT, LPTQCActivity.class, "lpt", "LP-7", "J-10",
                new String[]{"TR_Report_Number", "LP-7", "ReportDate", "07-12-2026", "JointID", "J-10", "Remarks", "Ok"}},
            {R.id.relHDPE, HDPE_QC.class, "hdpe", "HD-8", "J-12",
                new String[]{"ReportNo", "HD-8", "HDEDDate", "08-12-2026", "JointFrom", "J-11", "JointTo", "J-12",
                    "Padding", "Yes", "Warnning_mat", "Yes"}},
            {R.id.relOFCBlowing, OFC_QC.class, "OFCBLOWING", "OF-7", "510",
                new String[]{"ReportNo", "OF-7", "OFCBlowingDate", "08-12-2026", "JointFrom", "J-1", "JointTo", "J-3",
                    "SectionLength", "510", "loopatpit", "3"}},
            {R.id.relJointCoating, JointCoatingQC.class, "jointcoating", "JC-7", ": Accept",
                new String[]{"JointCoatingRepNo", "JC-7", "JointDate", "09-12-2026", "JointID", "J-13", "Visuals", "Ok",
                    "Holiday_", "Accept", "TN_Remarks", "Dry"}},
            {R.id.relbackfiling, BackFillingQC.class, "backfilling", "BF-7", "250",
                new String[]{"ReportNo", "BF-7", "BackfillingDate", "10-12-2026", "JointFrom", "J-1", "JointTo", "J-4",
                    "SectionLength", "250", "Remarks", ""}},
            {R.id.relLowering, Lowering_QC.class, "lowering", "LW-7", "300",
                new String[]{"ReportNo", "LW-7", "LoweringDate", "10-12-2026", "JointFrom", "J-1", "JointTo", "J-5",
                    "SectionLength", "300", "Remarks", ""}},
            {R.id.relLeveling, LevelingQC.class, "levelling", "LV-7", ": 1.2",
                new String[]{"LevellingRepNo", "LV-7", "LevellingDate", "11-12-2026", "JointID", "J-14", "Cover", "1.2",
                    "Remarks", "Ok"}},
            {R.id.relHydroTest, Hydrotest_QC.class, "hydrotesting", "HT-7", "900",
                new String[]{"ReportNo", "HT-7", "HydroTestingDate", "11-12-2026", "JointFrom", "J-1", "JointTo", "J-40",
                    "Length", "900", "Remarks", ""}},
            {R.id.relRestoration, RestorationQCActivity.class, "restoration", "RR-7", "3.4",
                new String[]{"TR_Report_Number", "RR-7", "TR_Restoration_Date", "12-12-2026", "ChainageFrom", "3.1",
                    "ChainageTo", "3.4", "TN_Remarks", ""}},
            {R.id.relNOC, NocQCActivity.class, "noc", "NC-7", "4.4",
                new String[]{"TR_Report_Number", "NC-7", "TR_NOC_Date", "12-12-2026", "ChainageFrom", "4.1",
                    "ChainageTo", "4.4", "TN_Remarks", ""}},
        };
        StubServer.signedIn("201", "QCPMC", "1,2");
        QCHomeActivity menu = Robolectric.buildActivity(QCHomeActivity.class).setup().get();
        // All screens are opened from one menu. getNextStartedActivity consumes the queued intent,
        // so each iteration sees only the intent its own click started.
        for (Object[] s : screens) {
            String type = (String) s[2];
            String reportNo = (String) s[3];
            // Seeds each form just before its screen opens, so that screen's list request can
            // include it.
            backend.saveForm(type, form((String[]) s[5]));

            menu.findViewById((Integer) s[0]).performClick();
            idle();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), opened.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) s[1], opened).setup().get();

            assertTrue(type, reportList(screen, null).contains(reportNo));
            List<String> rows = pick(screen, reportNo);
            // Some expected values carry the ": " prefix with which those screens render their
            // fields.
            assertTrue(type + ": " + rows, rows.size() == 1 && rows.get(0).contains((String) s[4]));

            Adapter before = ((Spinner) screen.findViewById(R.id.spinner_reportno)).getAdapter();
            // Approval goes through with an empty comment.
            assertEquals(type, "Report " + reportNo + " approved", submit(screen, true, ""));
            assertFalse(type, reportList(screen, before).contains(reportNo));
            assertEquals(type, "Approved", kept(type, reportNo).get("PMCStatus"));
        }
    }

    /** Signs in from the login screen, from a cleared session, and checks that the QC dashboard opens. */
    private static void signIn(String user, String password) throws Exception {
        // Clears the previous user's session first, because a stored session makes LoginActivity
        // redirect without showing the form.
        SignInTest.session().edit().clear().commit();
        Intent next = SignInTest.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
        assertEquals(QCDashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theGroupTypePicksTheStageAndTheSectionsBoundTheList() throws Exception {
        backend.saveForm("trenching", form("TR_Report_Number", "TR-7", "TR_Trenching_Date", "04-12-2026",
                "ChainageFrom", "8.5", "ChainageTo", "8.9", "MN_Trenching_Depth", "1.9", "TN_Remarks", ""));

        signIn("qcuser1", "qc@123");
        TrenchingQC pmc = Robolectric.buildActivity(TrenchingQC.class).setup().get();
        // The PMC list holds the seeded TR-7 plus TR-0101 and TR-0102 from the backend.
        assertEquals(java.util.Arrays.asList("Select Report No.", "TR-7", "TR-0101", "TR-0102"), reportList(pmc, null));
        pick(pmc, "TR-7");
        assertEquals("Report TR-7 approved", submit(pmc, true, "Depth checked"));
        // A fresh screen reloads the list, showing that the approved report has left the PMC
        // stage.
        TrenchingQC pmcAgain = Robolectric.buildActivity(TrenchingQC.class).setup().get();
        assertFalse(reportList(pmcAgain, null).contains("TR-7"));

        signIn("qcclient1", "client@123");
        TrenchingQC client = Robolectric.buildActivity(TrenchingQC.class).setup().get();
        // The client list holds TR-7, now approved by PMC, and TR-0101, but not TR-0102.
        assertEquals(java.util.Arrays.asList("Select Report No.", "TR-7", "TR-0101"), reportList(client, null));
        pick(client, "TR-7");
        assertEquals("Report TR-7 rejected", submit(client, false, "Spoil on the ROW"));

        signIn("qccontractor1", "contractor@123");
        TrenchingQC contractor = Robolectric.buildActivity(TrenchingQC.class).setup().get();
        // The client rejection does not hide TR-7 from the contractor's list.
        assertTrue(reportList(contractor, null).contains("TR-7"));

        Map<String, String> row = kept("trenching", "TR-7");
        assertEquals("Approved", row.get("PMCStatus"));
        assertEquals("Rejected", row.get("ClientStatus"));
        assertEquals("Spoil on the ROW", row.get("ClientRemarks"));
        assertEquals("Pending", row.get("ContractorStatus"));
        // Checks that each role's screen used its own request types for listing, viewing and
        // updating.
        List<String> types = sentTypes();
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList("trenchingpmc", "trenchingpmcupdate",
                "trenchingclient", "trenchingclientview", "trenchingclientupdate", "trenchingcontractor")));
    }

    @Test
    public void submitIsRefusedWhileNoReportIsPicked() throws Exception {
        StubServer.signedIn("201", "QCPMC", "1,2");
        // Runs the same check on three different screens.
        for (Class<? extends Activity> type : java.util.Arrays.asList(LevelingQC.class, WeldingQCActivity.class,
                ClearingandGradingQCActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            reportList(screen, null);
            // Records the request count so the test can show that the refused click sent nothing.
            int requests = backend.received.size();
            // Clears earlier toasts so the assertion reads the click's own toast.
            ShadowToast.reset();

            screen.findViewById(R.id.btn_submit).performClick();
            idle();
            assertEquals(type.getSimpleName(), "Select Report No.", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
            assertEquals(requests, backend.received.size());
        }

        // No report list at all (it never arrived): the spinner has no item to read.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        ShadowToast.reset();
        Activity screen = Robolectric.buildActivity(StringingQCActivity.class).setup().get();
        // Waits for the failure toast, meaning the list load has finished, before tapping submit.
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        screen.findViewById(R.id.btn_submit).performClick();
        // No idle or wait is needed here: the refusal toast appears during the click itself.
        assertEquals("Select Report No.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestKeepsTheReportAndFreesSubmit() throws Exception {
        StubServer.signedIn("201", "QCPMC", "1,2");
        TrenchingQC screen = Robolectric.buildActivity(TrenchingQC.class).setup().get();
        reportList(screen, null);
        pick(screen, "TR-0101");

        // Set only after the list and details have loaded, so only the submit request fails.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        String shown = submit(screen, true, "");

        assertTrue(shown, shown.contains("NoConnectionError"));
        assertTrue(screen.btn_submit.isEnabled());
        // The failed submit keeps the picked report selected so it can be resent.
        assertEquals("TR-0101", screen.spinnerReportno.getSelectedItem());
        assertEquals("Pending", kept("trenching", "TR-0101").get("PMCStatus"));

        LPTQCActivity unreachable = Robolectric.buildActivity(LPTQCActivity.class).setup().get();
        // The progress dialog closing marks the end of the failed list request.
        StubServer.waitFor(() -> !unreachable.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // A failed list load leaves the spinner without any adapter.
        assertEquals(null, unreachable.spinnerReportno.getAdapter());
    }

    @Test
    public void stationActivityQcShowsTheEntryWithItsImageAndNeedsACommentToReject() throws Exception {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("ID", "5");
        entry.put("type", "AddActivityStation");
        entry.put("UserID", "101");
        entry.put("SectionID", "1");
        entry.put("task_id", "T-31");
        entry.put("activity_type_id", "1");
        entry.put("activity_sub_type_id", "4");
        entry.put("activity_id", "12");
        entry.put("quantity", "14");
        entry.put("remarks", "");
        // The test checks only that the image view is shown, not that the image loads.
        entry.put("ImageData", "http://127.0.0.1:1/uploads/stations/S-5.jpeg");
        entry.put("PlanningID", "P-2");
        entry.put("start_date", "03-12-2026");
        entry.put("TR_Report_Number", "SA-5");
        entry.put("activity_type", "Civil Works");
        entry.put("QCStatus", "Approved");
        entry.put("PMCStatus", "Pending");
        backend.insert("station_entries", entry);
        StubServer.signedIn("201", "QCPMC", "1,2");
        // The platform starts Picasso's provider from the library's manifest; Robolectric starts none.
        Robolectric.setupContentProvider(PicassoProvider.class, "renlera.com.mbpl2sec4kptl.com.squareup.picasso");

        // The screen is opened with an "Id" extra of "1".
        Intent opened = new Intent().putExtra("Id", "1");
        StationQCActivity screen = Robolectric.buildActivity(StationQCActivity.class, opened).setup().get();
        // A count of 2 means the placeholder plus the single seeded entry.
        StubServer.waitFor(() -> screen.reportNoSpinner.getAdapter().getCount() == 2);
        select(screen.reportNoSpinner, 1);
        // The view held in chainageFromView shows the entry's activity_type, prefixed with ": ".
        assertEquals(": Civil Works", screen.chainageFromView.getText().toString());
        assertEquals(": 14", screen.quantityView.getText().toString());
        // An empty remarks value is shown as N/A.
        assertEquals(": N/A", screen.remarksView.getText().toString());
        assertEquals(View.VISIBLE, screen.detailsLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.imageView.getVisibility());

        int requests = backend.received.size();
        ((RadioButton) screen.findViewById(R.id.chb_reject)).setChecked(true);
        // Rejecting with no comment is refused on the screen itself; the unchanged request count
        // below proves nothing was sent.
        screen.submitButton.performClick();
        idle();
        assertEquals("Enter some comment!", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.received.size());

        ((RadioButton) screen.findViewById(R.id.chb_approve)).setChecked(true);
        screen.submitButton.performClick();
        // No alert has appeared earlier in this test, so the first one shown is the reply.
        StubServer.waitFor(() -> latestAlert() != null);
        assertEquals("Report SA-5 approved", message(latestAlert()));
        ((android.support.v7.app.AlertDialog) latestAlert()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the OK tap, the list reloads and only the placeholder remains.
        assertEquals(java.util.Arrays.asList("Select Report No."), items(screen.reportNoSpinner));
        assertEquals("Approved", backend.rows("station_entries", "ID", "5").get(0).get("PMCStatus"));
    }

    @Test
    public void crossingQcReviewsAnEntryOfTheChosenActivity() throws Exception {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("ID", "9");
        entry.put("type", "InsertCrossingActivity");
        entry.put("SectionID", "1");
        entry.put("UserID", "101");
        entry.put("activity_id", "3");
        entry.put("task_id", "T-8");
        entry.put("PlanningID", "P-4");
        entry.put("Chfrom", "100");
        entry.put("Chto", "160");
        entry.put("date", "04-12-2026");
        entry.put("TR_Report_Number", "CR-9");
        entry.put("QCStatus", "Approved");
        entry.put("PMCStatus", "Pending");
        backend.insert("crossing_entries", entry);
        StubServer.signedIn("201", "QCPMC", "1,2");

        // The screen is opened with ActivityID "3", which matches the seeded entry's activity_id.
        Intent opened = new Intent().putExtra("ActivityID", "3").putExtra("ActivityName", "HDD crossing");
        QCActivity screen = Robolectric.buildActivity(QCActivity.class, opened).setup().get();
        // A count of 2 means the placeholder plus entry CR-9.
        StubServer.waitFor(() -> screen.spinner_reportno.getAdapter().getCount() == 2);
        select(screen.spinner_reportno, 1);
        // The quantity is the chainage span: Chto 160 minus Chfrom 100 gives 60.
        assertEquals(" : 60", screen.Qty.getText().toString());
        assertEquals(" : 04-12-2026", screen.createdDate.getText().toString());

        ((RadioButton) screen.findViewById(R.id.chb_approve)).setChecked(true);
        screen.submit.performClick();
        StubServer.waitFor(() -> latestAlert() != null);
        assertEquals("Report CR-9 approved", message(latestAlert()));
        ((android.support.v7.app.AlertDialog) latestAlert()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(java.util.Arrays.asList("Select Report No."), items(screen.spinner_reportno));
        Map<String, String> row = backend.rows("crossing_entries", "ID", "9").get(0);
        assertEquals("Approved", row.get("PMCStatus"));
        // PMCBy was not in the seeded entry; only its presence is checked, not its value.
        assertNotNull(row.get("PMCBy"));
    }
}
