/*
 * Shows push message notifications and tracks which one is on screen. Messages arrive through
 * enqueue or enqueueAll, which add to a concurrent queue and hand a shared PushNotificationTask to
 * an executor. The task calls processQueue, which keeps only the newest message and passes it to
 * showNotification, while showImmediately goes there directly. showNotification builds the
 * notification for each message type, drops type-1 messages whose id is not newer than the last
 * one shown, and records which chat the notification belongs to, in static fields and in settings.
 * The clear methods compare that record with a chat's hash to cancel the matching notification,
 * and dispatchPushDialog hands off to PushServiceHelper and may open the pop-up.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.access.remote.LineAccessServiceForNotification;
import jp.quatenex.line.barato.access.remote.LineAccessServiceForWearable;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogActivity;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogState;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.service.push.PushServiceHelper;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.model.GroupSourceType;

public class PushNotificationManager
{

    /**
     * Hash of the chat behind notification 15880000: 0 for none and -1 for group invitations and
     * type-5 messages. It stays null until clearChatById first reads it from settings.
     */
    private static Integer lastChatId;
    /**
     * Hash of the chat behind the type-4 notification 15880002, or 0 when there is none; it is
     * kept only in memory.
     */
    private static int lastNotifiedHash;
    /**
     * Whether dispatchPushDialog may open the pop-up; the enqueue methods set it to true and
     * showImmediately sets it to the caller's flag.
     */
    static AtomicBoolean pendingFlag = new AtomicBoolean(true);
    /**
     * Id of the newest type-1 message shown; -1 means it is not yet loaded from settings.
     */
    private static volatile long lastNotificationId = -1L;
    /**
     * Raw queue of PushMessage objects, filled by the enqueue methods and drained by processQueue.
     */
    private static final ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();
    private static final Executor executor;
    /**
     * The same task instance is submitted on every enqueue.
     */
    private static final PushNotificationTask worker;

    static
    {
        PushNotificationManager.class.getSimpleName();
        executor = ThreadPoolManager.newSerialExecutorLegacy();
        worker = new PushNotificationTask();
    }

    private PushNotificationManager()
    {
    }

    public static void clearLastChat()
    {
        // Passes 0, which matches only a record that is already 0 (no chat) or a chat whose id
        // hashes to 0.
        clearChatById(0);
    }

    public static void clearChat(String s)
    {
        // A null id is ignored; two chats whose ids have the same hash clear each other's
        // notification.
        if (s != null)
        {
            clearChatById(s.hashCode());
        }
    }

    /** Removes the group invitation notification if it is the one shown (recorded as -1). */
    public static void clearInvitation()
    {
        clearChatById(-1);
    }

    private static synchronized void clearChatById(int i)
    {
        // The record is loaded from settings on first use, so a notification recorded before the
        // process restarted can still be matched.
        if (lastChatId == null)
        {
            lastChatId = Integer.valueOf(SettingDao.getInstance().getIntSetting(PreferenceKey.NOTI_LAST_NOTI_CHAT_ID, 0));
        }
        // A match resets the record to 0, so a second call for the same chat does nothing.
        if (lastChatId != null && lastChatId.intValue() == i)
        {
            lastChatId = Integer.valueOf(0);
            NotificationHelper.cancelNotification(15880000);
        }
        // Checked separately, so an id matching both records cancels both notifications.
        if (lastNotifiedHash == i)
        {
            lastNotifiedHash = 0;
            NotificationHelper.cancelNotification(15880002);
        }
    }

    /** Removes the app's message notifications and forgets which chat they were for. */
    public static synchronized void clearNotifications()
    {
        lastChatId = Integer.valueOf(0);
        lastNotifiedHash = 0;
        NotificationHelper.cancelNotification(15880000);
        NotificationHelper.cancelNotification(15880002);
    }

    /**
     * Each call submits the shared worker again. A run that finds the queue already drained
     * returns false and shows nothing, so a burst of messages ends in one notification, for the
     * newest.
     */
    public static void enqueueAll(List list)
    {
        pendingQueue.addAll(list);
        pendingFlag.set(true);
        executor.execute(worker);
    }

    public static void enqueue(PushMessage pushmessage)
    {
        pendingQueue.add(pushmessage);
        pendingFlag.set(true);
        executor.execute(worker);
    }

    /**
     * Only the newest message reaches showNotification, with queued true; older
     * ones are dropped. Returns whether something was shown.
     */
    public static boolean processQueue()
    {
        pendingQueue.size();
        PushMessage pushmessage = null;
        // drain the queue; only the most recent message is shown
        while (true)
        {
            PushMessage next = (PushMessage)pendingQueue.poll();
            if (next == null)
            {
                return pushmessage != null ? showNotification(pushmessage, true) : false;
            }
            pushmessage = next;
        }
    }

    /**
     * The volatile read needs no lock. Only while the value is still negative does a thread take
     * the class lock and read again before loading, so a value loaded by another thread in the
     * meantime is used instead. Settings give 0 when nothing was saved.
     */
    public static long getLastNotificationId()
    {
        long l = lastNotificationId;
        if (l < 0L)
        {
            synchronized (PushNotificationManager.class)
            {
                l = lastNotificationId;
                if (l < 0L)
                {
                    l = SettingDao.getInstance().getLongSetting(PreferenceKey.NOTI_LAST_NOTIFICATION_ID, 0L);
                    lastNotificationId = l;
                }
            }
        }
        return l;
    }

    /**
     * With 0 in memory and in settings, the next type-1 message with any positive id is shown.
     */
    public static void resetLastNotificationId()
    {
        synchronized (PushNotificationManager.class)
        {
            lastNotificationId = 0L;
        }
        SettingDao.getInstance().saveIntSetting(PreferenceKey.NOTI_LAST_NOTIFICATION_ID, 0);
    }

    /**
     * Type 4 posts its own notification, id 15880002; types 1 and 5, and 2 and 3 when group
     * invites are enabled, share id 15880000, so each replaces the last. Returns true when handled.
     */
    private static boolean showNotification(PushMessage pushmessage, boolean queued)
    {
        boolean handled;
        if (pushmessage == null)
        {
            handled = false;
        } else
        {
            handled = false;
            Context context;
            try
            {
                context = ApplicationHolder.getApplication();
            }
            catch (RuntimeException runtimeexception)
            {
                return handled;
            }
            String chatId = pushmessage.chatId;
            int type = pushmessage.type;
            String text = pushmessage.message;
            NotificationSettings notificationsettings = NotificationSettings.getInstance();
            // Type 4 skips isNotificationAllowed and the id check; it calls dispatchPushDialog and
            // returns true even when no intent is built and nothing is posted.
            if (type == 4)
            {
                ChatHistoryRequest chathistoryrequest = ChatHistoryRequest.forContact(chatId);
                chathistoryrequest.setFromNoti();
                Intent intent = ChatHistoryActivity.createIntent(context, chathistoryrequest);
                if (intent != null)
                {
                    NotificationHelper.showNotification(context, 0x7f02061d, chatId, null, text, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT), 15880002, true, null);
                    synchronized (PushNotificationManager.class)
                    {
                        // Recorded so that clearChat with this chat's id can cancel 15880002.
                        lastNotifiedHash = chatId.hashCode();
                    }
                }
                dispatchPushDialog(context, notificationsettings);
                handled = true;
            } else
            if (NotificationSettings.isNotificationAllowed() && (type == 1 || type == 5 || NotificationSettings.isGroupInvitation() && (type == 2 || type == 3)))
            {
                PendingIntent pendingintent = null;
                android.support.v4.app.NotificationCompat.Action action = null;
                long notificationId = pushmessage.notificationId;
                long lastShownId = getLastNotificationId();
                SettingDao settingdao = SettingDao.getInstance();
                boolean detailedText = false;
                int chatHash;
                switch (type)
                {
                case 1:
                {
                    // contains is true for a chat that notifies, so a muted chat shows nothing.
                    if (StringUtils.isNotEmpty(chatId) && !HiddenContactCache.getInstance().contains(chatId))
                    {
                        return false;
                    }
                    // Ids order the messages. With 42 last shown, a message with id 42 is a repeat
                    // and one with id 41 is older, so both are dropped; id 43 is shown and becomes
                    // the new last id.
                    if (notificationId == lastShownId)
                    {
                        return false;
                    }
                    if (notificationId < lastShownId)
                    {
                        // An older message that came from the queue still refreshes the pop-up if
                        // one is open; calls from showImmediately, with queued false, do not.
                        if (queued && PushDialogState.isActive())
                        {
                            dispatchPushDialog(context, notificationsettings);
                        }
                        return false;
                    }
                    ChatHistoryRequest chathistoryrequest = ChatHistoryRequest.forContact(chatId);
                    chathistoryrequest.setFromNoti();
                    pendingintent = PendingIntent.getActivity(context, 0, ChatHistoryActivity.createIntent(context, chathistoryrequest), PendingIntent.FLAG_CANCEL_CURRENT);
                    chatHash = chatId.hashCode();
                    // voice reply action for wearables
                    Intent replyIntent = new Intent(context, LineAccessServiceForWearable.class);
                    replyIntent.setAction("jp.quatenex.line.barato.access.remote.action.WEARABLE_SEND_MESSAGE_ACTION");
                    replyIntent.putExtra("chatId", chatId);
                    // Request code 0 with FLAG_UPDATE_CURRENT keeps a single reply PendingIntent,
                    // whose chatId extra is replaced by the newest chat.
                    PendingIntent replyPendingIntent = PendingIntent.getService(context, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    android.support.v4.app.RemoteInput remoteInput = (new android.support.v4.app.RemoteInput.Builder("extraVoiceReply")).setLabel(context.getString(0x7f070b90)).build();
                    action = (new android.support.v4.app.NotificationCompat.Action.Builder(0, context.getString(0x7f070b90), replyPendingIntent)).addRemoteInput(remoteInput).build();
                    break;
                }

                case 2:
                    detailedText = true;
                    pendingintent = PendingIntent.getActivity(context, 0, LineSchemeServiceActivity.createInvitedGroupIntent(context, chatId), PendingIntent.FLAG_CANCEL_CURRENT);
                    // the decline action: the notification service refuses the invitation
                    Intent deny = new Intent(context, LineAccessServiceForNotification.class);
                    deny.setAction("jp.quatenex.line.barato.access.remote.action.DENY_GROUP_INVITATION_ACTION");
                    deny.putExtra("groupId", chatId);
                    action = (new android.support.v4.app.NotificationCompat.Action.Builder(0, context.getString(R.string.title_reject_groupinvite), PendingIntent.getService(context, 0, deny, PendingIntent.FLAG_UPDATE_CURRENT))).build();
                    // -1 is the value clearInvitation looks for.
                    chatHash = -1;
                    break;

                case 3:
                    detailedText = true;
                    pendingintent = PendingIntent.getActivity(context, 0, GroupHomeActivity.createIntent(context, chatId, true, GroupHomeTab.TAB_MEMBER, GroupSourceType.UNDEFINED), PendingIntent.FLAG_CANCEL_CURRENT);
                    // The group id's hash lets clearChat for this group cancel the notification.
                    chatHash = chatId.hashCode();
                    break;

                case 5:
                    pendingintent = PendingIntent.getActivity(context, 0, LineSchemeServiceActivity.createPushIntent(context, pushmessage.schemeTarget, pushmessage.schemeParams), PendingIntent.FLAG_CANCEL_CURRENT);
                    chatHash = -1;
                    break;

                default:
                    chatHash = -1;
                    break;
                }
                // The sender is passed only when the detail setting is on and the chat is not
                // private; otherwise null goes in its place.
                NotificationHelper.showNotification(context, 0x7f020447, NotificationSettings.isShowDetail() && !ChatUtils.isPrivateChat(chatId) ? pushmessage.senderId : null, pushmessage.title, text, pendingintent, 15880000, detailedText, action);
                // Only type 1 advances the last notification id, in memory and in settings, and
                // only types 1 and 5 go on to dispatchPushDialog.
                if (type == 1)
                {
                    dispatchPushDialog(context, notificationsettings);
                    if (notificationId > lastShownId)
                    {
                        synchronized (PushNotificationManager.class)
                        {
                            lastNotificationId = notificationId;
                        }
                        settingdao.saveSetting(null, PreferenceKey.NOTI_LAST_NOTIFICATION_ID, String.valueOf(notificationId));
                    }
                } else
                if (type == 5)
                {
                    dispatchPushDialog(context, notificationsettings);
                }
                // The chat hash is stored in memory and in settings so the clear methods can match
                // it, including after a restart through clearChatById's lazy load.
                synchronized (PushNotificationManager.class)
                {
                    lastChatId = Integer.valueOf(chatHash);
                }
                settingdao.saveSetting(null, PreferenceKey.NOTI_LAST_NOTI_CHAT_ID, String.valueOf(chatHash));
                handled = true;
            } else
            {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Bypasses the queue and the worker's pause. The flag decides whether a pop-up may open for
     * this and later messages until the next enqueue sets it back to true.
     */
    public static void showImmediately(PushMessage pushmessage, boolean flag)
    {
        pendingFlag.set(flag);
        showNotification(pushmessage, false);
    }

    /**
     * PushServiceHelper is called whenever notifications are allowed, but the pop-up opens only
     * when pendingFlag and the pop-up setting both allow it. Returns startPushDialog's result, or
     * false when it was not called.
     */
    private static boolean dispatchPushDialog(Context context, NotificationSettings notificationsettings)
    {
        boolean flag = false;
        if (context != null && notificationsettings != null && NotificationSettings.isNotificationAllowed())
        {
            PushServiceHelper.getInstance().handleNotification(context, notificationsettings);
            if (pendingFlag.get() && notificationsettings.isPopupEnabled())
            {
                flag = PushDialogActivity.startPushDialog(context);
            }
        }
        return flag;
    }
}
