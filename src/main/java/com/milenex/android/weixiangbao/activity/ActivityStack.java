/*
 * Keeps one shared list of live activities and finds one of them by its class. BaseActivity adds
 * each activity to it in onCreate and removes it in onDestroy, so the list holds only activities
 * that have been created and not yet destroyed. The single instance is built on the first
 * getInstance call.
 */
package com.milenex.android.weixiangbao.activity;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile ActivityStack instance = null;
    private Stack<Activity> activities = new Stack<>();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                // A second check inside the lock is needed because two threads can both see null
                // before either takes the lock; without it each would build its own instance.
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 根据指定的Activity class来查找activity
     *
     * @param cls activity类
     * @return Activity
     */
    public Activity findActivity(Class<?> cls) {
        Activity targetActivity = null;

        try {
            for (Activity activity : activities) {
                // Class equality matches only the exact class, so an instance of a subclass is not
                // found. The loop runs from the oldest entry (index 0) upward, so when two
                // instances share a class the earliest added one is returned, and null is returned
                // when none match.
                if (activity.getClass().equals(cls)) {
                    targetActivity = activity;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return targetActivity;
    }
}
