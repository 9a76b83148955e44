package jp.quatenex.line.barato.activity.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens that are created and not yet destroyed, oldest first.
 */
public final class ActivityTracker {

    private static final List<Activity> activities = new ArrayList<Activity>();

    private ActivityTracker() {
    }

    public static synchronized void add(final Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(final Activity activity) {
        activities.remove(activity);
    }

    public static synchronized List<Activity> getActivities() {
        return new ArrayList<Activity>(activities);
    }

    public static synchronized void clear() {
        activities.clear();
    }
}
