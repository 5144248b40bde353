/*
 * Signs in through LoginActivity against StubBackend and checks what the app keeps in its session
 * preferences and which screen opens next. The group type stored for the user decides the
 * dashboard. A stored session makes the login screen redirect immediately. Signing out from the
 * home menu clears the session and returns to login. session and signIn are public static so
 * QcReviewJobsTest can reuse them.
 */
package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.network.StubServer;
import backend.StubBackend;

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

import renlera.com.mbpl2sec4kptl.hse.HSEDashboard;

/** Sign-in from the start screen against the stand-in, the stored session, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the preferences file the app keeps its session in; mode 0 is MODE_PRIVATE. Tests clear
     * it between sign-ins to stop the login screen from redirecting.
     */
    public static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0);
    }

    /** Types the credentials into the login screen, taps Log in and returns the screen it opened. */
    public static Intent signIn(LoginActivity login, String user, String password) throws Exception {
        login.userName.setText(user);
        login.passWord.setText(password);
        login.btnLogIn.performClick();
        // Waits until a next activity is queued or a toast without "Success" appears. peek leaves
        // the intent in the queue so getNextStartedActivity can still return it, and the result is
        // null when sign-in was refused.
        StubServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().contains("Success"));
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void supervisorLandsOnHomeWithTheSessionStored() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = signIn(login, "supervisor1", "super@123");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful sign-in stores the user id, group type and section list.
        assertEquals("101", session().getString("userID", ""));
        assertEquals("Supervisor", session().getString("groupType", ""));
        assertEquals("1,2", session().getString("sections", ""));
    }

    @Test
    public void groupTypeChoosesTheDashboard() throws Exception {
        Intent qc = signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "qcuser1", "qc@123");
        assertEquals(QCDashboardActivity.class.getName(), qc.getComponent().getClassName());

        // Cleared so the second login screen shows its form instead of redirecting on the QC
        // session.
        session().edit().clear().commit();
        Intent hse = signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "hseofficer1", "hse@123");
        assertEquals(HSEDashboard.class.getName(), hse.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheScreenStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = signIn(login, "supervisor1", "wrong");

        assertNull(next);
        assertEquals("Please enter a valid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused sign-in stores no user id.
        assertEquals("", session().getString("userID", ""));
    }

    @Test
    public void storedSessionSkipsTheLoginScreen() {
        // Only userID and groupType are written, and that is enough for the redirect.
        session().edit().putString("userID", "201").putString("groupType", "QCClient").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(QCDashboardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToLogin() {
        session().edit().putString("userID", "101").putString("groupType", "Supervisor").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.txtMenu).performClick();
        // Idles after each tap so the menu, the confirmation dialog and the sign-out can run in
        // turn.
        ShadowLooper.shadowMainLooper().idle();
        home.menuFragment.rootView.findViewById(R.id.linLogOut).performClick();
        ShadowLooper.shadowMainLooper().idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.shadowMainLooper().idle();

        // Signing out removes the stored user id.
        assertEquals("", session().getString("userID", ""));
        Intent next = shadowOf((Activity) home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
