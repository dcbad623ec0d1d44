package com.drarelio.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens, so logout and role switch can close them all.
 */
public class AppManager {

    private static final AppManager sAppManager = new AppManager();

    private final List<Activity> mActivityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    /**
     * Screens add themselves here and remove themselves when destroyed; any destroyed one still
     * listed is dropped here.
     */
    public void addActivity(Activity activity) {
        mActivityStack.removeIf(Activity::isDestroyed);
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : mActivityStack) {
            activity.finish();
        }
        mActivityStack.clear();
    }
}
