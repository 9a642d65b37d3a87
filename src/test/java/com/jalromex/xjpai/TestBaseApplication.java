/*
 * A Robolectric Application subclass that resets process-wide state before BaseApplication starts,
 * so that each test sees a fresh process. It restores the xjpai.* system properties captured when
 * the class loaded and fills in a default location. It points Constants.baseUrl at the shared stub
 * server, then clears by reflection the activity list, event buses, broadcast manager, chat
 * listeners and payment flags left behind by earlier tests. After each test it waits for
 * outstanding requests, so their replies cannot land in the next test.
 */
package com.jalromex.xjpai;

import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMClient;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.http.OKHttpUpdateHttpService;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.app.AppManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

/**
 * The Application under Robolectric: points the app at the backend stand-in before it starts.
 * All tests share one JVM, where the app's and its libraries' statics outlive a test: each test
 * starts with them as a new process would, and ends only when its requests have come back.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    /** The stand-ins' settings (xjpai.*) as the run began; settings a test makes end with it. */
    private static final Properties SETTINGS = new Properties();

    static {
        // Runs once, when the class loads in this JVM, so the snapshot holds the properties given
        // on the command line before any test has changed them.
        for (String k : System.getProperties().stringPropertyNames()) {
            if (k.startsWith("xjpai.")) {
                SETTINGS.setProperty(k, System.getProperty(k));
            }
        }
    }

    @Override
    public void onCreate() {
        // Removes every xjpai.* property, including ones a previous test added, then puts back
        // only the snapshot. A property set with System.setProperty in one test therefore lasts
        // for that test only.
        System.getProperties().keySet().removeIf(k -> k.toString().startsWith("xjpai."));
        System.getProperties().putAll(SETTINGS);
        // The default location is applied only when the run did not configure a city, and all four
        // values are set together so they stay consistent.
        if (System.getProperty("xjpai.location.city") == null) {
            System.setProperty("xjpai.location.city", "长沙");
            System.setProperty("xjpai.location.lat", "28.2282");
            System.setProperty("xjpai.location.lng", "112.9388");
            System.setProperty("xjpai.location.adcode", "430100");
        }
        // As on a device: Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // Must be set before super.onCreate(), so that anything the app builds at startup from the
        // base URL already points at the stub server.
        Constants.baseUrl = AppDriver.server().url();
        // The earlier tests' screens: their list, subscribers, receivers and chat listeners.
        ((List<?>) get(AppManager.get(), "activities")).clear();
        set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        set(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        set(LocalBroadcastManager.class, "mInstance", null);
        ((List<?>) get(EMClient.getInstance().chatManager(), "listeners")).clear();
        ((List<?>) get(EMClient.getInstance().groupManager(), "listeners")).clear();
        set(ButtonUtils.class, "lastButtonId", -1);
        OKHttpUpdateHttpService.isManual = false;
        // Both payment flags start each test as false; a test that needs a different answer must
        // change them after the app has started.
        PayTask.answerPaidForTest(false);
        WXAPIFactory.answerPaidForTest(false);
        // Called last so that the app's own startup runs against the state that was just reset.
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Replies still on their way would otherwise reach the next test's main looper. */
    @Override
    public void afterTest(Method method) {
        // Blocks until the test's backend calls have finished and the chat executor has run an
        // empty task; after ten seconds it moves on.
        AppDriver.quiet();
    }

    static Object get(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses. A
            // field that is missing or inaccessible becomes an IllegalStateException.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            // The null receiver means only static fields can be set this way.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
