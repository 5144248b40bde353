/*
 * Drives five field-report screens (lowering, HDPE laying, hydro testing, backfilling and UT)
 * under Robolectric, with a StubBackend that setUp starts for each test and a DatabaseHelper on
 * the same application. Each test opens its screen through TaskActivity, so the form gets the
 * Intent that the list builds and the lookup tables that the list downloads. It fills the fields
 * through small view helpers, then submits twice: first online, checking the row the backend
 * stored, then with no active network, checking the SQLite outbox row and that the backend
 * received nothing new. The click and select helpers idle the main looper so that listeners run
 * before the next step. submit waits on the toast count because the outcome of a submit can arrive
 * later than the click.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.network.StubServer;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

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
 * The lowering, HDPE laying, hydro testing, backfilling and UT forms, each opened from the task list:
 * filled, resources added, submitted online to the stand-in and, offline, stored in its outbox table.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFormJobsTest {
    private StubBackend backend;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // signedIn sets the session that every submitted row must carry: user "101" and section
        // "1,2", which both submitOnline and submitOffline assert.
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Closes this test's helper and stops its backend; the next test's setUp starts a fresh
        // backend, so row counts start from empty each time.
        db.close();
        backend.stop();
    }

    private int count(String table) {
        // Used to poll until the task list's downloads have filled the lookup tables.
        return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    /** The first row of a downloaded list: what its spinner shows after the "select" entry. */
    private String[] first(String table) {
        // Reads columns 0 and 1 of the first row in table order; tests use [0] as the id the form
        // submits and [1] as the text the review dialog shows. The table must hold at least one
        // row, or getString fails on the empty cursor.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    /**
     * Opens the task list, lets it download the form's manpower and machinery lists
     * (tbl_resource_..._activity) and the alignment sheets, taps the task's row and builds the form it starts.
     */
    private <T extends Activity> T openFromTaskList(Class<T> form, String taskName, String activity) throws Exception {
        TaskActivity list = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // Polls until the list has an adapter and all three lookup tables hold rows; clicking
        // earlier would find no tasks, or the form would find empty spinners.
        StubServer.waitFor(() -> list.listViewHome.getAdapter() != null && count("tbl_alignment_sheet") > 0
                && count("tbl_resource_manpower_" + activity) > 0 && count("tbl_resource_machinery_" + activity) > 0);
        // Clicks each row whose taskName matches; if none matches, nothing is started and the
        // assertion below fails on a null intent.
        for (int i = 0; i < list.tasks.size(); i++) {
            if (list.tasks.get(i).taskName.equals(taskName)) list.listViewHome.performItemClick(null, i, i);
        }
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(form.getName(), started.getComponent().getClassName());
        // Building from the captured Intent passes on whatever extras the list put in, which is
        // where the lowering form gets task 1011 and chainage 22.000.
        return Robolectric.buildActivity(form, started).setup().get();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void select(Activity form, int id, int position) {
        ((Spinner) form.findViewById(id)).setSelection(position);
        // Idling lets the spinner's posted item-selected callback run, so any field that depends
        // on the selection has updated before the next step.
        ShadowLooper.shadowMainLooper().idle();
    }

    private static void click(Activity form, int id) {
        // Idles after the click so the handler and anything it posts have finished before the
        // helper returns.
        form.findViewById(id).performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Report RPT-12, From joint KM 5 / type M / no. 7, and To joint no. 8 where the form has one. */
    private static void fillJoints(Activity form) {
        // KM 5, the joint type at position 1 and number 7 become "K05M07" in the submitted rows:
        // the KM is padded to two digits, then comes the type letter, then the number padded to
        // two digits.
        type(form, R.id.edit_reportno, "RPT-12");
        type(form, R.id.edKM, "5");
        select(form, R.id.spinerJointType, 1);
        type(form, R.id.edJointNo, "7");
        // Forms with no edJointTo view get only the From joint; the remaining calls would
        // otherwise hit missing views.
        if (form.findViewById(R.id.edJointTo) == null) return;
        type(form, R.id.edKM_to, "5");
        select(form, R.id.spinerJointTypeTo, 1);
        type(form, R.id.edJointNoTo, "8");
    }

    /** Adds the first manpower (8 h, 2 people) and the first machine (6 h, 1 unit). */
    private static void addResources(Activity form) {
        // Position 1 is the first downloaded row after the "select" entry, which is why the submit
        // checks compare against first(...)[0].
        select(form, R.id.spin_manpower, 1);
        type(form, R.id.edit_manpowerhrs, "8");
        type(form, R.id.edit_manpowerno, "2");
        // Each add button records the current choice with its hours and number; the review dialog
        // then lists it as "name: Hours=[ 8 ],Number=[2]".
        click(form, R.id.btnAddManpower);
        select(form, R.id.spin_machinerytype, 1);
        type(form, R.id.edit_machineryhrs, "6");
        type(form, R.id.edit_machineryno, "1");
        click(form, R.id.btnAddMachinery);
    }

    /** Taps submit and waits for the toast it ends with. */
    private static String submit(Activity form) throws Exception {
        // Counting the toasts before the click lets the wait tell the new toast from earlier ones;
        // the latest toast is then the submit outcome or the validation message.
        int toasts = ShadowToast.shownToastCount();
        click(form, R.id.btnSubmit);
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Submits online; the stand-in keeps the entry, with the resources addResources added, in form_<type>. */
    private Map<String, String> submitOnline(Activity form, String type, String activity) throws Exception {
        // Exactly one row must be in form_<type>, so each test may submit online only once against
        // its fresh backend.
        assertEquals("Submitted Successfully", submit(form));
        // type and activity can differ: hydro rows go to form_hydrotesting while its lookup tables
        // use the name "hydrotest".
        List<Map<String, String>> kept = backend.rows("form_" + type);
        assertEquals(1, kept.size());
        Map<String, String> row = kept.get(0);
        assertEquals("101", row.get("UserID"));
        assertEquals("1,2", row.get("SectionID"));
        assertEquals("RPT-12", row.get("ReportNo"));
        assertEquals(first("tbl_resource_manpower_" + activity)[0], row.get("Manpower"));
        assertEquals("8", row.get("Manpowerhrs"));
        assertEquals("2", row.get("ManpowerNo"));
        assertEquals(first("tbl_resource_machinery_" + activity)[0], row.get("Machine"));
        assertEquals("6", row.get("Machinehrs"));
        assertEquals("1", row.get("MachineNo"));
        assertEquals("Pending", row.get("PMCStatus"));
        return row;
    }

    /** Without a network the same form goes, filled again, to its outbox table and not to the stand-in. */
    private Map<String, String> submitOffline(Activity form, String activity,
                                              Supplier<List<HashMap<String, String>>> outbox) throws Exception {
        // With no active network info, the form takes its local branch and reports "Locally saved"
        // instead of posting.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Compared after the submit to prove that nothing reached the backend.
        int sent = backend.received.size();
        fillJoints(form);
        addResources(form);
        assertEquals("Locally saved", submit(form));
        assertEquals(sent, backend.received.size());
        // The supplier reads the form's own outbox table through DatabaseHelper; its keys are
        // user_id, sectionID and reportno, not the UserID, SectionID and ReportNo of the server
        // row.
        List<HashMap<String, String>> rows = outbox.get();
        assertEquals(1, rows.size());
        Map<String, String> row = rows.get(0);
        assertEquals("101", row.get("user_id"));
        assertEquals("1,2", row.get("sectionID"));
        assertEquals("RPT-12", row.get("reportno"));
        assertEquals(first("tbl_resource_manpower_" + activity)[0], row.get("Manpower"));
        assertEquals(first("tbl_resource_machinery_" + activity)[0], row.get("Machine"));
        return row;
    }

    /** Answers the camera the form starts with a picture written where the form asked for it. */
    private static void takePhoto(Activity form) throws Exception {
        // Granting CAMERA lets any runtime permission check in the form pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers a camera activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category,
        // so resolving the capture intent finds a handler.
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(form.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        click(form, R.id.txtTakePhoto);
        Intent capture;
        do {
            // The list of started screens also holds the form's own start from the task list
            capture = shadowOf(form).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // EXTRA_OUTPUT holds the content Uri the form chose for the picture.
        Uri picture = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider's "pictures" path is the app's external Pictures folder
        assertEquals("renlera.com.mbpl2sec4kptl.fileprovider", picture.getAuthority());
        // The Uri's last path segment is the file name; writing a 40x30 JPEG there gives the form
        // real image bytes to read back.
        File file = new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the form has to use the file behind the Uri it chose, not
        // an image in the result intent.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The rows of the review dialog a review button opens. */
    private static String reviewed(Activity form, int button) {
        click(form, button);
        // getLatestDialog returns the dialog the click just opened; the txtViewItem texts of all
        // its rows are joined with no separator, so one added resource yields exactly one row's
        // text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtViewItem)).getText());
        }
        dialog.dismiss();
        return rows.toString();
    }

    @Test
    public void loweringIsKeptOnlineAndQueuedOffline() throws Exception {
        LoweringInputForm form = openFromTaskList(LoweringInputForm.class, "Lowering", "lowering");
        // The task list's extras fill the task and start chainage before any typing.
        assertEquals("1011", form.editTask.getText().toString());
        assertEquals("22.000", form.editChainageFrom.getText().toString());
        fillJoints(form);
        addResources(form);
        assertEquals(first("tbl_resource_manpower_lowering")[1] + ": Hours=[ 8 ],Number=[2]",
                reviewed(form, R.id.btnReviewManpower));
        assertEquals(first("tbl_resource_machinery_lowering")[1] + ": Hours=[ 6 ],Number=[1]",
                reviewed(form, R.id.btnReviewMachinery));
        // Tapping the holiday check sends HolidayCheck "Yes"; PrePaddingCheck is never touched and
        // goes as "No".
        click(form, R.id.txtHolidayCheck);
        takePhoto(form);

        Map<String, String> kept = submitOnline(form, "lowering", "lowering");
        assertEquals("1011", kept.get("TaskID"));
        assertEquals("K05M07", kept.get("JointFrom"));
        assertEquals("K05M08", kept.get("JointTo"));
        assertEquals("22.000", kept.get("ChainageFrom"));
        // ChainageTo 23.000 comes from the task, not from typing.
        assertEquals("23.000", kept.get("ChainageTo"));
        assertEquals(first("tbl_alignment_sheet")[0], kept.get("Alignment_Sheet"));
        assertEquals("Yes", kept.get("HolidayCheck"));
        assertEquals("No", kept.get("PrePaddingCheck"));
        // ImageData longer than 100 characters shows that the JPEG from takePhoto was read and
        // sent.
        assertTrue(kept.get("Photo").startsWith("Lowering"));
        assertTrue(kept.get("ImageData").length() > 100);

        // The queued row keeps the same joints and alignment sheet, but under the offline keys
        // joint_from and joint_to.
        Map<String, String> queued = submitOffline(form, "lowering", db::getLoweringData);
        assertEquals("lowering", queued.get("type"));
        assertEquals("K05M07", queued.get("joint_from"));
        assertEquals("K05M08", queued.get("joint_to"));
        assertEquals(first("tbl_alignment_sheet")[0], queued.get("Alignment_Sheet"));
        assertEquals("1011", queued.get("TaskID"));
    }

    @Test
    public void hdpeLayingIsKeptOnlineAndQueuedOffline() throws Exception {
        HDPE_InputForm form = openFromTaskList(HDPE_InputForm.class, "HDPE Laying", "hdpe");
        fillJoints(form);
        addResources(form);
        ((RadioButton) form.rgPadding.getChildAt(0)).setChecked(true);
        ((RadioButton) form.rgWarningMat.getChildAt(1)).setChecked(true);
        // Padding takes the first radio button and warning mat the second; the online row shows
        // them as "Yes" and "No".
        type(form, R.id.edit_coupler, "3");
        // Position 0 is the prompt entry, so submit stops with "Select Joint Type" before anything
        // is sent. Position 6 then gives the type letters "TR" in K05TR08.
        select(form, R.id.spinerJointTypeTo, 0);
        assertEquals("Select Joint Type", submit(form));
        select(form, R.id.spinerJointTypeTo, 6);

        Map<String, String> kept = submitOnline(form, "hdpe", "hdpe");
        assertEquals("1013", kept.get("TaskID"));
        assertEquals("K05M07", kept.get("JointFrom"));
        assertEquals("K05TR08", kept.get("JointTo"));
        assertEquals("Yes", kept.get("Padding"));
        assertEquals("No", kept.get("Warnning_mat"));
        assertEquals("3", kept.get("Coupler"));

        Map<String, String> queued = submitOffline(form, "hdpe", db::getHdpeData);
        assertEquals("hdpe", queued.get("type"));
        // The offline joint_to is back to K05M08 because fillJoints selects type position 1 again.
        assertEquals("K05M08", queued.get("joint_to"));
        assertEquals("Yes", queued.get("Padding"));
    }

    @Test
    public void hydroTestingIsKeptOnlineAndQueuedOffline() throws Exception {
        PrehydroTestInput form = openFromTaskList(PrehydroTestInput.class, "Hydro Testing", "hydrotest");
        fillJoints(form);
        addResources(form);
        // Length and hydro plan report number are fields only the hydro form has.
        type(form, R.id.edLength, "950");
        type(form, R.id.hydroPlanRepoNo, "HP-3");

        Map<String, String> kept = submitOnline(form, "hydrotesting", "hydrotest");
        assertEquals("1016", kept.get("TaskID"));
        assertEquals("K05M07", kept.get("JointFrom"));
        assertEquals("950", kept.get("Length"));
        assertEquals("HP-3", kept.get("HydroPlanReportNo"));
        // The form fills editDate itself, and HydroPlanDate is sent as whatever it shows.
        assertEquals(form.editDate.getText().toString(), kept.get("HydroPlanDate"));

        Map<String, String> queued = submitOffline(form, "hydrotest", db::getHydroTestingData);
        assertEquals("hydrotesting", queued.get("type"));
        assertEquals("HP-3", queued.get("hydro_plan_reportno"));
        assertEquals("K05M08", queued.get("joint_to"));
    }

    @Test
    public void backfillingIsKeptOnlineAndQueuedOffline() throws Exception {
        BackfillingInputForm form = openFromTaskList(BackfillingInputForm.class, "Backfilling", "backfilling");
        fillJoints(form);
        addResources(form);
        // Plastic grating position 1 goes as "No" both online and in the outbox.
        select(form, R.id.spinnerPlasticGrating, 1);
        type(form, R.id.edit_slopebreaker, "4");

        Map<String, String> kept = submitOnline(form, "backfilling", "backfilling");
        assertEquals("1012", kept.get("TaskID"));
        assertEquals("K05M08", kept.get("JointTo"));
        assertEquals(first("tbl_alignment_sheet")[0], kept.get("Alignment_Sheet"));
        assertEquals("No", kept.get("PlasticGrating"));
        assertEquals("4", kept.get("SlopeBreaker"));

        Map<String, String> queued = submitOffline(form, "backfilling", db::getBackfillingData);
        assertEquals("backfilling", queued.get("type"));
        assertEquals("No", queued.get("PlasticGrating"));
        assertEquals("K05M07", queued.get("joint_from"));
    }

    @Test
    public void ultrasonicTestIsKeptOnlineAndQueuedOffline() throws Exception {
        UTActivity form = openFromTaskList(UTActivity.class, "NDT UT", "ut");
        fillJoints(form);
        addResources(form);
        ((RadioButton) form.rgSegment1.getChildAt(0)).setChecked(true);
        ((RadioButton) form.rgSegment2.getChildAt(1)).setChecked(true);
        // Tapping txtResult before submit: with segment1 Accept and segment2 Reject, the row below
        // carries Result "Accept", and segment3, never set, is sent as "".
        click(form, R.id.txtResult);

        Map<String, String> kept = submitOnline(form, "ut", "ut");
        assertEquals("1009", kept.get("TaskID"));
        // UT sends a single JointId, built from the From joint.
        assertEquals("K05M07", kept.get("JointId"));
        assertEquals("Accept", kept.get("segment1"));
        assertEquals("Reject", kept.get("segment2"));
        assertEquals("", kept.get("segment3"));
        assertEquals("Accept", kept.get("Result"));

        ((RadioButton) form.rgSegment1.getChildAt(1)).setChecked(true);
        ((RadioButton) form.rgSegment2.getChildAt(1)).setChecked(true);
        // Both segments were switched to Reject before this submit, and the queued row's results
        // field is "Reject".
        Map<String, String> queued = submitOffline(form, "ut", db::getUtData);
        assertEquals("ut", queued.get("type"));
        assertEquals("K05M07", queued.get("joint_from"));
        assertEquals("Reject", queued.get("results"));
        assertEquals("Reject", queued.get("segment1"));
    }

    @Test
    public void aMissingRequiredFieldStopsTheSubmit() throws Exception {
        LoweringInputForm form = openFromTaskList(LoweringInputForm.class, "Lowering", "lowering");
        fillJoints(form);
        // Clearing the report number after fillJoints makes validation stop the submit: no post
        // and no outbox row.
        type(form, R.id.edit_reportno, "");
        int sent = backend.received.size();

        assertEquals("Enter Report No.", submit(form));
        assertEquals(sent, backend.received.size());
        assertEquals(0, db.getLoweringData().size());
    }

    @Test
    public void aRefusedSubmitKeepsTheEntry() throws Exception {
        BackfillingInputForm form = openFromTaskList(BackfillingInputForm.class, "Backfilling", "backfilling");
        fillJoints(form);
        addResources(form);
        // Marking task 1012 Closed in the backend makes it refuse the entry, so nothing lands in
        // form_backfilling.
        backend.find("tasks", "TaskID", "1012").put("TaskStatus", "Closed");

        assertEquals("Something went wrong", submit(form));
        assertEquals(0, backend.rows("form_backfilling").size());
        // After the refusal the form still holds the typed joint and the one added manpower,
        // submit is clickable again and the progress dialog is closed, so the entry can be sent
        // again.
        assertEquals("K05M07", form.edJointFrom.getText().toString());
        assertEquals(1, form.manpowerIds.size());
        assertTrue(form.btnSubmit.isClickable());
        assertFalse(form.progressDialog.isShowing());
    }
}
