package app.network;

import backend.StubBackend;

import java.nio.file.Paths;

/** Starts the stand-in backend from stubs/ on a free port and points the app's setting at it. */
public final class StubServer {
    public static StubBackend start() throws Exception {
        // FileProvider keeps the roots it resolved in a static cache, but each test runs in a new
        // files directory, so an earlier test's roots must not be reused.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        StubBackend backend = new StubBackend(Paths.get(System.getProperty("stub.dir", "stubs"), "backend", "data"));
        int port = backend.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        return backend;
    }

    /** Stores a signed-in session as LoginActivity does. */
    public static void signedIn(String userId, String groupType, String sections) {
        org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0).edit()
                .putString("userID", userId).putString("groupType", groupType).putString("sections", sections)
                .commit();
    }

    /** Runs the main looper until done holds (the request threads answer meanwhile), 10 s at most. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(10);
        }
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idle();
    }

    private StubServer() {
    }
}
