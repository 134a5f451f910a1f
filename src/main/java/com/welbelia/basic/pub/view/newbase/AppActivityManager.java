package com.welbelia.basic.pub.view.newbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The living pages of {@link AppBaseActivity}, oldest first.
 */
public class AppActivityManager {

    private static final AppActivityManager sInstance = new AppActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every page kept here; each leaves the list in its own onDestroy.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
