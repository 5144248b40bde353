/*
 * Starts the app in Robolectric from whatever activity the manifest registers for MAIN/LAUNCHER,
 * sets it up, and prints every shown TextView of the screen that results. next follows one
 * started-activity intent by building and setting up its target. print walks the decor view
 * through collect, which flattens the view tree depth-first. When launch.user is set and the first
 * screen has not moved on, launch fills the first two EditTexts, clicks the first Button and polls
 * until another activity starts, the screen finishes or 15 s pass. A StubBackend runs only when
 * backend.url is unset, and it is stopped at the end.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.network.StubServer;
import backend.StubBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric the way a launcher does: the manifest's MAIN/LAUNCHER activity,
 * through the Application class, against the stand-in backend (or -Dbackend.url). Prints the
 * screen; with -Dlaunch.user and -Dlaunch.password it signs in and prints the screen that follows.
 * Not part of the test run: see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // StubServer.start also sets backend.url to the backend's port, so the app reaches it;
        // when a URL is already given, backend stays null and the final stop is skipped.
        StubBackend backend = System.getProperty("backend.url") == null ? StubServer.start() : null;
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first match is used; a manifest with no launcher activity makes get(0) throw
        // IndexOutOfBoundsException.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        Activity shown = next(activity);
        print(shown);

        String user = System.getProperty("launch.user");
        // Sign-in is tried only when the launcher activity is still the screen shown, not when its
        // setup already started another activity.
        if (user != null && shown == activity) {
            List<View> views = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), views);
            List<EditText> fields = new ArrayList<>();
            Button button = null;
            for (View v : views) {
                // Fields are taken in tree order: the first EditText gets the user and the second
                // the password, which defaults to empty. Fewer than two EditTexts, or no Button,
                // makes the lines below throw.
                if (v instanceof EditText) fields.add((EditText) v);
                else if (v instanceof Button && button == null) button = (Button) v;
            }
            fields.get(0).setText(user);
            fields.get(1).setText(System.getProperty("launch.password", ""));
            button.performClick();
            // Each pass runs the main looper so that replies posted back by request threads are
            // delivered, then sleeps 20 ms; any of the three conditions ends the loop.
            long end = System.currentTimeMillis() + 15000;
            while (next(activity) == activity && !activity.isFinishing() && System.currentTimeMillis() < end) {
                ShadowLooper.shadowMainLooper().idle();
                Thread.sleep(20);
            }
            // Because next only peeks, this call finds the same started intent again and builds a
            // fresh instance of that activity to print.
            print(next(activity));
        }
        if (backend != null) backend.stop();
    }

    /** The activity that the given one started, set up, or the given one if it started none. */
    private static Activity next(Activity activity) {
        // Idling first lets queued work, such as a startActivity posted from a callback, run
        // before the check.
        ShadowLooper.shadowMainLooper().idle();
        // Peeking leaves the intent queued, so repeated calls see the same one.
        Intent started = Shadows.shadowOf(activity).peekNextStartedActivity();
        if (started == null) return activity;
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the started intent lets the new activity read the extras it was given.
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " — " + activity.getTitle());
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        // Button and EditText extend TextView, so they are printed too, with the hint in
        // parentheses when one is set.
        for (View v : views) {
            if (v instanceof TextView && v.isShown()) {
                TextView t = (TextView) v;
                String hint = t.getHint() == null ? "" : " (" + t.getHint() + ")";
                System.out.println("  [" + v.getClass().getSimpleName() + "] " + t.getText() + hint);
            }
        }
    }

    /**
     * Pre-order: each parent is added before its children, so the list follows depth-first layout
     * order.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
        }
    }
}
