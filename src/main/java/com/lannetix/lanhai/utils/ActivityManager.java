/*
 * Lazily created singleton that holds open activities in the order they were added. Callers add
 * and remove their own activity; clearAllActivity finishes every one, and clearAllExceptThis
 * finishes all but the one given.
 */
package com.lannetix.lanhai.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open screens.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clearAllActivity() {
        // Iterates a copy so that removals during the loop cannot disturb iteration over the live
        // list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void clearAllExceptThis(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
                // Removed here as well, so afterwards keep is the only entry, or the list is empty
                // when keep was never added.
                activities.remove(activity);
            }
        }
    }
}
