/*
 * Exercises the eight daily progress forms, one task each. Every test opens a form with the extras
 * the task list gives it and fills it through its widgets. It submits online and checks the row
 * the backend keeps, then cuts the network and checks the row written to that form's local table.
 * setUp signs in supervisor 101 and fills SQLite with the resource, alignment, WPS and welder
 * lists that the forms' spinners read. Helpers idle the main looper after each widget action so
 * listeners run before the next step. The last tests cover refused input, placeholder picks,
 * repeated deletes and failed submits.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import app.network.StubServer;
import app.ui.dd.DatabaseHelper;
import backend.StubBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Daily progress forms, part 1: each form opened for its task as the task list opens it, filled
 * from the lists the task list stores, posted to the stand-in online and kept in its outbox table
 * offline; then the rules and error paths the forms share.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsOneTest {
    /**
     * Type values of the form requests, used to prove that refused forms sent nothing to the
     * backend.
     */
    private static final List<String> FORM_TYPES = Arrays.asList(
            "rouhandover", "routesurvey", "clearing", "trenching", "stringing", "bending", "welding", "jointcoating");

    private StubBackend backend;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        StubServer.signedIn("101", "Supervisor", "1,2");
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Runs after signedIn and before any form is built, so every spinner a test selects from
        // already has entries.
        storeListsAsTheTaskListDoes();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The resource, alignment, WPS and welder lists the task list downloads into SQLite. */
    private void storeListsAsTheTaskListDoes() {
        SQLiteDatabase w = db.getWritableDatabase();
        // The empty suffix names the shared tables and each other suffix a per-form copy. Every
        // one gets the same manpower and machinery rows, so a spinner index picks the same
        // resource whichever form reads it.
        for (String area : new String[]{"", "_route_survey", "_route_handover", "_clearing", "_trenching",
                "_stringing", "_bending", "_jointcoating"}) {
            for (Map<String, String> r : backend.rows("manpower")) {
                w.insert("tbl_resource_manpower" + area, null, values("ResourceID", r.get("ID"), "ResourceName", r.get("ManpowerName")));
            }
            for (Map<String, String> r : backend.rows("machinery")) {
                w.insert("tbl_resource_machinery" + area, null, values("ResourceID", r.get("ID"), "ResourceName", r.get("MachineName")));
            }
        }
        for (String[] list : new String[][]{{"alignment_sheets", "tbl_alignment_sheet", "AlignmentID", "AlignmentName"},
                {"wps", "tbl_welding_wps_num", "WpsID", "WPSName"}, {"welders", "tbl_welding_welder_num", "WelderID", "WelderName"}}) {
            for (Map<String, String> r : backend.rows(list[0])) {
                // Only rows whose SectionID falls within 1,2 are stored, the same sections passed
                // to signedIn.
                if (StubBackend.inSections("1,2", r.get("SectionID"))) {
                    // list[2] is both the backend field and the column name, and list[3] likewise
                    // for the display name; for example a WPS row stores WpsID and WPSName.
                    w.insert(list[1], null, values(list[2], r.get(list[2]), list[3], r.get(list[3])));
                }
            }
        }
    }

    private static ContentValues values(String... keyValues) {
        ContentValues cv = new ContentValues();
        // Reads the arguments two at a time as key and value; an odd count would throw at
        // keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) cv.put(keyValues[i], keyValues[i + 1]);
        return cv;
    }

    /** Opens form with the extras TaskActivity.openTaskActivity puts for the task. */
    private <T extends Activity> T open(Class<T> form, String taskId) {
        Map<String, String> task = backend.find("tasks", "TaskID", taskId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), form).putExtra("TaskCode", taskId);
        // Which extras a form gets depends on the form: stringing takes only the task code, the
        // others also get both distances, and welding also gets the task name.
        if (form != StringingActivity.class) {
            intent.putExtra("startDistance", task.get("StartDistance")).putExtra("endDistance", task.get("EndDistance"));
        }
        if (form == WeldingActivity.class) intent.putExtra("TaskName", task.get("TaskName"));
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    private static void idle() {
        // Runs only what is already due on the main looper; replies from background requests need
        // StubServer.waitFor instead.
        ShadowLooper.shadowMainLooper().idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a resource, types its hours and number and taps its add button. */
    private static void addResource(Spinner spinner, int position, EditText hours, EditText number, View add) {
        // Each step idles, so the spinner's selection listener has run before hours and number are
        // typed and the add button reads them.
        select(spinner, position);
        type(hours, "8");
        type(number, "2");
        click(add);
    }

    /** Taps submit while online; returns the form the stand-in kept for type. */
    private Map<String, String> submitOnline(View submit, String type) throws Exception {
        // The count before the tap proves that exactly one new form row was kept by this submit.
        int before = backend.rows("form_" + type).size();
        // Toasts are reset so the wait ends on this submit's toast, not on one left from an
        // earlier step.
        ShadowToast.reset();
        click(submit);
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        List<Map<String, String>> kept = backend.rows("form_" + type);
        assertEquals(before + 1, kept.size());
        // The newest kept row is returned, which is the one this submit added.
        return kept.get(kept.size() - 1);
    }

    /** Types the report number, scans both pipes and builds joint jointNo of type M at KM 14. */
    private static void fillWeld(WeldingActivity f, String report, String left, String right, String jointNo) {
        // Joint type index 1 is M, so KM 14 with jointNo 7 builds K14M07.
        type(f.editReportNo, report);
        scan(f, f.imgLeftScan, left);
        scan(f, f.imgRightScan, right);
        type(f.edKM, "14");
        select(f.spinerJointType, 1);
        type(f.edJointNo, jointNo);
    }

    private static void goOffline(Activity form) {
        // Clearing the active network is how these tests go offline; the forms then save locally
        // and show a local-save toast.
        shadowOf((ConnectivityManager) form.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void assertFields(Map<String, String> row, String... keyValues) {
        // Each key doubles as the assertion message, so a failure names the field that differed.
        for (int i = 0; i < keyValues.length; i += 2) assertEquals(keyValues[i], keyValues[i + 1], row.get(keyValues[i]));
    }

    private static HashMap<String, String> only(List<HashMap<String, String>> rows) {
        // A single row is required, so callers can read index 0 knowing no other offline row was
        // written.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Answers the barcode reader started by tapping trigger with code, as its result intent does. */
    private static void scan(Activity form, View trigger, String code) {
        click(trigger);
        // The trigger must start BarCodeReaderActivity for a result. The reply carries code under
        // barCode with RESULT_OK, as the reader's result intent does.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(BarCodeReaderActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("barCode", code));
        idle();
    }

    /** Lets a camera app take the picture into the FileProvider file the form hands it. */
    private static void takePhoto(Activity form, View trigger) throws Exception {
        // CAMERA is granted and an activity is registered for ACTION_IMAGE_CAPTURE, so the form
        // finds a camera app to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(trigger);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The form's output Uri must come from the app's FileProvider authority and name a file it
        // created in the external pictures directory.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("renlera.com.mbpl2sec4kptl.fileprovider", output.getAuthority());
        File[] pictures = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one picture file is expected, so a file left by an earlier takePhoto on the same
        // form would fail here.
        assertEquals(1, pictures.length);
        assertTrue(output.getPath(), output.getPath().endsWith("/" + pictures[0].getName()));
        // A 40 by 30 JPEG is written into that file, as a camera would do, before RESULT_OK is
        // returned with no data.
        try (OutputStream out = new FileOutputStream(pictures[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Image Captured!", toast());
    }

    /** Answers the camera the form starts with a thumbnail in the "data" extra, as without EXTRA_OUTPUT. */
    private static void takeThumbnail(Activity form, View trigger) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(trigger);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Without EXTRA_OUTPUT a camera returns its picture as a bitmap under data; here that is
        // an 8 by 8 bitmap.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
        assertEquals("Image Captured!", toast());
    }

    /** Opens a review dialog, deletes its first row and confirms. */
    private static void deleteFirstRow(View review) {
        click(review);
        // The review dialog is the latest one shown; row 0 is inflated fresh so its delete area
        // can be tapped, and the positive button confirms.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.layoutDelete));
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    // ---- one job a form ----

    @Test
    public void routeHandoverPostsOnlineAndKeepsItsRowOffline() throws Exception {
        // Task 1002 gives chainage 4.000 to 5.000 through the extras, and these reach the posted
        // row as MR_Chainage_From and MR_Chainage_To.
        ROU_InputForm f = open(ROU_InputForm.class, "1002");
        type(f.editReportNo, "RH-7");
        addResource(f.spinManpower, 1, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);
        addResource(f.spinMachinery, 2, f.editMachineryHrs, f.editMachineryNo, f.btnAddMachinery);
        type(f.edMaterialName, "MAT-9");
        type(f.edMaterialQuantity, "3");
        click(f.btnAddMaterial);
        // The photo comes as a thumbnail. The posted Photo name is RouteHandOver plus 14 digits
        // plus .jpg, and ImageData must hold more than 20 characters.
        takeThumbnail(f, f.imgPhoto);

        Map<String, String> kept = submitOnline(f.btnSubmit, "rouhandover");
        // Manpower index 1 and machinery index 2 post as ids 1 and 2. TypeTerrain is expected as
        // Normal although this test never sets it.
        assertFields(kept, "UserID", "101", "SectionID", "1,2", "TaskID", "1002", "TR_Report_Number", "RH-7",
                "MR_Chainage_From", "4.000", "MR_Chainage_To", "5.000", "Manpower", "1", "Manpowerhrs", "8",
                "ManpowerNo", "2", "Machine", "2", "Materialrefid", "MAT-9", "Materialquantity", "3", "TypeTerrain", "Normal");
        assertTrue(kept.get("Photo"), kept.get("Photo").matches("RouteHandOver\\d{14}\\.jpg"));
        assertTrue(kept.get("ImageData").length() > 20);
        assertEquals("Submitted Successfully", toast());

        // Offline, the report number carries over, while chainage, material and manpower come from
        // what was just entered; the row lands in the table read by getRouteData.
        goOffline(f);
        type(f.editChainageFrom, "4.500");
        type(f.editChainageTo, "5.000");
        type(f.edMaterialName, "MAT-10");
        type(f.edMaterialQuantity, "6");
        click(f.btnAddMaterial);
        addResource(f.spinManpower, 1, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);
        click(f.btnSubmit);
        assertEquals("Locally saved", toast());
        assertFields(only(db.getRouteData()), "type", "rouhandover", "reportno", "RH-7", "chainage_from", "4.500",
                "TaskID", "1002", "user_id", "101", "Materialrefid", "MAT-10", "Materialquantity", "6", "Manpower", "1");
        // A second local save with no manpower added gives an empty Manpower field, so the
        // manpower added for the first save does not carry into the next.
        type(f.editChainageFrom, "5.000");
        type(f.editChainageTo, "5.500");
        click(f.btnSubmit);
        assertEquals("", db.getRouteData().get(1).get("Manpower"));
    }

    @Test
    public void routeSurveyPostsWithItsAlignmentAndReviewedResources() throws Exception {
        NewRowFormActivity f = open(NewRowFormActivity.class, "1001");
        type(f.editReportNo, "RS-1");
        // Alignment index 1 posts as Alignment_Sheet 2. Of the manpower picks at indexes 1 and 3,
        // the review deletes the first, leaving id 3.
        select(f.spinAlignment, 1);
        addResource(f.spinManpower, 1, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);
        addResource(f.spinManpower, 3, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);
        deleteFirstRow(f.btnReviewManpower);
        addResource(f.spinMachinery, 1, f.editMachineryHrs, f.editMachineryNo, f.btnAddMachinery);

        Map<String, String> kept = submitOnline(f.btnSubmit, "routesurvey");
        assertFields(kept, "TaskID", "1001", "TR_Report_Number", "RS-1", "MR_Chainage_From", "2.000",
                "Alignment_Sheet", "2", "Manpower", "3", "Machine", "1", "Weather", "Sunny");

        goOffline(f);
        type(f.editChainageFrom, "2.500");
        type(f.editChainageTo, "3.000");
        type(f.edMaterialName, "MAT-5");
        type(f.edMaterialQuantity, "2");
        click(f.btnAddMaterial);
        click(f.btnSubmit);
        // This form's offline toast differs from the others', so the exact text is checked.
        assertEquals("Data Locally Saved", toast());
        assertFields(only(db.getNewRowData()), "type", "routesurvey", "reportno", "RS-1", "Alignment_Sheet", "2",
                "chainage_from", "2.500", "Materialrefid", "MAT-5", "Materialquantity", "2");
    }

    @Test
    public void rightOfWayFormPostsItsPickedDate() throws Exception {
        RowFormActivity f = open(RowFormActivity.class, "1001");
        // The tap opens a DatePickerDialog. Its months are zero-based, so month 11 shows as 12,
        // written day first without zero padding.
        click(f.editDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 5);
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5-12-2026", f.editDate.getText().toString());
        type(f.editReportNo, "ROW-1");
        type(f.editChainageFrom, "2.000");

        // RowFormActivity posts under the routesurvey type but with its own field names, such as
        // ReportNo and RouDate.
        Map<String, String> kept = submitOnline(f.btnSubmit, "routesurvey");
        assertFields(kept, "ReportNo", "ROW-1", "RouDate", "5-12-2026", "ChainageFrom", "2.000", "UserID", "101");
    }

    @Test
    public void clearingPostsItsScannedMaterialsAndKeepsItsRowOffline() throws Exception {
        ClearingGrading2Activity f = open(ClearingGrading2Activity.class, "1003");
        type(f.editReportNo, "CG-1");
        addResource(f.spinMachinery, 1, f.editMachineryHrs, f.editMachineryNo, f.btnAddMachinery);
        // With the material box checked, tapping the name field starts the scanner. Of the
        // hash-separated code, only the last part, MAT-77, is kept as the reference.
        f.chbMaterial.setChecked(true);
        scan(f, f.edMaterialName, "PO-1#LOT-2#MAT-77");
        assertEquals("MAT-77", f.edMaterialName.getText().toString());
        type(f.edMaterialQuantity, "4");
        click(f.btnAddMaterial);
        type(f.edMaterialName, "MAT-78");
        // MAT-78 is added and then removed through the preview's second row, so only MAT-77 is
        // posted.
        click(f.btnAddMaterial);
        click(f.btnPreviewMaterial);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.layoutDelete));
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // This form submits through btnAdd rather than a button named submit.
        Map<String, String> kept = submitOnline(f.btnAdd, "clearing");
        assertFields(kept, "TaskID", "1003", "TR_Report_Number", "CG-1", "MR_Chainage_From", "6.000",
                "Alignment_Sheet", "1", "Machine", "1", "Materialrefid", "MAT-77", "Materialquantity", "4");

        goOffline(f);
        type(f.editChainageFrom, "6.500");
        type(f.editChainageTo, "7.000");
        type(f.edMaterialName, "MAT-79");
        type(f.edMaterialQuantity, "5");
        click(f.btnAddMaterial);
        // Weather index 2 is stored as Rainy in the local row.
        select(f.edWeather, 2);
        click(f.btnAdd);
        assertEquals("Locally saved", toast());
        assertFields(only(db.getCrossingTableData()), "type", "clearing", "reportno", "CG-1", "chainage_from", "6.500",
                "Materialrefid", "MAT-79", "Materialquantity", "5", "Weather", "Rainy");
    }

    @Test
    public void trenchingBuildsJointCodesAndKeepsItsRowOffline() throws Exception {
        TrenchingActivity f = open(TrenchingActivity.class, "1004");
        type(f.editReportNo, "TR-1");
        type(f.editDistance, "120");
        type(f.trenchDepth, "1.5");
        type(f.trenchWidth, "0.9");
        type(f.edKMFrom, "8");
        // Joint codes join K, a two-digit KM, the joint type's letters, a two-digit joint number
        // and an optional suffix. KM 8, type index 1 (M), joint 5 and suffix A give K08M05A; KM 9,
        // type index 2 (T) and joint 12 give K09T12.
        select(f.spinerJointTypeFrom, 1);
        type(f.edJointNoFrom, "5");
        type(f.edSuffixFrom, "A");
        type(f.edKMTo, "9");
        select(f.spinerJointTypeTo, 2);
        type(f.edJointNoTo, "12");
        assertEquals("K08M05A", f.edJointFrom.getText().toString());
        assertEquals("K09T12", f.edJointTo.getText().toString());
        addResource(f.spinManpower, 2, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);

        // ChainageFrom is expected as 8.000, the From KM written with three decimals.
        Map<String, String> kept = submitOnline(f.btnSubmit, "trenching");
        assertFields(kept, "TaskID", "1004", "TR_Report_Number", "TR-1", "ChainageFrom", "8.000",
                "TN_JointNumber_From", "K08M05A", "TN_JointNumber_To", "K09T12", "MN_Trenching_Depth", "1.5",
                "MR_Distance_Cleared", "120", "Manpower", "2");

        goOffline(f);
        // Offline, KM 9 and joint 1 with type M give the stored code K09M01, which carries no
        // suffix.
        type(f.editDistance, "80");
        type(f.trenchDepth, "1.2");
        type(f.trenchWidth, "0.8");
        type(f.edKMFrom, "9");
        type(f.edJointNoFrom, "1");
        type(f.edMaterialName, "MAT-20");
        type(f.edMaterialQuantity, "3");
        click(f.btnAddMaterial);
        click(f.btnSubmit);
        assertEquals("Locally saved", toast());
        assertFields(only(db.getTrenchingData()), "type", "trenching", "reportno", "TR-1", "joint_from", "K09M01",
                "depth", "1.2", "Materialrefid", "MAT-20", "Materialquantity", "3");
    }

    @Test
    public void stringingPostsTheScannedPipeWithItsLocation() throws Exception {
        // Location permissions, GPS enabled with the network provider off, and a simulated fix at
        // latitude 22.5 and longitude 88.25 are all set before the form opens. The posted and
        // stored latitude are expected to match that fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5);
        here.setLongitude(88.25);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).simulateLocation(here);

        StringingActivity f = open(StringingActivity.class, "1005");
        type(f.editReportNo, "ST-1");
        type(f.edit_chainage, "10.250");
        scan(f, f.imgScan, "PIPE-555");
        // Accepting the coating posts ConcreteCoating as Yes. subcontractor_name is expected as
        // Stringing although the test never types it.
        f.radioAccept.setChecked(true);
        addResource(f.spinMachinery, 2, f.editMachineryHrs, f.editMachineryNo, f.btnAddMachinery);

        Map<String, String> kept = submitOnline(f.btnSubmit, "stringing");
        assertFields(kept, "TaskID", "1005", "TR_Report_Number", "ST-1", "MR_Chainage_From", "10.250",
                "PipeID", "PIPE-555", "ConcreteCoating", "Yes", "latitude", "22.5", "longitude", "88.25",
                "Machine", "2", "subcontractor_name", "Stringing");

        goOffline(f);
        type(f.edit_chainage, "10.300");
        scan(f, f.imgScan, "PIPE-556");
        type(f.edMaterialName, "MAT-30");
        type(f.edMaterialQuantity, "2");
        click(f.btnAddMaterial);
        click(f.btnSubmit);
        assertEquals("Locally saved", toast());
        // Local column names are used exactly as the table spells them, such as CONCRETE_COTING.
        assertFields(only(db.getStringingData()), "type", "stringing", "PIPE_ID", "PIPE-556", "LATITUDE", "22.5",
                "CONCRETE_COTING", "Yes", "Materialrefid", "MAT-30", "Materialquantity", "2");
    }

    @Test
    public void bendingPostsItsPhotoUnderTheUsersSections() throws Exception {
        BendingFormActivity f = open(BendingFormActivity.class, "1006");
        type(f.editReportNo, "BD-1");
        type(f.edit_chainage, "12.400");
        scan(f, f.imgScan, "PIPE-600");
        type(f.editBendDegree, "12");
        type(f.editMinute, "30");
        type(f.editSecond, "15");
        type(f.editTPNo, "TP-3");
        // Bend type index 2 posts as HR; the photo goes through the FileProvider path, and
        // ImageData must not be empty.
        select(f.spinnerBendType, 2);
        takePhoto(f, f.txtTakePhoto);
        addResource(f.spinManpower, 1, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);

        Map<String, String> kept = submitOnline(f.btnSubmit, "bending");
        assertFields(kept, "SectionID", "1,2", "TaskID", "1006", "TR_Report_Number", "BD-1", "Pipe_Number", "PIPE-600",
                "TR_BEND", "HR", "TN_Degree", "12", "TN_TP", "TP-3", "Manpower", "1");
        assertFalse(kept.get("ImageData").isEmpty());

        goOffline(f);
        type(f.edit_chainage, "12.500");
        scan(f, f.imgScan, "PIPE-601");
        type(f.editBendDegree, "10");
        type(f.editMinute, "0");
        type(f.editSecond, "0");
        type(f.editTPNo, "TP-4");
        click(f.btnSubmit);
        assertEquals("Locally saved", toast());
        // The local row keeps the user's section list under sectionID.
        assertFields(only(db.getBendingData()), "type", "bending", "sectionID", "1,2", "PipeNo", "PIPE-601", "TPno", "TP-4");
    }

    @Test
    public void weldingPostsBothPipesTheJointWpsAndWelders() throws Exception {
        WeldingActivity f = open(WeldingActivity.class, "1007");
        fillWeld(f, "WD-1", "PIPE-700", "PIPE-701", "7");
        assertEquals("K14M07", f.edJoint.getText().toString());
        select(f.spinWPS, 1);
        // WPS index 1 posts as WPSNo 2, root welder index 1 as 1 and capping welder index 2 as 2;
        // the hot welder, never picked, posts 0.
        select(f.edRootWelders1, 1);
        select(f.edCappingWelders1, 2);
        takePhoto(f, f.txtTakePhoto);
        addResource(f.spinManpower, 1, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);

        Map<String, String> kept = submitOnline(f.btnSubmit, "welding");
        assertFields(kept, "TaskID", "1007", "WType", "Mainline", "TR_Report_Number", "WD-1", "JointID", "K14M07",
                "LeftPipeNumber", "PIPE-700", "RightPipeNumber", "PIPE-701", "WPSNo", "2", "RWelderNumber1", "1",
                "CWelderNumber1", "2", "HWelderNumber1", "0", "ChainageFrom", "14.000", "Manpower", "1");
        assertFalse(kept.get("ImageData").isEmpty());
        assertEquals("Submitted Successfully", toast());

        goOffline(f);
        // Offline, only the pipes, KM and joint number are entered again; the report number, joint
        // type and WPS carry over, giving K14M08. The manpower fields are expected empty.
        scan(f, f.imgLeftScan, "PIPE-701");
        scan(f, f.imgRightScan, "PIPE-702");
        type(f.edKM, "14");
        type(f.edJointNo, "8");
        click(f.btnSubmit);
        assertEquals("Locally saved", toast());
        assertFields(only(db.getWeldingData()), "type", "welding", "WType", "Mainline", "joint_id", "K14M08",
                "left_pipe_id", "PIPE-701", "WPSNo", "2", "root_welder_1", "1", "Manpower", "", "ManpowerNo", "");
    }

    @Test
    public void jointCoatingPostsItsJointAndKeepsAlignmentAndPhotoNameOffline() throws Exception {
        JoinCoatingInputForm f = open(JoinCoatingInputForm.class, "1010");
        type(f.editReportNo, "JC-1");
        select(f.spinAlignment, 1);
        type(f.edKM, "20");
        select(f.spinerJointType, 3);
        type(f.edJointNo, "9");
        type(f.edSuffix, "R");
        // Type index 3 is the two-letter FT, so KM 20, joint 9 and suffix R make K20FT09R.
        assertEquals("K20FT09R", f.edJointNumber.getText().toString());
        f.radioButtonHolidayAccept.setChecked(true);
        scan(f, f.imgScan, "SLV-42");
        takePhoto(f, f.txtTakePhoto);
        addResource(f.spinMachinery, 3, f.editMachineryHrs, f.editMachineryNo, f.btnAddMachinery);

        Map<String, String> kept = submitOnline(f.btnSubmit, "jointcoating");
        assertFields(kept, "TaskID", "1010", "JointCoatingRepNo", "JC-1", "JointID", "K20FT09R", "Visuals", "Accept",
                "Holiday_", "Accept", "TN_Sleave", "SLV-42", "TR_alignment", "2", "ChainageFrom", "20.000", "Machine", "3");
        assertFalse(kept.get("ImageData").isEmpty());

        goOffline(f);
        // The offline code K20FT10 has no suffix. The local Photo name ends in .jpeg, unlike the
        // .jpg name route handover posts.
        type(f.edKM, "20");
        type(f.edJointNo, "10");
        click(f.btnSubmit);
        assertEquals("Locally saved", toast());
        HashMap<String, String> row = only(db.getJointCoatingData());
        assertFields(row, "type", "jointcoating", "reportno", "JC-1", "joint_id", "K20FT10", "Alignment_Sheet", "2");
        assertTrue(row.get("Photo"), row.get("Photo").matches("JointCoating\\d{14}\\.jpeg"));
    }

    // ---- rules and error paths ----

    @Test
    public void anEmptyRequiredFieldIsRefusedWithTheFormsMessageAndNothingIsSent() {
        // Each form is opened fresh and tapped with some required input missing; the toast names
        // what that form asks for next.
        ROU_InputForm rou = open(ROU_InputForm.class, "1002");
        click(rou.btnSubmit);
        assertEquals("Enter Report No.", toast());

        TrenchingActivity trenching = open(TrenchingActivity.class, "1004");
        type(trenching.editReportNo, "TR-2");
        type(trenching.editDistance, "50");
        click(trenching.btnSubmit);
        assertEquals("Enter Depth", toast());

        WeldingActivity welding = open(WeldingActivity.class, "1007");
        type(welding.editReportNo, "WD-2");
        type(welding.edit_LeftPipeNo, "PIPE-9");
        // Spaces around the right pipe number still count as matching the left one, so the two
        // numbers are compared trimmed.
        type(welding.edit_RightPipeNo, " PIPE-9 ");
        click(welding.btnSubmit);
        assertEquals("Enter Right Pipe No. should not match Left Pipe No.", toast());

        JoinCoatingInputForm coating = open(JoinCoatingInputForm.class, "1010");
        type(coating.editReportNo, "JC-2");
        type(coating.edKM, "3");
        click(coating.btnSubmit);
        assertEquals("Select Joint Type", toast());

        // No request of any form type may have reached the backend during these four refusals.
        for (Map<String, String> request : backend.received) {
            assertFalse(request.toString(), FORM_TYPES.contains(request.get("type")));
        }
    }

    @Test
    public void theSelectPlaceholderIsNotAddedAsAResource() {
        StringingActivity f = open(StringingActivity.class, "1005");
        // Index 0 is the placeholder. The add is refused with a toast, no id is stored, and the
        // typed hours stay in the field.
        addResource(f.spinManpower, 0, f.editManpowerHrs, f.editManpowerNo, f.btnAddManpower);
        assertEquals("please select ", toast());
        assertTrue(f.manpowerIds.isEmpty());
        assertEquals("8", f.editManpowerHrs.getText().toString());
    }

    @Test
    public void trenchingDeletesTwoMaterialsFromOnePreview() throws Exception {
        TrenchingActivity f = open(TrenchingActivity.class, "1004");
        for (String material : new String[]{"MAT-1", "MAT-2", "MAT-3"}) {
            type(f.edMaterialName, material);
            type(f.edMaterialQuantity, "1");
            click(f.btnAddMaterial);
        }
        click(f.btnPreviewMaterial);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Both row views are inflated before any delete. The second view, tapped after the first
        // delete, is still expected to remove MAT-2, leaving only MAT-3.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);

        click(first.findViewById(R.id.layoutDelete));
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(second.findViewById(R.id.layoutDelete));
        JobScreens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("MAT-3"), f.materialIds);
    }

    @Test
    public void aRefusedOrFailedSubmitKeepsTheFormAndFreesTheButton() throws Exception {
        // Signing in as 999 leads the backend to answer both submits with an error, so nothing is
        // kept and the form stays filled.
        StubServer.signedIn("999", "Supervisor", "1,2");
        TrenchingActivity f = open(TrenchingActivity.class, "1004");
        type(f.editReportNo, "TR-3");
        type(f.editDistance, "50");
        type(f.trenchDepth, "1");
        type(f.trenchWidth, "1");
        ShadowToast.reset();
        click(f.btnSubmit);
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Something went wrong", toast());
        assertTrue(backend.rows("form_trenching").isEmpty());
        assertEquals("TR-3", f.editReportNo.getText().toString());
        // After the refusal, the typed fields remain and the submit button is clickable again for
        // a retry.
        assertTrue(f.btnSubmit.isClickable());

        WeldingActivity w = open(WeldingActivity.class, "1007");
        fillWeld(w, "WD-3", "PIPE-710", "PIPE-711", "9");
        ShadowToast.reset();
        click(w.btnSubmit);
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Something went wrong", toast());
        assertEquals("WD-3", w.editReportNo.getText().toString());
        assertTrue(w.btnSubmit.isClickable());

        // Stopping the backend makes the next submit fail at the network level, where the toast
        // must contain Error. A new backend is started at the end so tearDown has one to stop.
        backend.stop();
        ShadowToast.reset();
        click(f.btnSubmit);
        StubServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(toast(), toast().contains("Error"));
        assertEquals("50", f.editDistance.getText().toString());
        assertTrue(f.btnSubmit.isClickable());
        assertFalse(f.progressDialog.isShowing());
        backend = StubServer.start();
    }
}
