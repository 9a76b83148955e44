/*
 * Shows and cancels the WiFi checker notification and wires up the listeners that drive it.
 * registerListeners sets a WifiStateListener on the checker, whose status callback posts a task
 * that shows the notification. It also adds a WifiConnectionStateListener to the connection
 * monitor, whose callback cancels the notification once a connected state ends. notificationShown
 * records whether a cancel is still owed, and unregisterListeners undoes both registrations.
 */
package jp.quatenex.line.barato.activity.helper;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.R;

import unnamed.AppServices;
import unnamed.StringUtils;
import unnamed.WifiChecker;
import unnamed.WifiStatusListener;

/** Shows and cancels the WiFi checker notification. */
public final class WifiNetworkNotifier {

    static Dialog dialog = null;

    /** Notification may be showing and needs to be cancelled */
    static AtomicBoolean notificationShown = new AtomicBoolean(true);

    /** Connection state listener added by registerListeners, removed by unregisterListeners. */
    private static WifiConnectionStateListener connectionListener = null;

    /**
     * Both listeners keep the given context and use it for the main looper and the notification
     * service.
     */
    public static void registerListeners(Context context) {
        AppServices.getInstance().getWifiChecker().setStatusListener(new WifiStateListener(context));
        connectionListener = new WifiConnectionStateListener(context);
        AppServices.getInstance().getConnectionMonitor().addListener(connectionListener);
    }

    /**
     * Passing null clears the checker's status listener; the connection listener is removed only
     * if one was added.
     */
    public static void unregisterListeners() {
        AppServices.getInstance().getWifiChecker().setStatusListener((WifiStatusListener)null);
        if (connectionListener != null) {
            AppServices.getInstance().getConnectionMonitor().removeListener(connectionListener);
            connectionListener = null;
        }
    }

    /**
     * Builds a notification whose tap reopens WifiNetworkCheckerActivity with the
     * from-notification extra, and whose text names the current SSID or a placeholder. After
     * posting, it marks notificationShown and clears the checker's pending state.
     */
    static void showNotification(Context context, boolean captivePortal) {
        Intent intent = WifiNetworkCheckerActivity.createCaptivePortalIntent(context, captivePortal);
        Resources res = context.getResources();
        CharSequence contentTitle = res.getString(R.string.notification_wifi_checker_title);

        WifiChecker checker = AppServices.getInstance().getWifiChecker();
        String ssid = WifiChecker.getCurrentSsid();

        if (StringUtils.isEmpty(ssid)) {
            ssid = context.getString(R.string.wifi_checker_alert_no_name);
        }
        String captionText = context.getString(R.string.wifi_checker_alert_message, ssid);

        // Tell the activity this was from the notification
        intent.putExtra(WifiNetworkCheckerActivity.INTENT_FROM_NOTI_EXTRA, true);

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap
        // delivers the latest captive-portal flag and extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = new Notification(R.drawable.facebook_topic_list_icon, captionText, System.currentTimeMillis());
        // AUTO_CANCEL removes the notification when it is tapped. The activity still calls
        // cancelNotification, which resets notificationShown.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context, contentTitle, captionText, contentIntent);

        // create notification
        try {
            // A SecurityException from notify is ignored, and notificationShown is still set
            // below, so the next cancel attempt proceeds.
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(NOTIFICATION_ID, notification);
        } catch (SecurityException e) {
            /* Cannot show notification - ignore */
        }
        // to mark the notification was shown, so it needs to be cancelled
        notificationShown.set(true);

        checker.clearPending();
    }

    static void cancelNotification(Context context) {
        // compareAndSet lets only one caller cancel for each shown notification, for example when
        // a dismissal and a connection change race. Because the flag starts true, the first cancel
        // after class load always calls the manager.
        if (notificationShown.compareAndSet(true, false)) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                nm.cancel(NOTIFICATION_ID);
            } catch (SecurityException e) {
                /* Cannot cancel notification - ignore */
            }
        }
    }

    /** Unique ID to distinguish our notification from others. */
    static final int NOTIFICATION_ID = 1994;
}
