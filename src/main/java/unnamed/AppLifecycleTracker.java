package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import jp.quatenex.line.barato.activity.helper.ActivityTracker;
import jp.quatenex.line.barato.activity.helper.LowStorageNotifier;
import jp.quatenex.line.barato.common.CommonManager;

/**
 * Follows the app's screens through the platform's lifecycle callbacks: every process keeps
 * ActivityTracker's list; once started (main process), resumes and pauses also reach
 * CommonManager, which tells whether the app is in front, and the screen in front takes the
 * low-storage warning (LowStorageNotifier).
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleTracker instance = new AppLifecycleTracker();

    private volatile boolean tracking = false;

    private AppLifecycleTracker() {
    }

    public static void register(final Application application) {
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static void start(final Application application) {
        instance.tracking = true;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        ActivityTracker.add(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if (tracking) {
            CommonManager.getInstance().onResume();
            LowStorageNotifier.register(activity);
            LowStorageNotifier.scheduleCleanup();
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        if (tracking) {
            CommonManager.getInstance().onPause();
            LowStorageNotifier.unregister(activity);
        }
    }

    @Override
    public void onActivityStopped(final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        ActivityTracker.remove(activity);
    }
}
