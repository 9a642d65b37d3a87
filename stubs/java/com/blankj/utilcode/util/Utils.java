// Stand-in for AndroidUtilCode (blankj) Utils, written for this app's calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application and its live activities. init(app) in Application.onCreate tracks every
 * activity; without it the application is found on first use, and the activities alive then are
 * taken from the ActivityThread before tracking starts.
 */
public final class Utils {
    private static Application app;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    public static synchronized void init(Application application) {
        if (application == null || app == application) return;
        app = application;
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        addRunningActivities();
    }

    private static void addRunningActivities() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) field.get(thread);
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                synchronized (ACTIVITIES) {
                    if (activity != null && !activity.isDestroyed() && !ACTIVITIES.contains(activity)) {
                        ACTIVITIES.add(activity);
                    }
                }
            }
        } catch (Exception ignored) {
            // only the activities created from now on are known
        }
    }

    /** The running application (a new one, as in a new test, replaces the old and its activities). */
    public static Application getApp() {
        // Each call switches to the application that ActivityThread reports whenever it differs
        // from the one held, while AndroidUtilCode returns the application it already holds.
        Application current = currentApplication();
        if (current != null && current != app) init(current);
        // When no application can be found this throws IllegalStateException, whereas
        // AndroidUtilCode throws NullPointerException in that case.
        if (app == null) throw new IllegalStateException("Utils.init(application) was not called");
        return app;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    static List<Activity> activities() {
        getApp();
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }
}
