/*
 * Reacts to system broadcasts by updating network, locale and sync state and, for most actions,
 * starting push through PushManager. Connectivity changes, and every action without an early
 * return, end in PushManager.start(context, false). A locale change returns without starting push,
 * and the first GTALK_CONNECTED that meets its conditions calls start(false) instead.
 */
package jp.quatenex.line.barato.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import jp.quatenex.line.barato.service.LocaleUpdater;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import jp.quatenex.line.barato.AppConfig;
import unnamed.ChannelCache;
import unnamed.NetworkMonitor;
import unnamed.NetworkStateMonitor;
import unnamed.PushProvider;

public class SystemBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set once the GTALK_CONNECTED branch has started push. Nothing in this class sets it back, so
     * that branch acts only on its first qualifying broadcast.
     */
    static boolean gtalkConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (intent != null && action != null) {
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkStateMonitor.getInstance().onConnectivityChanged(intent);
                NetworkMonitor.getInstance().onReceive(context, intent);
                PushManager.getInstance().start(context, false);
                return;
            }
            if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                LocaleUpdater.syncLocale();
                ChannelCache.getInstance().reset();
                AppConfig.setLocaleChanged(true);
                return;
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                // The user-present work runs off the receiver thread, and push is still started
                // below.
                ThreadPoolManager.getExecutor(ExecutorType.BASEACTIVITY).execute(new UserPresentTask(this));
            } else if (action.equals("android.intent.action.GTALK_CONNECTED")) {
                // Requires that there is no GCM token yet and that the registrar state is
                // COMPLETE_SUCCESS; otherwise this falls through to the ordinary start below.
                if (!gtalkConnected
                        && PushRegistrar.getToken(PushProvider.GOOGLE_GCM) == null
                        && PushRegistrar.getState().equals(RegistrarState.COMPLETE_SUCCESS)) {
                    gtalkConnected = true;
                    PushManager.getInstance().start(false);
                    return;
                }
            } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                ExecutorType type = ExecutorType.BASEACTIVITY;
                ThreadPoolManager.execute(new TimelineRefreshTask(this));
            }
            PushManager.getInstance().start(context, false);
        }
    }
}
