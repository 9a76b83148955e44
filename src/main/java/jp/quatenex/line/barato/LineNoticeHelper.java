/*
 * Static holder for a single LanDex notice manager, which is created lazily and started only once
 * registration is complete. init runs the manager's init with the app callback and the settings
 * and popup activity classes, then registers a StoppedLegyReceiver for the stopped-legy broadcast.
 * The show, fetch, check and clear calls act only while that receiver is registered, so they do
 * nothing before a successful init or after dispose.
 */
package jp.quatenex.line.barato;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import jp.quatenex.line.barato.activity.popupnotice.PopupNoticeActivity;
import jp.quatenex.line.barato.activity.setting.SettingsNotice2Activity;
import jp.quatenex.line.barato.dexinterface.lan.LanDex;

import unnamed.BroadcastHelper;
import unnamed.BuildType;
import unnamed.LanDexCallbackImpl;
import unnamed.LanNoticeManager;
import unnamed.RegistrationStore;

/**
 * LANマネージャーのヘルパ。
 */
public final class LineNoticeHelper {

    private static volatile LanDex lanDex;

    private static volatile StoppedLegyReceiver stoppedLegyReceiver;

    /**
     * Uses double-checked locking on the volatile field, so concurrent callers create at most one
     * manager. If the constructor throws, the warning is logged, null is returned and the next
     * call tries again.
     */
    public static LanDex getLanDex() {
        if (lanDex == null) {
            synchronized(LineNoticeHelper.class) {
                if (lanDex == null) {
                    try {
                        lanDex = new LanNoticeManager();
                        if (AppConfig.buildType == BuildType.ALPHA ||
                                AppConfig.buildType == BuildType.BETA) {
                            // Alpha and beta builds set an interval of 20000; other builds keep
                            // the manager's own default.
                            lanDex.setInterval(20000);
                        }
                    }
                    catch (Exception e) {
                        Log.w("LineNoticeHelper", e);
                    }
                }
            }
        }

        return lanDex;
    }

    /**
     * Does nothing until registration is complete, or when no manager could be created. If
     * lanDex.init throws, the method returns before the receiver is registered, which leaves every
     * gated method below inert.
     */
    public static void init(Context context, boolean preparing) {
        boolean completed = RegistrationStore.isRegistrationCompleted();
        if (completed) {
            LanDex lanDex = getLanDex();
            if (lanDex != null) {
                try {
                    lanDex.init(new LanDexCallbackImpl(), SettingsNotice2Activity.class, PopupNoticeActivity.class, preparing);
                } catch (Throwable e) {
                    Log.w("LineNoticeHelper", e);
                    return;
                }

                stoppedLegyReceiver = new StoppedLegyReceiver();
                BroadcastHelper.registerReceiver(context, stoppedLegyReceiver, new IntentFilter("jp.quatenex.line.barato.common.STOPED_LEGY"));
            }
        }
    }

    public static void fetchNotices() {
        fetchNoticesAndShowIfPossible();
    }

    /**
     * Unregisters the receiver first, which turns off the gated calls, and then disposes the
     * manager. The lanDex field itself is not cleared.
     */
    public static void dispose() {
        if (stoppedLegyReceiver != null) {
            BroadcastHelper.unregisterReceiver(ApplicationHolder.getApplication(), stoppedLegyReceiver);
            stoppedLegyReceiver = null;
        }

        if (lanDex != null) {
            lanDex.dispose();
        }
    }

    public static void showNoticeBoard() {
        if (stoppedLegyReceiver != null) {
            lanDex.showNoticeBoard();
        }
    }

    public static boolean fetchNoticesAndShowIfPossible() {
        return stoppedLegyReceiver != null ? lanDex.fetchNoticesAndShowIfPossible() : false;
    }

    public static void checkAndShowPopupNotice() {
        if (stoppedLegyReceiver != null) {
            lanDex.checkAndShowPopupNotice();
        }
    }

    public static void clearNotices() {
        if (stoppedLegyReceiver != null) {
            lanDex.clear(ApplicationHolder.getApplication());
        }
    }
}
