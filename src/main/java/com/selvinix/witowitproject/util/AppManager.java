/*
 * Keeps a process-wide stack of Activities behind a lazily created singleton: callers push each
 * Activity with addActivity, read the most recently added one with currentActivity, and remove and
 * finish one with finishActivity.
 */
package com.selvinix.witowitproject.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An Activity already finishing is not finished again; a null argument is ignored
            // entirely.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
