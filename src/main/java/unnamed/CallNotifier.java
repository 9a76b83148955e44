/*
 * Shows, replaces and removes one ongoing call notification. Each public notify method picks an
 * icon and texts, then hands them to showNotification. That method builds a notification the user
 * cannot swipe away and attaches a tap intent. The intent opens the paid-call screen when VoipInfo
 * reports a push call, and the free-call screen otherwise. Every post and the cancel use the same
 * id, so a new post replaces the one on screen and cancelNotification removes whichever is shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

public final class CallNotifier {
    /**
     * Kept for the notifier's lifetime and used for strings, the NotificationManager service and
     * building PendingIntents.
     */
    private Context context;

    public CallNotifier(Context context2) {
        context = context2;
    }

    private void showNotification(int iconId, String targetMid, String ticker,
            String text) {

        // The ticker string appears briefly when the notification is posted. The timestamp is the
        // moment of posting.
        Notification notification = new Notification(iconId, ticker,
                System.currentTimeMillis());
        // Together these flags keep the entry in the ongoing area and exempt it from "clear all",
        // so only a cancel by id removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_NO_CLEAR;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent;
        // This reads VoipInfo again rather than taking a parameter, so the tap target follows the
        // call mode at the moment of posting.
        if (VoipInfo.isPushCall()) {
            Intent okIntent_notification = PaidCallActivity
                    .createNotificationIntent(context, targetMid);
            // The request code is the current time cut to an int, so it varies from post to post.
            // FLAG_UPDATE_CURRENT replaces the extras of any matching pending intent already held
            // by the system.
            contentIntent = PendingIntent.getActivity(context,
                    (int) System.currentTimeMillis(), okIntent_notification,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = FreeCallActivity.buildOutgoingIntent(context,
                    targetMid);
            // This extra is set only on the free-call path. The paid-call intent is passed on
            // exactly as its factory built it.
            intent.putExtra("is_by_noti", true);
            contentIntent = PendingIntent.getActivity(context,
                    (int) System.currentTimeMillis(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The ticker also becomes the expanded title. In notifyVoipNotice it contains a newline,
        // so the title there has two parts.
        notification.setLatestEventInfo(context, ticker, text, contentIntent);

        // A SecurityException from notify is swallowed. The caller gets no error, and no
        // notification appears.
        try {
            // The same id is used in cancelNotification. Posting again with it replaces the shown
            // entry instead of adding a second one.
            int noti_id = 110000;
            notificationManager.notify(noti_id, notification);
        } catch (SecurityException e) {
        }
    }

    /**
     * Text selection has three cases: a push test call gets a fixed test string, any other push
     * call gets call_noti_msg with the display name, and a non-push call gets
     * voip_notification_msg. The ticker is always the app name, and the icon is phone01.
     */
    public final void notifyIncomingCall(String targetMid,
            String targetDisplayName) {
        String contentText = null;
        if (VoipInfo.isPushCall()) {
            if (VoipInfo.isTestCall()) {
                contentText = context.getResources().getString(
                        R.string.call_address_test_call);
            } else {
                // The display name is substituted into the resource's format placeholder. A null
                // name is rendered as the text "null" by String.format.
                contentText = String.format(context
                        .getString(R.string.call_noti_msg), targetDisplayName);
            }
        } else {
            contentText = String.format(
                    context.getString(R.string.voip_notification_msg),
                    targetDisplayName);
        }

        String tickerText = context.getResources().getString(
                R.string.app_name_in_notification);
        showNotification(R.drawable.phone01, targetMid, tickerText, contentText);
    }

    /**
     * Unlike the incoming and outgoing variants, this always uses the non-push message. Its ticker
     * is the app name, a newline, and the formatted notice title. The icon is phone02.
     */
    public final void notifyVoipNotice(String targetMid,
            String targetDisplayName) {
        String contentText = String.format(
                context.getString(R.string.voip_notification_msg),
                targetDisplayName);
        String tickerText = context.getResources().getString(
                R.string.app_name_in_notification)
                + "\n"
                + String.format(
                        context.getString(R.string.voip_notification_title),
                        targetDisplayName);
        showNotification(R.drawable.phone02, targetMid, tickerText, contentText);
    }

    /**
     * Text selection is identical to notifyIncomingCall. Only the icon, phone00, differs.
     */
    public final void notifyOutgoingCall(String targetMid,
            String targetDisplayName) {
        String contentText = null;
        if (VoipInfo.isPushCall()) {
            if (VoipInfo.isTestCall()) {
                contentText = context.getResources().getString(
                        R.string.call_address_test_call);
            } else {
                contentText = String.format(context
                        .getString(R.string.call_noti_msg), targetDisplayName);
            }
        } else {
            contentText = String.format(
                    context.getString(R.string.voip_notification_msg),
                    targetDisplayName);
        }

        String tickerText = context.getResources().getString(
                R.string.app_name_in_notification);
        showNotification(R.drawable.phone00, targetMid, tickerText, contentText);
    }

    /**
     * Cancels by the shared id. If nothing is showing, the cancel has no effect.
     */
    public final void cancelNotification() {
        int noti_id = 110000;
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(noti_id);
    }

}
