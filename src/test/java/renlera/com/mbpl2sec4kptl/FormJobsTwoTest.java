/*
 * Drives each daily progress form end to end under Robolectric against a stub backend that is
 * started fresh for every test. setUp signs in user 101 with sections "1,2", grants camera and
 * location permissions, registers a camera app, and seeds the SQLite resource and alignment-sheet
 * tables that the forms' spinners read. Each job test opens a form with its task's extras and
 * fills it through helpers that click, type and pick, then idle the main looper. It then submits
 * once online, checking the row the backend kept, and once offline, checking the row saved in the
 * form's local table. Later tests cover refusals, failed requests, cleanup on destroy, recreation
 * during a photo and the GPS-off prompts.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.network.StubServer;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Daily progress forms, part 2: each opens with the extras the task list hands it, fills in its
 * joint code, photo, GPS fix, scan and resource rows, and sends its report to the stand-in, or
 * keeps it in its outbox table when offline.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTwoTest {
    /**
     * Suffixes of the per-form resource tables; setUp fills tbl_resource_manpower_<suffix> and
     * tbl_resource_machinery_<suffix> for each, so every form's manpower and machinery spinners
     * offer the same items.
     */
    private static final String[] RESOURCE_LISTS = {"radiography", "lpt", "leveling", "ofc", "ofcpit", "tlp", "otdr",
            "noc", "restoration", "link"};
    /**
     * Reassigned in each setUp; its rows(...) and received are how the tests see what the forms
     * sent.
     */
    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A fresh backend each test, so counts of kept rows and received requests start from zero
        // here; tearDown stops it.
        backend = StubServer.start();
        // These values come back in kept rows, e.g. UserID "101" and SectionID "1,2" in the
        // radiography report.
        StubServer.signedIn("101", "Supervisor", "1,2");
        // Granted up front so no form stops to ask for camera or location permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers an activity for ACTION_IMAGE_CAPTURE so the forms' capture intent resolves to
        // a camera app; takePhoto then reads that intent back.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The lists the task list downloads into SQLite for these forms.
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        for (String list : RESOURCE_LISTS) {
            // Ids 21 and 31 are what assertKept expects under Manpower and Machine, since
            // addResources picks Welder and Crane.
            db.execSQL("INSERT INTO tbl_resource_manpower_" + list + " VALUES ('21','Welder'),('22','Helper')");
            db.execSQL("INSERT INTO tbl_resource_machinery_" + list + " VALUES ('31','Crane'),('32','Generator')");
        }
        // Id 7 is the Alignment_Sheet value the levelling report is expected to carry.
        db.execSQL("INSERT INTO tbl_alignment_sheet VALUES ('7','AS-07')");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // ---- what a user does on a form ----

    /** Opens a form as the task list does for the task of that name. */
    private <T extends Activity> T open(Class<T> form, String taskName) {
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // the form posted to the main looper while opening.
        T activity = controller(form, taskName).get();
        idle();
        return activity;
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> form, String taskName) {
        // The task is looked up by name on the backend and only the first match is used; an
        // unknown name throws IndexOutOfBoundsException.
        Map<String, String> task = backend.rows("tasks", "TaskName", taskName).get(0);
        // TaskCode, startDistance and endDistance are the extras the forms read; the chainage
        // forms show the two distances as From and To.
        Intent intent = new Intent(app, form).putExtra("TaskCode", task.get("TaskID"))
                .putExtra("startDistance", task.get("StartDistance")).putExtra("endDistance", task.get("EndDistance"));
        return Robolectric.buildActivity(form, intent).setup();
    }

    /**
     * Runs posted main-looper tasks; every helper ends with it so the form's watchers and
     * listeners have reacted before the next assertion.
     */
    private static void idle() {
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Types each value into the field of the id before it. */
    private static void type(Activity form, Object... idsAndTexts) {
        // Arguments come in id/text pairs; an odd count makes the last id read past the end, and a
        // non-Integer id fails the cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) form.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        idle();
    }

    /**
     * Selects by the item's toString; every match is selected in turn, so with duplicates the last
     * wins, and an item not in the list leaves the selection as it was.
     */
    private static void pick(Activity form, int spinnerId, String item) {
        Spinner spinner = form.findViewById(spinnerId);
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(item)) spinner.setSelection(i);
        }
        idle();
    }

    private static void click(Activity form, int id) {
        form.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Picks 5 March 2020 in the form's date picker; returns the date the form shows. */
    private static String pickDate(Activity form) {
        // The date field opens a DatePickerDialog, and the newest dialog is taken to be that
        // picker.
        click(form, R.id.edit_date);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 2 is March; the form shows it without leading zeros as
        // "5-3-2020", trimmed only for the check while the untrimmed field text is returned for
        // the report checks.
        picker.updateDate(2020, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5-3-2020", text(form, R.id.edit_date).trim());
        return text(form, R.id.edit_date);
    }

    /** Types a joint code part by part: KM, joint type, joint number, suffix. */
    private static void jointCode(Activity form, String km, String jointType, String number, String suffix) {
        // The form builds the joint id from these parts: KM "5", type "FT", number "7" and suffix
        // "A" give "K05FT07A", with one-digit KM and number padded to two digits.
        type(form, R.id.edKM, km);
        pick(form, R.id.spinerJointType, jointType);
        type(form, R.id.edJointNo, number, R.id.edSuffixFrom, suffix);
    }

    /** The same the other way round: suffix, number, type, then KM. */
    private static void jointCodeBackwards(Activity form, String km, String jointType, String number, String suffix) {
        // Entering the parts in reverse checks that the composed id does not depend on the order
        // of edits; TLP's "40", "T", "9", "A" still gives "K40T09A".
        type(form, R.id.edSuffixFrom, suffix, R.id.edJointNo, number);
        pick(form, R.id.spinerJointType, jointType);
        type(form, R.id.edKM, km);
    }

    /** Adds one manpower row (Welder, 8 h, 2) and one machinery row (Crane, 5 h, 1). */
    private static void addResources(Activity form) {
        // Welder and Crane are ids 21 and 31 from setUp; assertKept always expects this pair of
        // rows with these hours and counts.
        pick(form, R.id.spin_manpower, "Welder");
        type(form, R.id.edit_manpowerhrs, "8", R.id.edit_manpowerno, "2");
        click(form, R.id.btnAddManpower);
        pick(form, R.id.spin_machinerytype, "Crane");
        type(form, R.id.edit_machineryhrs, "5", R.id.edit_machineryno, "1");
        click(form, R.id.btnAddMachinery);
    }

    /** Takes a photo: the camera app writes a picture into the file the form handed it. */
    private void takePhoto(Activity form) throws Exception {
        // The form is expected to start the capture for a result, with EXTRA_OUTPUT pointing at a
        // file behind the app's FileProvider.
        click(form, R.id.txtTakePhoto);
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("renlera.com.mbpl2sec4kptl.fileprovider", output.getAuthority());
        // The file name is the Uri's last segment placed in the app's external Pictures dir, which
        // is where the provider is expected to map it.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 JPEG is enough for the form to read back and encode; assertPhoto only
            // needs its encoded data to exceed 100 characters.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Null data, as a camera writing to EXTRA_OUTPUT returns, so the form has to read the
        // picture from the file it named.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * Sets the last known fix for one provider; tests call it before opening a form because the
     * fix is read at opening.
     */
    private void setLocation(String provider, double latitude, double longitude, double altitude) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(altitude);
        // Stamped with the current time so the fix is recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(provider, fix);
    }

    /**
     * Both providers are switched separately; the GPS-off test relies on GPS off with network on,
     * and on both off, giving different prompts.
     */
    private void gps(boolean gpsOn, boolean networkOn) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, networkOn);
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is expected to send the submit into the form's local table; it
        // stays null until submitOnline sets a network again.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps submit online; returns the report the stand-in kept. */
    private Map<String, String> submitOnline(Activity form, String type) throws Exception {
        // Forces a connected Wi-Fi network so the form takes the online path.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Counted before the tap, so the kept row and the result toast checked below are the ones
        // this submit made.
        int before = backend.rows("form_" + type).size();
        int toasts = ShadowToast.shownToastCount();
        click(form, R.id.btnSubmit);
        // The request completes off the main thread; a new toast is the sign it finished, and its
        // text must contain "Success".
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Success"));
        List<Map<String, String>> kept = backend.rows("form_" + type);
        assertEquals(before + 1, kept.size());
        // Rows come back in the order kept, so index before is the new one: with 0 rows before, it
        // is kept.get(0).
        return kept.get(before);
    }

    /** Taps submit offline; returns the row the form stored in its outbox table. */
    private Map<String, String> submitOffline(Activity form, String table) {
        goOffline();
        int before = outbox(table).size();
        click(form, R.id.btnSubmit);
        // The offline path is checked right after the tap, so the toast and the table row must
        // already be there with no wait.
        assertEquals("Locally saved", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> rows = outbox(table);
        assertEquals(before + 1, rows.size());
        return rows.get(rows.size() - 1);
    }

    private List<Map<String, String>> outbox(String table) {
        List<Map<String, String>> rows = new ArrayList<>();
        // Reads the whole table as strings keyed by column name, the same shape rows(...) returns
        // from the backend, so assertKept works on both.
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Pairs become entries in argument order; a repeated key keeps its last value but its first
     * position.
     */
    private static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The row holds these values under these keys, plus the resource rows addResources made. */
    private static void assertKept(Map<String, String> row, String... keysAndValues) {
        // The resource fields are added after the caller's, so they win on a clash, and a row
        // without resource keys fails on them.
        Map<String, String> want = fields(keysAndValues);
        want.putAll(fields("Manpower", "21", "Manpowerhrs", "8", "ManpowerNo", "2",
                "Machine", "31", "Machinehrs", "5", "MachineNo", "1"));
        Map<String, String> got = new LinkedHashMap<>();
        // Only the wanted keys are compared, so extra columns in the row are ignored, and a
        // missing key shows as null in the diff.
        for (String key : want.keySet()) got.put(key, row.get(key));
        assertEquals(want, got);
    }

    private static void assertPhoto(Map<String, String> row, String namePrefix) {
        // The prefix is the form's own, e.g. "Radiography" or "OFCBlow"; ImageData over 100
        // characters shows the picture was encoded rather than left empty.
        assertTrue(row.get("Photo"), row.get("Photo").startsWith(namePrefix));
        assertTrue("ImageData holds the picture", row.get("ImageData").length() > 100);
    }

    /**
     * After a submit the review list starts empty: rows added now are the only ones shown, and
     * deleting one through its confirm dialog leaves the others shown (the next submit sends only
     * the rows added after this).
     */
    private static void reviewAddAndDelete(Activity form) {
        // Helper (3 h, 1) then Welder (4 h, 2); had the list kept the rows submitted before, the
        // review would show four rows instead of two.
        for (String[] row : new String[][]{{"Helper", "3", "1"}, {"Welder", "4", "2"}}) {
            pick(form, R.id.spin_manpower, row[0]);
            type(form, R.id.edit_manpowerhrs, row[1], R.id.edit_manpowerno, row[2]);
            click(form, R.id.btnAddManpower);
        }
        click(form, R.id.btnReviewManpower);
        Dialog review = ShadowDialog.getLatestDialog();
        ListView list = review.findViewById(R.id.listView);
        assertEquals(java.util.Arrays.asList("Helper: Hours=[ 3 ],Number=[1]", "Welder: Hours=[ 4 ],Number=[2]"),
                shownRows(list));
        // Deletes the first shown row twice, confirming each time: first Helper goes leaving
        // Welder, then Welder goes leaving an empty list.
        for (String left : new String[]{"Welder: Hours=[ 4 ],Number=[2]", null}) {
            list.getChildAt(0).findViewById(R.id.layoutDelete).performClick();
            idle();
            JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(left == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(left),
                    shownRows(list));
        }
        // Deleting rows must not close the review dialog; dismissing it here keeps later dialog
        // lookups on the form's own dialogs.
        assertTrue(review.isShowing());
        review.dismiss();
        idle();
    }

    /** The texts of the rows a list shows. */
    private static List<String> shownRows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Only rows laid out as children are read and hidden ones are skipped, so a row hidden
        // rather than removed does not count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                rows.add(((TextView) row.findViewById(R.id.txtViewItem)).getText().toString());
            }
        }
        return rows;
    }

    // ---- one test a form job ----

    @Test
    public void radiographyComposesTheJointIdAndSendsSegmentsAndResult() throws Exception {
        // NDT-RT opens with task 1008, and the task field shows that id.
        RadioGraphyInput form = open(RadioGraphyInput.class, "NDT-RT");
        assertEquals("1008", text(form, R.id.edit_task));
        String date = pickDate(form);
        jointCode(form, "5", "FT", "7", "A");
        assertEquals("K05FT07A", text(form, R.id.edJointNumber));
        type(form, R.id.edit_reportno, "RT-11", R.id.edsubcontractor, "Delta NDT", R.id.edit_remark, "film ok");
        ((RadioGroup) form.findViewById(R.id.rgSegment1)).getChildAt(0).performClick();
        ((RadioGroup) form.findViewById(R.id.rgSegment2)).getChildAt(1).performClick();
        // The clicks above took segment 1's first button (Accept) and segment 2's second (Reject);
        // segment 3 stays untouched and is sent as "", while this button sets segment 4 to Accept.
        click(form, R.id.seg4Accept);
        // Repair goes into RadiographyStatus, while ticking txtResult makes Result "Accept";
        // unticked it is "Reject", as the offline row shows.
        pick(form, R.id.spinerresult, "Repair");
        click(form, R.id.txtResult);
        addResources(form);
        takePhoto(form);

        // The JointId K05FT07A is what the form composed from the parts, not a typed value.
        Map<String, String> kept = submitOnline(form, "Radiography");
        assertKept(kept, "UserID", "101", "SectionID", "1,2", "TaskID", "1008", "ReportNo", "RT-11",
                "WeldTestDate", date, "JointId", "K05FT07A", "segment1", "Accept", "segment2", "Reject",
                "segment3", "", "segment4", "Accept", "Result", "Accept", "RadiographyStatus", "Repair",
                "subcontractor_name", "Delta NDT", "Remarks", "film ok");
        assertPhoto(kept, "Radiography");
        reviewAddAndDelete(form);
        // After a successful submit the joint parts and the result tick are cleared, while the
        // report number stays and is sent again offline as RT-11.
        assertEquals("", text(form, R.id.edKM));
        assertEquals(android.R.drawable.checkbox_off_background,
                shadowOf(form.txtResult.getCheckMarkDrawable()).getCreatedFromResId());

        // An empty suffix adds no letter: "6", "FT", "8" gives "K06FT08".
        jointCode(form, "6", "FT", "8", "");
        ((RadioGroup) form.findViewById(R.id.rgSegment1)).getChildAt(0).performClick();
        ((RadioGroup) form.findViewById(R.id.rgSegment2)).getChildAt(0).performClick();
        addResources(form);
        // The local row uses other column names than the backend report, e.g. joint_from, results
        // and user_id.
        Map<String, String> stored = submitOffline(form, "radio_graphy_table");
        assertKept(stored, "user_id", "101", "type", "Radiography", "reportno", "RT-11", "joint_from", "K06FT08",
                "results", "Reject", "segment1", "Accept", "segment2", "Accept", "RadiographyStatus", "Repair",
                "TaskID", "1008");
    }

    @Test
    public void lptSendsItsJointAndResult() throws Exception {
        // The LPT task is 1024.
        LPTActivity form = open(LPTActivity.class, "NDT LPT");
        String date = pickDate(form);
        jointCode(form, "16", "GT", "3", "");
        type(form, R.id.edit_reportno, "LPT-4", R.id.edit_remark, "no indication");
        // Only the online submit ticks the result; the offline submit after the reset sends
        // Reject.
        click(form, R.id.txtResult);
        addResources(form);
        takePhoto(form);

        Map<String, String> kept = submitOnline(form, "lpt");
        assertKept(kept, "TR_Report_Number", "LPT-4", "ReportDate", date, "JointID", "K16GT03",
                "Result", "Accept", "Remarks", "no indication", "TaskID", "1024");
        assertPhoto(kept, "LPTActivity");
        reviewAddAndDelete(form);
        assertEquals(android.R.drawable.checkbox_off_background,
                shadowOf(form.txtResult.getCheckMarkDrawable()).getCreatedFromResId());

        jointCode(form, "16", "GT", "4", "");
        addResources(form);
        assertKept(submitOffline(form, "lpt_table"), "type", "lpt", "reportno", "LPT-4", "joint_id", "K16GT04",
                "results", "Reject");
    }

    @Test
    public void levellingSendsTheGpsFixReadAtOpening() throws Exception {
        // The network fix is read when the form opens: latitude lands in XCord, longitude in YCord
        // and altitude in ZCord.
        gps(true, true);
        setLocation(LocationManager.NETWORK_PROVIDER, 21.1458, 79.0882, 310.5);
        LevellingActivity form = open(LevellingActivity.class, "Levelling");
        String date = pickDate(form);
        jointCode(form, "34", "M", "12", "B");
        type(form, R.id.edit_reportno, "LV-2", R.id.edCover, "1.2");
        addResources(form);
        takePhoto(form);

        Map<String, String> kept = submitOnline(form, "levelling");
        assertKept(kept, "LevellingRepNo", "LV-2", "LevellingDate", date, "Alignment_Sheet", "7",
                "JointID", "K34M12B", "Cover", "1.2", "XCord", "21.1458", "YCord", "79.0882", "ZCord", "310.5",
                "TaskID", "1017");
        assertPhoto(kept, "Levelling");
        reviewAddAndDelete(form);

        jointCode(form, "34", "M", "13", "");
        addResources(form);
        // The fix read at opening is still sent on the later offline submit without another
        // location update.
        assertKept(submitOffline(form, "levelling"), "reportno", "LV-2", "joint_from", "K34M13", "Cover", "1.2",
                "XCord", "21.1458", "Alignment_Sheet", "7");
    }

    @Test
    public void ofcBlowingTakesTheDrumNumberFromTheScanner() throws Exception {
        OFCBlowingInputForm form = open(OFCBlowingInputForm.class, "OFC Blowing");
        String date = pickDate(form);
        // The scan icon starts the barcode reader for a result, whose "barCode" extra fills the
        // drum number.
        click(form, R.id.imgScan);
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(BarCodeReaderActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "DRUM-0042"));
        idle();
        assertEquals("DRUM-0042", text(form, R.id.edDrumNo));

        jointCodeBackwards(form, "28", "M", "3", "B");
        // The To joint is composed from its own fields: KM 29, type T and number 12 give "K29T12".
        type(form, R.id.edJointNoTo, "12");
        pick(form, R.id.spinerJointTypeTo, "T");
        type(form, R.id.edKM_to, "29", R.id.edit_reportno, "OB-9", R.id.edDrumLength, "4000",
                R.id.edit_sectionLength, "1000", R.id.edLoopAtPit, "10", R.id.edPITlength, "20");
        // Balance is kept after the submit, as the offline row shows it without picking it again.
        pick(form, R.id.edElectronicMarker, "Balance");
        addResources(form);
        takePhoto(form);

        Map<String, String> kept = submitOnline(form, "OFCBLOWING");
        assertKept(kept, "ReportNo", "OB-9", "OFCBlowingDate", date, "Drumno", "DRUM-0042", "Drum_lenth", "4000",
                "SectionLength", "1000", "JointFrom", "K28M03B", "JointTo", "K29T12", "loopatpit", "10",
                "Pitcabel_lenth", "20", "Electronic_Marker", "Balance", "TaskID", "1014");
        assertPhoto(kept, "OFCBlow");
        reviewAddAndDelete(form);

        // The To type is not picked again, so the earlier T stays and number 13 gives "K29T13".
        type(form, R.id.edDrumNo, "DRUM-0043");
        jointCode(form, "28", "M", "4", "");
        type(form, R.id.edKM_to, "29", R.id.edJointNoTo, "13");
        addResources(form);
        assertKept(submitOffline(form, "ofcblowing_Table"), "reportno", "OB-9", "Drumno", "DRUM-0043",
                "joint_from", "K28M04", "joint_to", "K29T13", "Electronic_Marker", "Balance");
    }

    @Test
    public void ofcPitSendsItsLocationAsEastingAndNorthing() throws Exception {
        // Here latitude 21.5 is sent as TR_Northing and longitude 79.25 as TR_Easting.
        gps(true, true);
        setLocation(LocationManager.NETWORK_PROVIDER, 21.5, 79.25, 0);
        OFCPitInstallationActivity form = open(OFCPitInstallationActivity.class, "OFC Joint Pit Location");
        // With only the suffix typed, the joint field already shows the K prefix and the suffix,
        // "KC".
        type(form, R.id.edSuffixFrom, "C");
        assertEquals("KC", text(form, R.id.edJointFrom));
        String date = pickDate(form);
        jointCode(form, "30", "GT", "4", "C");
        type(form, R.id.edit_reportno, "PIT-3", R.id.edChainage, "30.250", R.id.edofcpit, "P-7");
        pick(form, R.id.editGround, "Rock");
        addResources(form);
        takePhoto(form);

        Map<String, String> kept = submitOnline(form, "ofcpit");
        assertKept(kept, "TR_Report_Number", "PIT-3", "TR_PitDate", date, "TR_JointID", "K30GT04C",
                "MR_chainage", "30.250", "TR_ofcpit", "P-7", "spinGround", "Rock", "TR_Easting", "79.25",
                "TR_Northing", "21.5", "TaskID", "1015");
        assertPhoto(kept, "OFCPit");
        reviewAddAndDelete(form);

        jointCode(form, "30", "GT", "5", "");
        addResources(form);
        assertKept(submitOffline(form, "OFCPitTable"), "reportno", "PIT-3", "TR_JointID", "K30GT05",
                "TR_Easting", "79.25", "spinGround", "Rock");
    }

    @Test
    public void tlpSendsTheFixReadAtOpening() throws Exception {
        // TLP sends latitude 22.75 as Northing, longitude 78.5 as Easting, and an empty
        // Materialrefid.
        gps(true, true);
        setLocation(LocationManager.NETWORK_PROVIDER, 22.75, 78.5, 0);
        TLPActivity form = open(TLPActivity.class, "TLP");
        String date = pickDate(form);
        jointCodeBackwards(form, "40", "T", "9", "A");
        type(form, R.id.edit_reportno, "TLP-1", R.id.edChainage, "40.500");
        addResources(form);
        takePhoto(form);

        Map<String, String> kept = submitOnline(form, "tlp");
        assertKept(kept, "TR_Report_Number", "TLP-1", "TR_TLP_Date", date, "Joint", "K40T09A", "Chainage", "40.500",
                "Easting", "78.5", "Northing", "22.75", "Materialrefid", "", "TaskID", "1020");
        assertPhoto(kept, "TLP");
        reviewAddAndDelete(form);

        jointCode(form, "40", "T", "10", "");
        addResources(form);
        assertKept(submitOffline(form, "TLPTable"), "reportno", "TLP-1", "Joint", "K40T10", "Northing", "22.75");
    }

    /** The four chainage forms: From and To come from the task's distances; returns what was kept. */
    private Map<String, String> chainageForm(Class<? extends Activity> formClass, String taskName, String type,
            String dateKey, String table, String photoPrefix) throws Exception {
        // The form shows the task's StartDistance and EndDistance as From and To, and the online
        // report carries them unchanged.
        Activity form = open(formClass, taskName);
        String date = pickDate(form);
        Map<String, String> task = backend.rows("tasks", "TaskName", taskName).get(0);
        type(form, R.id.edit_reportno, type + "-1", R.id.edit_sectionLength, "1000", R.id.edit_remark, "done");
        addResources(form);
        takePhoto(form);
        Map<String, String> kept = submitOnline(form, type);
        assertKept(kept, "TR_Report_Number", type + "-1", dateKey, date, "ChainageFrom", task.get("StartDistance"),
                "ChainageTo", task.get("EndDistance"), "SectionLength", "1000", "TN_Remarks", "done",
                "TaskID", task.get("TaskID"));
        assertPhoto(kept, photoPrefix);
        // After the submit From is cleared, so the offline submit needs both chainages typed
        // again.
        assertEquals("", text(form, R.id.edit_chaingefrom));
        reviewAddAndDelete(form);

        type(form, R.id.edit_chaingefrom, "1.000", R.id.edit_chainageto, "2.000");
        addResources(form);
        assertKept(submitOffline(form, table), "type", type, "reportno", type + "-1", "chainage_from", "1.000",
                "chainage_to", "2.000", "TaskID", task.get("TaskID"));
        return kept;
    }

    @Test
    public void otdrNocRestorationAndLinkTestingSendTheTaskChainage() throws Exception {
        // The four forms share one flow; only the task, report type, date key, local table and
        // photo prefix differ.
        chainageForm(OTDRActivity.class, "OFC Drum Testing (OTDR)", "otdr", "TR_OTDR_Date", "OTDR_TABLE", "OTDR");
        chainageForm(NOCActivity.class, "NOC", "noc", "TR_NOC_Date", "NOC_Table", "NOC");
        // After the NOC submit, the last request the backend received names the server script the
        // form posted to.
        assertEquals("mobile_api_acme.php", backend.received.get(backend.received.size() - 1).get("script"));
        chainageForm(RestorationActivity.class, "Restoration", "restoration", "TR_Restoration_Date",
                "restoration_Table", "Restoration");
        Map<String, String> link = chainageForm(LinkTestingActivity.class, "Link Testing", "linktesting",
                "TR_LinkTesting_Date", "LinkTesting_Table", "linktesting");
        assertEquals("", link.get("Materialrefid"));
    }

    // ---- the rules the jobs rest on ----

    private static void assertEnableGpsOpensSettings(Activity form) {
        // Takes the newest dialog to be the GPS prompt; its title view has the appcompat
        // alertTitle id.
        Dialog enable = ShadowDialog.getLatestDialog();
        assertEquals("Enable GPS", ((TextView) enable.findViewById(android.support.v7.appcompat.R.id.alertTitle))
                .getText().toString());
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());
    }

    @Test
    public void eachFormsRequiredFieldStopsTheSubmit() {
        RadioGraphyInput radiography = open(RadioGraphyInput.class, "NDT-RT");
        jointCode(radiography, "5", "FT", "7", "");
        assertRefused(radiography, "Select Segment 1 Check");

        LPTActivity lpt = open(LPTActivity.class, "NDT LPT");
        jointCode(lpt, "16", "GT", "3", "");
        assertRefused(lpt, "Enter Report No.");

        LevellingActivity levelling = open(LevellingActivity.class, "Levelling");
        jointCode(levelling, "34", "M", "12", "");
        type(levelling, R.id.edit_reportno, "LV-2");
        assertRefused(levelling, "Enter Cover ");

        OFCBlowingInputForm blowing = open(OFCBlowingInputForm.class, "OFC Blowing");
        type(blowing, R.id.edit_reportno, "OB-9");
        assertRefused(blowing, "Enter Drum No.");

        OFCPitInstallationActivity pit = open(OFCPitInstallationActivity.class, "OFC Joint Pit Location");
        type(pit, R.id.edit_reportno, "PIT-3");
        assertRefused(pit, "Enter Joint No.");

        TLPActivity tlp = open(TLPActivity.class, "TLP");
        type(tlp, R.id.edit_reportno, "TLP-1", R.id.edKM, "40");
        assertRefused(tlp, "Select Joint Type");

        RestorationActivity restoration = open(RestorationActivity.class, "Restoration");
        // Clearing Chainage To removes the task's EndDistance that the form had filled in.
        type(restoration, R.id.edit_reportno, "R-1", R.id.edit_chainageto, "");
        assertRefused(restoration, "Enter Chainage To");
    }

    private void assertRefused(Activity form, String message) {
        click(form, R.id.btnSubmit);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Checked after every form in turn, so no refused form may have sent any request.
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void aRefusedOrFailedRequestKeepsTheForm() throws Exception {
        // With user 999 signed in, the submit is expected to fail; the form must show its error
        // and keep the chainage, the resource ids and a clickable submit.
        StubServer.signedIn("999", "Supervisor", "1,2");
        RestorationActivity form = open(RestorationActivity.class, "Restoration");
        type(form, R.id.edit_reportno, "R-1");
        addResources(form);
        click(form, R.id.btnSubmit);
        // The progress dialog closing marks that the request finished, whether it succeeded or
        // not.
        StubServer.waitFor(() -> !form.progressDialog.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.rows("form_restoration").isEmpty());
        // The task's start distance is still shown, as a failed submit clears nothing.
        assertEquals("36.000", text(form, R.id.edit_chaingefrom));
        assertEquals(java.util.Collections.singletonList("21"), form.manpowerIds);
        assertTrue(form.btnSubmit.isClickable());

        // Pointing backend.url at port 1 on the loopback address, where nothing listens, makes the
        // next request fail to connect.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        click(form, R.id.btnSubmit);
        StubServer.waitFor(() -> !form.progressDialog.isShowing());
        String error = ShadowToast.getTextOfLatestToast();
        assertTrue(error, error.contains("NoConnectionError"));
        assertEquals("R-1", text(form, R.id.edit_reportno));
        assertTrue(form.btnSubmit.isClickable());
    }

    @Test
    public void aClosedFormLetsGoOfItsNetworkReceiverAndLocationUpdates() {
        gps(true, true);
        // Baseline taken before any form opens; each form below is created then destroyed, so a
        // receiver left registered would raise the count.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        Object[] forms = {ROU_InputForm.class, "ROU HandOver", ClearingGrading2Activity.class, "Clearing & Grading",
                TrenchingActivity.class, "Trenching", StringingActivity.class, "Stringing", BendingFormActivity.class,
                "Pipe Bending", WeldingActivity.class, "Main Line Welding", RadioGraphyInput.class, "NDT-RT",
                UTActivity.class, "NDT UT", JoinCoatingInputForm.class, "Joint Coating", LoweringInputForm.class,
                "Lowering", BackfillingInputForm.class, "Backfilling", HDPE_InputForm.class, "HDPE Laying",
                OFCBlowingInputForm.class, "OFC Blowing", OFCPitInstallationActivity.class, "OFC Joint Pit Location",
                PrehydroTestInput.class, "Hydro Testing", LevellingActivity.class, "Levelling", RestorationActivity.class,
                "Restoration", NOCActivity.class, "NOC", TLPActivity.class, "TLP", OTDRActivity.class,
                "OFC Drum Testing (OTDR)", LinkTestingActivity.class, "Link Testing", LPTActivity.class, "NDT LPT"};
        for (int i = 0; i < forms.length; i += 2) {
            // The unchecked cast holds because the array alternates form classes and task names.
            controller((Class<? extends Activity>) forms[i], (String) forms[i + 1]).destroy();
        }
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // No form may leave a location listener registered after destroy.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aPhotoThatReturnsToARecreatedFormIsRead() {
        Object[] forms = {RadioGraphyInput.class, "NDT-RT", OFCBlowingInputForm.class, "OFC Blowing",
                BendingFormActivity.class, "Pipe Bending"};
        for (int i = 0; i < forms.length; i += 2) {
            // Each form starts the capture and is then recreated before the result arrives, so the
            // photo path must survive into the new instance.
            ActivityController<? extends Activity> controller = controller((Class<? extends Activity>) forms[i], (String) forms[i + 1]);
            click(controller.get(), R.id.txtTakePhoto);
            Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            controller.recreate();
            // Clears earlier toasts so the one read next comes from the recreated form.
            ShadowToast.reset();
            shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);
            assertEquals("Image Captured!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void gpsOffAsksToOpenTheLocationSettings() {
        // With GPS off but network on, the pit and TLP forms show an Enable GPS prompt whose
        // positive button opens location settings.
        gps(false, true);
        assertEnableGpsOpensSettings(open(OFCPitInstallationActivity.class, "OFC Joint Pit Location"));
        assertEnableGpsOpensSettings(open(TLPActivity.class, "TLP"));

        // With both providers off, levelling shows its own alert asking to go to settings.
        gps(false, false);
        LevellingActivity levelling = open(LevellingActivity.class, "Levelling");
        android.app.AlertDialog settings = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS is not enabled. Do you want to go to settings menu?",
                shadowOf(settings).getMessage().toString());
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(levelling).getNextStartedActivity().getAction());
    }
}
