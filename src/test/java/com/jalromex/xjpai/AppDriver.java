/*
 * Test helpers that run the app under Robolectric against a single stub server shared by every
 * test in the JVM. boot grants the manifest's permissions, starts the launcher activity and
 * follows it to MainActivity. next and start bring later screens up the same way. await, settle
 * and quiet drain the main looper and the app's in-flight OkHttp calls, because replies arrive on
 * other threads. texts flattens a view tree into lines so tests can inspect what a screen shows.
 */
package com.jalromex.xjpai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.http.Http;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Drives the app under Robolectric against stubs/server: one server for the whole run, started
 * with the data file of the system property xjpai.server.data (default stubs/server/data.json).
 */
public class AppDriver {
    /**
     * Created on the first call to server() and kept for the rest of the JVM, so every test and
     * every Application instance talks to the same server and sees the same registered users.
     */
    private static StubServer server;

    /**
     * Synchronized so that two callers cannot each start their own server. Any failure to start is
     * rethrown unchecked, which fails the first test that needs the server.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0, System.getProperty("xjpai.server.data", "stubs/server/data.json"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Starts the app as Android does, from its launcher intent, with the permissions the splash
     * asks for granted, and returns the main screen it reaches after the splash.
     */
    public static MainActivity boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the permissions the manifest requests, so that granting them below covers whatever
        // the splash would otherwise ask the user for.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(permissions);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the activity class named in the launcher intent and starts it with that same
        // intent, just as a tap on the launcher icon would.
        Activity splash = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        // Advances the main looper's clock by three seconds, so that delayed messages posted by
        // the splash within that time run; this is what makes it start MainActivity.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash, MainActivity.class);
    }

    /**
     * Runs the main looper (and its delayed messages) until the condition holds; network replies
     * arrive on other threads, so this waits up to ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is checked only after the condition has been tried, so the condition is
        // always evaluated at least once. await(() -> true) therefore means one idle pass of the
        // main looper and nothing more.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        while (true) {
            // Runs whatever the main looper has ready now, including callbacks that network
            // threads have posted since the previous pass.
            looper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                // Gives OkHttp and chat threads time to deliver their replies before the next
                // pass; the loop ends only on success, on timeout or on interrupt.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no backend request is on its way and nothing is left to run. */
    public static void settle() {
        // Both parts must hold in the same pass: no OkHttp call running or queued, and an idle
        // main looper. A reply that posts new work therefore keeps the loop going.
        await(() -> requests() == 0 && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits (up to ten seconds) until the backend requests and chat calls under way have answered. */
    static void quiet() {
        try {
            long end = System.currentTimeMillis() + 10000;
            // Unlike await, this only polls and never fails on timeout; after ten seconds it moves
            // on even if calls are still running.
            while (requests() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            ((ExecutorService) TestBaseApplication.get(EMClient.getInstance(), "io")).submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int requests() {
        // Reaches the Dispatcher through Http.http's private Retrofit field and its call factory,
        // which this cast expects to be an OkHttpClient.
        Dispatcher d = ((OkHttpClient) ((Retrofit) TestBaseApplication.get(Http.http, "mRetrofit")).callFactory()).dispatcher();
        // Counts both calls already running and calls waiting for a free connection slot, so a
        // request still in the queue also counts as outstanding.
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    /**
     * Starts, resumes and shows the activity that the given activity last started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed by next only once.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // If nothing was started, the assertion message shows "but got null"; if a different
        // activity was started, it shows that intent.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return start(expected, intent);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, in the
        // order Android uses.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Runs what the activity posted while it came up, such as requests it started in onCreate
        // or onResume whose replies are already in.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Every text shown under the view, in order, one per line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips INVISIBLE and GONE views together with their whole subtree, so hidden texts never
        // show up in the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so that blank labels do not add empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the lines come out in layout order: each parent's
            // text before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
