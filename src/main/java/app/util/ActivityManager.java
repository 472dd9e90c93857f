package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理打开的Activity. The bases add every activity when it is created and remove it when it is
 * destroyed.
 */
public class ActivityManager {
    private static ActivityManager instance;
    /**
     * Activities are held strongly here until remove is called with the same instance.
     */
    private Stack<Activity> activities = new Stack<>();

    private ActivityManager() {
    }

    /**
     * Synchronized so that two first callers cannot each create an instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
