package jp.quatenex.line.barato.common.passlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.PassCodeManager;

/**
 * Asks for the passcode when the app comes back to the front. Screens report when they resume,
 * stop and are left with Back; once none of them is visible, or the screen goes off, the app is
 * locked, and the next screen to resume opens InputPassActivity until the code is entered.
 * Launching another app on purpose (camera, share, browser ...) skips the one lock that leaving
 * for it would cause.
 */
public final class PassLockManager {

    public static final String ACTION_UNCLOK = "jp.quatenex.line.barato.activity.passlock.PassLockManager.ACTION_UNCLOK";

    private static final PassLockManager instance = new PassLockManager();

    /** Screens that resumed and have not stopped since. */
    private final Set<Activity> visible = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    /** Set when the passcode must be entered before the app is shown again. */
    private boolean locked = true;

    /** The next time the app goes to the back does not lock it. */
    private boolean skipNext = false;

    private PassLockManager() {
    }

    public static PassLockManager getInstance() {
        return instance;
    }

    /** A passcode has been set. */
    public boolean isEnabled() {
        return PassCodeManager.isLocked();
    }

    public synchronized boolean isLocked() {
        return locked && isEnabled();
    }

    // ---- screens coming to the front

    /** Called when a screen resumes: opens the passcode screen while the app is locked. */
    public void checkLock(final Context context) {
        if (context instanceof Activity) {
            synchronized (this) {
                visible.add((Activity) context);
            }
        }
        synchronized (this) {
            // With no passcode the app in front is open, and a passcode set now does not lock it.
            locked &= isEnabled();
        }
        if (((Object) context) instanceof BasePassLockActivity || !isLocked()) {
            return;
        }
        Intent intent;
        if (context instanceof Activity) {
            intent = new Intent(context, InputPassActivity.class);
        } else {
            intent = new Intent(context, InputPassActivityForNewTask.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public void checkLock() {
        synchronized (this) {
            if (!visible.isEmpty()) {
                checkLock(visible.iterator().next());
                return;
            }
        }
        checkLock(ApplicationHolder.getApplication());
    }

    public void onResume(final Activity activity) {
        checkLock(activity);
    }

    public void onActivityResume(final Activity activity) {
        checkLock(activity);
    }

    public void onActivityResumed(final Activity activity) {
        checkLock(activity);
    }

    public void register(final Activity activity) {
        checkLock(activity);
    }

    public void markResumed() {
        checkLock();
    }

    public void resume() {
        checkLock();
    }

    public void checkPassLock() {
        checkLock();
    }

    // ---- screens leaving the front

    /** Called when a screen stops; the app locks once no screen is visible. */
    public void onStop(final Activity activity) {
        synchronized (this) {
            visible.remove(activity);
            if (visible.isEmpty()) {
                if (skipNext) {
                    skipNext = false;
                } else {
                    locked = true;
                }
            }
        }
    }

    public void onActivityStop(final Activity activity) {
        onStop(activity);
    }

    public void onActivityStopped(final Activity activity) {
        onStop(activity);
    }

    public void unregister(final Activity activity) {
        onStop(activity);
    }

    public void unregisterActivity(final Activity activity) {
        onStop(activity);
    }

    public void onFinishActivity(final Activity activity) {
        onStop(activity);
    }

    public void markFinishing(final Activity activity) {
        onStop(activity);
    }

    public void lock(final Activity activity) {
        onStop(activity);
    }

    /** Back that closes the task's last screen leaves the app, which locks it. */
    public void onBackPressed(final Activity activity) {
        if (activity.isTaskRoot()) {
            synchronized (this) {
                visible.remove(activity);
                skipNext = false;
                locked = true;
            }
        }
    }

    public void onActivityBackPressed(final Activity activity) {
        onBackPressed(activity);
    }

    public void checkLockOnBack(final Activity activity) {
        onBackPressed(activity);
    }

    /** The passcode setup was abandoned; nothing unlocks because of it. */
    public void cancel(final Activity activity) {
        onStop(activity);
    }

    // ---- leaving for another app on purpose

    public synchronized void skipNextLock() {
        skipNext = true;
    }

    public void ignoreNextLock() {
        skipNextLock();
    }

    public void suppressNextLock() {
        skipNextLock();
    }

    public void skipNextCheck() {
        skipNextLock();
    }

    public void onExternalLaunch() {
        skipNextLock();
    }

    public void unlockTemporarily() {
        skipNextLock();
    }

    public void resetLockTimer() {
        skipNextLock();
    }

    public void suspendLock() {
        skipNextLock();
    }

    public void resumeLock() {
        skipNextLock();
    }

    public void pause() {
        skipNextLock();
    }

    public void resetLock() {
        skipNextLock();
    }

    public void resetLockState() {
        skipNextLock();
    }

    public void refresh() {
        skipNextLock();
    }

    // ---- locking and unlocking

    public synchronized void lock() {
        skipNext = false;
        locked = true;
    }

    public void onScreenOff() {
        lock();
    }

    /** Forgets the screens and any skip, so the passcode is asked for the next time. */
    public synchronized void clear() {
        visible.clear();
        skipNext = false;
        locked = true;
    }

    public void clearUnlockState() {
        clear();
    }

    /** The passcode was entered: unlocks and tells waiting passcode screens to close. */
    public void unlock(final Context context) {
        synchronized (this) {
            locked = false;
            skipNext = false;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UNCLOK));
    }

    // ---- settings screens

    /** Registers a new passcode. */
    public void showSetup(final Context context) {
        startRegist(context, 10);
    }

    /** Asks for the passcode and removes it. */
    public void showUnlock(final Context context) {
        startRegist(context, 18);
    }

    /** Asks for the passcode, then a new one. */
    public void showChange(final Context context) {
        startRegist(context, 13);
    }

    private static void startRegist(final Context context, final int mode) {
        Intent intent = new Intent(context, RegistPassActivity.class);
        intent.putExtra("MODE", mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
