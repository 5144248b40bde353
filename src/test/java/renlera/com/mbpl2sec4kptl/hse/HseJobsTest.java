/*
 * Runs the HSE officer's report screens, reached from HSEDashboard, against the backend from
 * StubServer.start(). It covers the activity check list, the daily EHS observation, and the
 * preliminary incident report with its person dialog, along with the investigation that loads a
 * preliminary report by number. Tests fill fields through the type and choose helpers, confirm
 * through press, and check the rows kept in the backend tables or the toast and dialog text.
 * Spinner selections and dialog clicks post work to the main looper, so both helpers idle it
 * afterwards. The hse_preliminary table already holds one report before any test submits, which is
 * why counts there start at 1.
 */
package renlera.com.mbpl2sec4kptl.hse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.network.StubServer;
import backend.StubBackend;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import renlera.com.mbpl2sec4kptl.LoginActivity;
import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.SignInTest;

/** The HSE officer's reports from the HSE dashboard, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HseJobsTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        // Signs in as user 301 with section "1"; the kept rows carry these as UserID and
        // SectionID.
        StubServer.signedIn("301", "HSE Officer", "1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps a dashboard button and builds the screen it starts with that intent. */
    private static <T extends Activity> T open(int button, Class<T> screen) {
        // A new dashboard is built per call; the started intent must name the requested screen
        // before that screen is built from it.
        HSEDashboard dashboard = Robolectric.buildActivity(HSEDashboard.class).setup().get();
        dashboard.findViewById(button).performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void type(TextInputLayout layout, String text) {
        layout.getEditText().setText(text);
    }

    private static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                // Passing false skips the animation; the idle lets the selection listener run,
                // which may show fields or start a load.
                spinner.setSelection(i, false);
                ShadowLooper.shadowMainLooper().idle();
                return;
            }
        }
        // A missing item fails the test rather than leaving the spinner on its placeholder.
        throw new AssertionError("No " + item + " in the spinner");
    }

    /** Presses a button of the latest dialog (app or support AlertDialog). */
    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two AlertDialog classes share no getButton type, so each is cast separately.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Idling runs what the click posted, such as a send or a field reset.
        ShadowLooper.shadowMainLooper().idle();
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // Dialogs without a message view, such as the date and time pickers, give null.
        return message == null ? null : message.getText().toString();
    }

    private List<Map<String, String>> kept(String table) {
        return backend.rows(table);
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network and both mobile and Wi-Fi marked disconnected, the screen sees no
        // connection whichever check it makes.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void checkListLoadsTheActivityItemsAndSubmitsTheAnswers() throws Exception {
        ActivityCheckList screen = open(R.id.btnCheckList, ActivityCheckList.class);
        // Item 0 is the "Select Activity" placeholder, so more than one item means the activities
        // have loaded.
        StubServer.waitFor(() -> screen.activitySpinner.getCount() > 1);
        assertEquals("Select Activity", screen.activitySpinner.getItemAtPosition(0));

        choose(screen.activitySpinner, "LOWERING ACTIVITY");
        // Choosing an activity loads its three check items into the list and numbers them in
        // checkListSpinner.
        StubServer.waitFor(() -> screen.checkListView.getAdapter() != null && screen.checkListView.getAdapter().getCount() == 3);
        assertEquals("1) Side booms inspected and certified", screen.checkListSpinner.getItemAtPosition(0));
        View second = screen.checkListView.getAdapter().getView(1, null, screen.checkListView);
        ((RadioGroup) second.findViewById(R.id.radioGroup)).check(R.id.rdNo);
        ((EditText) second.findViewById(R.id.edTxtDescription)).setText("Person seen near the pipe");
        type(screen.fromInputLayout, "12.100");
        type(screen.toInputLayout, "12.400");

        screen.submitButton.performClick();
        assertEquals("Do you want to submit?", latestDialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> !kept("hse_checklist_report").isEmpty());

        Map<String, String> row = kept("hse_checklist_report").get(0);
        assertEquals("LOWERING ACTIVITY", row.get("activityname"));
        // Answers and remarks are joined with ", " in item order, so an empty remark leaves an
        // empty slot: ", Person seen near the pipe, ".
        assertEquals("Yes, No, Yes", row.get("Status"));
        assertEquals(", Person seen near the pipe, ", row.get("Remarks"));
        assertEquals("12.100", row.get("Chfrom"));
        assertEquals("12.400", row.get("Chto"));
        StubServer.waitFor(() -> "Check list 1 submitted".equals(latestDialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);

        // A second check list on the same screen, after the first
        StubServer.waitFor(() -> screen.checkListItems.size() == 3);
        View first = screen.checkListView.getAdapter().getView(0, null, screen.checkListView);
        ((EditText) first.findViewById(R.id.edTxtDescription)).setText("Sling worn");
        screen.submitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> kept("hse_checklist_report").size() == 2);
        assertEquals("Yes, Yes, Yes", kept("hse_checklist_report").get(1).get("Status"));
        assertEquals("Sling worn, , ", kept("hse_checklist_report").get(1).get("Remarks"));
    }

    @Test
    public void dailyEhsReportIsSubmittedWithTheTypedOtherType() throws Exception {
        // Clearing the stored session and signing in as hseofficer1 makes that user name appear as
        // observation_raised.
        SignInTest.session().edit().clear().commit();
        SignInTest.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "hseofficer1", "hse@123");
        DailyReport screen = open(R.id.btnEHS, DailyReport.class);
        screen.observationTimeEdit.setText("09:30");
        type(screen.locationLayout, "CH 14.200");
        choose(screen.observationTypeSpinner, "Other");
        // Choosing "Other" shows a text field, and its text replaces "Other" as type_observation.
        assertEquals(View.VISIBLE, screen.observationTypeEdit.getVisibility());
        screen.observationTypeEdit.setText("Blocked exit");
        choose(screen.categorySpinner, "Poor Housekeeping");
        choose(screen.typeWorkSpinner, "Mainline Welding");
        choose(screen.statusSpinner, "Closed");
        type(screen.descriptionLayout, "Cables across the walkway");
        choose(screen.severitySpinner, "Low");
        type(screen.responsiblePersonLayout, "Site foreman");

        screen.submitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> !kept("hse_daily_ehs").isEmpty());

        Map<String, String> row = kept("hse_daily_ehs").get(0);
        assertEquals("301", row.get("UserID"));
        assertEquals("1", row.get("SectionID"));
        assertEquals("Blocked exit", row.get("type_observation"));
        assertEquals("Poor Housekeeping", row.get("category_observation"));
        assertEquals("Mainline Welding", row.get("type_work"));
        assertEquals("CH 14.200", row.get("Name_location"));
        assertEquals("Low", row.get("serverity_observation"));
        assertEquals("Site foreman", row.get("responsibale_perstion"));
        assertEquals("hseofficer1", row.get("observation_raised"));
        StubServer.waitFor(() -> "EHS observation 1 saved".equals(latestDialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting the saved message clears the form.
        assertEquals("", screen.locationLayout.getEditText().getText().toString());
    }

    /** Opens the add-person dialog of the report and returns it. */
    private static Dialog addPersonDialog(PreliminaryIncidentReport screen) {
        screen.addDetailsImage.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the person dialog: the joining date and incident time through their pickers. */
    private static void fillPerson(Dialog dialog, String name) {
        type(dialog.findViewById(R.id.txtInputName), name);
        type(dialog.findViewById(R.id.txtInputAge), "28");
        type(dialog.findViewById(R.id.txtInputDesignation), "Welder");
        type(dialog.findViewById(R.id.txtInputIncidentLocation), "CH 12.400");
        ((EditText) dialog.findViewById(R.id.edTxtIncidentType)).setText("Burn on forearm");
        choose(dialog.findViewById(R.id.spiIncidentCategory), "First Aid Cases(FA)");
        choose(dialog.findViewById(R.id.causeOfIncident), "Burn injury");
        dialog.findViewById(R.id.imgCalendar).performClick();
        // The calendar icon opens a DatePickerDialog; its month is zero-based, so month index 5 is
        // stored as month 6 in Date_Joining.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 5, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        dialog.findViewById(R.id.txtIncidentTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time picker fills the incident time, stored zero-padded as "09:05".
        time.updateTime(9, 5);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The report screen with its four people lists loaded from the stand-in. */
    private static PreliminaryIncidentReport preliminaryReport() throws Exception {
        PreliminaryIncidentReport screen = open(R.id.btnPreliminary, PreliminaryIncidentReport.class);
        // All four people spinners load separately, so the screen is returned only when each has
        // an adapter.
        StubServer.waitFor(() -> screen.supervisorSpinner.getAdapter() != null && screen.sectionInchargeSpinner.getAdapter() != null
                && screen.projectManagerSpinner.getAdapter() != null && screen.ehsOfficerSpinner.getAdapter() != null);
        return screen;
    }

    /** Adds one person, with an "Other" category typed in, and submits the report through its confirmation. */
    private PreliminaryIncidentReport submitPreliminaryReport() throws Exception {
        PreliminaryIncidentReport screen = preliminaryReport();
        Dialog person = addPersonDialog(screen);
        fillPerson(person, "Asha");
        // With "Other" chosen, the category name field shows, and its text is kept as the person's
        // category.
        choose(person.findViewById(R.id.spiIncidentCategory), "Other");
        assertEquals(View.VISIBLE, person.findViewById(R.id.layoutCategoryName).getVisibility());
        ((EditText) person.findViewById(R.id.edTxtIncidentCategory)).setText("Heat stress");
        person.findViewById(R.id.btnSmbmit).performClick();
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        // Closing the dialog keeps the person added before it.
        person.findViewById(R.id.imgCancel).performClick();

        type(screen.incidentDescriptionLayout, "Welder burnt by spatter");
        type(screen.rootCauseLayout, "Loose sleeve");
        type(screen.mainRootCauseLayout, "No apron issued");
        screen.submitButton.performClick();
        assertEquals("Are you sure?", latestDialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // The table held one report before, so size 2 means this report arrived.
        StubServer.waitFor(() -> kept("hse_preliminary").size() == 2);
        return screen;
    }

    @Test
    public void preliminaryReportListsThePeopleAndKeepsTheAddedPerson() throws Exception {
        PreliminaryIncidentReport screen = submitPreliminaryReport();
        assertEquals("supervisor1", screen.supervisorSpinner.getSelectedItem());
        // The supervisor spinner holds only the one supervisor the backend returns.
        assertEquals(1, screen.supervisorSpinner.getCount());
        assertEquals("incharge1", screen.sectionInchargeSpinner.getSelectedItem());
        assertEquals("manager1", screen.projectManagerSpinner.getSelectedItem());
        assertEquals("hseofficer1", screen.ehsOfficerSpinner.getSelectedItem());

        // Row 1 is the report just sent; its number PIR-2 follows the earlier PIR-1.
        Map<String, String> row = kept("hse_preliminary").get(1);
        assertEquals("PIR-2", row.get("Report_No"));
        assertEquals("301", row.get("UserID"));
        assertEquals("supervisor1", row.get("Name_present_supervisor"));
        assertEquals("Asha", row.get("Name"));
        // Sex and Sub_Contractor were not chosen, so they show the dialog spinners' first values.
        assertEquals("Male", row.get("Sex"));
        assertEquals("1-6-2026", row.get("Date_Joining"));
        assertEquals("09:05", row.get("Incedent_time"));
        assertEquals("No", row.get("Sub_Contractor"));
        assertEquals("Heat stress", row.get("category_incident"));
        assertEquals("Burn injury", row.get("cause_incident"));
        assertEquals("Burn on forearm", row.get("Type_incident"));
        assertEquals("No apron issued", row.get("Main_root_cause"));

        StubServer.waitFor(() -> "Report PIR-2 saved".equals(latestDialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting the saved message empties the people lists and the text fields.
        assertTrue(screen.names.isEmpty());
        assertTrue(screen.incidentTimes.isEmpty());
        assertEquals("", screen.rootCauseLayout.getEditText().getText().toString());
    }

    @Test
    public void investigationLooksUpTheSubmittedReportAndKeepsItsActions() throws Exception {
        submitPreliminaryReport();

        IncidentInvestigationReport screen = open(R.id.btnInvestigation, IncidentInvestigationReport.class);
        StubServer.waitFor(() -> screen.reportNoItems != null);
        // The report number spinner is filled only once reportNoItems arrives, which is why the
        // test waits for it.
        assertEquals(3, screen.reportNoSpinner.getCount());
        choose(screen.reportNoSpinner, "PIR-2");
        // Choosing a number loads that report; the document number is the report number with an
        // "EHS-" prefix.
        StubServer.waitFor(() -> "EHS-PIR-2".equals(screen.docNoView.getText().toString()));
        assertEquals("supervisor1", screen.superVisorView.getText().toString());
        assertEquals("Section 1 pipeline laying", screen.projectNameView.getText().toString());
        assertEquals("No apron issued", screen.mainRootCauseLayout.getEditText().getText().toString());
        // The added person comes back as one employee row, with the typed category in place of
        // "Other".
        assertEquals(1, screen.employeeList.getAdapter().getCount());
        assertEquals("Asha", screen.names.get(0));
        assertEquals("Heat stress", screen.incidentCategories.get(0));

        type(screen.correctiveLayout, "Issue leather aprons");
        type(screen.actionByLayout, "Store keeper");
        // Add puts the corrective action and its owner into the list that submit sends.
        screen.addView.performClick();
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        screen.submitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> !kept("hse_investigation").isEmpty());

        Map<String, String> row = kept("hse_investigation").get(0);
        assertEquals("PIR-2", row.get("Report_No"));
        assertEquals("Issue leather aprons", row.get("Corrective_Preventive"));
        assertEquals("Store keeper", row.get("Action_by"));
        StubServer.waitFor(() -> "Investigation 1 of PIR-2 saved".equals(latestDialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting the saved message clears the action fields, so the second report below starts
        // empty.
        assertEquals("", screen.correctiveLayout.getEditText().getText().toString());

        // The next report sent from the same screen carries only its own actions
        choose(screen.reportNoSpinner, "PIR-1");
        StubServer.waitFor(() -> "EHS-PIR-1".equals(screen.docNoView.getText().toString()));
        type(screen.correctiveLayout, "Barricade the pit");
        type(screen.actionByLayout, "Site engineer");
        screen.addView.performClick();
        screen.submitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> kept("hse_investigation").size() == 2);
        // The second row carries only PIR-1's own action, not the one sent for PIR-2.
        assertEquals("Barricade the pit", kept("hse_investigation").get(1).get("Corrective_Preventive"));
        assertEquals("Site engineer", kept("hse_investigation").get(1).get("Action_by"));
    }

    @Test
    public void aPersonMissingARequiredFieldIsNotAdded() throws Exception {
        PreliminaryIncidentReport screen = preliminaryReport();
        Dialog person = addPersonDialog(screen);
        // An empty name is the first check, so Enter Name is shown even though every other field
        // is filled.
        fillPerson(person, "");
        person.findViewById(R.id.btnSmbmit).performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());

        type(person.findViewById(R.id.txtInputName), "Asha");
        // Choosing contractor "Yes" makes the contractor name required.
        choose(person.findViewById(R.id.spinContractorEmployee), "Yes");
        person.findViewById(R.id.btnSmbmit).performClick();
        assertEquals("Enter Contractor Name", ShadowToast.getTextOfLatestToast());

        choose(person.findViewById(R.id.spinContractorEmployee), "No");
        choose(person.findViewById(R.id.spiIncidentCategory), "Other");
        person.findViewById(R.id.btnSmbmit).performClick();
        assertEquals("Enter Incident Category Type", ShadowToast.getTextOfLatestToast());

        choose(person.findViewById(R.id.spiIncidentCategory), "First Aid Cases(FA)");
        assertEquals(View.GONE, person.findViewById(R.id.layoutCategoryName).getVisibility());
        // Choosing the "Cause of Incident" placeholder counts as no cause.
        choose(person.findViewById(R.id.causeOfIncident), "Cause of Incident");
        person.findViewById(R.id.btnSmbmit).performClick();
        assertEquals("Enter Incident Cause", ShadowToast.getTextOfLatestToast());
        // No attempt passed every check, so no person was added.
        assertTrue(screen.names.isEmpty());

        person.findViewById(R.id.imgCancel).performClick();
        screen.submitButton.performClick();
        // Submit refuses a report with no people before asking for confirmation.
        assertEquals("Empty Employee Details List", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherReportsStopAtTheirFirstEmptyRequiredField() throws Exception {
        ActivityCheckList checkList = open(R.id.btnCheckList, ActivityCheckList.class);
        StubServer.waitFor(() -> checkList.activitySpinner.getCount() > 1);
        // With the placeholder still selected, the check list is refused before any send.
        checkList.submitButton.performClick();
        assertEquals("Select Activity Name", ShadowToast.getTextOfLatestToast());

        DailyReport daily = open(R.id.btnEHS, DailyReport.class);
        daily.observationTimeEdit.setText("09:30");
        daily.submitButton.performClick();
        assertEquals("Enter Location", ShadowToast.getTextOfLatestToast());

        IncidentInvestigationReport investigation = open(R.id.btnInvestigation, IncidentInvestigationReport.class);
        StubServer.waitFor(() -> investigation.reportNoItems != null);
        investigation.addView.performClick();
        assertEquals("Fill Corrective and Preventive Field", ShadowToast.getTextOfLatestToast());
        investigation.submitButton.performClick();
        assertEquals("Fill Corrective and Preventive Field", ShadowToast.getTextOfLatestToast());
        // Idling lets posted work run before the log is read, so no add request can slip in after
        // the check.
        ShadowLooper.shadowMainLooper().idle();

        for (Map<String, String> request : backend.received) {
            // Requests name their kind under either "Type" or "type"; none may be an add.
            String type = request.containsKey("Type") ? request.get("Type") : request.get("type");
            assertFalse(type, type.startsWith("ADD") || type.startsWith("Add"));
        }
    }

    @Test
    public void theSaveConfirmationSendsOnlyOnYesAndADeletedPersonLeavesEveryList() throws Exception {
        PreliminaryIncidentReport screen = preliminaryReport();
        Dialog person = addPersonDialog(screen);
        fillPerson(person, "Asha");
        person.findViewById(R.id.btnSmbmit).performClick();
        type(person.findViewById(R.id.txtInputName), "Ravi");
        type(person.findViewById(R.id.txtInputAge), "40");
        person.findViewById(R.id.btnSmbmit).performClick();
        person.findViewById(R.id.imgCancel).performClick();

        screen.viewDetailsText.performClick();
        // Tapping the view text lists the added people; row 0 is the first person added.
        View firstRow = screen.itemAdapter.getView(0, null, null);
        firstRow.findViewById(R.id.imgAction).performClick();
        assertEquals("Do you want to delete?", latestDialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting removes the person from every parallel list, so Ravi's name and age remain at
        // index 0 and the list sizes agree.
        assertEquals(1, screen.names.size());
        assertEquals("Ravi", screen.names.get(0));
        assertEquals("40", screen.ages.get(0));
        assertEquals(1, screen.referredMedicalAids.size());

        int sent = backend.received.size();
        screen.submitButton.performClick();
        // Declining the confirmation sends nothing, and the count and people stay as they were.
        press(DialogInterface.BUTTON_NEGATIVE);
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(sent, backend.received.size());
        assertEquals(1, kept("hse_preliminary").size());
        assertEquals(1, screen.names.size());
    }

    @Test
    public void aFailedOrOfflineSubmitKeepsTheReportOnScreen() throws Exception {
        PreliminaryIncidentReport screen = preliminaryReport();
        Dialog person = addPersonDialog(screen);
        fillPerson(person, "Asha");
        person.findViewById(R.id.btnSmbmit).performClick();
        person.findViewById(R.id.imgCancel).performClick();

        // With the backend stopped, the confirmed send fails and the error dialog is shown, while
        // the people stay on screen.
        backend.stop();
        screen.submitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        StubServer.waitFor(() -> "Something went wrong...".equals(latestDialogMessage()));
        assertEquals("Something went wrong...", latestDialogMessage());
        assertEquals(1, screen.names.size());

        goOffline();
        screen.submitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Offline, the send is refused with a toast before any request is made.
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.names.size());
        // Starting the backend again gives tearDown a running backend to stop.
        backend = StubServer.start();
    }
}
