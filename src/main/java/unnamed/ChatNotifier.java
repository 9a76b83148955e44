/*
 * Posts and removes a per-chat notification. showChatNotification builds one that opens the chat's
 * history and posts it under a fixed tag, with the hash of the chat id as the notification id;
 * cancelChatNotification removes it by that same tag and hash. Static state shared across chats
 * throttles sound and vibration, and caches the app name and the sound URI.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

public class ChatNotifier
{

    private static String cachedAppName = null;
    private static long lastNotifiedTime = 0L;
    private static Uri soundUri = null;

    /**
     * Any Exception, including the NullPointerException from a null id, is swallowed, so a failed
     * cancel goes unnoticed.
     */
    public static final void cancelChatNotification(String s)
    {
        try
        {
            ((NotificationManager)ApplicationHolder.getApplication().getSystemService("notification")).cancel("jp.quatenex.line.barato.notification.tag.chat", s.hashCode());
        }
        catch (Exception exception)
        {
        }
    }

    public static final void showChatNotification(String s)
    {
        try
        {
            LineApplication lineapplication = ApplicationHolder.getApplication();
            // Nothing is posted when there is no application or when isRecentLaunch reports this
            // chat.
            if (lineapplication != null && !lineapplication.isRecentLaunch(s))
            {
                Notification notification = buildChatNotification(lineapplication, s);
                ((NotificationManager)lineapplication.getSystemService("notification")).notify("jp.quatenex.line.barato.notification.tag.chat", s.hashCode(), notification);
            }
        }
        catch (Exception exception)
        {
        }
    }

    private static Notification buildChatNotification(LineApplication lineapplication, String s)
    {
        Intent intent = ChatHistoryActivity.createIntent(lineapplication, ChatHistoryRequest.forContact(s));
        // Using the chat's hash as the request code keeps a separate PendingIntent for each chat,
        // so each notification opens its own chat.
        PendingIntent pendingintent = PendingIntent.getActivity(lineapplication, s.hashCode(), intent, 0x8000000);
        Notification notification = new Notification(0x7f020447, getAppName(), System.currentTimeMillis());
        notification.flags = notification.flags | 0x10;
        notification.setLatestEventInfo(lineapplication, getAppName(), lineapplication.getString(0x7f0707cf), pendingintent);
        notification.defaults = 4;
        boolean throttled;
        synchronized (ChatNotifier.class)
        {
            // The time is updated even when the call is throttled, so notifications arriving every
            // second stay silent after the first: at 0 ms sound plays, while at 1000 and 2000 ms
            // each falls within 1500 ms of the one before.
            if (lastNotifiedTime + 1500L > System.currentTimeMillis())
            {
                throttled = true;
            } else
            {
                throttled = false;
            }
            lastNotifiedTime = System.currentTimeMillis();
        }
        // sound and vibration only when the previous notification is not too recent
        if (!throttled)
        {
            if (soundUri == null)
            {
                // Built once from the package name and a raw resource id, then reused.
                soundUri = Uri.parse((new StringBuilder()).append("android.resource://").append(ApplicationHolder.getApplication().getPackageName()).append("/").append(0x7f06001a).toString());
            }
            notification.sound = soundUri;
            notification.vibrate = NotificationHelper.shortVibrationPattern;
        }
        return notification;
    }

    private static final String getAppName()
    {
        if (cachedAppName == null)
        {
            cachedAppName = ApplicationHolder.getApplication().getString(0x7f07012d);
        }
        return cachedAppName;
    }
}
