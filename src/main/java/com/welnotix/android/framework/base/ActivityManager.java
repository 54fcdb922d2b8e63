package com.welnotix.android.framework.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the BaseActivity instances that are alive, the last resumed one on top.
 */
public final class ActivityManager {
    private static final ActivityManager sInstance = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<Activity>();

    private ActivityManager() {
    }

    public static ActivityManager instance() {
        return sInstance;
    }

    public synchronized void onCreate(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void onResume(Activity activity) {
        // The resumed activity becomes the current one.
        onCreate(activity);
    }

    public synchronized void onPause(Activity activity) {
        // A paused activity stays current until another one resumes.
    }

    public synchronized void onDestroy(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * @return the last resumed activity that is not destroyed yet, or null
     */
    public synchronized Activity getCurrentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishActivities() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<Activity>(mActivities);
            mActivities.clear();
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
