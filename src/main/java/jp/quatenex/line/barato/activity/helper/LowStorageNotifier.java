package jp.quatenex.line.barato.activity.helper;

import android.app.Activity;
import android.content.IntentFilter;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.BroadcastHelper;
import unnamed.SettingDao;

/**
 * Manages display of a low storage space warning to the user. This
 * class manages the following events:
 * <ul>
 * <li>Receipt of the low storage broadcast</li>
 * <li>Tracking what Activity is currently running so the warning can be
 * displayed</li>
 * <li>Scheduling a cleanup task to free some cache space</li>
 * <li>Showing a warning dialog</li>
 * <li>Remembering when a warning dialog was displayed</li>
 * </ul>
 */
public class LowStorageNotifier {

    /** Broadcast sent when the cleanup task could not free enough storage */
    public static final String LINE_LOW_STORAGE_INTENT = "LINE.Application.Low.Storage";

    /** Receives the low storage broadcast */
    private static LowStorageReceiver receiver;

    /** Activity to use for displaying a dialog on low disk space */
    static Activity             activity;

    /** Scheduled cleanup task, null when none is pending */
    static LowStorageCleanupTask cleanupTask;

    /** cleanupTask will not execute unless this is true */
    static boolean armed;

    /** Condition is true while a dialog is still visible */
    static boolean dialogShowing;

    /**
     * Static state only; the class is never instantiated.
     */
    private LowStorageNotifier() { }

    /**
     * Allows scheduling of the cleanup task and showing of the warning.
     */
    public static synchronized void arm() {
        armed = true;
    }

    /**
     * Schedules a background task to release some storage.
     * 
     * This task will only be scheduled if
     * {@link LowStorageNotifier#arm()} has been called.
     */
    public static synchronized void scheduleCleanup() {
        // At most one cleanup task is pending, because cleanupTask stays non-null until the task
        // clears it at the end of run. It also needs a registered activity, armed set, and no
        // visible dialog.
        if (activity != null && receiver != null && cleanupTask == null && armed && !dialogShowing) {
            cleanupTask = new LowStorageCleanupTask();
            ThreadPoolManager.executeOn(ExecutorType.BASEACTIVITY, cleanupTask);
        }
    }

    /** This Activity is running and can take a low-storage dialog */
    public static synchronized void register(Activity activity) {
        // Only the first activity registers. Later calls are ignored until that same activity
        // unregisters.
        if (activity != null && receiver == null && LowStorageNotifier.activity == null) {
            receiver = new LowStorageReceiver();
            LowStorageNotifier.activity = activity;
            IntentFilter filter = new IntentFilter();
            filter.addAction(LINE_LOW_STORAGE_INTENT);
            BroadcastHelper.registerReceiver(activity, receiver, filter);
        }
    }

    /** Unregisters the receiver if the given Activity is the registered one */
    public static synchronized void unregister(Activity activity) {
        // Compared by identity, so calls from other activities do nothing. dialogShowing is reset
        // because the dialog belonged to the leaving activity.
        if (LowStorageNotifier.activity == activity) {
            BroadcastHelper.unregisterReceiver(LowStorageNotifier.activity, receiver);
            receiver = null;
            LowStorageNotifier.activity = null;
            dialogShowing = false;
        }
    }

    /**
     * Condition when we want to show a UI warning: registered, armed, no
     * dialog visible and the last warning older than three days.
     */
    static synchronized boolean shouldShowWarning() {
        try {
            boolean rv = false;
            SettingDao settings = SettingDao.getInstance();
            if (activity != null && receiver != null && !dialogShowing && armed) {
                // A default of 0 means "never warned", so the first check passes the age test.
                long lastwarn = settings.getLongSetting(PreferenceKey.STORAGE_NOT_AVAILABLE_LAST_CHECK_TIME, 0L);
                // 3*24*60*60 is computed as int (259200), then multiplied by 1000L as a long:
                // 259,200,000 ms, which is three days.
                if (System.currentTimeMillis() - lastwarn > 3*24*60*60*1000L) {
                    rv = true;
                }
            }
            return rv;

        } catch (Exception e) {
            // If reading the settings fails, the warning is shown.
            return true;
        }
    }
}
