/*
 * Keeps one process-wide list of live activities. Callers use it to ask whether a screen class is
 * open and to finish chosen screens or all of them. Callers add and remove entries themselves. The
 * finishing loops walk a copy of the list, so changes made to the list during the loop cannot
 * disturb them.
 */
package com.jalromex.xjpai.utils.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were created; BasicActivity adds and removes them.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager get() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so each activity is listed at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean containActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // The class must match exactly; an instance of a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * finish only asks each matching activity to close; its entry stays listed until
     * removeActivity is called.
     */
    public void finishActivity(Class<?>... classes) {
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once instead of waiting for each activity to remove itself.
        activities.clear();
    }
}
